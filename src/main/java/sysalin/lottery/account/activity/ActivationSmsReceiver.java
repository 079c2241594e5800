/*
 * Receives the SMS reply broadcast for account activation and shows the outcome. It reads
 * "sms_body" into lastMessage and expects the form "status#command". A SUCCESS status selects the
 * success text; anything else keeps the failure text. It then ends the timeout, closes the wait
 * dialog and shows an alert whose OK button is handled by ActivationDialogClickListener.
 */
package sysalin.lottery.account.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import sysalin.lottery.R;

class ActivationSmsReceiver extends BroadcastReceiver{
	final Accounts accounts;
	
	ActivationSmsReceiver(Accounts owner){
		this.accounts = owner;
	}
	
   @Override
   public void onReceive(Context context, Intent intent)
   {
        //---get the SMS message passed in---
         try {
        	 accounts.lastMessage = intent.getExtras().getString("sms_body");	
    		} catch (Exception e) {
    			e.printStackTrace();
    		} 
         
         // The failure text is the default; only a well-formed SUCCESS reply replaces it.
         accounts.replyText = accounts.activity.getResources().getString(R.string.active_fail); 
         // A missing or empty body shows no dialog and leaves the timeout timer running.
         if(accounts.lastMessage != null && accounts.lastMessage.length() > 0 ){
        	 
         try {
			 // Exactly two parts are needed. "success#ABC" gives senderPhone "success" and
			 // commandHeader "ABC", while "a#b#c" keeps the failure text.
			 String[] msgs = accounts.lastMessage.split("#");
			Log.e("AppPro", accounts.lastMessage);
			
			if(msgs.length==2)
			{
				accounts.senderPhone = msgs[0].trim();
				accounts.commandHeader = msgs[1].trim();
				
				if(accounts.senderPhone.toUpperCase().equals("SUCCESS")){
					accounts.replyText = accounts.activity.getResources().getString(R.string.active_success);
					Log.e("AppPro", "success");
				}else{
					Log.e("AppPro", "fail");
				}
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		// cancel stops further ticks, and calling onFinish directly runs the finish logic now. At
		// that point the wait dialog is open and lastMessage is non-empty, so onFinish closes the
		// dialog without the error alert.
		accounts.timeoutTimer.cancel();
		accounts.timeoutTimer.onFinish();
		accounts.waitDialog.dismiss();

		AlertDialog.Builder alertbox = new AlertDialog.Builder(accounts.activity);
		alertbox.setTitle(accounts.activity.getResources().getString(R.string.active_infomation))
		    .setMessage(accounts.replyText)
		    .setPositiveButton(android.R.string.ok, new ActivationDialogClickListener(this));
		alertbox.show();
        }
   }
}
