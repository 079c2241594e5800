/*
 * Routes clicks on the single lottery search page by view id: to the date dialog, to the search,
 * or to the advert link. Unknown ids get a toast.
 */
package sysalin.lottery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Listener for search buttons on the single lottery search page.
 */
class LotterySearchClickListener implements android.view.View.OnClickListener{
	
	final lottery_search activity;

	LotterySearchClickListener(lottery_search activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txtDateSearch:
			Calendar callendar = Calendar.getInstance();
			// Today is filled in only while all three fields are zero, so a date already picked
			// survives.
			if (activity.searchDay == 0 && activity.searchMonth == 0 && activity.searchYear == 0) {
				activity.searchDay = callendar.get(Calendar.DAY_OF_MONTH);
				// Calendar.MONTH is 0-based and is stored unshifted here, so March is stored as 2.
				activity.searchMonth = callendar.get(Calendar.MONTH);
				activity.searchYear = callendar.get(Calendar.YEAR);
			}
			activity.showDialog(0);
			break;

		case R.id.btnSearch:
			// The search runs only when validateInput returns true.
			if (activity.validateInput())
				activity.search();
			break;

		case R.id.btnAdvs:
			// Opens advertUrl in whichever app handles ACTION_VIEW for that URI.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.advertUrl));
			// If no app handles the URI, startActivity throws ActivityNotFoundException; it is not
			// caught here.
			activity.startActivity(intent);
			break;

		default:
			Toast.makeText(activity.getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
			break;
		}
	}

}
