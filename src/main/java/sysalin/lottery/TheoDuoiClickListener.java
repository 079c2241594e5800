/*
 * Routes taps on a thongketheoduoi screen to its actions. The from-date field opens dialog 0, the
 * to-date field opens dialog 1, and the search button runs loadResults. Any other view id shows a
 * long toast.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

class TheoDuoiClickListener
implements android.view.View.OnClickListener {
	final thongketheoduoi activity;
	
	TheoDuoiClickListener(thongketheoduoi thongketheoduoi1) {
		activity = thongketheoduoi1;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtDateFrom:
			Calendar calendar = Calendar.getInstance();

			// The from-date default is one month before now. Calendar.add rolls the year back in
			// January and clamps the day, so the 31st of March becomes the last day of February.
			calendar.add(calendar.MONTH, -1);
			// Defaults are seeded only while all three fields are still zero, so a date the user
			// already picked survives later taps.
			if (activity.dateFromDay == 0 && activity.dateFromMonth == 0
					&& activity.dateFromYear == 0) {
				activity.dateFromDay = calendar.get(Calendar.DAY_OF_MONTH);
				activity.dateFromMonth = calendar.get(Calendar.MONTH);
				activity.dateFromYear = calendar.get(Calendar.YEAR);
			}
			activity.showDialog(0);
			break;
		case R.id.txtDateTo:
			Calendar d = Calendar.getInstance();
			// The to-date default is the current day, again only while nothing has been picked
			// yet.
			if (activity.dateToDay == 0 && activity.dateToMonth == 0
					&& activity.dateToYear == 0) {
				activity.dateToDay = d.get(Calendar.DAY_OF_MONTH);
				activity.dateToMonth = d.get(Calendar.MONTH);
				activity.dateToYear = d.get(Calendar.YEAR);
			}
			activity.showDialog(1);
			break;
		case R.id.btnSearch:
			activity.loadResults();
			break;
		default:
			Toast toast = Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ",
					Toast.LENGTH_LONG);
			toast.show();
			break;
		}
	}
}
