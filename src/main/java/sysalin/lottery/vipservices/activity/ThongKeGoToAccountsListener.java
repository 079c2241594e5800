/*
 * Dialog button handler for Vip_ThongKeLotoTheoChuKy: it opens the Accounts activity and finishes
 * the statistics screen, so pressing back in Accounts does not return to it.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Accounts;

class ThongKeGoToAccountsListener implements android.content.DialogInterface.OnClickListener {

	final Vip_ThongKeLotoTheoChuKy activity;

	ThongKeGoToAccountsListener(Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky) {
		activity = vip_thongkelototheochuky;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int which) {
		Intent intent = new Intent(activity, Accounts.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
