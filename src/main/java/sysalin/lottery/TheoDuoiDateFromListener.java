/*
 * Stores the start date picked on thongketheoduoi and writes it twice: as d/m/yyyy into the
 * visible input field and as d-m-yyyy into dateFromText, the form used for requests.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TheoDuoiDateFromListener
implements DatePickerDialog.OnDateSetListener {
	final thongketheoduoi activity;
	
	TheoDuoiDateFromListener(thongketheoduoi thongketheoduoi1) {
		activity = thongketheoduoi1;
	}

	public void onDateSet(DatePicker datepicker, int i, int j, int k) {
		activity.dateFromYear = i;
		// The picker's month is zero-based, so January arrives as 0 and is stored as 1. Values are
		// not zero-padded; day 5 of January gives "5/1/" followed by the year.
		activity.dateFromMonth = j + 1;
		activity.dateFromDay = k;
		activity.dateFromInput.setText((new StringBuilder(
				String.valueOf(activity.dateFromDay))).append("/")
				.append(activity.dateFromMonth).append("/").append(
						activity.dateFromYear).toString());
		activity.dateFromText = (new StringBuilder(
				String.valueOf(activity.dateFromDay))).append("-")
				.append(activity.dateFromMonth).append("-").append(
						activity.dateFromYear).toString();
	}
}
