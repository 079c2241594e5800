/*
 * Dialog button handler for Vip_GanDenNguongCucDai: it opens the Accounts activity and finishes
 * the current screen, so pressing back in Accounts does not return to it.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Accounts;

class GanDenGoToAccountsListener implements android.content.DialogInterface.OnClickListener {

	final Vip_GanDenNguongCucDai activity;

	GanDenGoToAccountsListener(Vip_GanDenNguongCucDai vip_gandennguongcucdai) {
		activity = vip_gandennguongcucdai;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, Accounts.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
