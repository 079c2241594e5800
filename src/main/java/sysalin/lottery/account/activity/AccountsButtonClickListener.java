/*
 * Routes clicks on the account buttons by view id. The SMS button opens the SMS package dialog
 * once packages exist. The card button starts the card-charging activity. The Mobifone button
 * builds the card package list and then shows its dialog.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;

import sysalin.lottery.R;
import sysalin.lottery.lottery_cardcharging;

class AccountsButtonClickListener implements View.OnClickListener{
	final Accounts accounts;
	
	AccountsButtonClickListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btnSMS:
			    // smsPackages is filled only after AccountInfoLoadTask has loaded packages. Until
			    // then a retry toast is shown instead of the dialog.
			    if(this.accounts.smsPackages.size()>0)
			    	this.accounts.showSmsPackageDialog();
			    else
					accounts.showToast("Bạn vui lòng thử lại lại sau!");
				
				break;
			case R.id.btnCard:
				Intent cardChargeIntent = new Intent(accounts, lottery_cardcharging.class);
				accounts.startActivity(cardChargeIntent);
				break;
			case R.id.btnSMS_Mobifone:
				// The list must be built before the dialog that lists it is shown.
				this.accounts.buildCardPackages();
				this.accounts.showCardPackageDialog();
				break;
		}
		
	}
}
