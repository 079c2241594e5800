package sysalin.lottery;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses the dialog.
 */
class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener
{
	final VipServiceClickListener owner;
	
	DismissDialogListener2(VipServiceClickListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
