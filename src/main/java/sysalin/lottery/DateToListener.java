/*
 * Records the end date picked in the range-statistics date dialog on the activity, shows it as
 * day/month/year and builds the month-day-year string used as the query's end date.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateToListener implements DatePickerDialog.OnDateSetListener {
	
	final lottery_range_statistic activity;

	DateToListener(lottery_range_statistic activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.endYear = year;
		activity.endMonth = monthOfYear + 1;
		activity.endDay = dayOfMonth;

		activity.dateToInput.setText(activity.endDay + "/" + activity.endMonth + "/" + activity.endYear);
		// For example, day 7 with zero-based month 2 gives endMonth 3, the field text 7/3/year and
		// the query string 3-7-year.
		activity.toDateQuery = activity.endMonth + "-" + activity.endDay + "-" + activity.endYear;
	}
}
