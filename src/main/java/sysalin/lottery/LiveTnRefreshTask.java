/*
 * Timer callback that posts a refresh runnable to the screen's UI handler, so the refresh runs on
 * the handler's thread and not the timer's.
 */
package sysalin.lottery;

import java.util.TimerTask;

class LiveTnRefreshTask extends TimerTask {
	final lottery_live_detail_tn screen;
	LiveTnRefreshTask(lottery_live_detail_tn screen){
		this.screen = screen;
	}
	
	public void run() {
		screen.uiHandler.post(new LiveTnRefreshRunnable(this));
		
	}

}
