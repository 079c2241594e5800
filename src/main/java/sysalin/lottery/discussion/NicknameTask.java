/*
 * Looks up the current account's nickname off the UI thread through Customer.loadCustomer. Back on
 * the UI thread, it either stores the nickname or opens the panel that asks the user for one.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;

import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.Customer;

class NicknameTask extends AsyncTask<String, Void, String> {
	final MessageByCustomerLoto owner;
	
	NicknameTask(MessageByCustomerLoto owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... params) {
		// An empty string stands for "no nickname", which is also the result when the customer
		// cannot be loaded.
		String nickname = "";
		final Customer customer = new Customer().loadCustomer(
				owner, owner.accountId);
		if (customer != null) {
			nickname = customer.getNickName();
		}
		return nickname;
	}

	@Override
	protected void onPostExecute(String nickname) {
		// With no nickname the update panel is toggled; otherwise the name is kept on the screen
		// and saved under account_nickname.
		if (nickname.equals("")) {
			owner.toggleUpdateNickPanel();
		} else {
			owner.accountNickname = nickname;
			PrefsHelper.saveString(owner, "account_nickname", owner.accountNickname);
		}
	}
}
