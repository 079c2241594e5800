/*
 * Dialog button handler that cancels its dialog and then finishes the Vip_ThamKhaoMB activity it
 * holds, closing that screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;

class ThamKhaoMBCancelListener implements DialogInterface.OnClickListener {

	final Vip_ThamKhaoMB activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}

	ThamKhaoMBCancelListener(Vip_ThamKhaoMB vip_thamkhaomb) {
		activity = vip_thamkhaomb;
	}
}
