/*
 * Registers this device with the account service and stores the returned account id. The result
 * has three states: true for a usable id, false when the service returns "" or "0", and null when
 * the request throws. showLoginResult continues to the nickname lookup only on true. Both false
 * and null close the activity.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.R;

class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final DiscussionGroup group;

	LoginTask(DiscussionGroup group) {
		this.group = group;
	}

	protected Boolean login(Void... arg0) {
		Boolean esito = true;

		try {
			String deviceIdentifier = DisplayHelper
					.getDeviceIdentifier(group);
			// The URL is the account endpoint followed by five comma-separated values: the device
			// identifier, then the app, platform, user and password resource strings.
			String url = ServiceUrls
					.getAccountInitialUrl()
					+ deviceIdentifier
					+ ","
					+ group.getString(R.string.app_id)
					+ ","
					+ group.getString(R.string.platform_id)
					+ ","
					+ group.getString(R.string.uid)
					+ ","
					+ group.getString(R.string.pwd);

			// Quotes are stripped because the service answers with a quoted string.
			group.accountId = AppHelper.httpGet(url).replace("\"", "");

			if (group.accountId.equals("") || group.accountId.equals("0"))
				esito = false;
			else
				PrefsHelper.saveString(group, "account_id", group.accountId);
		} catch (Exception e) {
			e.printStackTrace();
			esito = null;
		}
		return esito;
	}

	protected void showLoginResult(Boolean esito) {

		if (esito != null && esito) {
			group.loadNickname();
		} else {
			group.finish();
		}
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		showLoginResult(result);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return login(params);
	}

}
