/*
 * Background loader for the lottery_loxien1 spinner. It shows a progress dialog, then fetches
 * today's draw listing on the worker thread into the activity's resultList. On the UI thread it
 * dismisses the dialog and fills the spinner with the listing names. The names are added in
 * resultList order, which LoxienItemSelectedListener depends on when it maps a spinner position
 * back to a draw id.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

class ProvinceListTask extends AsyncTask<String, Void, Boolean> {
    final lottery_loxien1 activity;
    private ProgressDialog progressDialog;

    public ProvinceListTask(lottery_loxien1 activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(String... urls) {

        try {
            String uri = ServiceUrls.getLotteryTodayUrl()
                    + this.activity.getString(R.string.uid) + "," +  this.activity.getString(R.string.pwd);

            // request again up to loopCount times until the list is filled
            LotteryListing to = new LotteryListing();
            // Retries until a non-empty list arrives. With loopCount 3 and every reply empty, this
            // makes three requests and sleeps one second after each, about three seconds in total.
            for (int i = 0; i < activity.loopCount; i++) {
                this.activity.resultList = to.parseToday(uri);
                if (this.activity.resultList.size() > 0) {
                    break;
                } else {
                    Thread.sleep(1000);
                }
            }

            // Returns true even when every attempt came back empty; onPostExecute ignores the flag
            // and checks resultList itself.
            return true;
        } catch (Exception e) {
            Log.e("LotteryProvince", "error", e);
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            Log.i("error", "error dissmis");
        }
        // A null or empty list leaves the spinner as it was.
        if (this.activity.resultList != null && this.activity.resultList.size() > 0) {

            ArrayList<String> resultList = new ArrayList<String>();
            for (int i = 0; i < this.activity.resultList.size(); i++) {
                resultList.add(((LotteryListing) this.activity.resultList.get(i)).getName());
            }

            this.activity.populateSpinner(this.activity.spinner, resultList);
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(activity.getString(R.string.msgloading));
            progressDialog.show();
        } catch (Exception ex) {
            Log.i("error", "error show");
        }

    }
}
