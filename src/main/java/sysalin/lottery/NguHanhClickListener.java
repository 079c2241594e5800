/*
 * Handles clicks on the date field, which opens dialog 0, and on the search button, which starts
 * the search only when the date text is non-empty and otherwise shows a prompt toast. Any other
 * view id shows an invalid-choice toast.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Toast;

class NguHanhClickListener implements View.OnClickListener {
	final NguHanhActivity activity;

	NguHanhClickListener(NguHanhActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtDateSearch:
			// When day, month and year are all still 0, they are set to day 1, month 0 and year
			// 1990 before the dialog opens.
			if (activity.day == 0 && activity.month == 0 && activity.year == 0) {
				activity.day = 1;
				activity.month = 0;
				activity.year = 1990;
			}
			activity.showDialog(0);
			break;
		case R.id.btnSearch:
			if (activity.dateInput.getText().toString().length() > 0)
				activity.startSearch();

			else
				Toast.makeText(activity.getBaseContext(),
						"Hãy nhập ngày sinh!", Toast.LENGTH_LONG).show();
			break;

		default:
			Toast.makeText(activity.getBaseContext(),
					"Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
