/*
 * Stop button handler that mirrors the start handler: it enables the first button it was given,
 * disables the second and then stops the demo draw.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.Button;

class LotteryDemoStopListener implements View.OnClickListener {
	final lottery_demo demoActivity;
	private final Button pressedButton;
	private final Button otherButton;
	
	LotteryDemoStopListener(lottery_demo activity, Button currentButton, Button oppositeButton) {
		this.demoActivity = activity;
		pressedButton = currentButton;
		otherButton = oppositeButton;
	}

	public void onClick(View container) {
		pressedButton.setEnabled(true);
        otherButton.setEnabled(false);
        demoActivity.stopDrawing();
	}
}
