/*
 * Records which card issuer the user picked. The selected position indexes issuerList, whose order
 * matches the spinner rows built by CardChargingProvidersTask, so position 0 yields the header
 * with id 0.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class CardChargingSpinnerListener implements AdapterView.OnItemSelectedListener {
	final lottery_cardcharging cardChargingActivity;
	
	CardChargingSpinnerListener(lottery_cardcharging activity) {
		cardChargingActivity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        cardChargingActivity.selectedIssuer = cardChargingActivity.issuerList.get(parent.getSelectedItemPosition()).getId();
        // pendingKey holds the issuer's name, which CardChargingTask sends as the card issuer
        // name.
        cardChargingActivity.pendingKey = cardChargingActivity.issuerList.get(parent.getSelectedItemPosition()).getName();
	}

	public void onNothingSelected(AdapterView<?> parent) {
		cardChargingActivity.selectedIssuer = 0;
	}
}
