/*
 * Stores the end date picked on thongketheoduoi and writes it twice: as d/m/yyyy into the visible
 * input and as d-m-yyyy into dateToText, the form used for requests.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TheoDuoiDateToListener
implements DatePickerDialog.OnDateSetListener {
	final thongketheoduoi activity;
	
	TheoDuoiDateToListener(thongketheoduoi thongketheoduoi1) {
		activity = thongketheoduoi1;
	}

	public void onDateSet(DatePicker datepicker, int i, int j, int k) {
		
	    activity.dateToYear = i;
	    // The picker's month is zero-based, so January arrives as 0 and is stored as 1. Nothing is
	    // zero-padded; day 5 of January gives "5-1-" followed by the year.
	    activity.dateToMonth = j + 1;
	    activity.dateToDay = k;
	    activity.dateToInput.setText((new StringBuilder(
				String.valueOf(activity.dateToDay))).append("/")
				.append(activity.dateToMonth).append("/").append(
					activity.dateToYear).toString());
	    activity.dateToText = (new StringBuilder(
				String.valueOf(activity.dateToDay))).append("-")
				.append(activity.dateToMonth).append("-").append(
					activity.dateToYear).toString();
	}
}
