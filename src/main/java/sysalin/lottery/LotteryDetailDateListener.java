/*
 * Takes a date from the picker, stores it on the activity and loads results for that day, passed
 * as a day-month-year string.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class LotteryDetailDateListener implements DatePickerDialog.OnDateSetListener {
	final lottery_detail_title detailActivity;
	
	LotteryDetailDateListener(lottery_detail_title activity) {
		detailActivity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		detailActivity.pickerYear = year;
		detailActivity.pickerMonth = month;
		detailActivity.pickerDay = day;
		
		// Build the date as day-month-year
		String date = detailActivity.pickerDay + "-" + (detailActivity.pickerMonth + 1) + "-" + detailActivity.pickerYear;	
		detailActivity.loadResultByDate(date);
	}
}
