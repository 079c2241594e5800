/*
 * Drives the settings screen reached from the home screen's side menu. Each test checks a row's
 * shown value before and after a user answers that row's dialog. The helpers open the screen, read
 * a row's value, tap a row and return the newest alert dialog, and press a dialog button and then
 * call AppHost.settle. Every check therefore follows the same order: tap, choose, press, read
 * again. Choices persist in shared preferences and in AppHost.server, so later assertions in a
 * test depend on the choices made before them.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sysalin.common.PrefsHelper;
import sysalin.lottery.account.activity.Account_Mail_Inbox_Tab;
import sysalin.lottery.services.TuongThuatXoso;
import sysalin.lottery.views.TwoLineHtmlView;

/** The settings screen opened from the side menu, each row's dialog as a user answers it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Position 2 of the side list opens settings, and AppHost.next returns the activity that this
	 * click started.
	 */
	static settings open() throws Exception {
		MainActivity main = AppHost.home();
		((ListView) main.menuView.findViewById(R.id.list)).performItemClick(null, 2, 2);
		return (settings) AppHost.next(main);
	}

	/**
	 * Asks the adapter for a freshly built row view instead of reading a laid-out child, so the
	 * value reflects the adapter's current data even before the list draws.
	 */
	static String row(settings s, int i) {
		ListView list = (ListView) s.findViewById(R.id.listSetting);
		return ((TwoLineHtmlView) list.getAdapter().getView(i, null, list)).valueView.getText().toString();
	}

	/**
	 * The main looper is idled so that the click's dialog exists before the latest dialog is
	 * fetched; otherwise the previous dialog could come back.
	 */
	static AlertDialog tap(settings s, int i) {
		((ListView) s.findViewById(R.id.listSetting)).performItemClick(null, i, i);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		AppHost.settle();
	}

	@Test
	public void vipPlanNeedsAnAccountIsPostedAndShowsInTheAdminInbox() throws Exception {
		settings s = open();
		assertEquals("1000 XU / Theo ngày", row(s, 0));
		// The real account id is saved and replaced by "0" so that choosing a paid plan fails with
		// the no-account toast; the saved id is written back once that failure is checked.
		String account = PrefsHelper.readString(s, "account_id", "0");
		PrefsHelper.saveString(s, "account_id", "0");
		AlertDialog d = tap(s, 0);
		shadowOf(d).clickOnItem(1);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bạn chưa tạo tài khoản"));
		// The failed choice stored nothing, so the row still shows the daily plan.
		assertEquals("1000 XU / Theo ngày", row(s, 0));
		PrefsHelper.saveString(s, "account_id", account);
		// Item 1 and then item 2 are confirmed; the inbox later holds a message for each plan, and
		// the row ends on the monthly one, so the last confirmed choice wins.
		for (int i : new int[] { 1, 2 }) {
			d = tap(s, 0);
			shadowOf(d).clickOnItem(i);
			press(d, DialogInterface.BUTTON_POSITIVE);
			assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("15000 XU / Theo tháng", row(s, 0));
		// Tab 1 of the inbox lists the admin messages under their heading, and tab 0 is the
		// ordinary inbox.
		Account_Mail_Inbox_Tab inbox = Robolectric.buildActivity(Account_Mail_Inbox_Tab.class).setup().get();
		List<String> admin = AppHost.texts(AppHost.tab(inbox, 1));
		assertEquals("Thư từ BQT", admin.get(0));
		assertTrue(admin.contains("Bạn đã chọn gói VIP Theo tháng (15000 xu / 30 ngày)."));
		assertTrue(admin.contains("Bạn đã chọn gói VIP Theo tuần (5000 xu / 7 ngày)."));
		assertEquals("Hộp thư", AppHost.texts(AppHost.tab(inbox, 0)).get(0));
		// A new settings instance must read the monthly plan back, which shows it was persisted
		// rather than kept in the first instance.
		settings again = Robolectric.buildActivity(settings.class).setup().get();
		AppHost.settle();
		assertEquals("15000 XU / Theo tháng", row(again, 0));
		// Confirming the text-size dialog without moving its bar must leave the plan row
		// unchanged.
		AlertDialog size = tap(again, 4);
		press(size, DialogInterface.BUTTON_POSITIVE);
		assertEquals("15000 XU / Theo tháng", row(again, 0));
	}

	@Test
	public void notificationVibrateRegionsTextSizeAndChat() throws Exception {
		settings s = open();
		assertEquals("Bắt đầu quay thưởng", row(s, 1));
		AlertDialog d = tap(s, 1);
		shadowOf(d).clickOnItem(1);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Không thông báo", row(s, 1));
		// Choosing item 1 stores "0" under notification_new as well as changing the row text.
		assertEquals("0", PrefsHelper.readString(s, "notification_new", ""));
		d = tap(s, 1);
		shadowOf(d).clickOnItem(0);
		// Switching back to item 0 queues a start of the TuongThuatXoso service, which is read
		// from the application's started-service queue after only the main looper is idled.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(TuongThuatXoso.class.getName(), started.getComponent().getClassName());
		assertEquals("Bắt đầu quay thưởng", row(s, 1));

		// Item 1 of the vibrate dialog shows "Rung", and item 0 shows "Không chọn".
		assertEquals("Rung-Chuông", row(s, 2));
		d = tap(s, 2);
		shadowOf(d).clickOnItem(1);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Rung", row(s, 2));
		d = tap(s, 2);
		shadowOf(d).clickOnItem(0);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Không chọn", row(s, 2));

		// The region dialog opens with all three regions checked; clicking items 0 and 2 unchecks
		// them and leaves only the middle one.
		assertEquals("Miền Bắc. Miền Trung. Miền Nam.", row(s, 3));
		d = tap(s, 3);
		shadowOf(d).clickOnItem(0);
		shadowOf(d).clickOnItem(2);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Miền Trung.", row(s, 3));
		// Unchecking the last region makes the confirm fail with an error toast, and the stored
		// flags keep their earlier values: midle_region stays true and north_region stays false.
		d = tap(s, 3);
		shadowOf(d).clickOnItem(1);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Lỗi, Chưa có vùng nào được chọn", ShadowToast.getTextOfLatestToast());
		assertTrue(PrefsHelper.readBoolean(s, "midle_region", false));
		assertFalse(PrefsHelper.readBoolean(s, "north_region", true));

		assertEquals("Cỡ chữ: 16", row(s, 4));
		d = tap(s, 4);
		// The dialog's view holds the SeekBar as child 0 and the label as child 1; setting
		// progress 24 updates the label at once, before the confirm.
		SeekBar bar = (SeekBar) ((android.view.ViewGroup) shadowOf(d).getView()).getChildAt(0);
		bar.setProgress(24);
		assertEquals("Cỡ chứ đã chọn: 24/40", ((TextView) ((android.view.ViewGroup) shadowOf(d).getView()).getChildAt(1)).getText().toString());
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Cỡ chữ: 24", row(s, 4));
		// A lottery_detail_title built afterwards reads textSize 24, so the size is shared through
		// stored settings rather than through this screen.
		assertEquals(24, Robolectric.buildActivity(lottery_detail_title.class, new Intent().putExtra("LotteryId", "0").putExtra("LotteryName", "Miền Bắc")).create().get().textSize);

		// The push token saved in preferences keys the registration in AppHost.server; item 1 must
		// send NotifyStatusId "0" and item 0 must send "1".
		String token = PrefsHelper.readString(s, "push_token", "");
		for (int i : new int[] { 1, 0 }) {
			d = tap(s, 5);
			shadowOf(d).clickOnItem(i);
			press(d, DialogInterface.BUTTON_POSITIVE);
			assertEquals(i == 0 ? "Có thông báo" : "Không thông báo", row(s, 5));
			assertEquals(i == 0 ? "1" : "0", AppHost.server.pushRegistrations().get(token).get("NotifyStatusId"));
		}
	}
}
