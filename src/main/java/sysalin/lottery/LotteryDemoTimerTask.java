/*
 * Timer callback that posts each tick to the activity's handler, so generateResults runs on that
 * handler's thread rather than on the timer thread.
 */
package sysalin.lottery;

import java.util.TimerTask;

class LotteryDemoTimerTask extends TimerTask {
	final lottery_demo demoActivity;
	
	LotteryDemoTimerTask(lottery_demo activity) {
		demoActivity = activity;
	}
	
	public void run() {
		demoActivity.handler.post(new LotteryDemoTickRunnable(this));
	}
}
