/*
 * Fetches the nearest listings for selectedType from a web service on a worker thread. Back on the
 * UI thread it closes the progress dialog and refills the province spinner. The parsed rows go
 * into cachedRows and their display names into historyItems, in the same order, so
 * TongHopItemSelectListener can map a spinner position back to a lottery id.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.model.LotteryListing;

class TongHopRegionLoadTask extends AsyncTask {
	final thongke_tonghop activity;

	private ProgressDialog progressDialog;

	protected Boolean loadRegions(String... params) {
		try {
			// The request is the nearest-results base URL followed by selectedType, uid and pwd,
			// separated by commas.
			String url = ServiceUrls.getNearestUrl() + activity.selectedType + ","+ activity
								.getString(R.string.uid)
								+ ","
								+activity.getString(R.string.pwd);
			LotteryListing provinceObj = new LotteryListing();
			activity.cachedRows = provinceObj.parseProvinces(url);
			// False is returned only if the request or parsing throws; an empty list is handled in
			// showRegions.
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

		// With null or no rows, historyItems and the spinner keep their previous contents.
		if (null != activity.cachedRows && activity.cachedRows.size() > 0) {
			activity.historyItems.clear();
			for (int i = 0; i < activity.cachedRows.size(); i++) {
				// Each name loses its "Xổ số " prefix, so "Xổ số X" is shown as "X".
				activity.historyItems
						.add(((LotteryListing) activity.cachedRows.get(i))
								.getName().replace("Xổ số ", ""));
			}

			activity.fillSpinner(activity.provinceSpinner, activity.historyItems);
		}
	}

	public TongHopRegionLoadTask(thongke_tonghop
			thongke_tonghop, ProgressDialog progressDialog) {
		super();
		activity = thongke_tonghop;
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
	}
}
