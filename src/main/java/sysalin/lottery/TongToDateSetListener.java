/*
 * Copies the date picked in the end date dialog into thongketheotong's to-date fields, its slash
 * display text and its dash request text, the same way the start date listener does.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TongToDateSetListener implements DatePickerDialog.OnDateSetListener {
    final thongketheotong activity;

    TongToDateSetListener(thongketheotong thongketheotong) {
        activity = thongketheotong;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int day) {

        activity.dateToYear = year;
        // Same 0-based shift as the start date: picker month 11 is stored as 12.
        activity.dateToMonth = month + 1;
        activity.dateToDay = day;
        // The display text has no zero padding either, so the 7th of January shows as 7/1 followed
        // by the year.
        activity.dateToInput.setText(activity.dateToDay + "/" + activity.dateToMonth + "/" + activity.dateToYear);
        // The request form uses dashes and no padding, so the 7th of January becomes 7-1.
        activity.dateToText = activity.dateToDay + "-" + activity.dateToMonth + "-" + activity.dateToYear;
    }
}
