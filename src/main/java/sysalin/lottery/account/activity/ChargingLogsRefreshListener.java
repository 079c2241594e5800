/*
 * Loads the next page of charging logs when the list is pulled from the end, unless a load is
 * already running.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

class ChargingLogsRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener {
  final Account_CustomerChargingLogs logs;

  ChargingLogsRefreshListener(Account_CustomerChargingLogs logs) {
    this.logs = logs;
  }

  @Override
  public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase refreshView) {
    // While a load is running, the pull is simply ended, so no second task runs alongside it or
    // skips a page.
    if (!logs.loading) {
      // load more data
      logs.page++;
      ProgressDialog pd = new ProgressDialog(logs);
      ChargingLogsLoadTask loader = new ChargingLogsLoadTask(logs, pd);
      loader.execute();
    } else {
      logs.refreshList.onRefreshComplete();
    }
  }
}
