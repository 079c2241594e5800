/*
 * Loads the customer record for the profile screen on a worker thread. It then closes the shared
 * dialog and, when the record has a positive id, fills the form and saves the nickname to
 * preferences.
 */
package sysalin.lottery.account.activity;

import android.os.AsyncTask;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;

class ProfileFetchTask extends AsyncTask<String, Void, Boolean> {

	final Account_Profile profile;

	ProfileFetchTask(final Account_Profile profile) {
		this.profile = profile;
	}

	protected Boolean loadInBackground(final String... params) {
		// loadCustomer is an instance method, so a fresh Customer is created to call it on, and
		// its result then replaces that instance.
		this.profile.accountInfo = new Customer();
		this.profile.accountInfo = this.profile.accountInfo
				.loadCustomer(this.profile, this.profile.accountId);
		// Success means a positive customer id. This method has no try/catch of its own.
		return this.profile.accountInfo.getCustomerId() > 0;
	}

	protected void handleResult(final Boolean result) {
		if (this.profile.progressDialog.isShowing()) {
			this.profile.progressDialog.dismiss();
		}
		if (result) {
			this.profile.fillForm();
			PrefsHelper.saveString(this.profile, "account_nickname",
					this.profile.accountInfo.getNickName());
		}
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		this.profile.progressDialog
				.setMessage(this.profile.getString(R.string.msgloading));
		this.profile.progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadInBackground(params);
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final Boolean result) {
		handleResult(result);
	}
}
