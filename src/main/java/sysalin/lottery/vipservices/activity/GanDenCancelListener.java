/*
 * Dialog button handler for Vip_GanDenNguongCucDai: it cancels the dialog and then finishes the
 * activity, closing that screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class GanDenCancelListener implements android.content.DialogInterface.OnClickListener {

	final Vip_GanDenNguongCucDai activity;

	GanDenCancelListener(Vip_GanDenNguongCucDai vip_gandennguongcucdai) {
		activity = vip_gandennguongcucdai;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
		activity.finish();
	}
}
