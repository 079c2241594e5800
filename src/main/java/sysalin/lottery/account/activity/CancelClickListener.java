/*
 * Dialog button handler that only dismisses the dialog it is attached to.
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final Accounts accounts;
	
	CancelClickListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
