/*
 * Loads today's lottery list in the background and hands it to the activity. With a network
 * connection it retries the remote parse; without one it reads the lotteries for the current day
 * of the week from the local database. Results pass through the activity's cachedItems field,
 * which onPostExecute checks and then gives to updateItems. The progress dialog is shown before
 * the load and dismissed after it.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryListing;

class TodayLoadTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final lottery_today todayActivity;

    public TodayLoadTask(lottery_today activity, ProgressDialog dialog) {
        todayActivity = activity;
        progressDialog = dialog;
    }

    protected Boolean loadResults(String... params) {
        Boolean success;

        try {
            boolean isConnected = NetworkUtils.isNetworkAvailable(todayActivity);

            if (isConnected) {
                LotteryListing listing = new LotteryListing();
                // Makes up to loopCount attempts with a one-second pause after each empty result.
                // The first non-empty list ends the loop, and a run that stays empty leaves
                // cachedItems empty.
                for (int i = 0; i < todayActivity.loopCount; ++i) {
                    todayActivity.cachedItems = listing.parseToday(todayActivity.credentials);
                    if (todayActivity.cachedItems.size() > 0) {
                        break;
                    }
                    Thread.sleep(1000L);
                }

            } else {
                // offline: read today's lotteries from the local database
                LotteryDatabase db = LotteryDatabase.getInstance(todayActivity);
                db.openWritableDatabase();

                // Offline rows are chosen by day of the week alone, so the list is whatever the
                // database holds for that weekday.
                int dayOfWeek = AppHelper.getDayOfWeek();
                todayActivity.cachedItems = db.getLotteriesByDay(dayOfWeek);
            }
            // True whenever no exception escaped, even if the list is empty. showResults does not
            // read this value.
            success = true;
        } catch (Exception e) {
            success = false;
            Log.e("viewLottery", "error", e);
        }
        return success;
    }

    protected void showResults(Boolean result) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Log.i("error", "error dissmis");
        }
        // An empty list from either source shows the check-network toast and leaves the displayed
        // items as they were.
        if (todayActivity.cachedItems.size() > 0) {
            todayActivity.updateItems(todayActivity.cachedItems);
        } else {
            Toast.makeText(todayActivity.getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return loadResults((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(todayActivity.getString(R.string.msgloading));
            progressDialog.show();
        } catch (Exception e) {
            Log.i("error", "error show");
        }
    }
}
