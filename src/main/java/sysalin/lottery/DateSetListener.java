/*
 * Copies the date picked in the dialog into the NguHanhActivity fields and writes it as
 * day/month/year into the date input.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final NguHanhActivity activity;

	DateSetListener(NguHanhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		activity.year = year;
		// The picker's month is zero-based, so a pick of index 2 is stored as 3 and shown as, for
		// example, "5/3/1990".
		activity.month = monthOfYear + 1;
		activity.day = dayOfMonth;

		activity.dateInput.setText(new StringBuilder().append(activity.day)
				.append("/").append(activity.month).append("/")
				.append(activity.year).toString());
	}
}
