/*
 * Stores the lottery id of the chosen range-statistics entry on the activity.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class RangeSelectListener implements AdapterView.OnItemSelectedListener {

	final lottery_range_statistic activity;

	RangeSelectListener(lottery_range_statistic activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes resultRows, and lastSelection becomes the first field of the
		// StatisticSearchTask query.
		activity.lastSelection = activity.resultRows.get(parent.getSelectedItemPosition()).getLotteryId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Do nothing.
	}
}
