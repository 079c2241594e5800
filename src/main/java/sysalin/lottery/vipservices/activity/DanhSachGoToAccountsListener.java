/*
 * Dialog button handler for Vip_DanhSachCau: it opens the Accounts activity and finishes the list
 * screen, so pressing back in Accounts does not return to the list.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Accounts;

class DanhSachGoToAccountsListener implements android.content.DialogInterface.OnClickListener {

	final Vip_DanhSachCau activity;

	DanhSachGoToAccountsListener(Vip_DanhSachCau vip_danhsachcau) {
		activity = vip_danhsachcau;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, Accounts.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
