/*
 * Routes clicks on the range statistics page by view id. The from and to fields open date dialogs
 * 0 and 1, the search button starts loadData, and any other view shows an invalid-choice toast.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Listener for statistics buttons on the range statistics page.
 */
class StatisticClickListener implements android.view.View.OnClickListener{
	
	final lottery_range_statistic activity;

	StatisticClickListener(lottery_range_statistic activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.txtDateFrom:
			Calendar callendar = Calendar.getInstance();
			// The default start is one month before today, applied only while all three start
			// fields are still zero.
			callendar.add(Calendar.MONTH, -1);

			if (activity.startDay == 0 && activity.startMonth == 0 && activity.startYear == 0) {
				activity.startDay = callendar.get(Calendar.DAY_OF_MONTH);
				// Calendar.MONTH is zero-based and is stored as is here, while DateFromListener
				// adds one to the month it stores.
				activity.startMonth = callendar.get(Calendar.MONTH);
				activity.startYear = callendar.get(Calendar.YEAR);
			}
			// Dialog id 0 is the start date and 1 is the end date; the activity builds each dialog
			// from these ids.
			activity.showDialog(0);
			break;

		case R.id.txtDateTo:
			Calendar endCallendar = Calendar.getInstance();

			// The end date defaults to today, again only while all three end fields are zero.
			if (activity.endDay == 0 && activity.endMonth == 0 && activity.endYear == 0) {
				activity.endDay = endCallendar.get(Calendar.DAY_OF_MONTH);
				activity.endMonth = endCallendar.get(Calendar.MONTH);
				activity.endYear = endCallendar.get(Calendar.YEAR);
			}
			activity.showDialog(1);
			break;

		case R.id.btnSearch:
			activity.loadData();
			break;
		default:
			Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
			break;
		}
	}

}
