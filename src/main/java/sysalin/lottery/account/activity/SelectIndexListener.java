/*
 * Stores the position the user ticked in the single-choice dialog in accounts.selectedIndex, which
 * the send listeners read to pick a package.
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;

class SelectIndexListener implements DialogInterface.OnClickListener {
	final Accounts accounts;
	
	SelectIndexListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		accounts.selectedIndex = which;
	}
}
