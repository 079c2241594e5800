/*
 * Loads the next page of top-up history when the list is pulled from the end, until allLoaded is
 * set.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

class TransHistoryRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener {
  final Account_Trans_History history;

  TransHistoryRefreshListener(Account_Trans_History history) {
    this.history = history;
  }

  @Override
  public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase refreshView) {
    if (!history.allLoaded) {
      // load more data
      history.page++;
      ProgressDialog pd = new ProgressDialog(history);
      AccountTransHistoryLoader loader = new AccountTransHistoryLoader(history, pd);
      loader.execute();
    } else {
      // With nothing left to load, this only stops the refresh indicator.
      history.transactionsList.onRefreshComplete();
    }
  }
}
