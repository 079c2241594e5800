/*
 * Copies the selected item of activity.rollNumberSpinner, parsed as an integer, into
 * activity.periodDays on each selection; clearing the selection leaves periodDays unchanged.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class MinMaxDrawSpinnerListener implements AdapterView.OnItemSelectedListener {
	final lottery_statistics_minmax activity;

	MinMaxDrawSpinnerListener(lottery_statistics_minmax activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
		// A spinner item that is not a plain integer makes parseInt throw NumberFormatException.
		activity.periodDays = Integer.parseInt(activity.rollNumberSpinner.getSelectedItem().toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> spinner) {
	}
}
