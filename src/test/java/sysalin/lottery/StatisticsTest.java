/*
 * Opens each statistics screen from the home grid's "Thống kê" list and checks that its table
 * totals agree with the draws requested. The helpers pick spinner items, click and choose dates as
 * a user would, each ending with AppHost.settle so results are in before tables are read. counts
 * takes the number just before "(" or " lượt" in one column of every row. Sums of those counts are
 * compared with draws times lotos per draw. byDigit serves three screens whose tables have one row
 * per draw plus a final total row.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The statistics jobs from the main grid's "Thống kê" list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StatisticsTest {
	/** Starts the app, opens "Thống kê" from the grid and the list entry at item. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(int item) throws Exception {
		MainActivity main = AppHost.home();
		((GridView) main.findViewById(R.id.Menu)).performItemClick(null, main.menuIds.indexOf(3), 0);
		Activity list = AppHost.next(main);
		((ListView) list.findViewById(R.id.listUtilites)).performItemClick(null, item, item);
		return (T) AppHost.next(list);
	}

	/**
	 * Every matching item is selected, so with duplicates the last one wins, and the assert fails
	 * when nothing matches; 100 ms of looper time then lets the selection handler run before
	 * settling.
	 */
	static void pick(Spinner s, String text) {
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(text))
				s.setSelection(i);
		assertEquals(text, s.getSelectedItem().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AppHost.settle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	/** Picks a date in the date field's picker as a user would. */
	static void date(Activity a, int field, int y, int m, int d) {
		click(a, field);
		DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is given 1-based and converted to the picker's 0-based month, so m = 3 sets
		// index 2, March.
		p.updateDate(y, m - 1, d);
		p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
	}

	/** The count shown in a column of each data row of a table ("12(3.5%)", "0.7% (6 lượt)", "3 lượt"). */
	static int[] counts(View table, int column) {
		ViewGroup t = (ViewGroup) table;
		List<Integer> c = new ArrayList<>();
		for (int i = 0; i < t.getChildCount(); i++) {
			// "12(3.5%)" yields 12, and "0.7% (6 lượt)" yields 6 because 7 is followed by "%";
			// rows with no match, such as headers, are skipped, so the array can be shorter than
			// the child count.
			Matcher m = Pattern.compile("(\\d+)(\\(| lượt)").matcher(AppHost.texts(t.getChildAt(i)).get(column));
			if (m.find())
				c.add(Integer.parseInt(m.group(1)));
		}
		return c.stream().mapToInt(Integer::intValue).toArray();
	}

	static int sum(int[] c) {
		int s = 0;
		for (int x : c)
			s += x;
		return s;
	}

	@Test
	public void headTail() throws Exception {
		lottery_statistics a = open(0);
		assertEquals("Đầu xuất hiện trong 30 lần quay Xổ số Miền Bắc", a.headMessage.getText().toString());
		// Thirty draws give 30 special-prize heads, and at 27 lotos per northern draw the loto
		// tails sum to 27 × 30 = 810.
		assertEquals(30, sum(counts(a.dbHeadTable, 1)));
		assertEquals(27 * 30, sum(counts(a.ltTailTable, 1)));
		pick(a.provinceSpinner, "Cà Mau");
		pick(a.numberSpinner, "10");
		click(a, R.id.btn_searchstatic);
		assertEquals("Đuôi xuất hiện trong 10 lần quay Xổ số Cà Mau", a.tailMessage.getText().toString());
		assertEquals(10, sum(counts(a.dbTailTable, 1)));
		// Ten Cà Mau draws give 10 special-prize tails and 18 × 10 = 180 loto heads.
		assertEquals(18 * 10, sum(counts(a.ltHeadTable, 1)));
		// The offline search only toasts, and the earlier table still sums to 10.
		shadowOf((ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(a, R.id.btn_searchstatic);
		assertEquals(a.getString(R.string.msgCheckNetworkConnect), ShadowToast.getTextOfLatestToast());
		assertEquals(10, sum(counts(a.dbTailTable, 1)));
	}

	@Test
	public void frequentAndRare() throws Exception {
		lottery_statistics_minmax a = open(1);
		pick(a.provinceSpinner, "Đà Nẵng");
		pick(a.rollNumberSpinner, "60");
		click(a, R.id.btn_searchstatic);
		assertEquals("Các số về nhiều nhất trong 60 lần quay Xổ số Đà Nẵng", a.absenceMessage.getText().toString());
		int[] many = counts(a.absenceTable, 3), few = counts(a.lowFrequencyTable, 3);
		assertEquals(10, many.length);
		// Checks that both tables are ordered and that the frequent table dominates the rare one:
		// many[0] ≥ many[9] ≥ few[9] ≥ few[0].
		assertTrue(many[0] >= many[9] && many[9] >= few[9] && few[9] >= few[0]);
		List<String> notOut = List.of(((android.widget.TextView) a.findViewById(R.id.db_chuave)).getText().toString().split(", "));
		// The not-out list holds at least 40 numbers and must not contain the first cell of the
		// frequent table's row 1.
		assertTrue(notOut.size() >= 40 && !notOut.contains(AppHost.texts(a.absenceTable.getChildAt(1)).get(0)));
	}

	@Test
	public void table0099() throws Exception {
		lottery_statistics_0099 a = open(2);
		// The default is the north over 30 draws, so the counts again sum to 810.
		assertEquals(27 * 30, sum(counts(a.resultTable, 1)));
		pick(a.provinceSpinner, "TP. Hồ Chí Minh");
		pick(a.numberSpinner, "100");
		click(a, R.id.radiobutton2);
		click(a, R.id.btn_searchstatic);
		assertEquals("Đầu số xuất hiện trong 100 lần quay Xổ số TP. Hồ Chí Minh", a.messageView.getText().toString());
		// After radiobutton2 with 100 draws, there are 100 counted rows whose counts add up to
		// 100.
		int[] c = counts(a.resultTable, 1);
		assertEquals(100, c.length);
		assertEquals(100, sum(c));
	}

	@Test
	public void longAbsent() throws Exception {
		lottery_logan_statistic a = open(3);
		List<String> north = AppHost.texts(a.singleTable);
		assertEquals("Loto gan", north.get(0));
		pick(a.provinceListView, "Đà Nẵng");
		click(a, R.id.btnSearch);
		List<String> pairs = AppHost.texts(a.coupleTable), single = AppHost.texts(a.singleTable);
		assertNotEquals(north, single);
		assertEquals(22, single.size());
		// From index 3, every second text is a count, and each must be no larger than the one two
		// places before it, so the counts descend.
		for (int i = 5; i < 22; i += 2)
			assertTrue(Integer.parseInt(single.get(i)) <= Integer.parseInt(single.get(i - 2)));
		// The first pair cell is two digits followed by the same digits reversed, for example
		// 12-21.
		assertTrue(pairs.get(2).matches("(\\d)(\\d)-\\2\\1"));
	}

	/** Per draw in the range, how many lotos fall in each digit class; the last row sums the columns. */
	static void byDigit(int item, String region, String province, int perDraw, int draws) throws Exception {
		Activity a = open(item);
		pick((Spinner) a.findViewById(R.id.spRegion), region);
		pick((Spinner) a.findViewById(R.id.spProvinces), province);
		date(a, R.id.txtDateFrom, 2025, 3, 1);
		date(a, R.id.txtDateTo, 2025, 3, 31);
		click(a, R.id.btnSearch);
		ViewGroup t = a.findViewById(R.id.tbl_result);
		// The table has one row per draw plus a total row; each draw row is its date followed by
		// ten counts, one per digit class, summing to perDraw.
		assertEquals(draws + 1, t.getChildCount());
		int[] total = new int[10];
		for (int i = 0; i < draws; i++) {
			List<String> row = AppHost.texts(t.getChildAt(i));
			assertTrue(row.get(0).endsWith("-03-2025"));
			int s = 0;
			for (int k = 0; k < 10; k++) {
				total[k] += Integer.parseInt(row.get(k + 1));
				s += Integer.parseInt(row.get(k + 1));
			}
			assertEquals(perDraw, s);
		}
		List<String> last = AppHost.texts(t.getChildAt(draws));
		assertEquals("Tổng", last.get(0));
		for (int k = 0; k < 10; k++)
			assertEquals(total[k], Integer.parseInt(last.get(k + 1)));
		// The new start date falls after the unchanged end date, so the search finds nothing,
		// toasts, and clears the table.
		date(a, R.id.txtDateFrom, 2025, 4, 1);
		click(a, R.id.btnSearch);
		assertEquals("Không tìm thấy kết quả ", ShadowToast.getTextOfLatestToast());
		assertEquals(0, t.getChildCount());
	}

	@Test
	public void bySum() throws Exception {
		// Five Cà Mau draws of 18 lotos each make 90 in the total row.
		byDigit(4, "Miền Nam", "Cà Mau", 18, 5);
	}

	@Test
	public void byHead() throws Exception {
		// Thirty-one northern draws of 27 lotos make 837 in total.
		byDigit(5, "Miền Bắc", "Miền Bắc", 27, 31);
	}

	@Test
	public void byTail() throws Exception {
		// Nine Đà Nẵng draws of 18 lotos make 162 in total.
		byDigit(6, "Miền Trung", "Đà Nẵng", 18, 9);
	}
}
