/*
 * Uses a raw AsyncTask. doInBackground delegates to loadProvinces, which reads
 * database.getProvinces into resultList. onPostExecute casts the result back to Boolean and calls
 * applyProvinces, which builds the list of names.
 */
package sysalin.lottery;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

/**
 * Loads the province list off the UI thread and fills the activity's province spinner with the
 * province names.
 */
class StatisticsProvinceLoadTask extends AsyncTask {
	/**
	 * No progress dialog is used, so nothing on screen marks the load.
	 */
	final lottery_statistics activity;

	public StatisticsProvinceLoadTask(lottery_statistics activity) {
		this.activity = activity;
	}

	protected Boolean loadProvinces(String... params) {
		try {
			// Stored on the activity so the spinner listener can map a selected position back to a
			// province id.
			activity.resultList = activity.database.getProvinces();
			return true;
		} catch (Exception e) {
			Log.e("LotteryProvince", "error", e);
			return false;
		}
	}

	protected void applyProvinces(Boolean result) {
		// The Boolean result is ignored. A null or empty list leaves the spinner as it was.
		if (activity.resultList != null && activity.resultList.size() > 0) {
			ArrayList<String> provinces = new ArrayList<String>();
			// Names are added in resultList order, so spinner position i matches resultList item
			// i.
			for (int item = 0; item < activity.resultList.size(); item++)
				provinces.add(activity.resultList.get(item).getName());
			activity.fillSpinner(activity.provinceSpinner, provinces);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadProvinces();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because doInBackground only ever returns the Boolean from loadProvinces.
		applyProvinces((Boolean)result);
	}
}
