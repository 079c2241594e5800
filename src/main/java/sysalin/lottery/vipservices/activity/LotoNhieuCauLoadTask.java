/*
 * Loads the multi-bridge data for Vip_LotoNhieuCau in the background and binds it on the UI
 * thread. Unlike the paged date loaders, it keeps no page cache. Every run builds a new
 * MultiCauLoader for lotteryId and pageIndex and replaces activity.loader. onLoaded binds, shows
 * the coin dialog or a connection error toast, and then dismisses the progress dialog.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.MultiCauLoader;

class LotoNhieuCauLoadTask extends AsyncTask<String, Void, Boolean> {
	final Vip_LotoNhieuCau activity;
	private ProgressDialog dialog;

	public LotoNhieuCauLoadTask(Vip_LotoNhieuCau activity,
			ProgressDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadData(params);
	}

	protected Boolean loadData(String... params) {
		Boolean connected = false;
		try {
			// Any exception from load is logged and makes the run report false, which onLoaded
			// turns into the connection error toast.
			activity.loader = new MultiCauLoader();
			activity.loader.load(activity, activity.lotteryId,
					activity.pageIndex, AppHelper.getScreenWidth(activity));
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
				// Code 3 returns after the coin dialog, skipping bindData and the tracking call at
				// the end.
				if (activity.loader.result.getCode() == 3) {
					EasyTracker.getInstance().activityStart(activity);
					activity.showCoinDialog();
					return;
				}
				activity.bindData();
			} else {
				AppHelper.showToast(activity,
						activity.getResources().getString(R.string.connect_err));
			}

			// The dialog is dropped after dismissal; exceptions here are logged and swallowed.
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception ex) {
			Log.i("error", "error dissmis");
		}

		// Tracking is started after every load that reaches this point, including failed ones.
		EasyTracker.getInstance().activityStart(activity);
	}

	@Override
	protected void onPreExecute() {
		try {
			dialog.setMessage(activity.getString(R.string.msgloading));
			dialog.show();
		} catch (Exception ex) {
			Log.i("error", "error show");
		}
	}
}
