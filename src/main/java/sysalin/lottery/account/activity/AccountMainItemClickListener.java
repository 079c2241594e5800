/*
 * Turns a tap on one of the first six rows of the account menu into the screen that row opens,
 * started from the main account activity.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AccountMainItemClickListener implements OnItemClickListener {

	final Account_Main main;

	AccountMainItemClickListener(final Account_Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		Intent intent;
		// Positions 0 to 5 each pick a target screen. Rows 4 and 5 open the same inbox screen and
		// differ only in the TypeId extra (0 and 1). Any other position returns without starting
		// anything.
		switch (position) {
		case 0:
        	intent = new Intent(this.main, Accounts.class);
			break;
		case 1:
        	intent = new Intent(this.main, Account_Profile.class);
			break;
		case 2:
        	intent = new Intent(this.main, Account_Trans_History_Tab.class);
			break;
		case 3:
        	intent = new Intent(this.main, Account_CustomerLoto_History.class);
			break;
		case 4:
        	intent = new Intent(this.main, Account_Mail_Inbox.class);
        	intent.putExtra("TypeId", 0);
			break;
		case 5:
        	intent = new Intent(this.main, Account_Mail_Inbox.class);
        	intent.putExtra("TypeId", 1);
			break;
		default:
			return;
		}
		this.main.startActivity(intent);

	}
}
