/*
 * Checks the pick diary (account entry 3) and the leaderboard tabs opened from btnSetting: 0 is
 * the week, 1 reputation, 2 today's picks and 3 the most-picked numbers. The picks come from post,
 * which acts as other phones by temporarily swapping the ANDROID_ID setting. It then calls the
 * app's own registration, nickname and message methods. Most-picked counts are compared as
 * differences between a snapshot before posting and one after. This keeps them valid whatever the
 * backend already holds.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;
import sysalin.lottery.objects.CustomerLoto;
import sysalin.lottery.objects.Registration;
import sysalin.lottery.objects.messages.Message;

/** The pick diary and the leaderboard tabs, from picks that players sent through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountBoardsTest {
	/** A player's phone (device id) takes a nickname and posts a comment with picks (North board) or a reply: the app's own calls. */
	static void post(String device, String nick, String numbers, int parentId, String text) {
		Context c = RuntimeEnvironment.getApplication();
		// The current device id is saved here and restored as the last step, so later calls in the
		// test act as the home phone again; an exception in between leaves the swapped id in
		// place.
		String me = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		Customer p = new Customer();
		// Registration runs under the swapped id, so each device string yields its own customer
		// code.
		p.setCustomerId(Registration.registerCustomer(c).getCode());
		p.setNickName(nick);
		Customer.updateNickName(c, p);
		Message m = new Message();
		m.setCustomerId("" + p.getCustomerId());
		// Every post uses topic "42", which AccountInboxTest reads back to find its own message.
		m.setTopicId("42");
		m.setParentId(parentId);
		m.setMessageTitle("");
		m.setMessageContent(text);
		CustomerLoto l = new CustomerLoto();
		l.setLotoList(numbers);
		l.setLotteryGroupId("1");
		m.setLotoArr(l);
		Message.postMessage(c, m);
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, me);
	}

	static ListView list(Activity a, int id) {
		// A PullToRefreshListView wraps the real ListView, and item clicks must go to the inner
		// list; plain ListViews are returned as they are.
		return a.findViewById(id) instanceof PullToRefreshListView ? ((PullToRefreshListView) a.findViewById(id)).getRefreshableView() : (ListView) a.findViewById(id);
	}

	static Activity tap(Activity a, int id, int position) throws Exception {
		list(a, id).performItemClick(null, position, position);
		return AppHost.next(a);
	}

	/** The texts of nick's leaderboard row: rank, points, hit rate. */
	static String[] row(List<String> t, String nick) {
		int i = 0;
		// The scan has no bound, so a missing nick ends in an IndexOutOfBoundsException rather
		// than a clear failure.
		while (!t.get(i).endsWith(". " + nick))
			i++;
		// The rank text has the form "rank. nick", so cutting from the first dot leaves the rank,
		// for example "3. ToiLaAi" gives "3"; the next two texts are points and hit rate.
		return new String[] { t.get(i).replaceAll("\\..*", ""), t.get(i + 1), t.get(i + 2) };
	}

	/** The counts shown for these numbers in the most-picked tab. */
	static List<String> counts(TabActivity tabs, String... numbers) throws Exception {
		List<String> t = AppHost.texts(AppHost.tab(tabs, 3)), r = new java.util.ArrayList<>();
		for (String n : numbers)
			r.add(t.get(t.indexOf(n) + 1));
		return r;
	}

	@Test
	public void leaderboardsAndDiaryShowThePlayersPicks() throws Exception {
		Activity home = AccountMainTest.home();
		AccountMainTest.open(home, 3);
		// Before any post the diary has no records and reports this by toast.
		assertEquals("Chưa có bản ghi nào", ShadowToast.getTextOfLatestToast());
		AccountMainTest.main.findViewById(R.id.btnSetting).performClick();
		TabActivity tabs = (TabActivity) AppHost.next(AccountMainTest.main);
		List<String> before = counts(tabs, "45", "12", "07");
		post(Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID), "ToiLaAi", "07,12,45,88", 0, "Hôm nay về 12");
		post("boards-b", "LanAnh88", "12,45,03", 0, "");
		post("boards-c", "MinhTuan79", "45,99", 0, "");
		List<String> t = AppHost.texts(AccountMainTest.open(home, 3));
		// The points shown for a pick are the text right after its number list.
		String points = t.get(t.indexOf("07,12,45,88") + 1);
		assertTrue(t.containsAll(List.of("Số điểm hiện tại: " + points + " điểm", "Miền Bắc")));
		Activity week = AppHost.tab(tabs, 0);
		t = AppHost.texts(week);
		String[] mine = row(t, "ToiLaAi");
		// The hit rate is points over numbers picked, so a four-number pick shows points + "/4".
		assertEquals(List.of(points, points + "/4"), List.of(mine[1], mine[2]));
		assertTrue(t.contains("Vị trí của bạn: " + mine[0]) && row(t, "LanAnh88")[2].endsWith("/3") && row(t, "MinhTuan79")[2].endsWith("/2"));
		// Ranks count from 1 and list positions from 0, hence the minus one.
		t = AppHost.texts(tap(week, R.id.listView, Integer.parseInt(mine[0]) - 1));
		assertTrue(t.containsAll(List.of("Lịch sử chọn Loto của ToiLaAi", "Chiến thắng: " + points + "/4 lượt gửi số kết", "Số điểm trong tuần: " + points + " điểm", "07,12,45,88")));
		Activity reputation = AppHost.tab(tabs, 1);
		assertEquals(row(AppHost.texts(week), "LanAnh88")[2], row(AppHost.texts(reputation), "LanAnh88")[2]);
		((Spinner) reputation.findViewById(R.id.spWeeks)).setSelection(2);
		AppHost.settle();
		// Spinner position 2 needs a month that has not been chosen, so it only shows a toast.
		assertEquals("Chưa chọn tháng", ShadowToast.getTextOfLatestToast());
		t = AppHost.texts(tap(reputation, R.id.pullToRefreshListView, Integer.parseInt(row(AppHost.texts(reputation), "LanAnh88")[0])));
		assertTrue(t.containsAll(List.of("Lịch sử chọn Loto của LanAnh88", "12,45,03")));
		Activity today = AppHost.tab(tabs, 2);
		assertTrue(AppHost.texts(today).containsAll(List.of("MinhTuan79 đã gửi cặp số kết 45,99", "LanAnh88 đã gửi cặp số kết 12,45,03")));
		list(today, R.id.pullToRefreshListView).performItemClick(null, 1, 1);
		Intent i = shadowOf(today).getNextStartedActivity();
		// Position 1 is MinhTuan79's pick, the last one posted, as the extras show.
		assertEquals(List.of("MinhTuan79", "45,99"), List.of(i.getStringExtra("CustomerNick"), i.getStringExtra("LotoList")));
		List<String> after = counts(tabs, "45", "12", "07");
		// 45 was picked by all three posts, 12 by two and 07 by one, so the increases must be 3, 2
		// and 1 in that order.
		for (int k = 0; k < 3; k++)
			assertEquals(3 - k, Integer.parseInt(after.get(k)) - Integer.parseInt(before.get(k)));
	}

	/** Top tuần, one week back, lists the players of that week. */
	@Test
	public void weeklyTopOfTheWeekBefore() throws Exception {
		AccountMainTest.home();
		// Posting with the clock seven days back puts the pick in the previous week; the second
		// call passes only a time.
		AppHost.wallClock(LocalDate.now(ZoneOffset.UTC).minusDays(7), LocalTime.of(10, 0));
		post("boards-d", "ThuHa2024", "27,72", 0, "");
		AppHost.wallClock(LocalTime.of(20, 0));
		AccountMainTest.main.findViewById(R.id.btnSetting).performClick();
		Activity week = AppHost.tab((TabActivity) AppHost.next(AccountMainTest.main), 0);
		// Previous steps the weekly board back one week, where ThuHa2024's two-number pick shows
		// as "/2".
		week.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertTrue(row(AppHost.texts(week), "ThuHa2024")[2].endsWith("/2"));
	}
}
