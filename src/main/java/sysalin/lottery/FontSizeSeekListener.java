/*
 * Keeps the label under the font-size seek bar in step with the slider by rewriting it as the
 * position out of 40 on each progress change, and ignores touch start and stop.
 */
package sysalin.lottery;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView textView;
    final SettingsItemClickListener settingsScreen;
    private final SeekBar seekBar;

    FontSizeSeekListener(SettingsItemClickListener screen, TextView view, SeekBar bar) {
        settingsScreen = screen;
        textView = view;
        seekBar = bar;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // SHY NOT DO ANTHING
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // SHY NOT DO ANTHING
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the position from the stored bar, not the progress argument. Both are the same bar
        // because this listener is registered on the bar it was given, so dragging to 22 shows
        // 22/40.
        textView.setText("Cỡ chứ đã chọn: " + this.seekBar.getProgress() + "/40");
    }
}
