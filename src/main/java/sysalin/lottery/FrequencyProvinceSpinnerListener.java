/*
 * Stores the chosen province on lottery_statistics_0099: its spinner position, its shown name and,
 * in provinceIndex, the lottery id of the matching resultList entry.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class FrequencyProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	final lottery_statistics_0099 activity;

	FrequencyProvinceSpinnerListener(lottery_statistics_0099 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes resultList directly, so spinner items must keep the order
		// FrequencyProvinceLoadTask gave them.
		activity.selectedIndex = parent.getSelectedItemPosition();
		activity.provinceName = parent.getSelectedItem().toString();
		activity.provinceIndex = activity.resultList.get(activity.selectedIndex).getLotteryId();
	}

	/**
	 * The previous selection stays in place when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
