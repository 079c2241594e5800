/*
 * Shows a progress dialog and hides the main layout, then runs the database lookup on a worker
 * thread and stores the rows in resultRows. Back on the UI thread it closes the dialog. If any
 * rows came back, it rebuilds selectionList from their names and refills the province spinner.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import sysalin.lottery.objects.model.LotteryListing;

/**
 * Loads today's provinces for defaultSelection through activity.database off the main thread,
 * then refills the spinner.
 */
class TheoDauRegionLoadTask extends AsyncTask {
	final thongketheodau activity;

	private ProgressDialog progressDialog;

	/**
	 * Returns false only when the lookup throws. A null or empty result still returns true and is
	 * filtered in showRegions.
	 */
	protected Boolean loadRegions(String... params) {
		try {
			activity.resultRows = activity.database
					.getLotteriesByGroup(activity.defaultSelection);
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}

	}

	protected void showRegions(Boolean success) {

		// Dismiss failures are logged and ignored, so the spinner is still refilled.
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.i("error", "error dissmis");
		}

		// With null or no rows, selectionList and the spinner keep their previous items.
		if (null != activity.resultRows && activity.resultRows.size() > 0) {
			activity.selectionList.clear();
			for (int i = 0; i < activity.resultRows.size(); i++) {
				// Each name loses its "Xổ số " prefix, so "Xổ số X" is shown as "X". Because
				// selectionList is built in resultRows order, the two stay index-aligned for
				// TheoDauItemSelectListener.
				activity.selectionList
						.add(((LotteryListing) activity.resultRows.get(i))
								.getName().replace("Xổ số ", ""));
			}

			activity.fillSpinner(activity.provinceSpinner, activity.selectionList);
		}
	}

	public TheoDauRegionLoadTask(thongketheodau thongketheodau1,
			ProgressDialog progressDialog) {
		super();
		activity = thongketheodau1;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadRegions((String[]) params);
	}

	@Override
	protected void onPostExecute(Object results) {
		showRegions((Boolean) results);
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage(activity.getString(R.string.msgloading));
			progressDialog.show();
		} catch (Exception e) {
			Log.i("error", "error show");
		}
		// The main layout stays hidden here; TheoDauResultTask makes it visible again when it
		// draws results.
		activity.mainLayout.setVisibility(View.INVISIBLE);
	}
}
