/*
 * Posts a single "Home" page-view log in the background for a signed-in account and stores the
 * server reply on the activity; the UI-thread completion hook does nothing.
 */
package sysalin.lottery;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.lottery.logging.AppInfo;
import sysalin.lottery.logging.LogPoster;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
class RecordSaveTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    RecordSaveTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveRecord(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    protected Void saveRecord(Void... params) {
        try {
            // Logging is skipped when the account id is null, empty, "0" or "-1"; logResult then
            // keeps its previous value.
            if (activity.accountId != null && activity.accountId.length() > 0
                    && !activity.accountId.equals("0") && !activity.accountId.equals("-1")) {
                // The pattern yields a 14-digit local timestamp, year first down to seconds, with
                // no separators.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
                Date today = new Date();
                String requestTime = dateFormatter.format(today);

                AppInfo appInfo = new AppInfo();
                appInfo.setRequestPage("Home");
                appInfo.setRequestTime(requestTime);
                appInfo.setIdentifier(AppHelper.getAndroidId(activity));
                appInfo.setAppVersion(DisplayHelper.getAppVersion(activity));

                activity.logResult = LogPoster.postLog(appInfo);
            }
        } catch (Exception e) {
            // Any failure, including from the network post, is only printed; the task still
            // returns null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Receives null on the UI thread through onPostExecute; its body is empty, so nothing reacts
     * to completion.
     */
    protected void onSaveFinished(Void result) {
    }

}
