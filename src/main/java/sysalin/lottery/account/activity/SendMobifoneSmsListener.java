/*
 * On confirm, builds a recharge SMS for the selected card package and opens the SMS compose
 * screen, then starts the activation timeout and shows the wait dialog. The body is the command
 * code, then serviceCode (or accountId when serviceCode is missing, "0" or "-1"), then the
 * Mobifone tail, separated by spaces. The destination is the package's service number.
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import sysalin.lottery.R;
import sysalin.lottery.objects.ServicePayment;

class SendMobifoneSmsListener implements DialogInterface.OnClickListener {
	final Accounts accounts;
	
	SendMobifoneSmsListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ServicePayment selectedPackage = accounts.cardPackages.get(accounts.selectedIndex);
		accounts.rechargeCode = selectedPackage.getServiceNumber();
		
		if(accounts.serviceCode==null || accounts.serviceCode.length()<=0 || accounts.serviceCode.equals("0") || accounts.serviceCode.equals("-1"))
			accounts.smsCode = selectedPackage.getCommandCode() + " " + accounts.accountId + " " + accounts.getString(R.string.pay_mobifone_comandCode_tail);
		else
			accounts.smsCode = selectedPackage.getCommandCode() + " " + accounts.serviceCode + " " + accounts.getString(R.string.pay_mobifone_comandCode_tail);
		
		// The sms: URI addresses the compose screen to the service number, with the body
		// prefilled.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", accounts.rechargeCode, null))
			.putExtra("sms_body", accounts.smsCode)
			.putExtra("exit_on_sent", true);

		accounts.startActivityForResult(intent, 0);
		
        // ActivationSmsReceiver cancels this timer when the reply arrives. Otherwise
        // SmsCountdownTimer.onFinish closes the wait dialog when time runs out.
        accounts.timeoutTimer.start();
        
        accounts.createWaitDialog().show();
	}
}
