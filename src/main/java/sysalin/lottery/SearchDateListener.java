/*
 * Stores the date picked for the single lottery search on the activity and shows it as
 * day/month/year in the search field.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Listener for search date picker on the single lottery search page.
 */
class SearchDateListener implements DatePickerDialog.OnDateSetListener{
	
	final lottery_search activity;

	SearchDateListener(lottery_search activity){
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.searchYear = year;
		// The picker's month is zero-based, so one is added before storing.
		activity.searchMonth = monthOfYear + 1;
		activity.searchDay = dayOfMonth;

		activity.searchDateInput.setText(activity.searchDay + "/" + activity.searchMonth + "/" + activity.searchYear);
	}	
}
