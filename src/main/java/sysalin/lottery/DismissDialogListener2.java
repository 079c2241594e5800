package sysalin.lottery;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses the dialog.
 */
class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener
{
	final DialogOwner owner;
	
	DismissDialogListener2(DialogOwner owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
