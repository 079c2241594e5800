/*
 * On pull-to-refresh, advances history to the next page and starts CustomerLotoHistoryLoader. It
 * does so only when no load is running and dateFromStr is null or empty; otherwise it just ends
 * the refresh indicator.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

class HistoryRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener{
	final Account_CustomerLoto_History history;
	
	HistoryRefreshListener (Account_CustomerLoto_History history){
		this.history = history;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase currentListMode) 
	{
		if((this.history.loading == false) && ((this.history.dateFromStr == null) || (this.history.dateFromStr.length() == 0))){
			this.history.page++;
			ProgressDialog dialog = new ProgressDialog(this.history);
    		new CustomerLotoHistoryLoader (this.history, dialog).execute();
		}
		else{
			history.refreshList.onRefreshComplete();
		}
	}

}
