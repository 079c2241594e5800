/*
 * On confirm, builds a recharge SMS for the selected SMS package and opens the compose screen
 * addressed to its service number. The body is the command code plus serviceCode, or plus
 * accountId when serviceCode is missing, "0" or "-1"; for example, command CMD and code 42 give
 * "CMD 42".
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import sysalin.lottery.objects.ServicePayment;

class SendSmsClickListener implements DialogInterface.OnClickListener {
	final Accounts accounts;
	
	SendSmsClickListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedIndex is whatever the choice listener last recorded and indexes into
		// smsPackages.
		ServicePayment selectedPackage = accounts.smsPackages.get(accounts.selectedIndex);
		accounts.rechargeCode = selectedPackage.getServiceNumber();
		
		if(accounts.serviceCode==null || accounts.serviceCode.length()<=0 || accounts.serviceCode.equals("0") || accounts.serviceCode.equals("-1"))
			accounts.smsCode = selectedPackage.getCommandCode() + " " + accounts.accountId;
		else
			accounts.smsCode = selectedPackage.getCommandCode() + " " + accounts.serviceCode;
						
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", accounts.rechargeCode, null))
			.putExtra("sms_body", accounts.smsCode)
			.putExtra("exit_on_sent", true);
		
		// No timeout timer or wait dialog is started here, unlike the card package path.
		accounts.startActivityForResult(intent, 0);
	}
}
