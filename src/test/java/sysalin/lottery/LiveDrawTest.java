/*
 * Drives the live-draw screens from the home grid at chosen wall-clock times and checks them
 * against the backend from AppHost.backend(). The single test moves one clock forward through the
 * day. It opens the central tab during its draw and runs its refresh task at a later time. It then
 * compares the finished sheet with server.draw, the share intent and the rows saved in
 * LotteryDatabase. Reopening later must read those saved rows, and the south and north tabs are
 * then checked the same way.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.GridView;

import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryRecord;

/** "Tường thuật": the live tabs against the stand-in's draws, revealed by its clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveDrawTest {
	/**
	 * Built on the first open and reused afterwards, so each later open clicks the same home
	 * screen after only moving the clock.
	 */
	MainActivity main;

	/** Opens "Tường thuật" from the home grid at time t; answers the region tab the clock picked, set up as its tab host would. */
	Activity open(String t) throws Exception {
		// The clock is set before the grid click so that the tab the opened screen selects
		// reflects time t, not the previous call's time.
		AppHost.wallClock(LocalTime.parse(t));
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
			AppHost.settle();
		}
		((GridView) main.findViewById(R.id.Menu)).performItemClick(null, 3, 3);
		TabActivity tabs = (TabActivity) AppHost.next(main);
		return AppHost.tab(tabs, tabs.getTabHost().getCurrentTab());
	}

	/**
	 * Returns the entry right after label, e.g. ["Giải tám", "12"] gives "12"; the first
	 * occurrence wins, and a missing label makes indexOf -1, so the first entry comes back.
	 */
	static String text(List<String> texts, String label) {
		return texts.get(texts.indexOf(label) + 1);
	}

	@Test
	public void regionTabFollowsTheDrawUntilFinalAndKeepsIt() throws Exception {
		backend.StubServer server = AppHost.backend();
		lottery_live_detail_tn central = (lottery_live_detail_tn) open("17:25");
		List<String> texts = AppHost.texts(central);
		assertTrue(texts.toString(), texts.contains("Xổ số Miền Trung") && texts.contains("Đang quay thưởng"));
		assertTrue(texts.toString(), text(texts, "Giải tám").trim().matches("\\d\\d") && text(texts, "Giải ĐB").trim().equals("..."));
		assertEquals(View.VISIBLE, central.findViewById(R.id.progressBar_1).getVisibility());

		// Moving the clock past the draw and running the refresh task directly, then settling,
		// replaces waiting for the screen's own timer.
		AppHost.wallClock(LocalTime.parse("17:41"));
		new LiveTnRefreshTask(central).run();
		AppHost.settle();
		texts = AppHost.texts(central);
		assertFalse(texts.toString(), texts.toString().contains("...") || texts.contains("Đang quay thưởng"));
		// The expected special prize is row 8, column 0 of the server's draw keyed by the first
		// cached list's createTime parsed as an int, on today's date in the device zone.
		String[][] drawn = server.draw(Integer.parseInt(central.cachedLists.get(0).getCreateTime()), java.time.LocalDate.parse(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		assertEquals(drawn[8][0], text(texts, "Giải ĐB").trim());
		assertEquals(View.GONE, central.findViewById(R.id.progressBar_1).getVisibility());
		ResultsTest.share(central);
		assertTrue(central.isAutoRefresh);
		String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
		// Group "3" here and "1" below are the keys the central and north screens are expected to
		// save under; only the first record's status is checked.
		List<LotteryRecord> kept = LotteryDatabase.getInstance(central).getLotteryDatesOnDate("3", today);
		assertEquals(central.cachedLists.size(), kept.size());
		assertEquals(1, kept.get(0).getStatus());
		lottery_live_detail_tn again = (lottery_live_detail_tn) open("17:50");
		// fromwebService false together with identical texts shows the reopened screen was filled
		// from the saved rows.
		assertFalse(again.fromwebService);
		assertEquals(texts, AppHost.texts(again));

		texts = AppHost.texts(open("16:00"));
		assertTrue(texts.toString(), texts.contains("Xổ số Miền Nam") && texts.contains("Bắt đầu quay vào lúc 16h15"));

		lottery_live_detail north = (lottery_live_detail) open("18:20");
		texts = AppHost.texts(north);
		assertTrue(texts.toString(), texts.contains("Xổ số Miền Bắc") && texts.contains("Đang quay thường") && text(texts, "Giải ĐB").equals("..."));
		AppHost.wallClock(LocalTime.parse("18:44"));
		new LiveRefreshTask(north).run();
		AppHost.settle();
		assertTrue(text(AppHost.texts(north), "Giải ĐB").matches("\\d{5}"));
		ResultsTest.share(north);
		// A null refreshTimer after the final result shows the north screen stopped refreshing,
		// whereas the central screen above keeps isAutoRefresh true.
		assertNull(north.refreshTimer);
		assertEquals(1, ((LotteryRecord) LotteryDatabase.getInstance(north).getLotteryDatesOnDate("1", today).get(0)).getStatus());
	}
}
