/*
 * Dialog button handler for Vip_DanhSachCau: it cancels the dialog and then finishes the activity,
 * closing the bridge list screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class DanhSachCancelListener implements android.content.DialogInterface.OnClickListener {

	final Vip_DanhSachCau activity;

	DanhSachCancelListener(Vip_DanhSachCau vip_danhsachcau) {
		activity = vip_danhsachcau;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
		activity.finish();
	}
}
