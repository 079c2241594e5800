/*
 * Covers push messaging. Starting the app registers a token, and the stub server records it
 * together with the customer id and status. deliver() broadcasts a C2DM RECEIVE intent carrying a
 * type, an app id and a text, then polls the NotificationManager until its list changes. The tests
 * then read each notification's saved content intent to see which screen, and which extras, a tap
 * would open.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sysalin.common.PrefsHelper;
import sysalin.lottery.account.activity.Account_Mail_Detail;
import sysalin.lottery.account.activity.Account_Mail_Inbox;

/** Registration through the GCM stand-in stores and posts the token; a delivered message is shown and opens the notice. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Application app = RuntimeEnvironment.getApplication();

	/** Delivers a GCM message as the system would; answers the notifications then shown. */
	List<Notification> deliver(String type, String appId, String message) throws Exception {
		// notifyType and notifyAppId in the extras decide which screen the notification opens.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("sysalin.lottery").putExtra("contentTitle", "Xổ số trực tiếp")
				.putExtra("message", message).putExtra("notifyType", type).putExtra("notifyAppId", appId));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> before = shadowOf(nm).getAllNotifications();
		// Up to 25 rounds of settle() plus 20 ms, stopping as soon as the list differs from the
		// one before delivery; if nothing changes, the unchanged list is answered.
		for (int i = 0; i < 25 && shadowOf(nm).getAllNotifications().equals(before); i++) {
			AppHost.settle();
			Thread.sleep(20);
		}
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void tokenIsPostedAndMessagesOpenTheNotice() throws Exception {
		AppHost.home();
		String token = PrefsHelper.readString(app, "push_token", "");
		Map<String, Object> posted = AppHost.server.pushRegistrations().get(token);
		// Compared as strings because the recorded values may be of any type.
		assertEquals("1", String.valueOf(posted.get("NotifyStatusId")));
		assertEquals(PrefsHelper.readString(app, "account_id", ""), String.valueOf(posted.get("CustomerId")));

		List<Notification> shown = deliver("2", "0", "Bạn có thông báo mới");
		assertEquals(1, shown.size());
		assertEquals("Bạn có thông báo mới", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		// Type 2 with app id 0 opens the inbox with TypeId 1.
		assertEquals(1, tap.getIntExtra("TypeId", 0));
		Activity inbox = Robolectric.buildActivity(Account_Mail_Inbox.class, tap).setup().get();
		AppHost.settle();
		List<String> texts = AppHost.texts(inbox);
		// The inbox lists the welcome mail for the account this device created.
		assertTrue(texts.toString(), texts.contains("Thư từ BQT") && texts.contains("Tài khoản " + posted.get("CustomerId") + " đã được tạo."));

		// The list still holds a single notification after this second delivery.
		assertEquals(1, deliver("1", "0", "").size());
		// A nonzero app id opens the mail detail screen, carrying that id.
		tap = shadowOf(deliver("2", "1", "Chào mừng bạn").get(0).contentIntent).getSavedIntent();
		assertEquals(Account_Mail_Detail.class.getName(), tap.getComponent().getClassName());
		assertEquals(1, tap.getIntExtra("notifyAppId", 0));
	}

	/** What tapping the shown notification with this text opens. */
	static Intent tap(List<Notification> shown, String text) {
		// Answers the first notification with that text, or fails the test naming the text.
		for (Notification n : shown)
			if (n.extras.getString(Notification.EXTRA_TEXT).equals(text))
				return shadowOf(n.contentIntent).getSavedIntent();
		throw new AssertionError(text + " is not shown");
	}

	/** While an earlier notice is still shown, each later one opens its own screen with its own extras. */
	@Test
	public void eachNotificationOpensItsOwnNotice() throws Exception {
		AppHost.home();
		deliver("2", "0", "Bạn có thông báo mới");
		List<Notification> shown = deliver("7", "0", "Thông báo chung");
		// Both notices stay shown and each keeps its own TypeId: 1 for type 2 and 0 for type 7.
		assertEquals(List.of(1, 0), List.of(tap(shown, "Bạn có thông báo mới").getIntExtra("TypeId", 0), tap(shown, "Thông báo chung").getIntExtra("TypeId", 0)));
		deliver("2", "1", "Chào mừng bạn");
		// After further deliveries, the newest notice still carries its own app id, 3.
		assertEquals(3, tap(deliver("2", "3", "Gói VIP"), "Gói VIP").getIntExtra("notifyAppId", 0));
	}
}
