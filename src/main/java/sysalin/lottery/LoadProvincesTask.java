/*
 * Fetches the province list for host.selectedProvince on a background thread, then refills the
 * province spinner on the UI thread. loadProvinces stores the parsed list in host.resultList.
 * populateProvinces then closes the progress dialog and, when the list has entries, rebuilds
 * host.historyItems from it in the same order, so spinner positions match resultList indexes.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.model.LotteryListing;

class LoadProvincesTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog progressDialog;
    final thongke_loto host;
    public LoadProvincesTask(thongke_loto host, ProgressDialog dialog){
        this.host = host;
        this.progressDialog = dialog;
    }
    /**
     * Loads the province list for the selected region.
     *
     * @param params Parameter string (unused)
     * @return Success or failure
     */
    protected Boolean loadProvinces(String... params) {
        try {
            // The request is the nearest service URL followed by the region id, uid and pwd,
            // separated by commas.
            String url = ServiceUrls.getNearestUrl() + host.selectedProvince + ","
                    + host.getString(R.string.uid) + ","
                    + host.getString(R.string.pwd);

            LotteryListing lotteryListing = new LotteryListing();
            host.resultList = lotteryListing.parseProvinces(url);

        } catch (Exception e) {
            // Any network or parsing failure is logged and reported as false, and resultList keeps
            // its earlier value because the assignment never happens.
            Log.e("LotteryProvince", "error", e);
            return false;
        }
        return true;
    }

    /**
     * Called when the asynchronous task has finished.
     *
     * @param result Success or failure
     */
    protected void populateProvinces(Boolean result) {
        try {
            // Dismissal sits inside try, so an exception while dismissing is only logged and the
            // spinner is still refilled.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {Log.i("error", "error dissmis");}
        // An empty or null list leaves the spinner and historyItems as they were.
        if (host.resultList != null && host.resultList.size() > 0) {

            host.historyItems.clear();
            for (int i = 0; i < host.resultList.size(); i++) {
                // The prefix "Xổ số " is stripped from each name before display; the index order
                // still follows resultList.
                host.historyItems.add(((LotteryListing) host.resultList.get(i)).getName().replace("Xổ số ", ""));
            }
            host.fillSpinner(host.provinceSpinner, host.historyItems);
        }
    }

    // Boilerplate code to invoke the methods above

    @Override
    protected Boolean doInBackground(String... params) {
        return loadProvinces(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        populateProvinces(result);
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(host.getString(R.string.msgloading));
            progressDialog.show();
        } catch (Exception e) {Log.i("error", "error show");}
    }
}
