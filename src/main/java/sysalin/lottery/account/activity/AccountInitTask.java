/*
 * Makes sure the main account screen holds a registered customer id before account details are
 * fetched. On a worker thread it registers a new customer when the stored version marker is below
 * the current app version code or the id is empty, "0" or "-1". On the UI thread it then either
 * calls getAccountInfo on the shared activity or closes the dialog and shows an error.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import sysalin.common.DisplayHelper;
import sysalin.common.CodeMessage;
import sysalin.common.PrefsHelper;
import sysalin.lottery.objects.Registration;

class AccountInitTask extends AsyncTask<Void, Void, Void> {

	final Account_Main main;

	public AccountInitTask(final Account_Main main, final ProgressDialog dialog) {
		this.main = main;
		this.dialog = dialog;
	}

	private ProgressDialog dialog;

	protected Void loadInBackground(final Void... params) {

		try {
			int oldVersion = PrefsHelper.readInt(this.main,
					"Account_For_Version", 0);
			int newVersion = DisplayHelper.getVersionCode(this.main);
			// A missing marker reads as 0, so a first run or any upgrade counts as older and
			// triggers registration. The stored nickname is cleared before registering.
			if (oldVersion < newVersion
					|| this.main.accountId.length() <= 0
					|| this.main.accountId.equals("0")
					|| this.main.accountId.equals("-1")) {
				PrefsHelper.saveString(this.main, "account_nickname", "");
				CodeMessage regResult = Registration
						.registerCustomer(this.main);
				// Only a positive code is taken as the new id. Otherwise the id and version marker
				// stay unchanged, so the same check fires on the next run.
				if (regResult.getCode() > 0) {
					this.main.accountId = regResult.getCode() + "";
					PrefsHelper.saveString(this.main, "account_id",
							this.main.accountId);
					PrefsHelper.saveInt(this.main,
							"Account_For_Version", newVersion);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The background step reports nothing, so handleResult judges success from accountId
		// alone.
		return null;
	}

	protected void handleResult(final Void result) {
		// On this branch the dialog is left showing while getAccountInfo runs.
		if (this.main.accountId.length() > 0 && !this.main.accountId.equals("0"))
			this.main.getAccountInfo();
		else {
			this.dialog.dismiss();
			this.main
					.showMessage("Lỗi kết nối tới máy chủ. Bạn vui lòng thử lại sau!");
		}
	}

	// Executed on the UI thread before doInBackground(Params...).
	@Override
	protected void onPreExecute() {
		this.dialog.setMessage("Loading...");
		this.dialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	// Executed on the UI thread after doInBackground(Params...).
	@Override
	protected void onPostExecute(final Void result) {
		handleResult(result);
	}

}
