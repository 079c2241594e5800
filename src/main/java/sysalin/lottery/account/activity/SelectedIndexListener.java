/*
 * Stores the ticked position of a single-choice dialog in accounts.selectedIndex, from where the
 * send listeners take the package to use.
 */
package sysalin.lottery.account.activity;

import android.content.DialogInterface;

class SelectedIndexListener implements DialogInterface.OnClickListener {
	final Accounts accounts;
	
	SelectedIndexListener(Accounts owner){
		this.accounts = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		accounts.selectedIndex = which;
	}
}
