/*
 * Handles pull-to-refresh on the statistics list. When no load is running, it advances the
 * activity's offset by one and starts a ThongKeLoadTask, which appends the next page.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;

class ThongKeRefreshListener implements com.handmark.pulltorefresh.OnRefreshListener {

	final Vip_ThongKeLotoTheoChuKy activity;

	ThongKeRefreshListener(Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky) {
		activity = vip_thongkelototheochuky;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.PullToRefreshBase refreshView) {
		// While a load is running, the refresh is ended at once, so overlapping loads never change
		// offset twice.
		if (!activity.loading) {
			Vip_ThongKeLotoTheoChuKy vip_thongkelototheochuky = activity;
			vip_thongkelototheochuky.offset = activity.offset + 1;
			ProgressDialog progressdialog = new ProgressDialog(activity);
			(new ThongKeLoadTask(activity, progressdialog)).execute(new String[0]);
		} else {
			activity.pullListView.onRefreshComplete();
		}
	}
}
