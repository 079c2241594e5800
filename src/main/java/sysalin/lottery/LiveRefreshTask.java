/*
 * Runs on the timer's thread and posts a refresh runnable to the screen's handler so the refresh
 * work runs on that handler's thread.
 */
package sysalin.lottery;

import java.util.TimerTask;

class LiveRefreshTask extends TimerTask {
	final lottery_live_detail screen;
	LiveRefreshTask(lottery_live_detail l){ this.screen = l; }
		
	public void run() {
	 	screen.handler.post(new LiveRefreshRunnable(this));
	}

}
