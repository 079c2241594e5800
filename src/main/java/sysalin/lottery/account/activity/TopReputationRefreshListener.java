/*
 * Handles a pull on the top reputation list. Unless a load is already running, it advances the
 * page index and starts a load task with a new dialog. While a load is running, it only stops the
 * refresh indicator.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.OnRefreshListener;

class TopReputationRefreshListener implements OnRefreshListener {

	final Account_TopReputation reputation;

	TopReputationRefreshListener(final Account_TopReputation reputation) {
		this.reputation = reputation;
	}

	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		// Do work to refresh the list here.
		if (!this.reputation.isLoading) {
			// The index moves forward by one before the task is created, so each accepted pull
			// advances exactly one page.
			this.reputation.pageIndex++;
			ProgressDialog dialog = new ProgressDialog(this.reputation);
			new LoadReputationTask(this.reputation, dialog).execute();
		} else
			this.reputation.pullListView.onRefreshComplete();
	}
}
