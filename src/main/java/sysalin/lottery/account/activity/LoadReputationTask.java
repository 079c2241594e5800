/*
 * Loads one page of customer lottery points for the reputation screen off the main thread and
 * merges it into the screen's list. It works directly on fields of the owning
 * Account_TopReputation. The inputs are pageIndex, pageSize, dateFrom, dateTo and accountId, and
 * copyItems receives the raw page. The page is shown through items and adapter, and isLoading is
 * raised before the work and cleared after it. The dialog passed in is shown only for page 0 and
 * dismissed once the result is applied.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class LoadReputationTask extends AsyncTask<String, Void, Boolean> {
    final Account_TopReputation activity;
    private ProgressDialog dialog;

    public LoadReputationTask(Account_TopReputation reputationActivity, ProgressDialog dialog) {
        super();
        activity = reputationActivity;
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            activity.copyItems.clear();
            // Integer.valueOf on a non-numeric accountId throws, which lands in the catch and
            // makes the task report false.
            activity.copyItems = sysalin.lottery.account.objects.CustomerPointRepository.fetchCustomerLotoPoints(activity, Integer.valueOf(activity.accountId), activity.pageIndex, activity.pageSize, activity.dateFrom, activity.dateTo);
            return true;

        } catch (Exception e) {
            Log.e("Loading SMS Message Error", "error", e);
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        if (activity.pageIndex == 0) {
            dialog.setMessage("Loading...");
            dialog.show();
        }
        activity.isLoading = true;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            if (activity.copyItems.size() > 0) {
                if (activity.pageIndex == 0) { // 0 is the first request
                    activity.items.clear();
                }
                for (int i = 0; i < activity.copyItems.size(); i++)
                    activity.items.add(activity.copyItems.get(i));
            } else {
                if (activity.pageIndex == 0) {
                    activity.items.clear();

                    activity.showMessage("Chưa có bản ghi nào");
                } else {
                    // An empty later page keeps the rows already shown and steps pageIndex back by
                    // one: an empty result for page 3 leaves pageIndex at 2.
                    activity.pageIndex--;
                }
            }
            activity.adapter.notifyDataSetChanged();

            activity.isLoading = false;
        } else {
            activity.showMessage("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!");
            activity.isLoading = false;
        }

        // Dismiss the progress dialog
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        activity.pullListView.onRefreshComplete();
    }
}
