/*
 * Handles OK on the charge result dialog, clearing the form only when the server status stored in
 * selectedIndex equals 1.
 */
package sysalin.lottery;

import android.content.DialogInterface;

class CardChargingResultListener implements DialogInterface.OnClickListener {
	final CardChargingTask task;
	
	CardChargingResultListener(CardChargingTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if (task.cardChargingActivity.selectedIndex == 1) {
			task.cardChargingActivity.resetForm();
		}
	}
}
