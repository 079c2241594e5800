/*
 * Drives the app under Robolectric for the end-to-end tests: backend() readies a running stub
 * server and a new device, home() launches MainActivity on it, and settle() pumps the main looper
 * and any started services until the background work goes quiet. The stub server, the device
 * counter and Robolectric's statics outlive a single test, so every test must call backend()
 * (directly or through home()) before anything else. That call clears the app's statics, rebinds
 * the service URL and sets both clocks. The navigation helpers (next, tab) build the activity an
 * Intent names and then settle. The readers (texts, html) report what the screen shows, and sms
 * injects an incoming message broadcast.
 */
package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import backend.StubServer;
import sysalin.common.ServiceUrls;

/** Test host: the backend stand-in, waiting for the app's tasks, and reading the screen. */
public final class AppHost {
	/**
	 * Started lazily and reused by every test in the JVM, so whatever it records accumulates
	 * across tests; each test therefore runs as a new device id.
	 */
	static StubServer server;
	/**
	 * Bumped once per backend() call to give each call a distinct ANDROID_ID suffix: the third
	 * call ends the id in 3.
	 */
	static int devices;

	/** Starts the backend stand-in once and points the app's bootstrap URL at it; each call is a new device (its own ANDROID_ID, so its own customer) at 20:00 today (all draws done). */
	public static StubServer backend() throws Exception {
		if (server == null)
			server = StubServer.start();
		// Statics are cleared before the URL is set, because freshProcess nulls
		// ServiceUrls.lottery and the loaded config, which would otherwise still point at what an
		// earlier test loaded.
		freshProcess();
		// Must follow the server start, since wallClock also sets the server's clock.
		wallClock(java.time.LocalTime.of(20, 0));
		ServiceUrls.defaultServiceUrl = server.bootUrl();
		// A fixed prefix plus the counter, written into the secure settings the app reads its
		// device id from.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d41402abc4b" + (++devices));
		return server;
	}

	/** A new device starts the app as its launcher would, and the start-up tasks finish. */
	public static MainActivity home() throws Exception {
		backend();
		// setup() takes the activity through create, start and resume; the start-up work it
		// launches is asynchronous, so settle() is needed before anything is asserted.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return main;
	}

	/** Sets the device's wall clock (through its time zone: the app reads Calendar and Date) and the stand-in's to t today. */
	public static void wallClock(java.time.LocalTime t) {
		wallClock(java.time.LocalDate.now(java.time.ZoneOffset.UTC), t);
	}

	/** The same on another day, within 24 days of today. */
	public static void wallClock(java.time.LocalDate day, java.time.LocalTime t) {
		java.time.LocalDateTime at = day.atTime(t);
		// The default zone's offset is the gap between the wanted instant (day and t read as UTC)
		// and the real now, so local clock readings show t while System.currentTimeMillis stays
		// real. For example, a real now of 10:00 UTC and t of 20:00 the same day gives an offset
		// of 36,000,000 ms. The int cast caps the offset at about 24.8 days, hence the 24-day
		// limit.
		java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (at.toInstant(java.time.ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis()), "GMT"));
		java.time.ZoneId vn = java.time.ZoneId.of("Asia/Ho_Chi_Minh");
		// The server's clock is fixed, not ticking, at the same wall time read in Vietnam's zone,
		// so both sides agree on the local time t.
		server.setClock(java.time.Clock.fixed(at.atZone(vn).toInstant(), vn));
	}

	/** Clears the app's static state, as a new process of the app would have it (Robolectric keeps statics between tests). */
	static void freshProcess() throws Exception {
		// Pairs of class name and static field. A renamed class or field throws on lookup, failing
		// every test that calls backend().
		String[][] fields = { { "sysalin.lottery.MainActivity", "menuOpen" }, { "sysalin.common.ServiceUrls", "lottery" },
				{ "sysalin.common.ServerConfigLoader", "config" }, { "sysalin.lottery.db.LotteryDatabase", "instance" },
				{ "sysalin.lottery.db.LotteryDatabase", "db" }, { "sysalin.lottery.lottery_logan_statistic", "dbLan" },
				{ "sysalin.lottery.account.objects.ChargeTypeLoader", "chargeTypes" },
				{ "sysalin.lottery.account.objects.CustomerPointRepository", "customerLotoPoint" },
				{ "sysalin.lottery.account.objects.CustomerPointRepository", "prizeDesc" },
				{ "sysalin.common.LotteryWidgetProvider", "alarmIntent" }, { "sysalin.common.LotteryWidgetProvider", "alarmManager" } };
		for (String[] f : fields) {
			java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
			field.setAccessible(true);
			// Boolean fields get false, because setting a primitive field to null throws
			// IllegalArgumentException. Every other listed field is a reference and becomes null,
			// as a new process would have it.
			field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
		}
	}

	/** Runs the main looper, and the services started meanwhile, until the AsyncTasks and what they post are done, at most 20 s. */
	public static void settle() {
		// The cast holds because AsyncTask's shared pool is a ThreadPoolExecutor, which exposes
		// its active count and queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 20000;
		// Counts consecutive busy-free passes; five are required so that a task posting a new one
		// between two checks resets the count instead of ending the wait.
		int quiet = 0;
		while (quiet < 5 && System.currentTimeMillis() < end) {
			// Runs the posted messages, including onPostExecute of finished tasks, which may start
			// further tasks or services.
			shadowOf(Looper.getMainLooper()).idle();
			runStartedServices();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || timerBusy();
			quiet = busy ? 0 : quiet + 1;
			// On interrupt it returns at once and skips the final idle.
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
		// One last idle runs whatever was posted after the final check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True while a java.util.Timer thread runs the app's own code, as the notifier's check does. */
	private static boolean timerBusy() {
		// java.util.Timer names its threads "Timer-"; only a frame from the sysalin. packages
		// counts, so a timer thread merely waiting for its next run is not busy.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (t.getKey().getName().startsWith("Timer-"))
				for (StackTraceElement e : t.getValue())
					if (e.getClassName().startsWith("sysalin."))
						return true;
		return false;
	}

	/** Creates and starts each service that the app asked for, as Android would. */
	private static void runStartedServices() {
		Intent intent;
		// Drains the queue of started-service intents, so a service started by another service in
		// this pass also runs.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				// startCommand gets flags 0 and start id 1.
				Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				// An intent naming a class that cannot be found fails the test instead of being
				// skipped.
				throw new IllegalStateException(e);
			}
		}
	}

	/** Sets up the activity that from asked to start, as Android would, and settles. */
	public static Activity next(Activity from) throws Exception {
		// Takes and consumes the intent; if the activity started nothing, i is null and the next
		// line throws NullPointerException.
		Intent i = shadowOf(from).getNextStartedActivity();
		// The intent is handed to the new activity so it sees the extras the caller put in.
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		settle();
		return a;
	}

	/** Selects tab i and sets up its content activity, as a tap on the tab would (Robolectric's TabHost only records the tabs). */
	public static Activity tab(android.app.TabActivity host, int i) throws Exception {
		host.getTabHost().setCurrentTab(i);
		// Reads back the intent the tab spec was built with; the content activity is not set up
		// until the next line.
		Intent in = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		Activity a = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
		settle();
		return a;
	}

	/** The texts of the visible TextViews (buttons included) under a view. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is INVISIBLE or GONE is skipped together with all its children; texts come
		// out depth-first in child order.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are left out, so labels and values stay adjacent in the list.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	public static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The HTML last shown in the screen's WebView (R.id.webView). */
	public static String html(Activity a) {
		return shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	/** Delivers an SMS (GSM SMS-DELIVER, 8-bit data) as the phone's SMS_RECEIVED broadcast, which the app's SMSReceiver relays. */
	public static void sms(String body) {
		// The fixed header ends with the body's length as a single byte, and the body bytes follow
		// it. The body is expected to be ASCII, one byte per character, and shorter than 256
		// characters, so that the length byte and the copied bytes agree.
		byte[] head = { 0, 4, 4, (byte) 0x81, 0x78, 0x63, 0, 4, 0x62, 0x21, 0x12, 0x71, 4, 0, 0, (byte) body.length() };
		byte[] pdu = java.util.Arrays.copyOf(head, head.length + body.length());
		System.arraycopy(body.getBytes(), 0, pdu, head.length, body.length());
		// The "format" extra marks the pdus as GSM (3gpp) messages.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu }).putExtra("format", "3gpp"));
		// The idle delivers the broadcast to receivers on the main looper; work those receivers
		// start later is not waited for here.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
