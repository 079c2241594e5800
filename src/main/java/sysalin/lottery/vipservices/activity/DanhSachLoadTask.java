/*
 * Loads one page of bridge statistics for Vip_DanhSachCau, keyed by the activity's pageIndex.
 * Pages already fetched are reused from activity.list, and new ones are loaded through
 * BridgeStatsLoader. After loading, the task either shows the coin dialog (status code 3) or
 * caches and binds the page. All state is shared through activity fields, so pageIndex must be set
 * before execute.
 */
package sysalin.lottery.vipservices.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeStatsLoader;

class DanhSachLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_DanhSachCau activity;

	public DanhSachLoadTask(Vip_DanhSachCau vip_danhsachcau, ProgressDialog progressdialog) {
		super();
		activity = vip_danhsachcau;
		dialog = progressdialog;
	}

	/**
	 * The params are ignored: lotteryId, typeId, pageIndex, spareCounter and the screen width all
	 * come from the activity.
	 */
	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			// A fresh loader is assigned first; it is replaced by the cached instance when one
			// exists for this page.
			activity.data = new BridgeStatsLoader();
			// Pages already loaded are taken from the cache list
			if (activity.pageIndex < activity.list.size())
				activity.data = (BridgeStatsLoader) activity.list.get(activity.pageIndex);
			else
				activity.data.loadBridges(activity, activity.lotteryId, activity.typeId, activity.pageIndex, activity.spareCounter, 
						AppHelper.getScreenWidth(activity));
			success = true;
		} catch (Exception exception) {
			Log.e("l_ExchangeRate", "error", exception);
			success = false;
		}
		return success;
	}

	protected void showResult(Boolean success) {
		try {
			if (success.booleanValue()) {
				// Status code 3 shows the coin dialog and returns before the page is cached or
				// bound.
				if (activity.data.status.getCode() == 3) {
					EasyTracker.getInstance().activityStart(activity);
					activity.showCoinDialog();
					return;
				}
				// Only the page right after the cached ones is stored, so list stays indexed by
				// page; a page beyond that is bound without being cached.
				if (activity.pageIndex == activity.list.size())
					activity.list.add(activity.pageIndex, activity.data);
				activity.bindData();
			} else {
				AppHelper.showToast(activity, activity.getResources().getString(R.string.connect_err));
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception exception) {
			Log.i("error", "error dissmis");
		}
		// Analytics start only for the first page while at most one page is cached, that is, on
		// the initial load.
		if (activity.pageIndex == 0 && activity.list.size() <= 1)
			EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// An empty array is passed because loadData takes all its inputs from activity fields.
		return loadData(new String[0]);
	}

	protected void skipProgress(Void values[])
	{
		
	}
	
	
	@Override
	protected void onPostExecute(Object obj) {
		showResult((Boolean) obj);
	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception e1) {
			Log.i("error", "error show");
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		skipProgress((Void[]) values);
	}
}
