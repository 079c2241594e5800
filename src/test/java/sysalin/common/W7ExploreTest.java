package sysalin.common;

import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import java.time.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import sysalin.lottery.*;

@RunWith(RobolectricTestRunner.class)
public class W7ExploreTest {
	static void wallClock(backend.StubServer s, LocalTime t) {
		long now = System.currentTimeMillis();
		LocalDateTime utc = LocalDateTime.ofEpochSecond(now / 1000, 0, ZoneOffset.UTC), target = utc.toLocalDate().atTime(t);
		TimeZone.setDefault(new SimpleTimeZone((int) Duration.between(utc, target).toMillis(), "GMT"));
		s.setClock(Clock.fixed(target.atZone(ZoneId.of("Asia/Ho_Chi_Minh")).toInstant(), ZoneId.of("Asia/Ho_Chi_Minh")));
	}
	@Test
	public void explore() throws Exception {
		backend.StubServer s = AppHost.backend();
		wallClock(s, LocalTime.parse("17:14"));
		Application app = RuntimeEnvironment.getApplication();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		System.out.println("alarms " + am.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm al = am.peekNextScheduledAlarm();
		System.out.println("alarm " + new Date(al.getTriggerAtMs()) + " every " + al.getIntervalMs());
		while (shadowOf(app).getNextStartedActivity() != null);
		am.fireAlarm(al);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent dn = shadowOf(app).getNextStartedActivity();
		System.out.println("started " + dn + " " + (dn == null ? "" : dn.getExtras()));
		DisplayNotification d = Robolectric.buildActivity(DisplayNotification.class, dn).setup().get();
		AppHost.settle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("notes " + shadowOf(nm).getAllNotifications().size() + " finishing " + d.isFinishing() + " list " + d.resultList.size());
		wallClock(s, LocalTime.parse("17:41"));
		new NotificationTask(d).run();
		AppHost.settle();
		for (Notification n : shadowOf(nm).getAllNotifications())
			System.out.println("note " + n.extras + " " + shadowOf(n.contentIntent).getSavedIntent());
	}
}
