/*
 * Dialog button handler that cancels its dialog and then finishes the Vip_ThamKhaoTN activity it
 * holds, closing that screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class ThamKhaoTNCancelListener implements DialogInterface.OnClickListener {

	final Vip_ThamKhaoTN activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}

	ThamKhaoTNCancelListener(Vip_ThamKhaoTN vip_thamkhaotn) {
		activity = vip_thamkhaotn;
	}
}
