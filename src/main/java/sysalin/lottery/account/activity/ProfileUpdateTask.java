/*
 * Sends the profile screen's edited customer data to the server in the background. The outcome
 * arrives as an array of status code and message. Status "1" refreshes the form and, when the
 * nickname input is visible, stores the nickname. The message is then shown as a long toast
 * whatever the status.
 */
package sysalin.lottery.account.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;

class ProfileUpdateTask extends AsyncTask<String, Void, String[]> {

	final Account_Profile profile;

	ProfileUpdateTask(final Account_Profile profile) {
		this.profile = profile;
	}

	protected String[] loadInBackground(final String... params) {
		String[] result;
		try {
			result = Customer.updateProfile(this.profile,
					this.profile.accountInfo);
			return result;
		} catch (Exception e) {
			// An exception becomes status "-1" with the system error text, so this path also
			// yields a code and a message.
			result = new String[] { "-1",
					this.profile.getString(R.string.msgSystemError) };
			return result;
		}
	}

	protected void handleResult(final String[] result) {
		if (this.profile.progressDialog.isShowing()) {
			this.profile.progressDialog.dismiss();
		}
		if (result[0].equals("1")) {
			this.profile.fillForm();
			// The nickname preference is written only when the nickname input is visible.
			if (this.profile.nickNameInput.getVisibility() == View.VISIBLE)
				PrefsHelper.saveString(this.profile, "account_nickname",
						this.profile.accountInfo.getNickName());
		}
		Toast.makeText(this.profile.getBaseContext(), result[1],
				Toast.LENGTH_LONG).show();
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		this.profile.progressDialog
				.setMessage(this.profile.getString(R.string.msgloading));
		this.profile.progressDialog.show();
	}

	@Override
	protected String[] doInBackground(String... params) {
		return loadInBackground(params);
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final String[] result) {
		handleResult(result);
	}

}
