/*
 * Clears the xien 3 result message and reloads the predictions for the region label that is
 * selected.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Listener for reset button on the xien 3 page.
 */
class ResetClickListener implements android.view.View.OnClickListener {
	
	final lottery_loxien3 activity;
	private final TextView resultView;
	private final TableLayout table;
	private final TextView statusView;

	ResetClickListener(lottery_loxien3 activity, TextView resultView, TableLayout table, TextView statusView) {
		this.activity = activity;
		this.resultView = resultView;
		this.table = table;
		this.statusView = statusView;
	}

	public void onClick(View view) {
		resultView.setText("");				
		// The label is the one ProvinceSelectListener last stored.
		activity.loadPredictions(activity.label, table, statusView);
	}
}
