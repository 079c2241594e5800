/*
 * Calls the activity's reportVisit on a background thread. The task defines no onPostExecute, so
 * nothing uses its result, which is true on success and false on any exception.
 */
package sysalin.lottery;

import android.os.AsyncTask;

class TodayRefreshTask extends AsyncTask {
    final lottery_today todayActivity;

    public TodayRefreshTask(lottery_today activity) {
        todayActivity = activity;
    }

    protected Boolean refreshInBackground(String... params) {
        Boolean success;

        try {
            todayActivity.reportVisit();
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    @Override
    protected Object doInBackground(Object... args) {
        return refreshInBackground((String[]) args);
    }
}
