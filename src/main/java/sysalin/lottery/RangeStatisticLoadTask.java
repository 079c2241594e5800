/*
 * Loads the province rows from lottery_range_statistic's database into its provinceSpinner while a
 * progress dialog shows. doInBackground stores the rows in resultRows. onPostExecute hands over to
 * deliverResults, which closes the dialog and passes the whole row list to fillSpinner, not a list
 * of names.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Async task for loading statistics regions.
 */
class RangeStatisticLoadTask extends AsyncTask<String, Void, Boolean> {
	
	final lottery_range_statistic activity;
	/**
	 * Shown in onPreExecute, then dismissed and set to null in deliverResults, so it serves one
	 * run.
	 */
	private ProgressDialog progressDialog;

	public RangeStatisticLoadTask(lottery_range_statistic activity, ProgressDialog pd) {
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected void onPreExecute() {
		// A failure to show the dialog is logged and the load still runs.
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
			// Runs off the UI thread and replaces resultRows with the database listing, so
			// repeated runs do not accumulate.
			activity.resultRows = activity.database.getProvinces();
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}
	}

	/**
	 * Dismisses the dialog and fills the spinner with the loaded provinces.
	 */
	protected void deliverResults(Boolean result) {
		// Dismissal errors are only logged, so the spinner is still filled.
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// A null or empty list leaves the spinner unchanged. The Boolean result is not consulted.
		if (activity.resultRows != null && activity.resultRows.size() > 0) {
			activity.fillSpinner(activity.provinceSpinner, activity.resultRows);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResults(result);
	}
}
