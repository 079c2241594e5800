/*
 * Dialog button handler that cancels its dialog and then finishes the Vip_NgayNayNamXua activity
 * it was built with, closing that screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class NgayNayCancelListener implements DialogInterface.OnClickListener {

	final Vip_NgayNayNamXua activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}

	NgayNayCancelListener(Vip_NgayNayNamXua vip_ngaynaynamxua) {
		activity = vip_ngaynaynamxua;
	}
}
