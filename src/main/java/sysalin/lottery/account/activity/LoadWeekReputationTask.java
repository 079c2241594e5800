/*
 * Fetches one week's reputation ranking off the UI thread and pushes it into
 * Account_TopReputation_ByWeek. onPreExecute shows the progress dialog, and doInBackground calls
 * loadWeek. onPostExecute passes the outcome to showResult, which updates the labels, web view and
 * list, and always dismisses the dialog.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import sysalin.common.DisplayHelper;
import sysalin.lottery.account.objects.CustomerPointRepository;
import sysalin.lottery.account.objects.ReputationEntry;

class LoadWeekReputationTask extends AsyncTask<String, Void, Boolean> {
  
  final Account_TopReputation_ByWeek week;

  public LoadWeekReputationTask(Account_TopReputation_ByWeek week, ProgressDialog pd) {
    this.week = week;
    dialog = pd;
  }

  private ProgressDialog dialog;
  
  /**
   * Runs on the worker thread and asks for page 0 with the activity's pageSize and date range. A
   * non-numeric accountId throws NumberFormatException, which is caught like any fetch error and
   * returns false.
   */
  protected Boolean loadWeek(String... params) {

    try {
      week.loadedReputations.clear();
      week.loadedReputations = CustomerPointRepository.fetchCustomerLotoPointsDetail(week, Integer.valueOf(week.accountId), 0, week.pageSize, week.dateFromStr, week.dateToStr);
      return true;
    } catch (Exception ex) {
      Log.e("Loading SMS Message Error", "error", ex);
    }
    return false;
  }

  /**
   * Runs on the UI thread. The position and prize text come from static fields of
   * CustomerPointRepository, not from the returned list. An empty or missing prize text hides the
   * web view.
   */
  protected void showResult(Boolean success) {
    if (success) {
      if (CustomerPointRepository.customerLotoPoint != null) {
        week.myPositionLabel.setText("Vị trí của bạn: " + CustomerPointRepository.customerLotoPoint.getCustomerId());
      }

      if ((CustomerPointRepository.prizeDesc != null) && (CustomerPointRepository.prizeDesc.length() > 0)) {
        week.prizeWebView.loadDataWithBaseURL(null, CustomerPointRepository.prizeDesc, "text/html", "utf-8", null);
        week.prizeWebView.setVisibility(View.VISIBLE);
      } else {
        week.prizeWebView.setVisibility(View.GONE);
      }
      
      int cnt= week.loadedReputations.size();
      // Copies into the adapter's own list rather than swapping lists, so the adapter shows the
      // new rows after notifyDataSetChanged.
      week.customers.clear();
      for (int i = 0; i < cnt; i++) {        
        week.customers.add((ReputationEntry) week.loadedReputations.get(i));
      }
      week.adapter.notifyDataSetChanged();
      // The list height is recomputed after the row count changes.
      DisplayHelper.fixListViewHeight(week.reputationList);
    } else {
      week.showToast("Lỗi kết nối đến máy chủ. Bạn vui lòng thử lại sau!"); 
    }

    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  protected Boolean doInBackground(String... params) {
    return loadWeek(params);
  }

  @Override
  protected void onPostExecute(Boolean results) {
    showResult(results);
  }

  @Override
  protected void onPreExecute() {
    this.dialog.setMessage("Loading...");
    this.dialog.show();
  }

  protected void updateProgress(Void... values) {
  }

  @Override
  protected void onProgressUpdate(Void... values) {
    updateProgress(values);
  }
}
