/*
 * Dialog click handler for the Vip_LotoDenKySoVoiCucDai screen that opens the Accounts activity
 * and then finishes the current screen, so going back from Accounts does not return to it.
 */
package sysalin.lottery.vipservices.activity;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Accounts;

class SoVoiCucDaiAccountsListener implements
		android.content.DialogInterface.OnClickListener {
	final Vip_LotoDenKySoVoiCucDai activity;

	SoVoiCucDaiAccountsListener(Vip_LotoDenKySoVoiCucDai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		Intent intent = new Intent(activity, Accounts.class);
		activity.startActivity(intent);

		activity.finish();
	}
}
