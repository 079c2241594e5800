/*
 * An activity started with groupId and groupName extras. onCreate builds the live-results service
 * URL for that group and, when the device is online, fetches results into resultList. It then
 * calls finish() and starts a java.util.Timer that runs NotificationTask at once and then
 * periodically. showNotification posts a status-bar notification whose tap target is chosen from
 * the same groupId field, so onCreate must have set groupId first.
 */
package sysalin.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import sysalin.lottery.R;
import sysalin.lottery.lottery_live_detail;
import sysalin.lottery.lottery_live_detail_tn;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DisplayNotification extends Activity {

	private Timer timer = new Timer();
	/**
	 * Replaced on each startTimer call, so stopTimer cancels only the most recently scheduled
	 * task.
	 */
	private TimerTask refreshTask;
	
	boolean enabled = true;
	boolean notified = false;
	ArrayList resultList = new ArrayList();
	ArrayList checkGrid = new ArrayList();
	
	String loginParams =""; 
	/**
	 * Stays "1" until onCreate reads the extras. A missing "groupId" extra sets it to null, and
	 * showNotification's equals call then throws, which its catch swallows.
	 */
	private String groupId ="1";
	String groupName="";
	final void showNotification(String NotificationContentTitle, String NotifTitle, String NotifContent){
    	try{

			//open the app when you press the notification
    		Intent notificationIntent;
    		// Group "1" opens lottery_live_detail and every other group opens
    		// lottery_live_detail_tn. Both carry the group under "GroupId".
    		if(groupId.equals("1"))
    			notificationIntent=new Intent(this, lottery_live_detail.class).putExtra("GroupId", groupId);
    		else
    			notificationIntent=new Intent(this, lottery_live_detail_tn.class).putExtra("GroupId", groupId);
    		notificationIntent.putExtra("NotifID",1);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each call
			// overwrites the extras that an earlier notification would open with.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			String tickerTxt="Trực tiếp kết quả xổ số !";
			Notification myNotification = new Notification(R.drawable.icon,tickerTxt, System.currentTimeMillis());

			String contentText = NotifTitle;

	        // For example, title "A" and content "B" give "A: B", while empty content gives just
	        // "A".
	        if (!NotifContent.equals(""))
	        	contentText += ": " + NotifContent;
	        
	        NotificationContentTitle = "Trực tiếp KQXS " + NotificationContentTitle;
			// Sets the view of the app in the status bar.
			myNotification.flags |= Notification.FLAG_AUTO_CANCEL; //Make the notification removed once clicked
			myNotification.setLatestEventInfo(this, NotificationContentTitle, contentText, contentIntent);
	        // The preference is stored as a string. 0, the default, means vibrate and sound, 1
	        // means vibrate only, 2 means sound only, and any other number gives neither. A
	        // non-numeric value throws NumberFormatException, which the catch below swallows, so
	        // no notification is posted.
	        Integer vibaudio = Integer.valueOf(PrefsHelper.readString(this, "vibrate_sound", "0"));
	        if (vibaudio == 1)
	        	myNotification.vibrate =  new long[] {100, 250, 100, 500};;
	        if (vibaudio == 2)
	        	myNotification.defaults |= Notification.DEFAULT_SOUND;
	        if (vibaudio == 0){
	        	myNotification.vibrate = new long[] {100, 250, 100, 500};
	        	myNotification.defaults |= Notification.DEFAULT_SOUND;
	        }
			// A fixed ID means each new notification replaces the one before instead of stacking.
			int NOTIFICATION_ID = 1; // Will display the notification in the
										// notification bar

			manager.notify(NOTIFICATION_ID, myNotification);
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
	}
	
    /**
     * The period comes from AppHelper.randomTimeout() once per call. A java.util.Timer cannot take
     * new tasks after cancel(), so calling this after stopTimer throws IllegalStateException.
     */
    public void startTimer() {
        //set a new Timer
        refreshTask = new NotificationTask(this);

        //schedule the task to run right away and then repeatedly
        timer.schedule(refreshTask, 0, AppHelper.randomTimeout());
    }

    public void stopTimer(){

        //stop the timer, if it's not already null
        if (timer != null) {
        	timer.cancel();
        }
    	if (refreshTask != null) {
    		refreshTask.cancel();
    	}
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// If the intent has no extras, this is null and the next line throws. The catch below then
		// skips finish() and startTimer().
		Bundle extras = getIntent().getExtras(); 
		try 
	    {
			groupId = extras.getString("groupId");
			groupName = extras.getString("groupName");
			// Comma-separated parameters follow the service base: the group id, then the
			// platformscr, uid and pwd string resources.
			loginParams =ServiceUrls.getLotteryLiveUrl() + groupId + "," + getString(R.string.platformscr) + getString(R.string.uid) + "," + getString(R.string.pwd);
			
			sysalin.lottery.objects.model.LotteryInfo lottery  = new sysalin.lottery.objects.model.LotteryInfo();
			
			if (NetworkUtils.isOnline(this.getBaseContext()))
				resultList = lottery.parseEncoded(loginParams);
			
			// Builds a 4-by-9 grid of false flags.
			for (int i = 0; i < 4; i++) {
	  		    ArrayList temp = new ArrayList(); 
	  		    for (int j = 0; j < 9; j++) {
	  		    	temp.add(false);
	  		    }
	  		    checkGrid.add(temp);
	  		}
			((Boolean) ((ArrayList) checkGrid.get(0)).get(1)).equals(true);

			// finish() only asks for the activity to close. The timer started next runs on its own
			// thread and keeps going after the activity is gone.
			this.finish();
			startTimer();
	    }
		catch (Exception e2) 
		{
			e2.printStackTrace();
		}	
	}	
}
