/*
 * Dialog button handler that cancels the dialog and then finishes the VIP services activity it was
 * built with.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class CancelAndFinishListener implements android.content.DialogInterface.OnClickListener
{
	final Lottery_Vipservices vipServices;
	
	CancelAndFinishListener(Lottery_Vipservices vipservices)
	{
		vipServices = vipservices;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		vipServices.finish();
	}
}
