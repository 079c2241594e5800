/*
 * Drives the live-draw notifier against a clock the test sets. Building MainActivity must start
 * TuongThuatXoso, and the test rebuilds that service from the same start intent. Each tick sets
 * AppHost's wall clock, runs one ResultPollTask pass on that one service object, drains the main
 * looper, and reads the notifications posted so far. The test expects nothing at 17:16 and one
 * Central-region notification at 17:20 whose tap opens lottery_live_main_tab. It then checks that
 * the second choice in the settings dialog stops the service.
 */
package sysalin.lottery.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.time.LocalTime;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;
import sysalin.lottery.lottery_live_main_tab;

/** The notifier service started at launch announces a draw in its window; "Không thông báo" in settings stops it. */
@RunWith(RobolectricTestRunner.class)
public class LiveNotifierTest {
	/**
	 * Robolectric's application; tick reads the NotificationManager shadow through it, so every
	 * tick sees the same notification list.
	 */
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * The shadow returns every active notification, not only those from this tick, so callers
	 * check the size or index 0.
	 */
	List<Notification> tick(TuongThuatXoso service, String t) {
		AppHost.wallClock(LocalTime.parse(t));
		new ResultPollTask(service).run();
		// Idling the main looper runs whatever the poll posted back to the main thread before the
		// notifications are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void drawWindowIsAnnouncedUntilSwitchedOff() throws Exception {
		// The backend and clock are set before MainActivity is built, because its setup starts the
		// service that is checked next.
		AppHost.backend();
		AppHost.wallClock(LocalTime.parse("17:16"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedService pops the first start request the shadow recorded, so this proves
		// MainActivity's setup started TuongThuatXoso.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(TuongThuatXoso.class.getName(), started.getComponent().getClassName());
		// Builds the service from that same intent and runs onCreate and onStartCommand with flags
		// 0 and startId 1, as after startService.
		TuongThuatXoso service = Robolectric.buildService(TuongThuatXoso.class, started).create().startCommand(0, 1).get();
		AppHost.settle();

		// Only the clock changes between these two ticks: 17:16 must post nothing and 17:20
		// exactly one notification.
		assertTrue(tick(service, "17:16").isEmpty());
		List<Notification> shown = tick(service, "17:20");
		assertEquals(1, shown.size());
		assertEquals("Tường thuật XS Miền Trung", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Đang quay thưởng XS Miền Trung", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		// getSavedIntent unwraps the PendingIntent, so the tap target and its NotifID extra of 1
		// can be asserted.
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(lottery_live_main_tab.class.getName(), tap.getComponent().getClassName());
		assertEquals(1, tap.getIntExtra("NotifID", 0));

		((ListView) main.findViewById(R.id.list)).performItemClick(null, 2, 2);
		// Item 2 of the main list opens the settings screen, which AppHost.next returns.
		Activity settings = AppHost.next(main);
		// The ActivityManager shadow reports no running services unless told, so TuongThuatXoso is
		// listed as running for the settings screen to see.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, TuongThuatXoso.class);
		shadowOf((ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		((ListView) settings.findViewById(R.id.listSetting)).performItemClick(null, 1, 1);
		// Row 1 of the settings list opens a choice dialog; item 1, confirmed with the positive
		// button, is the choice that must stop the service.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		// getNextStoppedService pops the recorded stop request, so this proves the choice called
		// stopService for TuongThuatXoso.
		assertEquals(TuongThuatXoso.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		tick(service, "17:30");
		// The ticks still call ResultPollTask on the service object directly; index 0 is the first
		// active notification, whose text is checked here.
		assertEquals("Đang quay thưởng XS Miền Trung", tick(service, "18:20").get(0).extras.getString(Notification.EXTRA_TEXT));
	}
}
