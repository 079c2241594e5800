/*
 * Makes sure the app holds a registered account id, then starts ad loading and record saving. In
 * the background, fetchAccount clears the saved nickname and registers again in two cases: the
 * stored version mark is below the installed version code, or the id is empty, "0" or "-1". It
 * saves the new id and version only on a positive code. On the UI thread, onAccountReady either
 * starts push registration and the startup task (no cached ad) or shows the cached ad. It always
 * launches AdLoadTask, and launches RecordSaveTask only for a valid id.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.common.CodeMessage;
import sysalin.common.PrefsHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Registration;

class AccountSyncTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;

    public AccountSyncTask(MainActivity activity) {
        this.activity = activity;
    }

    protected Void fetchAccount(Void... params) {
        try {
            int lastAccountVersion = PrefsHelper.readInt(activity, "Account_For_Version", 0);
            int currentVersion = DisplayHelper.getVersionCode(activity);
            if (lastAccountVersion < currentVersion || activity.accountId.length() <= 0 || activity.accountId.equals("0") || activity.accountId.equals("-1")) {
                PrefsHelper.saveString(activity, "account_nickname", "");
                CodeMessage registerCode = Registration.registerCustomer(activity);
                // A code of 0 or below keeps the old id and version mark, so the next run tries to
                // register again.
                if (registerCode.getCode() > 0) {
                    activity.accountId = registerCode.getCode() + "";
                    PrefsHelper.saveString(activity, "account_id", activity.accountId);
                    PrefsHelper.saveInt(activity, "Account_For_Version", currentVersion);
                }
            }
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
        return null;
    }

    protected void onAccountReady(Void result) {
        if(ServiceUrls.lottery == null) {
            activity.registerForPush();
            activity.runStartupTask();
        }
        else {
            activity.adsView.setAd(ServiceUrls.lottery);
        }
        new AdLoadTask(activity).execute(new String[0]);
        if (activity.accountId != null && activity.accountId.length() > 0 && !activity.accountId.equals("0") && !activity.accountId.equals("-1")) {
            new RecordSaveTask(activity).execute(new Void[0]);
        }
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return this.fetchAccount(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onAccountReady(result);
    }
}
