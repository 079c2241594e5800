/*
 * Holds the helpers the other VIP tests share, and tests the hub itself. hub starts the StubServer
 * backend, loads the server config and builds Lottery_Vipservices, storing both in static fields
 * that row, paid and other test classes read, so hub must run before them. paid opens a screen
 * twice through a Path: first with no coins, where the dialog sends the user to Accounts and
 * finishes the screen, then after the server credits 1000 coins. shown, day and button read texts,
 * dates and the first button from a screen.
 */
package sysalin.lottery.vipservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysalin.lottery.AppHost.html;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.StubServer;
import sysalin.common.PrefsHelper;
import sysalin.common.ServerConfigLoader;
import sysalin.common.ServiceUrls;
import sysalin.lottery.AppHost;
import sysalin.lottery.Lottery_Vipservices;
import sysalin.lottery.R;
import sysalin.lottery.account.activity.Account_Main;
import sysalin.lottery.account.activity.Accounts;

/** The VIP hub (account, fee plans) and its help; the helpers the other VIP tests share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipHubTest {
	/**
	 * Matches the dd/MM/yyyy dates the screens show; day() parses with it, and tests format their
	 * expected dates with it.
	 */
	static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	/**
	 * Set by hub(); paid and the plan test credit the registered account through it.
	 */
	static StubServer server;
	/**
	 * Hub from the latest hub() call; other test classes open further rows from it after paid has
	 * credited the account.
	 */
	static Lottery_Vipservices home;

	/** The hub on a new device whose app has its config: it registers a customer for the device. */
	static Lottery_Vipservices hub() throws Exception {
		server = AppHost.backend();
		ServerConfigLoader.loadConfig(RuntimeEnvironment.getApplication());
		home = Robolectric.buildActivity(Lottery_Vipservices.class).setup().get();
		AppHost.settle();
		return home;
	}

	/** Taps row i of the screen's list and sets up what it opens. */
	static Activity row(Activity a, int i) throws Exception {
		// Clicks through the ListView shadow, which fires the item click listener for position i.
		shadowOf((ListView) a.findViewById(R.id.listUtilites)).performItemClick(i);
		return AppHost.next(a);
	}

	/**
	 * Route from the hub to one screen; paid calls it twice, so each call must open a fresh
	 * screen.
	 */
	interface Path {
		Activity open(Lottery_Vipservices hub) throws Exception;
	}

	/** A paid screen as a new user finds it: no coins, so "Nạp XU" opens Accounts; then with coins credited. */
	static Activity paid(Path path) throws Exception {
		Lottery_Vipservices hub = hub();
		Activity a = path.open(hub);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The first open must refuse: the new account has 0 coins against a 1000 coin fee.
		assertTrue(shadowOf(d).getMessage().toString().contains("có 0 xu, không đủ 1000 xu"));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		// The dialog's positive button must start Accounts and finish this first screen.
		assertEquals(Accounts.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// account_id is read from what registration in hub() saved, and parseInt throws if it is
		// missing; 1000 coins equals the fee the dialog named.
		server.credit(Integer.parseInt(PrefsHelper.readString(hub, "account_id", "")), 1000, "84912345678");
		return path.open(hub);
	}

	/**
	 * Joins all texts AppHost collects from the screen with "|", so one assertion can match
	 * neighbouring texts in order.
	 */
	static String shown(Activity a) {
		return String.join("|", AppHost.texts(a));
	}

	/** The date ending the text that starts with label. */
	static LocalDate day(Activity a, String label) {
		// A text that starts with label but is longer or shorter than label plus 10 characters is
		// skipped, so only a trailing dd/MM/yyyy date is parsed.
		for (String t : AppHost.texts(a))
			if (t.startsWith(label) && t.length() == label.length() + 10)
				return LocalDate.parse(t.substring(t.length() - 10), DMY);
		// When no text matches, the test fails with every text on the screen in the message.
		throw new AssertionError(label + " not in " + shown(a));
	}

	/**
	 * Depth-first search returning the first Button in child order, or null when the subtree holds
	 * none.
	 */
	static Button button(View v) {
		if (v instanceof Button)
			return (Button) v;
		// A view that is not a ViewGroup ends the loop at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (button(((ViewGroup) v).getChildAt(i)) != null)
				return button(((ViewGroup) v).getChildAt(i));
		return null;
	}

	@Test
	public void registersNewUserAndSavesTheChosenPlan() throws Exception {
		Lottery_Vipservices hub = hub();
		TextView fee = (TextView) hub.findViewById(R.id.lblMessage);
		// A new user starts on the 1000 XU daily plan.
		assertTrue(fee.getText().toString().endsWith("1000 XU / Theo ngày (Cài đặt)"));
		fee.performClick();
		AlertDialog plans = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the plan dialog is the plan that must be saved as PaymentType 7 and shown as
		// 5000 XU per week.
		shadowOf(plans).clickOnItem(1);
		plans.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
		assertEquals(7, PrefsHelper.readInt(hub, "PaymentType", 0));
		assertTrue(fee.getText().toString().endsWith("5000 XU / Theo tuần (Cài đặt)"));
		// 1000 coins are below the weekly 5000 XU fee, so row 4 must still refuse; this proves the
		// fee check follows the saved plan.
		server.credit(Integer.parseInt(PrefsHelper.readString(hub, "account_id", "")), 1000, "84912345678");
		row(hub, 4);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("có 1000 xu, không đủ 5000 xu"));
	}

	/** Reopened later, the plan dialog's OK without a tap keeps the saved plan. */
	@Test
	public void okWithoutATapKeepsTheSavedPlan() throws Exception {
		// PaymentType is saved before a second hub is built, so the plan must be read back from
		// preferences rather than kept in the first hub.
		PrefsHelper.saveInt(hub(), "PaymentType", 7);
		Lottery_Vipservices again = Robolectric.buildActivity(Lottery_Vipservices.class).setup().get();
		AppHost.settle();
		again.findViewById(R.id.lblMessage).performClick();
		// OK is pressed without tapping an item, and the saved 7 must survive.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(7, PrefsHelper.readInt(again, "PaymentType", 0));
		assertTrue(((TextView) again.findViewById(R.id.lblMessage)).getText().toString().endsWith("5000 XU / Theo tuần (Cài đặt)"));
	}

	/** The config names a host that is then down (a closed loopback port), so registration fails. */
	@Test
	public void withoutTheServiceHostOffersTheAccountScreen() throws Exception {
		AppHost.backend();
		// The config is loaded from gone while it runs, then gone is stopped, so the host the
		// config names refuses connections when the hub registers.
		StubServer gone = StubServer.start();
		ServiceUrls.defaultServiceUrl = gone.bootUrl();
		ServerConfigLoader.loadConfig(RuntimeEnvironment.getApplication());
		gone.stop();
		Lottery_Vipservices hub = Robolectric.buildActivity(Lottery_Vipservices.class).setup().get();
		AppHost.settle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Failed registration shows the no-account dialog, and its OK must open Account_Main and
		// finish the hub.
		assertTrue(shadowOf(d).getMessage().toString().startsWith("Bạn chưa tạo tài khoản."));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(Account_Main.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		assertTrue(hub.isFinishing());
	}

	@Test
	public void helpExplainsTheServices() throws Exception {
		Lottery_Vipservices hub = hub();
		hub.findViewById(R.id.lblHelp).performClick();
		// The help row is reached by clicking lblHelp, and the page it opens must carry the bold
		// heading.
		assertTrue(html(AppHost.next(hub)).contains("<b>Gan đến ngưỡng cực đại</b>"));
	}
}
