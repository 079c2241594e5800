/*
 * Drives the notification path under Robolectric. MainActivity is set up with a stub backend and a
 * fixed wall clock, then the hourly alarm it registers is fired at chosen times. The activity the
 * receiver starts is followed through DisplayNotification and NotificationTask to the live-detail
 * screen that the notification opens. AppHost.settle is called after each step that starts
 * background work. The south_region preference is switched off partway through, so later alarms
 * are expected to concern the Central group.
 */
package sysalin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryRecord;
import sysalin.lottery.lottery_live_detail_tn;

/** The hourly alarm at minute 14 wakes MyScheduledReceiver, whose notifier polls the live draw and tells when results are in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ScheduledNotifierTest {
	Application app = RuntimeEnvironment.getApplication();

	/** Fires the app's alarm at time t, as Android would; answers the activity the receiver started, or null. */
	Intent fire(ShadowAlarmManager alarms, String t) {
		AppHost.wallClock(LocalTime.parse(t));
		// peekNextScheduledAlarm does not remove the alarm, so each call fires the app's repeating
		// alarm again.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Idling the main looper runs the broadcast and whatever it posts before the started
		// activity is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void alarmAtDrawTimeNotifiesWhenResultsAreIn() throws Exception {
		AppHost.backend();
		AppHost.wallClock(LocalTime.parse("15:00"));
		Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.settle();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(AlarmManager.INTERVAL_HOUR, alarms.peekNextScheduledAlarm().getIntervalMs());
		while (shadowOf(app).getNextStartedActivity() != null);

		// The loop above empties the queue of started activities, so a null here means the 15:14
		// alarm started nothing.
		assertNull(fire(alarms, "15:14"));
		PrefsHelper.saveBoolean(app, "south_region", false);
		assertNull(fire(alarms, "16:14"));
		// With south_region off, 16:14 also starts nothing, and the 17:14 alarm starts the Central
		// group, groupId 3.
		Intent started = fire(alarms, "17:14");
		assertEquals("3", started.getStringExtra("groupId"));
		String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
		// The test expects the 17:14 run to leave today's group 3 record at status 2; today is
		// formatted as dd-MM-yyyy for the lookup.
		assertEquals(2, ((LotteryRecord) LotteryDatabase.getInstance(app).getLotteryDatesOnDate("3", today).get(0)).getStatus());
		DisplayNotification notifier = Robolectric.buildActivity(DisplayNotification.class, started).setup().get();
		AppHost.settle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Building the notifier activity posts no notification by itself; a notification appears
		// only after NotificationTask runs below.
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		AppHost.wallClock(LocalTime.parse("17:41"));
		// a South notice shown first must not lend its screen to the Central one
		Robolectric.buildActivity(DisplayNotification.class, new Intent().putExtra("groupId", "2").putExtra("groupName", "Miền Nam")).setup();
		AppHost.settle();
		assertEquals("Trực tiếp KQXS Miền Nam", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
		// Running the task after the South notice checks that exactly one notification remains and
		// that it carries the Central title and text.
		new NotificationTask(notifier).run();
		AppHost.settle();
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("Trực tiếp KQXS Miền Trung", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Đã có kết quả xổ số Miền Trung", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		// The intent saved in the notification's PendingIntent is what a tap would deliver, so
		// building lottery_live_detail_tn with it reproduces the tap.
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		lottery_live_detail_tn live = Robolectric.buildActivity(lottery_live_detail_tn.class, tap).setup().get();
		AppHost.settle();
		List<String> texts = AppHost.texts(live);
		// The value after the special prize label must be six digits; the whole text list becomes
		// the failure message.
		assertTrue(texts.toString(), texts.contains("Xổ số Miền Trung") && texts.get(texts.indexOf("Giải ĐB") + 1).trim().matches("\\d{6}"));
	}
}
