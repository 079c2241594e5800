/*
 * On each selection records the spinner position, its text and the lottery id of the pendingItems
 * entry at that position into the activity's fields.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class MinMaxProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
	final lottery_statistics_minmax activity;

	MinMaxProvinceSpinnerListener(lottery_statistics_minmax owner) {
		activity = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
		activity.selectedIndex = spinner.getSelectedItemPosition();
		activity.filterText = spinner.getSelectedItem().toString();
		// Assumes the spinner items follow pendingItems order, as MinMaxProvinceLoadTask fills
		// them.
		activity.selectedPosition = activity.pendingItems.get(activity.selectedIndex).getLotteryId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> spinner) {
	}
}
