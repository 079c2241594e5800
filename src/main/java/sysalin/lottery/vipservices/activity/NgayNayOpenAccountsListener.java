/*
 * Dialog button handler that starts the Accounts activity and then finishes the Vip_NgayNayNamXua
 * activity it holds, so leaving Accounts does not return to that screen.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Accounts;

class NgayNayOpenAccountsListener implements DialogInterface.OnClickListener {

	final Vip_NgayNayNamXua activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, Accounts.class);
		activity.startActivity(intent);
		activity.finish();
	}

	NgayNayOpenAccountsListener(Vip_NgayNayNamXua vip_ngaynaynamxua) {
		activity = vip_ngaynaynamxua;
	}
}
