/*
 * Logs the device in for the MessageByCustomerLoto screen. The background step builds a request
 * URL from the device id and string resources, fetches the account id and saves it in preferences.
 * The UI step then either continues with loadNickname or closes the screen. accountId on the
 * activity is assigned from the reply before it is checked, so after a refused login it holds the
 * empty string or "0". The Boolean passes unchanged from loginAccount through doInBackground and
 * onPostExecute to onLoginResult.
 */
package sysalin.lottery.discussion;

import android.os.AsyncTask;

import sysalin.lottery.R;
import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

class CustomerLotoLoginTask extends AsyncTask<Void, Void, Boolean> {
    final MessageByCustomerLoto discussion;

    CustomerLotoLoginTask(MessageByCustomerLoto customerLoto) {
        this.discussion = customerLoto;
    }

    protected Boolean loginAccount(Void... nothing) {
        Exception result;
        Boolean succeed;
        try {
            // Read on the background thread from the activity context; it is the first field of
            // the request.
            String deviceId = DisplayHelper.getDeviceIdentifier(this.discussion);
            // The URL is the account-initial base followed by device id, app id, platform id, uid
            // and password, joined by commas.
            String url = new StringBuilder(String.valueOf(ServiceUrls.getAccountInitialUrl())).append(deviceId).append(",").append(this.discussion.getString(R.string.app_id)).append(",").append(this.discussion.getString(R.string.platform_id)).append(",").append(this.discussion.getString(R.string.uid)).append(",").append(this.discussion.getString(R.string.pwd)).toString();
            // Quotes are stripped from the reply. An empty result or "0" counts as a refused
            // login.
            this.discussion.accountId = AppHelper.httpGet(url).replace("\"", "");
            if (this.discussion.accountId.equals("") || this.discussion.accountId.equals("0")) {
                succeed = false;
            } else {
                // The account id is stored only on success.
                PrefsHelper.saveString(this.discussion, "account_id", this.discussion.accountId);
                succeed = true;
            }
            return succeed;
        } catch (Exception ex) {
            result = ex;
            result.printStackTrace();
            // Any exception yields null, not false.
            return null;
        }
    }

    protected void onLoginResult(Boolean loggedOn) {
        // Checking for null first means an exception result is never unboxed.
        if (loggedOn != null && loggedOn.booleanValue()) {
            this.discussion.loadNickname();
        } else {
            // Without an account id the activity closes.
            this.discussion.finish();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loginAccount(params);
    }

    @Override
    protected void onPostExecute(Boolean loggedOn) {
        onLoginResult(loggedOn);
    }
}
