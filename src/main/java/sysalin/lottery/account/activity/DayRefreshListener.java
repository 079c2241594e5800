/*
 * On pull-to-refresh, restarts the day list at page 0 with hasMore false, which DayLotoLoadTask
 * treats as a merge of new rows at the top. If a load is already running, it only ends the refresh
 * indicator.
 */
package sysalin.lottery.account.activity;

import android.app.ProgressDialog;

class DayRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener{
	final Account_CustomerLoto_ByDay day;
	
	DayRefreshListener (Account_CustomerLoto_ByDay day){
		this.day = day;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase currentListMode) {
		if(this.day.loading == false){
			this.day.hasMore = false;
			this.day.page = 0;
			ProgressDialog dialog = new ProgressDialog(this.day);
    		new DayLotoLoadTask (this.day, dialog).execute();
		}
		else
			day.refreshList.onRefreshComplete();
	}

}
