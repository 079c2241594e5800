/*
 * Handles clicks in BoiVanTrinhActivity. A tap on the birth-date field seeds the activity's day,
 * month and year when all three are zero, then opens dialog 0. The search button loads the article
 * only when the date field holds text and otherwise shows a toast. Any other view id only shows an
 * invalid-choice toast.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

class BoiVanTrinhClickListener implements View.OnClickListener {

    final BoiVanTrinhActivity activity;

    BoiVanTrinhClickListener(BoiVanTrinhActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtDateSearch:
                Calendar cal = Calendar.getInstance();
                // Seeding happens once, so a date already picked stays as the starting value;
                // Calendar.MONTH is zero-based, so January is stored as 0, and the year starts 23
                // years before the current one.
                if(activity.day == 0 && activity.month == 0 && activity.year == 0)
                {
                    activity.day = cal.get(Calendar.DAY_OF_MONTH);
                    activity.month = cal.get(Calendar.MONTH);
                    activity.year = cal.get(Calendar.YEAR) - 23;
                }

                activity.showDialog(0);

                break;
            case R.id.btnSearch:
                if(activity.dateSearchField.getText().toString().length()>0)
                {
                    activity.loadArticle();
                }
                else
                {
                    Toast.makeText(activity.getBaseContext(), "Hãy nhập ngày sinh!", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
