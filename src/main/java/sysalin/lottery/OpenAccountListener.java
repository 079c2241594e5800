/*
 * Dialog button handler that opens the account screen and finishes the VIP services activity, so
 * going back from the account screen skips that activity.
 */
package sysalin.lottery;

import android.content.DialogInterface;
import android.content.Intent;

import sysalin.lottery.account.activity.Account_Main;

class OpenAccountListener implements android.content.DialogInterface.OnClickListener
{
	final Lottery_Vipservices vipServices;
	
	OpenAccountListener(Lottery_Vipservices vipservices)
	{
		vipServices = vipservices;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(vipServices, Account_Main.class);
		vipServices.startActivity(intent);
		vipServices.finish();
	}
}
