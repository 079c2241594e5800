/*
 * Updates a label with the seek bar's current value, out of a fixed 40, while the user drags;
 * touch start and touch stop need no handling.
 */
package sysalin.lottery;

import android.widget.SeekBar;
import android.widget.TextView;

class LotteryDetailSeekListener implements SeekBar.OnSeekBarChangeListener {
	final lottery_detail_title detailActivity;
	private final TextView label;
	private final SeekBar seekBar;
	
	LotteryDetailSeekListener(lottery_detail_title activity, TextView label, SeekBar seekBar) {
		detailActivity = activity;
		this.label = label;
		this.seekBar = seekBar;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The label reads the seek bar given to the constructor rather than the callback argument;
		// at progress 18 it ends in 18/40.
		label.setText("Cỡ chữ đã chọn: " + this.seekBar.getProgress() + "/40");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
