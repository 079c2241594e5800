/*
 * Loads one day's reference data for Vip_ThamKhaoTN in the background, using cachedResults as a
 * per-day cache. An offset already in the cache reuses the stored ThamKhaoLoader; otherwise a new
 * loader fetches groupId for dateText. On the UI thread, result code 3 opens the deposit dialog
 * and stops. Otherwise, a newly loaded day is added to the cache and bindData draws thamKhaoData.
 * A failed load only shows a connection-error toast.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.ThamKhaoLoader;

class ThamKhaoTNLoadTask extends AsyncTask {

	final Vip_ThamKhaoTN activity;
	private ProgressDialog progressDialog;

	public ThamKhaoTNLoadTask(Vip_ThamKhaoTN vip_thamkhaotn,
			ProgressDialog progDialog) {
		super();
		activity = vip_thamkhaotn;
		progressDialog = progDialog;
	}

	protected Boolean loadResult(String... params) {
		Boolean flag;
		try {
			activity.thamKhaoData = new ThamKhaoLoader();
			// Example: going back from today to offset 1 with one cached day loads from the
			// network; returning to offset 0 takes cachedResults.get(0) with no request.
			if (activity.dayOffset < activity.cachedResults
					.size())
				activity.thamKhaoData = (ThamKhaoLoader) activity.cachedResults
						.get(activity.dayOffset);
			else
				activity.thamKhaoData.load(activity, activity.groupId,
						activity.dateText);
			flag = true;
		} catch (Exception exception) {
			Log.e("l_ExchangeRate", "error", exception);
			flag = false;
		}
		return flag;
	}

	protected void handleResult(Boolean success) {
		try {
			if (success.booleanValue()) {
				if (activity.thamKhaoData.result.getCode() == 3) {
					EasyTracker.getInstance().activityStart(activity);
					activity.showDepositDialog();
					return;
				}
				// The add happens only when dayOffset equals the size, so index n always holds the
				// day n back from today.
				if (activity.dayOffset == activity.cachedResults
						.size())
					activity.cachedResults.add(
							activity.dayOffset,
							activity.thamKhaoData);
				activity.bindData();
			} else {
				AppHelper.showToast(activity,
						activity.getResources().getString(R.string.connect_err));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception exception) {
			Log.i("error", "error dissmis");
		}
		// After the first successful load, offset is 0 and the size is 1, so the tracker starts
		// once; moves to later offsets do not start it again.
		if (activity.dayOffset == 0 && activity.cachedResults.size() <= 1)
			EasyTracker.getInstance().activityStart(activity);
	}

	protected void updateProgress(Void... progress) {
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		// The array is the String[] that loadData passes to execute, so the cast holds; loadResult
		// does not read it.
		return loadResult((String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleResult((Boolean) obj);
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage(activity.getString(R.string.msgloading));
			progressDialog.show();
		} catch (Exception exception) {
			Log.i("error", "error show");
		}
	}

	@Override
	protected void onProgressUpdate(Object... aobj) {
		updateProgress((Void[]) aobj);
	}
}
