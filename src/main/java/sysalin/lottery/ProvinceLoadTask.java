/*
 * Loads the province list from the static dbLan store on a worker thread into the activity's
 * loganItems. On the UI thread it then fills the province spinner, and a null or empty list leaves
 * the spinner untouched. StatisticItemSelectedListener later indexes loganItems by spinner
 * position.
 */
package sysalin.lottery;

import android.os.AsyncTask;
import android.util.Log;

class ProvinceLoadTask extends AsyncTask<String, Void, Boolean> {
    final lottery_logan_statistic activity;

    public ProvinceLoadTask(lottery_logan_statistic activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... urls) {

        try {
            this.activity.loganItems = lottery_logan_statistic.dbLan.getProvinces();

            return true;
        } catch (Exception e) {
            Log.e("LotteryProvince", "error", e);
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (this.activity.loganItems != null && this.activity.loganItems.size() > 0) {
            this.activity.fillProvinceSpinner(this.activity.provinceListView, this.activity.loganItems);
        }
    }
}
