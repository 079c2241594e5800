/*
 * A home-screen widget that shows today's special-prize results for the three region groups.
 * onEnabled sets a repeating 15-minute alarm that broadcasts WIDGET_UPDATE_ACTION back to this
 * provider. onReceive answers that broadcast by running onUpdate for every instance of the widget.
 * updateWidget fetches each group's results for today, joins their special prizes through
 * formatResults, and pushes the text into the layout. The static alarm fields are shared so that
 * onDisabled can cancel what onEnabled scheduled.
 */
package sysalin.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LotteryWidgetProvider extends AppWidgetProvider {

	/**
	 * Static fields last only as long as the process. If it was restarted after onEnabled, this is
	 * null in onDisabled and the cancel there is skipped.
	 */
	static PendingIntent alarmIntent;
	static AlarmManager alarmManager;
	/**
	 * The same action string is set on the alarm intent in onEnabled and checked in onReceive.
	 * Both must match for the periodic refresh to happen.
	 */
	public static String WIDGET_UPDATE_ACTION = "MY_OWN_WIDGET_UPDATE";

	/**
	 * Builds the special-prize summary text for a list of lottery results.
	 */
	private static String formatResults(ArrayList results){
		// For the first result only, appends " - " and the last 10 characters of its LotteryId.
		// Then, for each result, every prize whose upper-cased name contains one of the
		// special-prize markers adds " province : range". For example, provinces A and B give " -
		// <id tail> A : 12345 B : 67890". An empty list gives "".
		int size = results.size();
		String infoString = "";
		if (size > 0) {
			for (int i = 0; i < size; i ++)
			{
				sysalin.lottery.objects.model.LotteryInfo lottery = (sysalin.lottery.objects.model.LotteryInfo) results.get(i);

				String lotteryProvince = lottery.getLotteryName();
				ArrayList lotteryPrizes = lottery.getPrizes();	
				
				if (i == 0){
					String date = lottery.getLotteryId();
					// Ids of 10 characters or fewer are kept whole. A 14-character id keeps
					// characters 4 through 13.
					int length = date.length();
					if (length > 10)
						date = date.substring(length - 10, length);
					
					infoString += " - " + date;
				}

				for (int j = 0; j < lotteryPrizes.size(); j++ ) {
					sysalin.lottery.objects.model.LotteryPrize lp = (sysalin.lottery.objects.model.LotteryPrize) lotteryPrizes.get(j);
					String filter = lp.getPrize();
					// Upper-casing first lets lower-case labels match. The markers cover the label
					// written both with and without diacritics.
					filter = filter.toUpperCase();
					if (filter.contains("DB") || filter.contains("ĐB") || filter.contains("ĐẶC BIỆT") ||  filter.contains("DAC BIET")){
						String prize = lp.getRange();
						infoString += " " + lotteryProvince + " : " + prize;
					}
				}
			}
		}
		return infoString;
	}
	
	public static void updateWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId){
		try{
    	    // Build the widget update for today
    	    RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			// Create an Intent to launch MainActivity
	        Intent intent = new Intent(context, MainActivity.class);
	        // Request code 0 and no flags: every widget instance shares this one pending intent to
	        // MainActivity.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	        // Attach an on-click listener to the widget frame
	        updateViews.setOnClickPendingIntent(R.id.framewidgetlayout,  pendingIntent);
	        
	        //deal with the information
			sysalin.lottery.objects.model.LotteryInfo lottery  =  new sysalin.lottery.objects.model.LotteryInfo();
			Calendar c = Calendar.getInstance(); 
	        // Today in the device's default time zone, formatted day-month-year, which is the date
	        // parameter each group URL carries.
	        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
	        String formattedDate = df.format(c.getTime());
	        // Group 1 is north, 2 is south and 3 is midle. They are fetched and appended in the
	        // order north, midle, south, so the text follows that order.
	        String north = ServiceUrls.getLotteryGroupsByDateUrl() + "1" + "," + formattedDate + "," + context.getString(R.string.platformscr) + context.getString(R.string.uid) + "," + context.getString(R.string.pwd);
	        String south = ServiceUrls.getLotteryGroupsByDateUrl() + "2" + "," + formattedDate + "," + context.getString(R.string.platformscr) + context.getString(R.string.uid) + "," + context.getString(R.string.pwd);
	        String midle = ServiceUrls.getLotteryGroupsByDateUrl() + "3" + "," + formattedDate + "," + context.getString(R.string.platformscr) + context.getString(R.string.uid) + "," + context.getString(R.string.pwd);
			String infoString = "";
	        ArrayList northResults = new ArrayList();
	        ArrayList midleResults = new ArrayList();
	        ArrayList southResults = new ArrayList();
	        // When offline, all three lists stay empty, and the text falls back to the no-results
	        // message below.
	        if (NetworkUtils.isOnline(context))
	        {
	        	northResults = lottery.parseEncoded(north);
	        	midleResults = lottery.parseEncoded(midle);
	        	southResults = lottery.parseEncoded(south);
	        }
	        
	        infoString += formatResults(northResults);
	        infoString += formatResults(midleResults);
	        infoString += formatResults(southResults);
			
			// Empty when no group returned any matching special prize, or when offline.
			if (infoString.length() == 0)
				infoString = "Chưa có kết quả.";
			
			updateViews.setTextViewText(R.id.infotv, infoString);
			// Tell the AppWidgetManager to perform an update on the current app
			// widget
	        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    	}catch(Exception ex){
    		// Any exception during a fetch or build skips updateAppWidget, so the widget keeps its
    		// previous text.
    		ex.printStackTrace();		
    	}
	}
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The online check runs once per widget id. When offline, every instance is skipped and
		// keeps its old text.
		int count = appWidgetIds.length;
		for (int i = 0; i < count; i++) {
			if(NetworkUtils.isOnline(context))
			{
				int appWidgetId = appWidgetIds[i];
				updateWidget(context, appWidgetManager, appWidgetId);
			}
		}
	}
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (WIDGET_UPDATE_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Broadcasts of WIDGET_UPDATE_ACTION that carry no extras are ignored.
            if (extras!=null) {
                AppWidgetManager appWidgetManager = 
                    AppWidgetManager.getInstance(context);
                ComponentName thisAppWidget = new ComponentName(
                    context.getPackageName(), 
                    LotteryWidgetProvider.class.getName());
                // Refreshes every placed instance of this provider, not only the one that
                // triggered the broadcast.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }                 
    }
    @Override
    public void onEnabled(Context context) {
            super.onEnabled(context);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, LotteryWidgetProvider.class).setAction(WIDGET_UPDATE_ACTION), 0);
            // The first alarm fires right away and then every 15 minutes. RTC does not wake the
            // device, so alarms that fall while it sleeps are delivered when it next wakes.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }
    @Override
    public void onDisabled(Context c) {
            super.onDisabled(c);
            //Cancel alarm
            if(alarmIntent != null){
            	// AlarmManager cancels the alarm whose pending intent matches this one.
            	alarmManager.cancel(alarmIntent);
            	Log.d("!null", "msg");
            }
    }
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
           // Only delegates, so removing a single instance leaves the alarm running until
           // onDisabled.
           super.onDeleted(context, appWidgetIds);
    }
}
