/*
 * Loads the region list for the xien 3 page. A progress dialog is shown first. The background step
 * appends one fixed listing (group 1, lottery id 0) to the activity's history. The UI-thread step
 * then dismisses the dialog and fills the spinner with the names in history.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

/**
 * Async task for loading statistics regions.
 */
class RegionLoadTask extends AsyncTask<String, Void, Boolean> {
	
	final lottery_loxien3 activity;
	private ProgressDialog progressDialog;

	public RegionLoadTask(lottery_loxien3 activity, ProgressDialog pd) {
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected void onPreExecute() {
		try {
			// A failure to show the dialog is only logged, and the load still runs.
			progressDialog.setMessage(activity.getString(R.string.msgloading));
			progressDialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			LotteryListing listing = new LotteryListing();
			listing.setName("Miền Bắc");
			listing.setGroupId(1);
			listing.setLotteryId(0);
			// The entry is appended, so each run of the task adds another identical listing.
			activity.history.add(listing);
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}
	}

	/**
	 * Dismisses the dialog and fills the spinner with the loaded names.
	 */
	protected void deliverRegions(Boolean result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				// After the dialog is nulled, a second call fails inside the try and is only
				// logged.
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// The success flag is not used; the spinner is filled whenever history has entries, and
		// nothing changes when it is empty.
		if (activity.history != null && activity.history.size() > 0) {

			ArrayList<String> results = new ArrayList<String>();
			for (int i = 0; i < activity.history.size(); i++)
				results.add(activity.history.get(i).getName());

			// The names keep history's order, which ProvinceSelectListener relies on when it maps
			// a position back to a listing.
			activity.populateSpinner(activity.spinner, results);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverRegions(result);
	}
}
