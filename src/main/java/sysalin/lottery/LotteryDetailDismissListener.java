/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class LotteryDetailDismissListener implements DialogInterface.OnClickListener {
	final lottery_detail_title detailActivity;
	
	LotteryDetailDismissListener(lottery_detail_title activity) {
		detailActivity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
