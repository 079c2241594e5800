/*
 * Each test opens a paid VIP screen through VipHubTest.paid and checks its texts against the
 * backend's data and today's UTC date. The reference and due-number screens also step one day back
 * with btnPrevious and read the date again. The due-number screens then open a number's cycle page
 * from its button. The last test types a number, checks that a single digit is refused, and pulls
 * the list to load one more page.
 */
package sysalin.lottery.vipservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sysalin.lottery.vipservices.VipHubTest.button;
import static sysalin.lottery.vipservices.VipHubTest.day;
import static sysalin.lottery.vipservices.VipHubTest.paid;
import static sysalin.lottery.vipservices.VipHubTest.row;
import static sysalin.lottery.vipservices.VipHubTest.shown;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.model.LotteryListing;
import sysalin.lottery.vipservices.bridge.LongAbsenceEntry;

/** Reference figures, absence at maximum, special prize in past years, numbers due, one number's cycles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipStatsTest {
	@Test
	public void referenceFiguresByDayAndProvincesDrawnToday() throws Exception {
		Activity mb = paid(hub -> AppHost.tab((TabActivity) row(hub, 2), 0));
		// The expected header date is today in UTC, not in the JVM's own zone.
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		assertTrue(shown(mb).contains("Tham khảo XS Miền Bắc|Ngày " + today.format(VipHubTest.DMY) + "|Đầu|"));
		assertTrue(shown(mb).contains("|Bạch thủ|") && shown(mb).contains("Kết quả Đầu - Đuôi"));
		mb.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertEquals(today.minusDays(1), day(mb, "Ngày "));
		// Every province of group "2" that the local database lists for today's weekday must have
		// its own block on tab 2.
		Activity south = AppHost.tab((TabActivity) row(VipHubTest.home, 2), 2);
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; that number is what the
		// query gets.
		ArrayList<?> drawn = LotteryDatabase.getInstance(south).getLotteriesByDayAndGroup(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), "2");
		assertTrue(drawn.size() > 0);
		for (Object l : drawn)
			assertTrue(shown(south).contains("Tham khảo XS " + ((LotteryListing) l).getName() + "|Đầu(Giải 8)|"));
	}

	@Test
	public void absenceAtMaximumOfEveryNumber() throws Exception {
		Activity gan = paid(hub -> row(hub, 3));
		ListAdapter rows = ((ListView) gan.findViewById(R.id.listView)).getAdapter();
		// Expects 100 rows, one for each two-digit loto.
		assertEquals(100, rows.getCount());
		LongAbsenceEntry e = (LongAbsenceEntry) rows.getItem(0);
		// The first entry's fields must show as adjacent texts in this order: loto, maximum
		// threshold, last win date and missed count.
		assertTrue(shown(gan).contains(e.getLoto() + "|" + e.getMaxThreshold() + "|" + e.getLastWinDate() + "|" + e.getMissedCount() + "|"));
	}

	@Test
	public void specialPrizeOnThisDayInPastYears() throws Exception {
		String s = shown(paid(hub -> row(hub, 4)));
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		// For each of the last ten years the text must hold a five-digit number, that year's date
		// on this day, and "Năm" with the year; y = 1 checks one year back.
		for (int y = 1; y <= 10; y++)
			assertTrue(s.matches("(?s).*\\|\\d{5}\\|" + today.minusYears(y).format(VipHubTest.DMY) + "\\|Năm " + today.minusYears(y).getYear() + ".*"));
	}

	/**
	 * Shared body for rows 5 and 6. It reads the header date and checks that the first loto
	 * button's number sits under its head digit in the head-tail table. It then steps back a day
	 * and opens the cycle page of the first button shown.
	 */
	static void due(int service, String label) throws Exception {
		Activity a = paid(hub -> row(hub, service));
		LocalDate d0 = day(a, label);
		Button b = button(a.findViewById(R.id.lotoLayout));
		// Drops everything up to the head-tail heading, so the match sees only the table after it.
		String heads = shown(a).replaceAll("(?s).*Kết quả Đầu - Đuôi", "");
		// Needs "|" plus the first digit plus "|", then the whole number before the next "|";
		// button 27 needs "|2|" followed by text that contains 27.
		assertTrue(heads.matches("(?s).*\\|" + b.getText().charAt(0) + "\\|[^|]*" + b.getText() + ".*"));
		a.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertEquals(d0.minusDays(1), day(a, label));
		// The button is looked up again after the day change, so the click uses the one now on
		// screen.
		b = button(a.findViewById(R.id.lotoLayout));
		b.performClick();
		assertTrue(shown(AppHost.next(a)).contains("Thống kê Loto (MB) theo chu kỳ, loto: " + b.getText()));
	}

	@Test
	public void numbersDueByTheirRecentCycle() throws Exception {
		due(5, "Những cặp Loto rơi vào chu kỳ có khả năng về cao so với chu kỳ gần nhất, Ngày ");
	}

	@Test
	public void numbersDueByTheirMaximumAbsence() throws Exception {
		due(6, "Những cặp Loto rơi vào chu kỳ có khả năng về cao so với chu kỳ cực đại, Ngày ");
	}

	@Test
	public void cycleHistoryOfTheTypedNumberPageByPage() throws Exception {
		Activity a = paid(hub -> row(hub, 7));
		EditText loto = (EditText) a.findViewById(R.id.txtLoto);
		// One digit is not a pair, so the report button only shows the toast.
		loto.setText("7");
		a.findViewById(R.id.btnReport).performClick();
		assertEquals("Chưa chọn cặp Loto cần thống kê", ShadowToast.getTextOfLatestToast());
		loto.setText("27");
		a.findViewById(R.id.btnReport).performClick();
		AppHost.settle();
		assertTrue(shown(a).contains("Thống kê Loto (MB) theo chu kỳ, loto: 27|"));
		// Rows pair a count of draws with a dd/MM/yyyy date.
		assertTrue(shown(a).matches("(?s).*\\|\\d+ lần quay\\|\\d\\d/\\d\\d/\\d{4}\\|.*"));
		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pullToRefreshListView);
		ListView list = (ListView) pull.getRefreshableView();
		// page is the first page's row count; one refresh must add exactly 10 rows.
		int page = list.getAdapter().getCount();
		pull.setRefreshing();
		AppHost.settle();
		assertEquals(page + 10, list.getAdapter().getCount());
	}
}
