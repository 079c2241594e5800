/*
 * Loads long-absence entries for Vip_GanDenNguongCucDai in the background, using the activity's
 * maxThreshold and the screen width. On the UI thread the result either triggers the coin dialog
 * (code 3) or replaces the activity's items list and refreshes its adapter. A progress dialog is
 * shown before the load and dismissed afterwards.
 */
package sysalin.lottery.vipservices.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.LongAbsenceEntry;
import sysalin.lottery.vipservices.bridge.LongAbsenceLoader;

class GanDenLoadTask extends AsyncTask {

	private ProgressDialog dialog;
	final Vip_GanDenNguongCucDai activity;

	public GanDenLoadTask(Vip_GanDenNguongCucDai vip_gandennguongcucdai, ProgressDialog progressdialog) {
		super();
		activity = vip_gandennguongcucdai;
		dialog = progressdialog;
	}

	protected Boolean loadData(String params[]) {
		Boolean success;
		try {
			activity.data = new LongAbsenceLoader();
			// Inputs come from the activity rather than params; any exception during load turns
			// into false.
			activity.data.load(activity, activity.maxThreshold, AppHelper.getScreenWidth(activity));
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
				// Code 3 dismisses the progress dialog, starts analytics and shows the coin
				// dialog, then returns with the list left unchanged.
				if (activity.data.result.getCode() == 3) {
					if (dialog.isShowing()) {
						dialog.dismiss();
						dialog = null;
					}
					EasyTracker.getInstance().activityStart(activity);
					activity.showCoinDialog();
					return;
				}
				// The items list is cleared before copying, so each load replaces the shown
				// entries instead of appending to them.
				activity.items.clear();
				for (int i = 0; i < activity.data.entries.size(); i++) {
					activity.items.add((LongAbsenceEntry) activity.data.entries.get(i));
				}

				activity.adapter.notifyDataSetChanged();
				// A successful load with zero entries still shows the connect-error toast.
				if (activity.data.entries.size() <= 0)
					AppHelper.showToast(activity, activity.getResources().getString(R.string.connect_err));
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
		// Reached on every path except code 3, which already started analytics before returning.
		EasyTracker.getInstance().activityStart(activity);
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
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
