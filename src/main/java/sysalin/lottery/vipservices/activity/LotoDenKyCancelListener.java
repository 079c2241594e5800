/*
 * Dialog button handler that cancels the dialog, then finishes the owning Vip_LotoDenKy activity
 * so the screen closes too.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class LotoDenKyCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final Vip_LotoDenKy activity;

	LotoDenKyCancelListener(Vip_LotoDenKy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
		activity.finish();
	}
}
