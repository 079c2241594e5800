/*
 * Loads a date list for the Vip_NgayNayNamXua activity off the main thread and then refreshes that
 * activity's list. onPreExecute shows the progress dialog passed in. doInBackground puts a new
 * DateListLoader in the activity's loader field and loads it with the screen width. onPostExecute
 * reads that same field and either opens the coin dialog or copies its dates into rows. Any
 * exception during the load is logged and reported as false, which ends in a connection-error
 * toast.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.DateEntry;
import sysalin.lottery.vipservices.bridge.DateListLoader;

class NgayNayRateTask extends AsyncTask {

	final Vip_NgayNayNamXua activity;
	private ProgressDialog progressDialog;

	public NgayNayRateTask(Vip_NgayNayNamXua vip_ngaynaynamxua,
			ProgressDialog progDialog) {
		super();
		activity = vip_ngaynaynamxua;
		progressDialog = progDialog;
	}

	protected Boolean loadRates(String... params) {
		Boolean flag;
		try {
			// The loader is stored on the activity before load runs, so handleResult on the UI
			// thread reads the object this call filled.
			activity.loader = new DateListLoader();
			activity.loader.load(activity, AppHelper.getScreenWidth(activity));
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
				// Result code 3 returns early, before the rows are touched and before the tracker
				// call at the end, so the tracker is started here instead.
				if (activity.loader.result.getCode() == 3) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					EasyTracker.getInstance().activityStart(activity);
					activity.showCoinDialog();
					return;
				}
				// Rows are cleared first so each load replaces the list rather than appending to
				// it; an empty date list leaves it empty and shows the connection-error toast.
				activity.rows.clear();
				for (int i = 0; i < activity.loader.dates.size(); i++)
					activity.rows.add((DateEntry) activity.loader.dates.get(i));

				activity.adapter.notifyDataSetChanged();
				if (activity.loader.dates.size() <= 0)
					AppHelper
							.showToast(
									activity,
									activity.getResources().getString(
											R.string.connect_err));
			} else {
				AppHelper.showToast(activity, activity.getResources().getString(
						R.string.connect_err));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception exception) {
			Log.i("error", "error dissmis");
		}
		EasyTracker.getInstance().activityStart(activity);
	}

	protected void updateProgress(Void... progress) {
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return loadRates();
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
