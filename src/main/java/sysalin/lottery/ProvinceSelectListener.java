/*
 * Keeps the xien 3 page's selected region label, position and draw id in step with the province
 * spinner.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for province spinner selection on the xien 3 page.
 */
class ProvinceSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
	
	final lottery_loxien3 activity;

	ProvinceSelectListener(lottery_loxien3 activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.label = parent.getSelectedItem().toString();
		activity.counter = parent.getSelectedItemPosition();
		activity.label = parent.getSelectedItem().toString();
		// The spinner position indexes history, so the spinner must list names in history order,
		// which RegionLoadTask keeps when filling it.
		activity.drawId = String.valueOf(activity.history.get(activity.counter).getLotteryId());
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
}
