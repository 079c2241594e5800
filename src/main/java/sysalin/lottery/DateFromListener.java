/*
 * Records the start date picked in the range-statistics date dialog on the activity, shows it in
 * the from-date field and builds the month-day-year string that the statistics query sends.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateFromListener implements DatePickerDialog.OnDateSetListener {
	
	final lottery_range_statistic activity;

	DateFromListener(lottery_range_statistic activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.startYear = year;
		// DatePicker months are zero-based, so picking March gives 2, and 3 is stored here.
		activity.startMonth = monthOfYear + 1;
		activity.startDay = dayOfMonth;

		activity.dateFromInput.setText(activity.startDay + "/" + activity.startMonth + "/" + activity.startYear);
		activity.fromDateQuery = activity.startMonth + "-" + activity.startDay + "-" + activity.startYear;
	}
}
