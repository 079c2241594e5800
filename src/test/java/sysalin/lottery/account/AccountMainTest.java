/*
 * Provides the account helpers the other account tests use and checks the account home itself.
 * home starts a new backend and MainActivity, then opens the account home from the bottom button.
 * It stores both in static fields, so open, me and server only work after home has run in the same
 * test. The test reads the balance and SMS command, then credits the account and reopens it. It
 * then taps each function entry and checks which screen starts and its TypeId.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubServer;
import sysalin.common.PrefsHelper;
import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;
import sysalin.lottery.settings;

/** The account home, opened from the bottom Account button. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainTest {
	/**
	 * Set by home and read by me and by other account test classes; each call to home replaces it.
	 */
	static MainActivity main;
	static StubServer server;

	/** The app started and its account home opened. */
	static Activity home() throws Exception {
		server = AppHost.backend();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		main.findViewById(R.id.btnAccount).performClick();
		return AppHost.next(main);
	}

	/** Taps entry i of the account home and sets up the screen it starts. */
	static Activity open(Activity home, int i) throws Exception {
		ListView l = (ListView) home.findViewById(R.id.listFunctions);
		// getChildAt returns null for a row not yet laid out, and the click still reaches the item
		// listener.
		l.performItemClick(l.getChildAt(i), i, i);
		return AppHost.next(home);
	}

	static String me() {
		// "0" is returned when no account id has been saved yet.
		return PrefsHelper.readString(main, "account_id", "0");
	}

	@Test
	public void showsAccountBalanceAndTopUpCommand() throws Exception {
		Activity home = home();
		List<String> t = AppHost.texts(home);
		assertEquals(me(), t.get(t.indexOf("Mã tài khoản:") + 1));
		assertEquals("0", t.get(t.indexOf("Số dư (XU):") + 1));
		// The SMS command embeds the account id.
		assertTrue(t.contains("Soạn: XS NAP " + me() + " gửi 8736\nĐể nạp 15.000 xu vào tài khoản (phí 15.000đ)"));
		server.credit(Integer.parseInt(me()), 25000, "84912345678");
		main.findViewById(R.id.btnAccount).performClick();
		t = AppHost.texts(home = AppHost.next(main));
		// The balance is shown with a dot between thousands: a credit of 25000 shows as "25.000".
		assertEquals("25.000", t.get(t.indexOf("Số dư (XU):") + 1));
		home.findViewById(R.id.lblVIPFeeMessage).performClick();
		assertEquals(settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		String[] screens = { "Accounts", "Account_Profile", "Account_Trans_History_Tab", "Account_CustomerLoto_History", "Account_Mail_Inbox", "Account_Mail_Inbox" };
		ListView l = (ListView) home.findViewById(R.id.listFunctions);
		for (int i = 0; i < 6; i++) {
			l.performItemClick(l.getChildAt(i), i, i);
			Intent in = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i], in.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// The first four entries send no TypeId, so the default -1 is read; the two inbox
			// entries send 0 and 1.
			assertEquals(i < 4 ? -1 : i - 4, in.getIntExtra("TypeId", -1));
		}
	}
}
