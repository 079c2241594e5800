/*
 * Receives the date picked in a date dialog, stores the picked values on the detail screen and
 * reloads that screen's results for the chosen date.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DetailDateSetListener implements DatePickerDialog.OnDateSetListener {
	final lottery_detail_title_tn screen;
    DetailDateSetListener(lottery_detail_title_tn screen){
           this.screen=screen;
    }
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		screen.day = year;
		screen.month = monthOfYear;
		screen.year = dayOfMonth;

		// DatePicker months are zero-based (January is 0), so one is added before the month goes
		// into the date string.
		String date = "" + screen.year + "-" + (screen.month + 1) + "-"
				+ screen.day;
		screen.loadByGroup(date);
	}

}
