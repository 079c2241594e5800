/*
 * Runs the activity's reportUsage on a worker thread. Any exception is swallowed and the task
 * returns false, and no onPostExecute acts on the result.
 */
package sysalin.lottery;

import android.os.AsyncTask;

class StatisticLoadTask extends AsyncTask<String, Void, Boolean> {
    final lottery_logan_statistic activity;

    public StatisticLoadTask(lottery_logan_statistic activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            this.activity.reportUsage();
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
