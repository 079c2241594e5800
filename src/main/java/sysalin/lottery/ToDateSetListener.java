/*
 * Stores the end date picked on the statistics screen. It shows the date as day/month/year in the
 * to-date field and keeps a month-day-year copy in toDateText, which RangeStatisticsTask sends.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ToDateSetListener implements DatePickerDialog.OnDateSetListener {

    final thongke_loto host;
    ToDateSetListener(thongke_loto host) {
        this.host = host;
    }
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                          int selectedDay) {
        host.toYear = selectedYear;
        // The zero-based picker month is shifted by one, so index 11 becomes month 12.
        host.toMonth = selectedMonth+1;
        host.toDay = selectedDay;

        // show the selected date in the text field
        host.toDateInput.setText(new StringBuilder().append(host.toDay).append("/").append(host.toMonth).append("/").append(host.toYear).toString());
        host.toDateText=new StringBuilder().append(host.toMonth).append("-").append(host.toDay).append("-").append(host.toYear).toString();
    }
}
