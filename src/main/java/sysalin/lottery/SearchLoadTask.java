/*
 * Loads the province list for the single lottery search page. A progress dialog is shown first.
 * The provinces are read from the activity's database in the background. The dialog is then
 * dismissed on the UI thread and the spinner is filled.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Async task for loading list of regions.
 */
class SearchLoadTask extends AsyncTask<String, Void, Boolean> {
	
	final lottery_search activity;
	private ProgressDialog progressDialog;

	public SearchLoadTask(lottery_search activity, ProgressDialog pd) {
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	protected void onPreExecute() {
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
			// The database read runs off the UI thread, and its list is stored on the activity,
			// where SearchSelectListener later indexes it by spinner position.
			activity.provinces = activity.database.getProvinces();
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}
	}

	protected void deliverItems(Boolean result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Nulling the dialog makes a repeat call fail inside the try, where the failure is
				// only logged.
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// On failure or an empty list the spinner is left as it was; the success flag is not
		// checked.
		if (activity.provinces != null && activity.provinces.size() > 0) {
			activity.fillSpinner(activity.provinceSpinner, activity.provinces);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverItems(result);
	}
}
