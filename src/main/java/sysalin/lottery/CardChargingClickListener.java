/*
 * Routes taps on the card-charging screen's three buttons to reload, submit or reset on the
 * activity; a tap from any other view id matches no case and does nothing.
 */
package sysalin.lottery;

import android.view.View;

class CardChargingClickListener implements View.OnClickListener {
	final lottery_cardcharging cardChargingActivity;
	
	CardChargingClickListener(lottery_cardcharging activity) {
		cardChargingActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReload:
			cardChargingActivity.bindData();
			break;
		case R.id.btnOK:
			cardChargingActivity.submitCard();
			break;
		case R.id.btnCancel:
			cardChargingActivity.resetForm();
			break;
		}
	}
}
