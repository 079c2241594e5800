/*
 * Loads one page of absence coverage statistics for Vip_LotoDenKySoVoiCucDai in the background and
 * binds it on the UI thread. loadData reuses pages cached in activity.items and loads the others.
 * onLoaded caches the next page in sequence, binds it or shows a connection error, and then
 * dismisses the progress dialog. activity.data is written on the worker thread and read back in
 * onLoaded.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.AbsenceCoverageLoader;

class SoVoiCucDaiLoadTask extends AsyncTask<String, Void, Boolean> {
	final Vip_LotoDenKySoVoiCucDai activity;
	private ProgressDialog dialog;

	public SoVoiCucDaiLoadTask(Vip_LotoDenKySoVoiCucDai activity,
			ProgressDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadData(params);
	}

	/**
	 * Returns true once a page is ready and false on any logged exception, which leads to the
	 * connection error toast.
	 */
	protected Boolean loadData(String... params) {
		Boolean connected = false;
		try {
			activity.data = new AbsenceCoverageLoader();
			// A page at or past the size of items is loaded with the fixed argument 60, the page
			// index and the screen width; an earlier page is taken straight from the cache.
			if (activity.pageIndex >= activity.items.size()) {
				activity.data.load(activity, 60, activity.pageIndex,
						AppHelper.getScreenWidth(activity));
			} else {
				activity.data = activity.items.get(activity.pageIndex);
			}
			connected = true;
		} catch (Exception ex) {
			Log.e("l_ExchangeRate", "error", ex);
			connected = false;
		}
		return connected;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		reportProgress(values);
	}

	protected void reportProgress(Void... values) {
	}

	@Override
	protected void onPostExecute(Boolean b) {
		onLoaded(b);
	}

	protected void onLoaded(Boolean connected) {
		try {
			if (connected) {
				// Result code 3 stops after the coin dialog, so the page is neither cached nor
				// bound.
				if (activity.data.result.getCode() == 3) {
					EasyTracker.getInstance().activityStart(activity);
					activity.showCoinDialog();
					return;
				}

				// Only the page right after the cached ones is stored, so items stays indexed by
				// page; a page beyond that is bound without being cached.
				if (activity.pageIndex == activity.items.size())
					activity.items.add(activity.pageIndex, activity.data);

				activity.bindData();
			} else {
				AppHelper.showToast(activity,
						activity.getResources().getString(R.string.connect_err));
			}

			// Exceptions while dismissing are logged and swallowed so the tracking check still
			// runs.
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception ex) {
			Log.i("error", "error dissmis");
		}

		// Only the very first load of page 0 is tracked; once a second page is cached items has
		// more than one entry.
		if (activity.pageIndex == 0 && activity.items.size() <= 1)
			EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected void onPreExecute() {
		try {
			// A failure to show the dialog is only logged, and the load continues.
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception ex) {
			Log.i("error", "error show");
		}
	}
}
