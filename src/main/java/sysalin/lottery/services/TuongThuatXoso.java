/*
 * Background service that checks the clock on a timer and posts a draw-time notification for the
 * lottery region whose draw hour it is. onStartCommand replaces any running Timer with a new one.
 * On each tick its ResultPollTask posts a PollRunnable to handler, and that runnable calls
 * isLiveActivityOnTop, loadSettings and showNotification and reads the fields they set.
 * loadSettings has to run before the notification fields are used, because it derives regionId
 * from the current hour and reloads the preferences. onDestroy stops the timer so no tick outlives
 * the service.
 */
package sysalin.lottery.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import sysalin.common.AppHelper;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.lottery_live_main_tab;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TuongThuatXoso  extends Service {

	 /**
	  * Both are replaced together in onStartCommand and cleared by stopTimers, so a non-null value
	  * means a schedule is active.
	  */
	 Timer timer;
	 TimerTask pollTask;
	 private String notificationNewKey = "notification_new"; 
	 private String vibrateSoundKey = "vibrate_sound"; 
	 
	 private String northRegionKey =  "north_region"; 
	 private String middleRegionKey =  "midle_region"; 
	 private String southRegionKey  =  "south_region"; 
	 private String notifiedKey =  "notified"; 
	 /**
	  * Stays 2 until loadSettings runs. PollRunnable notifies only when it is 1, and the stored
	  * default read is "1".
	  */
	 int notifyNew = 2;
	 private int  vibrateMode = 0; // 0 - all :   1 - vibrate  2 - sound
	 boolean northEnabled = true;
	 boolean middleEnabled = true;
	 boolean southEnabled = true;
	 /**
	  * Set after a notification and cleared by PollRunnable outside the windows, so one window
	  * does not notify twice while this instance lives.
	  */
	 boolean notified = false;
	    // 1 - north    2- south  3. middle
	 int regionId = 1;


	 /**
	  * loadSettings refills it with six zeros at the start of draw hours and whenever it is null
	  * or empty.
	  */
	 ArrayList lotteryStats = new ArrayList();
	 String accountId="";
	 
	 
	@Override
	  public IBinder onBind(Intent intent) {
	    // Binding is not supported, so the service runs only as a started service.
	    return null;
	  }
	
	
	@Override
	 public void onDestroy() {
	  super.onDestroy();
	  stopTimers();
	 }
	
	 public void stopTimers() {
	  // Cancels and then nulls each one, so a second call, or a call before any schedule exists,
	  // does nothing.
	  try {
	
	   if (timer != null) {
	    timer.cancel();
	    timer = null;
	   }
	
	   if (pollTask != null) {
		   pollTask.cancel();
		   pollTask = null;
	   }

	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	 }

	@Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
		 
		// Without this, repeated start commands would leave earlier timers running alongside the
		// new one.
		stopTimers();
		 
		pollTask = new ResultPollTask(this);

		timer = new Timer();
	    //  Schedule timer with a random period between the min and max intervals.
		timer.schedule(pollTask, 0, AppHelper.randomInt(minIntervalMs, maxIntervalMs));
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;

	}
	
	
	 // This handler will allow us to update the UI on the main thread.
	 final Handler handler = new Handler();
	 int pollCounter = 0; 
	 
	 int threshold = 20;
	int pollStep = 1; 
	/**
	 * Bounds for the tick period, 20 to 30 seconds. Field initialisers run at construction, before
	 * onStartCommand reads them.
	 */
	int minIntervalMs =  20000;
	int maxIntervalMs =  30000;
	 
	 private ArrayList pendingItems = new ArrayList();
	 
	   final boolean isLiveActivityOnTop() {
		    // Stays false if anything below throws.
		    boolean find = false;
		    try {
		           
		    	@SuppressWarnings("rawtypes")
				ArrayList cnList = new ArrayList();
		    	
		        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService( ACTIVITY_SERVICE );
		        
				// Looks at the top activity of every running task, not only the foreground one.
				List< ActivityManager.RunningTaskInfo > tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

		        // Inserting at index 0 reverses the order, which contains ignores.
		        for (int i = 0; i < tasks.size(); i++)
		        	cnList.add(0, tasks.get(i).topActivity.toString());
		        
		        // Compares against the toString form of the live tab's component, so renaming its
		        // package or class breaks the match.
		        find =  cnList.contains("ComponentInfo{sysalin.lottery/sysalin.lottery.lottery_live_main_tab}");
	        
		    } catch (Exception e) {
		    }

		    return find;
	   } 
	 
	// show notification
		final  void showNotification(String msg) {
			
			try{
				
				         
				         // Tapping the notification opens lottery_live_main_tab with NotifID 1 as
				         // an extra.
				         Intent notificationIntent = new Intent(this, lottery_live_main_tab.class);
					     notificationIntent.putExtra("NotifID", 1);
					
					     // Creates the PendingIntent
					     PendingIntent pendingIntent =   PendingIntent.getActivity(this, 0, notificationIntent, 0);
					
					    String notificationTitle = "Xổ số Trực tiếp";
					    
					     // regionId 0, which loadSettings sets outside draw hours, keeps the
					     // generic title.
					     if(regionId ==  1){
					    	 notificationTitle = "Tường thuật XS Miền Bắc";
					     }else if(regionId ==  2){
					    	 notificationTitle = "Tường thuật XS Miền Nam";
					     }
					     if(regionId ==  3){
					    	 notificationTitle = "Tường thuật XS Miền Trung";
					     }
					     
					     NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					
					     // Sets the icon, scrolling text and timestamp and create the notification
					     Notification notification = new Notification(R.drawable.icon/* icon*/, notificationTitle/* tickerText*/,  System.currentTimeMillis());
					
					     // Dismiss the notification when it is clicked
					     notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					     // Configure the notification's expanded message
					     notification.setLatestEventInfo(this, notificationTitle/* contentTitle*/,msg /* contentText*/ ,pendingIntent);
					     
					 	
					 	// Mode 1 vibrates, mode 2 plays the default sound and mode 0 does both.
					 	// Any other value adds neither. The pattern waits 100 ms, vibrates 250 ms,
					 	// pauses 100 ms, then vibrates 500 ms.
					 	if(this.vibrateMode == 1){
					 		notification.vibrate = new long[] { 100, 250, 100, 500};
						}else if(this.vibrateMode == 2){
					 		notification.defaults |= Notification.DEFAULT_SOUND;
						}else if(this.vibrateMode == 0){
							notification.vibrate = new long[] { 100, 250, 100, 500};
							notification.defaults |= Notification.DEFAULT_SOUND;
						}
					 	
					     
					      // Pass the Notification to the NotificationManager:
					      notificationManager.notify(1, notification);
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
			

		final  void loadSettings(){

			try{
				
				// These preferences are stored as strings. A non-numeric value throws here, and
				// the catch then skips every assignment after it, so those fields keep their
				// previous values.
				notifyNew =  Integer.valueOf(PrefsHelper.readString(this, notificationNewKey ,"1")).intValue();
			    vibrateMode =  Integer.valueOf(PrefsHelper.readString(this, vibrateSoundKey, "0")).intValue();
			    
			    southEnabled = PrefsHelper.readBoolean(this,  southRegionKey, true);
			    middleEnabled = PrefsHelper.readBoolean(this,  middleRegionKey, true);
			    northEnabled = PrefsHelper.readBoolean(this,  northRegionKey  , true);
				
			    accountId = PrefsHelper.readString(this, "account_id", "0");
			    
			    Calendar cal = Calendar.getInstance();  
				// Uses the 12-hour field: 4 maps to region 2, 5 to region 3, 6 to region 1 and any
				// other hour to 0. AM or PM is not checked here.
				int hour = cal.get(Calendar.HOUR);    			    
			    
			    regionId = 0;
			    
			    if(hour ==4 || hour ==16){
		    		regionId = 2; // Mien Nam 
		    	}else if(hour ==5 || hour ==17){
		    		regionId = 3; // Mien Trung 
		    	}else if(hour ==6 || hour ==18){
		    		regionId = 1; // Mien Bac 
		    	}
			    
			    
			    int currentMinute =  cal.get(Calendar.MINUTE);
			    
			    // During minutes 5 to 10 of a draw hour the stats are reset to six zeros, before
			    // that hour's notification window at minutes 18 to 22.
			    if( (hour ==4 || hour ==5 || hour ==6 || hour ==16 || hour ==17 || hour ==18 ) &&  ( currentMinute > 4 && currentMinute <= 10)){
			    	lotteryStats = new ArrayList();
		            for(int i=0;i<=5;i++){
		            	lotteryStats.add(0);
		            }
			    }
			    
			    // Also fills the list on the first call, since the field starts as an empty list.
			    if(lotteryStats ==null  || lotteryStats.size()<=0 ){
			    	   lotteryStats = new ArrayList();
			            for(int i=0;i<=5;i++){
			            	lotteryStats.add(0);
			            }
			    }


			} catch (Exception e) {
				e.printStackTrace();
			}

 	}
	
		
	
}
