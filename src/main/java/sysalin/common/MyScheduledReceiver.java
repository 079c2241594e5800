/*
 * On each broadcast, reads the local wall-clock hour and minute. At minute 14 of hour 16, 17 or
 * 18, if the preference for that region is on (on by default), it does two things. It writes
 * today's scheduled lotteries for that group into LotteryDates, then starts DisplayNotification
 * with the group's id and name. The three hours differ, so at most one region acts per broadcast.
 * At any other minute nothing is written or started.
 */
package sysalin.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sysalin.lottery.db.LotteryDatabase;

import java.util.Calendar;

public class MyScheduledReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Calendar c = Calendar.getInstance();
		// Date.toString uses the form "EEE MMM dd HH:mm:ss zzz yyyy" in local time, so characters
		// 11–12 hold the hour and 14–15 the minute.
		int hour = Integer.parseInt(c.getTime().toString().substring(11, 13));
		int mY = Integer.parseInt(c.getTime().toString().substring(14, 16));
		
		//read notification preferences
		boolean south = PrefsHelper.readBoolean(context, "south_region", true);
		boolean midle = PrefsHelper.readBoolean(context, "midle_region", true);
		boolean north = PrefsHelper.readBoolean(context, "north_region", true);
		// The database is opened writable on every broadcast, even when no time slot matches.
		LotteryDatabase lotdb = LotteryDatabase.getInstance(context).openWritableDatabase();
		
	      //Check time to display notification
		//north
		if (hour == 18 && mY == 14 && north){
				// Selects each group-1 lottery scheduled for the weekday given by
				// strftime('%w','now'), where 0 is Sunday. Each is stored with today's date,
				// FinalSend 2 and empty JSON. INSERT OR REPLACE replaces any row that collides on
				// a unique key instead of failing.
				lotdb.execSql("INSERT OR REPLACE INTO [LotteryDates] ([LotteryId],[LotteryGroupId],[CrdateTime],[LastUpdateTime],[FinalSend] ,[JSONMsgContents]) "
						+ "          SELECT L.LotteryId, L.LotteryGroupId, date('now') CrdateTime, date('now') LastUpdateTime, 2,  ''"
						+ "FROM Lotteries L, Days D, LotterySchedules S WHERE L.LotteryId=S.LotteryId AND S.DayId=D.DayId AND D.[DayValue]= strftime('%w','now') AND L.LotteryGroupId = '1'");
			 	//start new activity
				Intent notificationactivity = new Intent(context, DisplayNotification.class).putExtra("NotifID",1).putExtra("groupId", "1").putExtra("groupName", "Miền Bắc");
				// Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
				// Without it, startActivity throws.
				notificationactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(notificationactivity);
				}
		
		//midle
		if (hour == 17 && mY == 14 && midle){
				lotdb.execSql("INSERT OR REPLACE INTO [LotteryDates] ([LotteryId],[LotteryGroupId],[CrdateTime],[LastUpdateTime],[FinalSend] ,[JSONMsgContents]) "
						+ "          SELECT L.LotteryId, L.LotteryGroupId, date('now') CrdateTime, date('now') LastUpdateTime, 2,  ''"
						+ "FROM Lotteries L, Days D, LotterySchedules S WHERE L.LotteryId=S.LotteryId AND S.DayId=D.DayId AND D.[DayValue]= strftime('%w','now') AND L.LotteryGroupId = '3'");
			 	//start new activity
				Intent notificationactivity = new Intent(context, DisplayNotification.class).putExtra("NotifID",1).putExtra("groupId", "3").putExtra("groupName", "Miền Trung");
				notificationactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(notificationactivity);
				}
		
		//south
		if (hour == 16 && mY == 14 && south){
				lotdb.execSql("INSERT OR REPLACE INTO [LotteryDates] ([LotteryId],[LotteryGroupId],[CrdateTime],[LastUpdateTime],[FinalSend] ,[JSONMsgContents]) "
						+ "          SELECT L.LotteryId, L.LotteryGroupId, date('now') CrdateTime, date('now') LastUpdateTime, 2,  ''"
						+ "FROM Lotteries L, Days D, LotterySchedules S WHERE L.LotteryId=S.LotteryId AND S.DayId=D.DayId AND D.[DayValue]= strftime('%w','now') AND L.LotteryGroupId = '2'");
			 	//start new activity
				Intent notificationactivity = new Intent(context, DisplayNotification.class).putExtra("NotifID",1).putExtra("groupId", "2").putExtra("groupName", "Miền Nam");
				notificationactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(notificationactivity);
				}
		
    }
    

}
