/*
 * Runs one demo tick, generating results for the activity's drawCount, which is read again on
 * every run.
 */
package sysalin.lottery;

class LotteryDemoTickRunnable implements Runnable {
	final LotteryDemoTimerTask timerTask;
	
	LotteryDemoTickRunnable(LotteryDemoTimerTask task) {
		timerTask = task;
	}
	
	public void run() {
		timerTask.demoActivity.generateResults(timerTask.demoActivity.drawCount);
	}
}
