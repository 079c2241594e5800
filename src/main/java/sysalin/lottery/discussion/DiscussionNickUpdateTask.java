/*
 * Changes the account's nickname on the server while a progress dialog is showing. updateNickname
 * builds a Customer from group.accountId and the new nickname, sends it, and on status "1" stores
 * the name in group.nickname and preferences. On failure or exception it clears group.nickname.
 * showUpdateResult then dismisses the dialog: on success it closes the nickname panel and
 * keyboard, otherwise it shows the returned text.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;
import android.widget.Toast;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;

class DiscussionNickUpdateTask extends
		AsyncTask<String, Void, String[]> {
	final DiscussionGroup group;

	DiscussionNickUpdateTask(DiscussionGroup group) {
		this.group = group;
	}

	protected void showUpdateResult(String[] result) {
		if (group.progressDialog.isShowing()) {
			group.progressDialog.dismiss();
		}

		if (result[0].equals("1")) {
			group.toggleNickPanel();
			group.hideKeyboard();
		} else {
			Toast.makeText(group.getBaseContext(),
					result[1], Toast.LENGTH_LONG).show();
		}
	}

	protected String[] updateNickname(String... params) {
		String[] esito = null;

		try {
			Customer customer = new Customer();
			// A non-numeric account id throws here and is reported through the catch block as a
			// "-1" system error.
			customer.setCustomerId(Integer.parseInt(group.accountId));
			customer.setNickName(params[0]);

			esito = Customer.updateNickName(group, customer);

			if (esito[0].equals("1")) {
				group.nickname = params[0];
				PrefsHelper.saveString(group, "account_nickname",
						group.nickname);
			} else {
				group.nickname = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			group.nickname = "";
			esito = new String[] { "-1",
					group.getString(R.string.msgSystemError) };
		}
		return esito;
	}

	@Override
	protected void onPreExecute() {
		group.progressDialog
				.setMessage(group.getString(R.string.msgloading));
		group.progressDialog.show();
	}

	@Override
	protected void onPostExecute(final String[] results) {
		showUpdateResult(results);
	}

	@Override
	protected String[] doInBackground(String... params) {
		return updateNickname(params);
	}
}
