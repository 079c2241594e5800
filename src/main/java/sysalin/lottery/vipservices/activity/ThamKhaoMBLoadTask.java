/*
 * Loads one day's reference data for Vip_ThamKhaoMB in the background, using a per-day cache. The
 * activity's dayOffset indexes allItems: an offset already in the list reuses the stored
 * ReferenceLoader; otherwise a new one is loaded with pageOffset and dateText. On the UI thread,
 * result code 3 opens the top-up dialog. Otherwise, a newly loaded day is added to the cache and
 * bindData redraws from resultHolder.
 */
package sysalin.lottery.vipservices.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.AppHelper;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.ReferenceLoader;

class ThamKhaoMBLoadTask extends AsyncTask {

	final Vip_ThamKhaoMB activity;
	private ProgressDialog progressDialog;

	public ThamKhaoMBLoadTask(Vip_ThamKhaoMB vip_thamkhaomb,
			ProgressDialog progDialog) {
		super();
		activity = vip_thamkhaomb;
		progressDialog = progDialog;
	}

	protected Boolean loadResult(String... params) {
		Boolean flag;
		try {
			activity.resultHolder = new ReferenceLoader();
			// Example: with three cached days, offsets 0 to 2 come from allItems without a
			// request, and offset 3 makes a network load.
			if (activity.dayOffset < activity.allItems
					.size())
				activity.resultHolder = (ReferenceLoader) activity.allItems
						.get(activity.dayOffset);
			else
				activity.resultHolder.load(activity, activity.pageOffset,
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
				if (activity.resultHolder.result.getCode() == 3) {
					EasyTracker.getInstance().activityStart(activity);
					activity.showTopUpDialog();
					return;
				}
				// Adding only at index size keeps allItems indexed by dayOffset; a reused entry
				// has an offset below size and is not added again.
				if (activity.dayOffset == activity.allItems
						.size())
					activity.allItems.add(
							activity.dayOffset,
							activity.resultHolder);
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
		// The tracker starts here only on offset 0 with at most one cached day, which holds after
		// the first load; returning to offset 0 later, with more days cached, does not start it
		// again.
		if (activity.dayOffset == 0 && activity.allItems.size() <= 1)
			EasyTracker.getInstance().activityStart(activity);
	}

	protected void updateProgress(Void... progress) {
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return loadResult();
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
