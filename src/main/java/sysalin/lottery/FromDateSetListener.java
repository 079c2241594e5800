/*
 * Stores the start date picked in the statistics screen's date dialog. It shows the date as
 * day/month/year in the from-date field and keeps a month-day-year copy in fromDateText for
 * building requests.
 */
package sysalin.lottery;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FromDateSetListener implements DatePickerDialog.OnDateSetListener {

    final thongke_loto host;
    FromDateSetListener(thongke_loto host) {
        this.host = host;
    }
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                          int selectedDay) {
        host.fromYear = selectedYear;
        // DatePicker months are zero-based, so a picked index of 2 is stored as month 3.
        host.fromMonth = selectedMonth+1;
        host.fromDay = selectedDay;

        // show the selected date in the text field
        host.fromDateInput.setText(new StringBuilder().append(host.fromDay).append("/").append(host.fromMonth).append("/").append(host.fromYear).toString());
        host.fromDateText=new StringBuilder().append(host.fromMonth).append("-").append(host.fromDay).append("-").append(host.fromYear).toString();
    }
}
