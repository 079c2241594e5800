/*
 * Dialog button handler that cancels the dialog, then finishes the owning Vip_LotoDenKySoVoiCucDai
 * activity so that screen closes too.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class SoVoiCucDaiCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final Vip_LotoDenKySoVoiCucDai activity;

	SoVoiCucDaiCancelListener(Vip_LotoDenKySoVoiCucDai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.cancel();
		activity.finish();
	}
}
