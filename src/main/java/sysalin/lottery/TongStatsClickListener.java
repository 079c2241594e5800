/*
 * Dispatches clicks on thongketheotong. The search button calls loadResults. Each date field seeds
 * its day, month and year when they are unset, then opens dialog 0 (start) or 1 (end). The date
 * set listeners later overwrite those fields with 1-based months.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Handles taps on the search button and on the two date fields of thongketheotong.
 */
class TongStatsClickListener implements View.OnClickListener {
    final thongketheotong activity;

    TongStatsClickListener(thongketheotong thongketheotong) {
        activity = thongketheotong;
    }

    @Override
    public void onClick(View b) {
        switch (b.getId()) {
            case R.id.btnSearch:
                // No input check here; loadResults gets the date and province fields as they
                // stand.
                activity.loadResults();
                break;
            case R.id.txtDateFrom:
                // The start date defaults to one month before today, but only while day, month and
                // year are all still 0, meaning no date has been picked yet.
                final Calendar cal1 = Calendar.getInstance();
                // Calendar.add clamps the day, so on the 31st the seeded start date is the last
                // day of a shorter previous month.
                cal1.add(Calendar.MONTH, -1);
                if (activity.dateFromDay == 0 && activity.dateFromMonth == 0 && activity.dateFromYear == 0) {
                    activity.dateFromDay = cal1.get(Calendar.DAY_OF_MONTH);
                    // The seed stores the 0-based month unshifted, while the set listener stores
                    // month + 1. For March, the seed holds 2 and a pick of March holds 3.
                    activity.dateFromMonth = cal1.get(Calendar.MONTH);
                    activity.dateFromYear = cal1.get(Calendar.YEAR);
                }
                activity.showDialog(0);
                break;
            case R.id.txtDateTo:
                final Calendar cal2 = Calendar.getInstance();
                // The end date defaults to today under the same all-zero rule.
                if (activity.dateToDay == 0 && activity.dateToMonth == 0 && activity.dateToYear == 0) {
                    activity.dateToDay = cal2.get(Calendar.DAY_OF_MONTH);
                    // Same unshifted 0-based month as the start date seed.
                    activity.dateToMonth = cal2.get(Calendar.MONTH);
                    activity.dateToYear = cal2.get(Calendar.YEAR);
                }
                activity.showDialog(1);
                break;
            // Any other view id only shows a toast.
            default:
                Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
