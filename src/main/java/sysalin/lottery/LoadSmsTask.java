package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.account.objects.ChargeTypeLoader;

class LoadSmsTask extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog pbarLoading;
    final settings host;
    public LoadSmsTask(settings host, ProgressDialog dialog){
        this.host = host;
        this.pbarLoading = dialog;
    }
    /**
     * Runs {@link ChargeTypeLoader#loadChargeTypes} in the background.
     *
     * @param params Parameter string (unused)
     * @return Success or failure
     */
    protected Boolean loadSmsData(String... params) {
        try {
            // This runs on the background thread. Any exception is logged and turned into false
            // instead of reaching the caller.
            ChargeTypeLoader.loadChargeTypes(host);
        } catch (Exception e) {
            Log.e("Loading SMS Message Error", "error", e);
            return false;
        }
        return true;
    }

    /**
     * Called when the asynchronous task has finished.
     *
     * @param result Success or failure
     */
    protected void finishLoad(Boolean result) {
        // reload runs on the UI thread for both outcomes, so the screen refreshes even after a
        // failed load.
        host.reload();
        // Close the progress dialog
        if (pbarLoading.isShowing()) {
            pbarLoading.dismiss();
        }
    }

    /**
     * Reports progress of the asynchronous task (unused).
     *
     * @param progress Progress increment
     */
    protected void reportProgress(Void... progress) {
    }

    // Boilerplate code to invoke the methods above

    @Override
    protected Boolean doInBackground(String... params) {
        return loadSmsData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishLoad(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown on the UI thread before the background work starts. finishLoad
        // dismisses it only if it is still showing.
        pbarLoading.setMessage("Đang tải dữ liệu...");
        pbarLoading.show();
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        reportProgress(progress);
    }
}
