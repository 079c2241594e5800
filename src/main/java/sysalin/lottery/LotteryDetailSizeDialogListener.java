/*
 * OK handler of the text size dialog. It copies the seek bar value into textSize, saves it under
 * text_size and then reloads the current results so they are drawn at the new size.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.widget.SeekBar;

import sysalin.common.PrefsHelper;

class LotteryDetailSizeDialogListener implements DialogInterface.OnClickListener {
	final lottery_detail_title detailActivity;
	private final SeekBar seekBar;
	
	LotteryDetailSizeDialogListener(lottery_detail_title activity, SeekBar seekBar) {
		detailActivity = activity;
		this.seekBar = seekBar;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		detailActivity.textSize = seekBar.getProgress();
		PrefsHelper.saveInt(detailActivity, "text_size", detailActivity.textSize);
		// When state is 1 the results are reloaded from the stored date; any other state reloads
		// them by lotteryId.
		if(detailActivity.state == 1) {
			detailActivity.loadResultByDate(detailActivity.date);
		} else {
			detailActivity.loadResults(detailActivity.lotteryId);
		}
	}
}
