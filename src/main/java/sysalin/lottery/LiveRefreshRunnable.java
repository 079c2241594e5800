/*
 * Does one refresh tick for the live detail screen on the handler's thread, starting a new
 * live-stream load when the screen is running or the clock is inside a set window.
 */
package sysalin.lottery;

import java.util.Calendar;

class LiveRefreshRunnable implements Runnable {
	final LiveRefreshTask task;
	LiveRefreshRunnable(LiveRefreshTask l){ this.task = l; }
	public void run() {
		try {
		 
			Calendar calendar = Calendar.getInstance();

			int c_hour = calendar.get(Calendar.HOUR);
			int c_minute = calendar.get(Calendar.MINUTE);

			// Minutes must lie strictly between 10 and 45, so 11 through 44 pass and 10 and 45 do
			// not.
			if (task.screen.running || ((c_hour == 6 || c_hour == 18) && c_minute >10 && c_minute< 45)) {
				task.screen.progressDialog.setMessage("loading ...");				
				// A new loader is created on each tick because an AsyncTask can be executed only
				// once; any exception here is swallowed so the timer keeps ticking.
				new LiveStreamLoader(task.screen,task.screen.progressDialog).execute(new String[0]);
			}

		} catch (Exception e) {
		}
	}

}
