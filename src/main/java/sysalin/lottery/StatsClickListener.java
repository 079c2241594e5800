/*
 * Routes clicks on the statistics screen. The search button and both radio buttons reload data
 * through loadData, the two date fields open dialogs 0 and 1, and any other view id shows an
 * invalid-choice toast.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

class StatsClickListener implements View.OnClickListener {
    final thongke_loto host;

    StatsClickListener(thongke_loto host) {

        this.host = host;
    }

    public void onClick(View v) {
        int option_id = v.getId();
        switch(option_id){
            case R.id.btnSearch:{
                host.loadData();
                break;
            }
            case R.id.txtDateFrom:{

                Calendar lastWeek = Calendar.getInstance();
                lastWeek.add(Calendar.MONTH, -1);

                // A from date of all zeros means none has been picked yet, so it is seeded with
                // the date one month before today; a date already picked is kept.
                if (host.fromDay == 0 && host.fromMonth == 0 && host.fromYear == 0) {

                    host.fromDay = lastWeek.get(Calendar.DAY_OF_MONTH);
                    host.fromMonth = lastWeek.get(Calendar.MONTH);
                    host.fromYear = lastWeek.get(Calendar.YEAR);
                }
                host.showDialog(0);
                break;
            }
            case R.id.txtDateTo:{
                Calendar lastWeek = Calendar.getInstance();
                // The to date is seeded with today under the same all-zero rule, and a date
                // already picked is kept.
                if (host.toDay == 0 && host.toMonth == 0 && host.toYear == 0) {

                    host.toDay = lastWeek.get(Calendar.DAY_OF_MONTH);
                    host.toMonth = lastWeek.get(Calendar.MONTH);
                    host.toYear = lastWeek.get(Calendar.YEAR);
                }
                host.showDialog(1);
                break;
            }

            case R.id.radiobutton_all:{
                host.loadData();
                break;
            }
            case R.id.radiobutton_db:{
                host.loadData();
                break;
            }
            default : {
                Toast.makeText(host.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
            }
        }
    }
}
