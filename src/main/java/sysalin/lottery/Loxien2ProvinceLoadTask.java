/*
 * Supplies the region spinner of lottery_loxien2 through the usual AsyncTask steps. onPreExecute
 * shows the dialog. doInBackground appends a fixed entry (group 1, lottery 0) to the activity's
 * pendingList. onPostExecute passes the outcome to deliverRegions, which closes the dialog and
 * fills the spinner with the entry names.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.lottery.objects.model.LotteryListing;

import java.util.ArrayList;

/**
 * Loads the region list for the xien 2 page. Only one fixed entry is added; nothing is read from a
 * network or database.
 */
class Loxien2ProvinceLoadTask extends AsyncTask<String, Void, Boolean> {

	final lottery_loxien2 activity;
	/**
	 * Dismissed and set to null in deliverRegions, so each task uses it once.
	 */
	private ProgressDialog progressDialog;

	public Loxien2ProvinceLoadTask(lottery_loxien2 activity, ProgressDialog pd) {
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected void onPreExecute() {
		// Failures while showing the dialog are only logged, so the task still runs.
		try {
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
			// Appends without clearing, so each run adds another entry to pendingList.
			activity.pendingList.add(listing);
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}
	}

	/**
	 * result is not read; whether the spinner is filled depends only on pendingList.
	 */
	protected void deliverRegions(Boolean result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// The spinner is filled only when at least one entry exists. Names are copied in list
		// order, so spinner position i is pendingList item i.
		if (activity.pendingList != null && activity.pendingList.size() > 0) {

			ArrayList<String> results = new ArrayList<String>();
			for (int i = 0; i < activity.pendingList.size(); i++)
				results.add(activity.pendingList.get(i).getName());

			// Because entries accumulate, a second run on the same activity gives the spinner two
			// identical names.
			activity.populateSpinner(activity.spinner, results);

		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverRegions(result);
	}
}
