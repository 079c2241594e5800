/*
 * Does one refresh tick for the live tn screen, starting a detail load on the first load or when
 * the screen's group id and the clock fall inside a set window.
 */
package sysalin.lottery;

import android.util.Log;

import java.util.Calendar;

class LiveTnRefreshRunnable implements Runnable {
	final LiveTnRefreshTask task; 
	LiveTnRefreshRunnable(LiveTnRefreshTask task){
		this.task =task;
	}
	
	public void run() {
		Calendar calendar = Calendar.getInstance();

		int c_hour = calendar.get(Calendar.HOUR);
		int c_minute = calendar.get(Calendar.MINUTE);
		// Group "2" refreshes in hours 4 and 16, group "3" in hours 5 and 17, in both cases only
		// for minutes 11 to 44.
		if (task.screen.firstLoad ||
				(task.screen.groupId.equals("2") &&
				(c_hour==4 || c_hour==16) && c_minute > 10 && c_minute< 45)
				||(task.screen.groupId.equals("3") &&
						(c_hour==5 || c_hour==17) && c_minute > 10 && c_minute< 45))
		{try {
			 // Each tick builds a new task because an AsyncTask runs only once; a failure to start
			 // is logged.
			 new LiveTnDetailLoadTask(task.screen,task.screen.progressDialog).execute(new String[0]);
			} catch (Exception e) {
				Log.d("Error", e.getMessage());
			}}
	}

}
