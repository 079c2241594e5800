/*
 * Keeps a label in step with the detail screen's text-size seek bar as it moves; touch start and
 * stop do nothing.
 */
package sysalin.lottery;

import android.widget.SeekBar;
import android.widget.TextView;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final lottery_detail_title_tn screen;
    private final TextView label;

    private final SeekBar seekBar;

    TextSizeSeekListener(lottery_detail_title_tn screen, TextView label, SeekBar seekBar) {
    	this.screen = screen;
        this.label = label;
        this.seekBar = seekBar;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the seek bar stored at construction and shows its value over 40.
        label.setText("Cỡ chữ đã chọn: " + this.seekBar.getProgress()+"/40");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

}
