/*
 * Calls selectDate.reportUsage on a background thread; any exception gives a false result and a
 * normal return gives true.
 */
package sysalin.lottery;

import android.os.AsyncTask;

class DateRefreshTask extends AsyncTask<String, Void, Boolean> {
	final SelectDate selectDate;

	public DateRefreshTask(SelectDate selectDate) {
		this.selectDate = selectDate;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {

			selectDate.reportUsage();

		} catch (Exception e) {
			return false;
		}

		return true;
	}
}
