/*
 * Starts the settings activity from the main account screen on each click of the view it is
 * attached to. The clicked view itself is not examined.
 */
package sysalin.lottery.account.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import sysalin.lottery.settings;

class SettingsOpenClickListener implements OnClickListener {

	final Account_Main main;

	SettingsOpenClickListener(final Account_Main main) {
		this.main = main;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(this.main, settings.class);
		this.main.startActivity(intent);
	}
}
