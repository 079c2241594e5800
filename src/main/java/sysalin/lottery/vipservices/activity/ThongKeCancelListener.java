/*
 * Dialog button handler for Vip_ThongKeLotoTheoChuKy: it cancels the dialog and then finishes the
 * activity, closing the statistics screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class ThongKeCancelListener implements DialogInterface.OnClickListener {

	final Vip_ThongKeLotoTheoChuKy activity;

	ThongKeCancelListener(Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky) {
		activity = vip_thongkelototheochuky;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
		dialoginterface.cancel();
		activity.finish();
	}
}
