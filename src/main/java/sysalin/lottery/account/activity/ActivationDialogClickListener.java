/*
 * Handles the OK button of the activation result dialog. It closes the dialog and, if the reply's
 * first field was SUCCESS in any letter case, finishes the activity.
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;

class ActivationDialogClickListener implements DialogInterface.OnClickListener {
	final ActivationSmsReceiver receiver;
	
	ActivationDialogClickListener(ActivationSmsReceiver owner){
		this.receiver = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
				
		if(receiver.accounts.senderPhone.toUpperCase().equals("SUCCESS")){
			receiver.accounts.activity.finish();  //thoat ma kich hoat
		}
	}
}
