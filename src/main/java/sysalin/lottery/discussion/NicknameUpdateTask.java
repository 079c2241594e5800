/*
 * Sends a new nickname, given as params[0], for the current account through
 * Customer.updateNickName while the progress dialog is shown. doInBackground sets
 * owner.accountNickname itself: to the new name on a "1" status, and to an empty string otherwise.
 * onPostExecute then closes the panel and keyboard on success, or toasts the server's text.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.lottery.R;
import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.Customer;

class NicknameUpdateTask extends AsyncTask<String, Void, String[]> {
	final MessageByCustomerLoto owner;
	
	NicknameUpdateTask(MessageByCustomerLoto owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.progressDialog.setMessage(owner.getString(R.string.msgloading));
		owner.progressDialog.show();
	}

	@Override
	protected String[] doInBackground(String... params) {
		String[] messages;
		try {
			final Customer customer = new Customer();
			// accountId must parse as an int. A NumberFormatException, like any other failure,
			// lands in the catch and yields the system error result.
			customer.setCustomerId(Integer.parseInt(owner.accountId));
			customer.setNickName(params[0]);
			messages = Customer.updateNickName(owner, customer);
			if (messages[0].equals("1")) {
				owner.accountNickname = params[0];
				PrefsHelper.saveString(owner, "account_nickname", owner.accountNickname);
			} else {
				// On failure the in-memory nickname is cleared, while the value saved earlier in
				// preferences is left unchanged.
				owner.accountNickname = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			owner.accountNickname = "";
			messages = new String[] {"-1", owner.getString(R.string.msgSystemError) };
		}
		return messages;
	}

	@Override
	protected void onPostExecute(String[] returnMessages) {
		if (owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		if (returnMessages[0].equals("1")) {
			owner.toggleUpdateNickPanel();
			owner.hideKeyboard();
		} else {
			Toast.makeText(owner.getBaseContext(), returnMessages[1], Toast.LENGTH_LONG).show();
		}
	}
}
