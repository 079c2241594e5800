/*
 * Closes whichever dialog its button belongs to, whatever button index is passed; the owner
 * listener it holds plays no part in onClick.
 */
package sysalin.lottery;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses the dialog.
 */
class VipServiceDismissListener implements android.content.DialogInterface.OnClickListener
{
	final VipServiceClickListener owner;
	
	VipServiceDismissListener(VipServiceClickListener owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
