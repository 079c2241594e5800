/*
 * Places a LotteryWidgetProvider widget through ShadowAppWidgetManager after MainActivity has run
 * against the stub backend, then checks the infotv text before and after the widget's own update
 * alarm. send delivers the enable and disable broadcasts straight to the provider. alarm finds
 * each scheduled PendingIntent whose action is WIDGET_UPDATE_ACTION and sends it. The time the
 * provider sees comes from AppHost.wallClock, and StubServer.draw gives the expected north special
 * prize.
 */
package sysalin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import backend.StubServer;
import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

/** The placed widget shows today's special prizes of the three regions, refreshes on its own alarm and opens the app. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	void send(String action) {
		// The component addresses the provider directly, and idling the looper makes sure the
		// broadcast has been handled before send returns.
		app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, LotteryWidgetProvider.class)));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Delivers the widget's alarm at time t as AlarmManager does (with the alarm count extra); answers the widget's text. */
	String alarm(View widget, String t) throws Exception {
		AppHost.wallClock(LocalTime.parse(t));
		// Only alarms whose saved intent carries the widget action are sent; other alarms the app
		// schedules are left alone.
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
			if (LotteryWidgetProvider.WIDGET_UPDATE_ACTION.equals(shadowOf(a.operation).getSavedIntent().getAction()))
				a.operation.send(app, 0, new Intent().putExtra(Intent.EXTRA_ALARM_COUNT, 1));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ((TextView) widget.findViewById(R.id.infotv)).getText().toString();
	}

	@Test
	public void placedWidgetShowsSpecialPrizesAndOpensTheApp() throws Exception {
		StubServer server = AppHost.backend();
		AppHost.wallClock(LocalTime.parse("10:00"));
		Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.settle();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		send(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
		int id = widgets.createWidget(LotteryWidgetProvider.class, R.layout.widget_layout);
		View widget = widgets.getViewFor(id);
		String date = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
		String before = ((TextView) widget.findViewById(R.id.infotv)).getText().toString();
		// At 10:00 the north result is still "..." and each region's part begins with a separator
		// and today's date.
		assertTrue(before, before.startsWith(" - " + date + " Miền Bắc : ... - " + date + " "));

		String after = alarm(widget, "18:50");
		// The first cell of the stubbed north draw for today is what must follow "Miền Bắc :" once
		// the alarm has run.
		String[][] north = server.draw(0, LocalDate.parse(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		assertTrue(after, after.startsWith(" - " + date + " Miền Bắc : " + north[0][0] + " - ") && !after.contains("..."));
		// With no active network, the 18:55 alarm must leave the text exactly as the 18:50 update
		// left it.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(after, alarm(widget, "18:55"));

		widget.findViewById(R.id.framewidgetlayout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Counted just before disabling, so the check below shows that disabling removes exactly
		// one scheduled alarm.
		int scheduled = alarms.getScheduledAlarms().size();
		send(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
		assertEquals(scheduled - 1, alarms.getScheduledAlarms().size());
	}
}
