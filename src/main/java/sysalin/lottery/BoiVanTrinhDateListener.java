/*
 * Stores the date chosen in the picker dialog on the activity and echoes it into the search field
 * as day/month/year.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BoiVanTrinhDateListener implements DatePickerDialog.OnDateSetListener {
	final BoiVanTrinhActivity boiVanTrinhActivity;
	
	BoiVanTrinhDateListener(BoiVanTrinhActivity activity) {
		boiVanTrinhActivity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		boiVanTrinhActivity.year = year;
		// DatePicker months are zero-based, so the stored month is one-based: day 9 with picker
		// month 11 stores 12 and shows 9/12/ followed by the year.
		boiVanTrinhActivity.month = month + 1;
		boiVanTrinhActivity.day = day;
		boiVanTrinhActivity.dateSearchField.setText(boiVanTrinhActivity.day + "/" + boiVanTrinhActivity.month + "/" + boiVanTrinhActivity.year);
	}
}
