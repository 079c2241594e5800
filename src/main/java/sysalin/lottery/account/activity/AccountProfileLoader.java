/*
 * Prepares the profile screen before its data loads. On a worker thread it registers a new
 * customer when the app version code has grown since the last registration or the account id is
 * empty, "0" or "-1". On the UI thread it then closes the shared dialog and, if no exception
 * occurred, starts fetchProfile. It uses the same preference keys as the main screen's init task,
 * so both screens share one stored id and version marker.
 */
package sysalin.lottery.account.activity;

import android.os.AsyncTask;

import sysalin.common.CodeMessage;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.objects.Registration;

class AccountProfileLoader extends AsyncTask<Void, Void, Boolean> {

	final Account_Profile profile;

	AccountProfileLoader(final Account_Profile profile) {
		this.profile = profile;
	}

	protected Boolean loadInBackground(final Void... params) {
		try {
			int oldVersion = PrefsHelper.readInt(this.profile,
					"Account_For_Version", 0);
			int newVersion = DisplayHelper.getVersionCode(this.profile);
			if (oldVersion < newVersion
					|| this.profile.accountId.length() <= 0
					|| this.profile.accountId.equals("0")
					|| this.profile.accountId.equals("-1")) {
				PrefsHelper.saveString(this.profile, "account_nickname", "");
				CodeMessage regResult = Registration
						.registerCustomer(this.profile);
				// A failed registration still returns true, so fetchProfile runs with the
				// unchanged id.
				if (regResult.getCode() > 0) {
					this.profile.accountId = regResult.getCode() + "";
					PrefsHelper.saveString(this.profile, "account_id",
							this.profile.accountId);
					PrefsHelper.saveInt(this.profile,
							"Account_For_Version", newVersion);
				}
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	protected void handleResult(final Boolean result) {
		// The dialog closes before fetchProfile; any exception during the check skips loading.
		if (this.profile.progressDialog.isShowing()) {
			this.profile.progressDialog.dismiss();
		}
		if (result)
			this.profile.fetchProfile();
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		// The progress dialog belongs to the activity and is also shown and dismissed by the other
		// profile tasks.
		this.profile.progressDialog
				.setMessage(this.profile.getString(R.string.msgloading));
		this.profile.progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadInBackground(params);
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final Boolean result) {
		handleResult(result);
	}
}
