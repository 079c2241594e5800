/*
 * Start button handler: it disables the pressed button, enables the opposite one and starts the
 * demo draw, so only one button of the start and stop pair is clickable at a time.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Button;

class LotteryDemoStartListener implements View.OnClickListener {
	final lottery_demo demoActivity;
	private final Button pressedButton;
	private final Button otherButton;

	LotteryDemoStartListener(lottery_demo activity, Button currentButton, Button oppositeButton) {
		demoActivity = activity;
		pressedButton = currentButton;
		otherButton = oppositeButton;
	}

	public void onClick(View container) {
		pressedButton.setEnabled(false);
        otherButton.setEnabled(true);
        demoActivity.startDrawing();
	}
}
