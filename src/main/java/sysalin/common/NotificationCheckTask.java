/*
 * Runs one polling pass that fetches live lottery results into the owner's resultList and raises
 * notifications from them. It reads the notification mode from preferences and retries the fetch
 * up to three times. In mode 0 it shows each newly drawn prize once, tracking what was shown in
 * checkGrid by group and prize, unless a live-detail screen is on top. It then stops the timer and
 * finishes the owner when every result has status "1" or at fixed cut-off minutes. A failed fetch
 * ends the pass after only the cut-off checks.
 */
package sysalin.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;

class NotificationCheckTask implements Runnable {
	final NotificationTask task;

	NotificationCheckTask(NotificationTask task) {
		this.task = task;		
	}

	@Override
	public void run() {	
		Calendar cal = Calendar.getInstance();
		// Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11–13 hold
		// the hour and 14–16 hold the minute. For example, "Mon Jan 05 16:45:00 …" gives hour 16
		// and minute 45.
		int hour = Integer.parseInt(cal.getTime().toString().substring(11, 13));
		int minute = Integer.parseInt(cal.getTime().toString().substring(14, 16));		
		int notification = 0;
		try {
			// The mode is stored as a string and defaults to "2". If the stored value is not
			// numeric, the parse throws before the assignment, so the catch path runs with
			// notification still 0.
			notification = Integer.valueOf(PrefsHelper.readString(task.notification, "notification", "2")) ;

			// Lấy kết quả trả về
			LotteryInfo liveInfo = new LotteryInfo() ;
			if (NetworkUtils.isOnline(task.notification.getBaseContext())) {
				// The loop makes up to three attempts 1.5 s apart and stops at the first non-empty
				// list. When the device is offline, resultList keeps whatever the previous pass
				// stored.
				for (int fetch = 0; fetch < 3; fetch++)
				{
					task.notification.resultList = liveInfo.parseLiveList(task.notification.loginParams);
					if (task.notification.resultList.size() > 0) 
						break;
					Thread.sleep(1500);
				}
			}
		} catch (Exception e) {		
			try {
				// These exact-minute checks match only when a pass happens to run during that
				// minute.
				if (notification == 0 && hour == 16 && minute == 15) {	
					task.notification.showNotification(task.notification.groupName, "Đang tường thuật", "");		
		        }

				if (hour == 16 && minute == 45) {    				
					task.notification.stopTimer();    				
					task.notification.finish() ;
				}

				if (hour == 17 && minute == 45) {    			
					task.notification.stopTimer();    				
					task.notification.finish() ;
				}

				if (hour == 18 && minute == 45) {	  			
					task.notification.stopTimer();	  			
					task.notification.finish() ;
				}
			} catch (Exception ex) {}

			// Returning here means a failed fetch never reaches the prize or completion logic
			// below.
			return ;
		}
		
        try {
			if (notification == 0) {	
				for (int g = 0; g < task.notification.resultList.size() ; g++)
				{
					LotteryInfo info = (LotteryInfo) task.notification.resultList.get(g);					
					ArrayList<LotteryPrize> prizes = info.getPrizes();								
					ArrayList<String> top_tasks = new ArrayList<String>();				
					ActivityManager am = (ActivityManager) task.notification.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);		
					List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
					for (int i = 0; i < tasks.size(); i++) {
						// Inserting at index 0 reverses the order of the tasks, but the list is
						// only tested for membership.
						top_tasks.add(0, tasks.get(i).topActivity.toString());			
					}										
					
					// Notifications are suppressed while either live-detail activity is the top
					// activity of any running task.
					if (!top_tasks.contains("ComponentInfo{sysalin.lottery/sysalin.lottery.lottery_live_detail}") && !top_tasks.contains("ComponentInfo{sysalin.lottery/sysalin.lottery.lottery_live_detail_tn}"))
					{
						String groupName = info.getLotteryName();
						for (int p = 0; p < prizes.size(); p++) {
							if (!top_tasks.contains("ComponentInfo{sysalin.lottery/sysalin.lottery.lottery_live_detail}") && !top_tasks.contains("ComponentInfo{sysalin.lottery/sysalin.lottery.lottery_live_detail_tn}")) {
								LotteryPrize prize = prizes.get(p);				
								// This assumes checkGrid holds one list per group g, with one flag
								// per prize p. A range containing "..." is treated as not yet
								// drawn. Once a prize has been shown, its flag is set so the prize
								// is never shown twice.
								if (!prize.getRange().contains("...") && !((ArrayList<Boolean>) task.notification.checkGrid.get(g)).get(p)){
										task.notification.showNotification(groupName, prize.getPrize(), prize.getRange());
										((ArrayList<Boolean>) task.notification.checkGrid.get(g)).set(p, true);	
								}	
							}
						}
					}
				}
			}		
        	// enabled ends true only when the list is non-empty and every entry has status "1". An
        	// empty list, or any other status, leaves polling running.
        	if (task.notification.resultList.size() > 0) {
				task.notification.enabled = true;
			} else {
				task.notification.enabled = false;			
			}
			for (int r = 0; r < task.notification.resultList.size(); r++) {	
				if(!((LotteryInfo) task.notification.resultList.get(r)).getStatus().equals("1")) {											
					task.notification.enabled = false;
					break;
				}
				
			}
			
			if (task.notification.enabled) {	
				// In mode 2 a single summary notification is shown, once, guarded by notified. In
				// every mode, completed results stop the timer and finish the owner.
				if (notification == 2 && !task.notification.notified) {
					task.notification.showNotification(task.notification.groupName, "Đã có kết quả xổ số " + task.notification.groupName, "");
					task.notification.notified = true;    				    				
	  				task.notification.stopTimer();    				
	  				task.notification.finish() ;    			
				} else {
					task.notification.stopTimer();	  			
		  			task.notification.finish() ;
				}
				
			} 
				
			// These fixed cut-off minutes end polling whether or not the results are complete.
			if (hour == 16 && minute == 45) {    				
				task.notification.stopTimer();    				
				task.notification.finish() ;
			}
	
			if (hour == 17 && minute == 45) {    			
				task.notification.stopTimer();    				
				task.notification.finish() ;
			}
	
			if (hour == 18 && minute == 45) {	  			
				task.notification.stopTimer();	  			
				task.notification.finish() ;
			}    			    	
        } catch (Exception e) {
			
        }
	}
}
