/*
 * Stores the region chosen for head-and-tail statistics: its spinner position, its label and its
 * lottery id.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for statistics heads and tails region selection.
 */
class StatisticsSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
	
	final lottery_statistics activity;

	StatisticsSelectListener(lottery_statistics activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int selected = parent.getSelectedItemPosition();
		activity.selectedIndex = selected;
		activity.region = parent.getSelectedItem().toString();
		// The position indexes resultList, so the spinner must list regions in the same order as
		// that list.
		activity.regionIndex = activity.resultList.get(selected).getLotteryId();
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
