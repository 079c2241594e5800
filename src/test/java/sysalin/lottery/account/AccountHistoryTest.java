/*
 * Tests the fee, SMS and card logs under account entry 2, a TabActivity with fee, SMS and card
 * tabs. The backend is first given a balance and then receives eleven refused card top-ups, so the
 * card log has more rows than one page holds. Scrolling to the end shows only the first page, and
 * a refresh brings in the next. The SMS test shows an empty log before an SMS credit and one row
 * after.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;

import com.handmark.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.activity.Vip_ThamKhao_Tab;

/** The fee, SMS and card logs as pull-to-refresh lists paging through the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryTest {
	@Test
	public void feeSmsAndCardLogs() throws Exception {
		Activity home = AccountMainTest.home();
		// The SMS credit gives the account a balance before the tabs are opened.
		AccountMainTest.server.credit(Integer.parseInt(AccountMainTest.me()), 5000, "84912345678");
		// Opening the first tab of Vip_ThamKhao_Tab comes before the logs, and the fee log is then
		// expected to show 1000 under "Dịch vụ".
		AppHost.tab(Robolectric.buildActivity(Vip_ThamKhao_Tab.class).setup().get(), 0);
		Activity topUp = AccountMainTest.open(home, 0);
		topUp.findViewById(R.id.btnCard).performClick();
		Activity card = AppHost.next(topUp);
		// This sends eleven cards with serials 500000010 to 500000020 and PINs 910000010 to
		// 910000020.
		for (int i = 10; i <= 20; i++)
			AccountTopUpTest.submit(card, 1, "5000000" + i, "9100000" + i);
		TabActivity tabs = (TabActivity) AccountMainTest.open(home, 2);
		List<String> t = AppHost.texts(AppHost.tab(tabs, 0));
		assertEquals("1000", t.get(t.indexOf("Dịch vụ") + 3));
		Activity cards = AppHost.tab(tabs, 2);
		PullToRefreshListView list = (PullToRefreshListView) cards.findViewById(R.id.listTransactions);
		t = AppHost.texts(cards);
		// The newest card, PIN 910000020, comes first, and its texts sit at fixed positions after
		// the column headers.
		assertEquals(List.of("Mã thẻ", "Trạng thái", "910000020", "Thất bại"), List.of(t.get(3), t.get(4), t.get(9), t.get(10)));
		t = bottom(cards, list);
		// The end of the first page reaches row 10 and PIN 910000011, but not the oldest card,
		// 910000010.
		assertTrue(t.containsAll(List.of("10", "910000011")) && !t.contains("910000010"));
		// A refresh loads the rest, so row 11 with PIN 910000010 then appears at the end.
		list.setRefreshing();
		AppHost.settle();
		assertTrue(bottom(cards, list).containsAll(List.of("11", "910000010")));
	}

	/** The SMS tab is empty until a top-up by SMS (the stand-in's credit), then lists it with the phone it came from. */
	@Test
	public void smsTopUpIsListed() throws Exception {
		Activity home = AccountMainTest.home();
		AppHost.tab((TabActivity) AccountMainTest.open(home, 2), 1);
		assertEquals("Chưa có  giao dịch nào", ShadowToast.getTextOfLatestToast());
		AccountMainTest.server.credit(Integer.parseInt(AccountMainTest.me()), 15000, "84912345678");
		List<String> t = AppHost.texts(AppHost.tab((TabActivity) AccountMainTest.open(home, 2), 1));
		// A row is the five texts that start three texts after the "SĐT" header: number, time,
		// command, phone and amount.
		List<String> row = t.subList(t.indexOf("SĐT") + 3, t.indexOf("SĐT") + 8);
		// The credit came from "84912345678" but is listed as "0912345678", with the leading 84
		// shown as 0.
		assertEquals(List.of("1", "XS NAP", "0912345678", "15000"), List.of(row.get(0), row.get(2), row.get(3), row.get(4)));
		assertTrue(row.get(1).matches("\\d{2}:\\d{2} \\d{2}/\\d{2}/\\d{4}"));
	}

	/** Scrolls the list to its end: the texts then on screen. */
	static List<String> bottom(Activity a, PullToRefreshListView list) {
		// Selecting the last position makes the list lay out its final rows, and settling lets the
		// work that this starts finish before the texts are read.
		list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1);
		AppHost.settle();
		return AppHost.texts(a);
	}
}
