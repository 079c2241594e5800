/*
 * Keeps lottery_statistics_0099.rollCount in step with the number chosen in its number spinner.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class FrequencyDrawSpinnerListener implements AdapterView.OnItemSelectedListener {

	final lottery_statistics_0099 activity;

	FrequencyDrawSpinnerListener(lottery_statistics_0099 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads numberSpinner rather than parent. Every item must be an integer string, or
		// parseInt throws.
		activity.rollCount = Integer.parseInt(activity.numberSpinner
				.getSelectedItem().toString());
	}

	/**
	 * rollCount keeps its last value when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
