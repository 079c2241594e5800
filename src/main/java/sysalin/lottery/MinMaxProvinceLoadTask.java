/*
 * Loads the province list from activity.dataStore in the background into activity.pendingItems,
 * then on the UI thread fills activity.provinceSpinner with the names in list order.
 * MinMaxProvinceSpinnerListener later indexes pendingItems by spinner position, so the spinner
 * must be filled from this same list in this order.
 */
package sysalin.lottery;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

class MinMaxProvinceLoadTask extends AsyncTask {
	final lottery_statistics_minmax activity;

	public MinMaxProvinceLoadTask(lottery_statistics_minmax owner) {
		activity = owner;
	}

	protected Boolean loadProvinces(String... params) {
		try {
			activity.pendingItems = activity.dataStore.getProvinces();
			return true;
		} catch (Exception ex) {
			Log.e("LotteryProvince", "error", ex);
			return false;
		}
	}

	protected void applyProvinces(Boolean result) {
		// A null or empty list leaves the spinner untouched; the Boolean result is not consulted.
		if (activity.pendingItems != null && activity.pendingItems.size() > 0) {
			ArrayList<String> provinces = new ArrayList<String>();
			for (int i = 0; i < activity.pendingItems.size(); i++) {
				provinces.add(activity.pendingItems.get(i).getName());
			}
			activity.populateSpinner(activity.provinceSpinner, provinces);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadProvinces((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyProvinces((Boolean)result);
	}
}
