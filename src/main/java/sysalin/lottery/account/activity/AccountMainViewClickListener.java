/*
 * Click listener for the main account screen that reads the clicked view's id and takes no further
 * action.
 */
package sysalin.lottery.account.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AccountMainViewClickListener implements OnClickListener {

	final Account_Main main;

	AccountMainViewClickListener(final Account_Main main) {
		this.main = main;
	}

	@Override
	public void onClick(final View v) {
		v.getId();
	}
}
