/*
 * Copies the date picked in the start date dialog into thongketheotong's from-date fields, its
 * display text and its request text.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TongFromDateSetListener implements DatePickerDialog.OnDateSetListener {
    final thongketheotong activity;

    TongFromDateSetListener(thongketheotong thongketheotong) {
        activity = thongketheotong;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int day) {
        activity.dateFromYear = year;
        // DatePicker months are 0-based, so March arrives as 2 and is stored as 3.
        activity.dateFromMonth = month + 1;
        activity.dateFromDay = day;
        activity.dateFromInput.setText(activity.dateFromDay + "/" + activity.dateFromMonth + "/" + activity.dateFromYear);
        // The field shows day/month/year; the request string uses dashes instead, without zero
        // padding.
        activity.dateFromText = activity.dateFromDay + "-" + activity.dateFromMonth + "-" + activity.dateFromYear;

    }
}
