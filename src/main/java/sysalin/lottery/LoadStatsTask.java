package sysalin.lottery;

import android.os.AsyncTask;

class LoadStatsTask extends AsyncTask<String, Void, Boolean> {

    final thongke_loto host;
    public LoadStatsTask(thongke_loto host){
        this.host = host;
    }
    /**
     * Runs {@link thongke_loto#reportUsage()} in the background.
     *
     * @param params Parameter string (unused)
     * @return Success or failure
     */
    protected Boolean loadStatistics(String... params) {
        try {
            // Any exception from reportUsage is caught and reported only as false.
            host.reportUsage();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // Boilerplate code to invoke the method above

    @Override
    protected Boolean doInBackground(String... params) {
        return loadStatistics(params);
    }
}
