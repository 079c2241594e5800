/*
 * Stores the end date picked on thongke_tonghop. It writes the date as d/m/yyyy into toDateInput
 * and as m-d-yyyy into toDateText, the text used for the range statistics request.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TongHopDateSetListener
implements DatePickerDialog.OnDateSetListener {
	final thongke_tonghop activity;
	
	TongHopDateSetListener(thongke_tonghop thongke_tonghop1) {
		activity = thongke_tonghop1;
	}

	public void onDateSet(DatePicker datepicker, int i, int j, int k) {
		activity.toYear = i;
		// The picker's month is zero-based, hence the +1.
		activity.toMonth = j + 1;
		activity.toDay = k;
		activity.toDateInput.setText((new StringBuilder(
				String.valueOf(activity.toDay))).append("/")
				.append(activity.toMonth).append("/").append(
						activity.toYear).toString());
		// Here the month comes first. Day 5 with picker month 0 gives "5/1/" for display but
		// "1-5-" for the request, each followed by the year.
		activity.toDateText = (new StringBuilder(
				String.valueOf(activity.toMonth))).append("-")
				.append(activity.toDay).append("-").append(
						activity.toYear).toString();
	}
}
