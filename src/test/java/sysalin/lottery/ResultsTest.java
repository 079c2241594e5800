/*
 * Exercises the result screens reached from the home grid: the region tabs, one lottery's prize
 * table, the per-province sheet, the today and yesterday lists and the province lists. Each test
 * builds MainActivity with home(day), opens a grid entry by its title and compares what the screen
 * shows with what standIn fetches from the same backend for that lottery and date. The helpers set
 * dates through the menu's date picker, share through the menu, cut the network with offline and
 * tap list rows. After going offline, reopening a tab must still show the last result, so those
 * checks depend on the earlier online steps having run first.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import sysalin.common.AppHelper;
import sysalin.common.PrefsHelper;
import sysalin.lottery.views.PrizeRow;

/** Results from the home grid, against the stand-in's draws, with the device and stand-in clocks at 20:00 (all draws done). */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	/**
	 * Taken in UTC once per class load; home passes this day to the wall clock, so the screens and
	 * the expected dates use the same day.
	 */
	static final LocalDate TODAY = LocalDate.now(ZoneOffset.UTC);

	/**
	 * The backend is started before the activity is built, so that its first loads during setup
	 * and settle reach it.
	 */
	static MainActivity home(LocalDate day) throws Exception {
		AppHost.backend();
		AppHost.wallClock(day, LocalTime.of(20, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		return main;
	}

	/** Shares a's screen from its menu; the picture link of the chooser's message names the image that the screen wrote. */
	static void share(Activity a) {
		// The chooser's wrapped intent is unpacked from EXTRA_INTENT; the file behind its
		// EXTRA_STREAM uri must be non-empty.
		shadowOf(a).clickMenuItem(R.id.lottery_share);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(new java.io.File(send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length() > 0);
	}

	static Activity grid(MainActivity main, String title) throws Exception {
		// The item position is the title's index in menuTitles, so reordering the grid's titles
		// moves the click with them; an unknown title gives -1.
		main.<android.widget.GridView>findViewById(R.id.Menu).performItemClick(null, main.menuTitles.indexOf(title), 0);
		return AppHost.next(main);
	}

	static String f(LocalDate d, String pattern) {
		return d.format(DateTimeFormatter.ofPattern(pattern));
	}

	/** What the stand-in answers to a LotService call. */
	static JSONArray standIn(String call) throws Exception {
		// The response body parses to a JSON string whose content is itself an array, so it is
		// tokenized once and then parsed again; a body that is already an array would fail the
		// String cast.
		return new JSONArray((String) new JSONTokener(AppHelper.httpGet(AppHost.server.url() + "/LotService.svc/" + call)).nextValue());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The prize table as shown: the numbers of each row. */
	static List<String> prizes(Activity a) {
		List<String> l = new ArrayList<>();
		// Every child of tbl_prize is cast to PrizeRow; any other child view would throw
		// ClassCastException.
		TableLayout t = (TableLayout) a.findViewById(R.id.tbl_prize);
		for (int i = 0; i < t.getChildCount(); i++)
			l.add(((PrizeRow) t.getChildAt(i)).rangeView.getText().toString());
		return l;
	}

	/** The stand-in's result of the lottery on that day: the numbers of each prize row. */
	static List<String> prizesOf(int lotteryId, LocalDate d) throws Exception {
		// Arguments are the lottery id and the date as dd-MM-yyyy, followed by the fixed
		// "android,360,u,p"; only the first result object's LotPrizes is read.
		JSONArray p = standIn("getResultByLotIdAndDate/" + lotteryId + "," + f(d, "dd-MM-yyyy") + ",android,360,u,p").getJSONObject(0).getJSONArray("LotPrizes");
		List<String> l = new ArrayList<>();
		for (int i = 0; i < p.length(); i++)
			l.add(p.getJSONObject(i).getString("Range"));
		return l;
	}

	/** The screen shows the stand-in's result of the lottery on that day. */
	static void assertResult(Activity a, int lotteryId, LocalDate d) throws Exception {
		// endsWith allows the date label to carry text before the dd/MM/yyyy date.
		assertTrue(text(a, R.id.lotteryDate), text(a, R.id.lotteryDate).endsWith(f(d, "dd/MM/yyyy")));
		assertEquals(prizesOf(lotteryId, d), prizes(a));
	}

	static void pickDate(Activity a, LocalDate d) {
		shadowOf(a).clickMenuItem(R.id.lottery_detail_menu_item_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so a LocalDate month of 3 is passed as 2.
		picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
	}

	public static void offline(Context c) {
		// With no active network info the app sees itself offline while the backend keeps running.
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Rows of a list screen as shown: title and subtitle. */
	static List<String> rows(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.listLotteryByRegion);
		List<String> l = new ArrayList<>();
		// Only the list's laid-out children are read, so rows beyond the visible area are not
		// included.
		for (int i = 0; i < list.getChildCount(); i++)
			l.add(String.join(" | ", AppHost.texts(list.getChildAt(i))));
		return l;
	}

	static Activity tap(Activity a, int row) throws Exception {
		shadowOf((ListView) a.findViewById(R.id.listLotteryByRegion)).performItemClick(row);
		return AppHost.next(a);
	}

	@Test
	public void resultsOpensTheRegionTabOfTheSettings() throws Exception {
		MainActivity main = home(TODAY);
		TabActivity tabs = (TabActivity) grid(main, "Kết quả");
		// With default settings the first tab is current; clearing north_region makes the next
		// open start on tab 1.
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertResult(AppHost.tab(tabs, 0), 0, TODAY);
		PrefsHelper.saveBoolean(main, "north_region", false);
		tabs = (TabActivity) grid(main, "Kết quả");
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		assertEquals("Xổ số Miền Trung", text(AppHost.tab(tabs, 1), R.id.groupName));
	}

	@Test
	public void oneLotteryPagesByDayAndDatePicksTextSizeSharesAndReadsBackOffline() throws Exception {
		MainActivity main = home(TODAY);
		TabActivity tabs = (TabActivity) grid(main, "Kết quả");
		lottery_detail_title a = (lottery_detail_title) AppHost.tab(tabs, 0);
		// Previous moves one day back; the leftward swipe from x=300 to x=40 (260 px) then moves
		// one day forward to TODAY again.
		a.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertResult(a, 0, TODAY.minusDays(1));
		a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 100, 0));
		assertResult(a, 0, TODAY);
		// a tap that drifts a few pixels is no swipe
		a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A 3 px move from x=100 to x=103 must leave the date unchanged.
		a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 103, 100, 0));
		AppHost.settle();
		assertResult(a, 0, TODAY);
		pickDate(a, TODAY.minusDays(40));
		assertResult(a, 0, TODAY.minusDays(40));
		// A future date is refused with a toast and the shown day stays at forty days back.
		pickDate(a, TODAY.plusDays(1));
		assertEquals("Không được chọn ngày lớn hơn ngày hiện tại", ShadowToast.getTextOfLatestToast());
		assertResult(a, 0, TODAY.minusDays(40));

		shadowOf(a).clickMenuItem(R.id.lottery_detail_menu_item_textsize);
		AlertDialog size = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(size).getView()).getChildAt(0)).setProgress(30);
		size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(30, PrefsHelper.readInt(a, "text_size", 0));
		share(a);

		offline(a);
		// After going offline the tab is fetched again and must show today's saved result with row
		// 1's numbers at the chosen size, within 0.5.
		a = (lottery_detail_title) AppHost.tab(tabs, 0);
		assertResult(a, 0, TODAY);
		assertEquals(30f, ((PrizeRow) ((TableLayout) a.findViewById(R.id.tbl_prize)).getChildAt(1)).numbersView.getTextSize(), 0.5f);
	}

	@Test
	public void regionSheetHasAColumnPerProvincePagesByDayAndReadsBackOffline() throws Exception {
		TabActivity tabs = (TabActivity) grid(home(TODAY), "Kết quả");
		lottery_detail_title_tn s = (lottery_detail_title_tn) AppHost.tab(tabs, 2);
		assertSheet(s, TODAY);
		s.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertSheet(s, TODAY.minusDays(1));
		pickDate(s, TODAY.minusDays(30));
		assertSheet(s, TODAY.minusDays(30));
		share(s);
		offline(s);
		// Reopened offline, the sheet is expected to show today again rather than the
		// thirty-days-back date picked before.
		assertSheet(AppHost.tab(tabs, 2), TODAY);
	}

	/** Header: "Giải" and the names of the stand-in's South draws of the day, in its order. */
	static void assertSheet(Activity s, LocalDate d) throws Exception {
		// The header is compared entry by entry, so both the names and their order must match
		// group 2's answer for that day.
		JSONArray draws = standIn("getLotteryGroupsByDate/2," + f(d, "dd-MM-yyyy") + ",android,360,u,p");
		List<String> want = new ArrayList<>(List.of("Giải"));
		for (int i = 0; i < draws.length(); i++)
			want.add(draws.getJSONObject(i).getString("LotteryName"));
		assertEquals(want, AppHost.texts(s.findViewById(R.id.layoutTitle)));
		assertTrue(text(s, R.id.lotteryDate).endsWith(f(d, "dd/MM/yyyy")));
	}

	@Test
	public void todayListsTodaysDrawsAndYesterdaysAndOpensThem() throws Exception {
		TabActivity tabs = (TabActivity) grid(home(TODAY), "Hôm nay");
		Activity today = AppHost.tab(tabs, 0);
		JSONArray draws = standIn("getLotteryToday/u,p");
		// Row 0 is the north draw, and row 2 is expected to match entry 2 of getLotteryToday, so
		// list rows and response entries share their index.
		assertEquals("Xổ số Miền Bắc | Mở thưởng ngày " + f(TODAY, "dd/MM"), rows(today).get(0));
		assertEquals("Xổ số " + draws.getJSONObject(2).getString("LotteryName") + " | Mở thưởng ngày " + f(TODAY, "dd/MM"), rows(today).get(2));
		assertResult(tap(today, 2), draws.getJSONObject(2).getInt("LotteryId"), TODAY);
		assertYesterday(AppHost.tab(tabs, 1), TODAY.minusDays(1));
	}

	/** The yesterday tab lists the stand-in's draws of that day, and its rows open their result of that day. */
	static void assertYesterday(Activity y, LocalDate d) throws Exception {
		// The request uses M-d-yyyy while the screen shows d-M-yyyy; for 5 March both read with
		// single-digit day and month, only in a different order.
		JSONArray draws = standIn("getProvinceByDate/" + f(d, "M-d-yyyy") + ",u,p");
		assertEquals("Xổ số ngày " + f(d, "d-M-yyyy"), text(y, R.id.title));
		assertEquals("Xổ số " + draws.getJSONObject(1).getString("LotteryName") + " | Mở thưởng ngày " + f(d, "d-M-yyyy"), rows(y).get(1));
		// Row 0 opens lottery 0, the north result; row 1 opens the lottery of the response's entry
		// 1.
		assertResult(tap(y, 0), 0, d);
		assertResult(tap(y, 1), draws.getJSONObject(1).getInt("LotteryId"), d);
	}

	@Test
	public void onTheFirstOfAMonthYesterdayIsTheLastDayOfTheMonthBeforeAndPastDaysCanBePicked() throws Exception {
		// Gives the first day of the month containing today plus 16 days: today on 20 March gives
		// 1 April, on 10 March gives 1 March, so yesterday is 31 March or the last day of
		// February.
		LocalDate first = TODAY.plusDays(16).withDayOfMonth(1);
		TabActivity tabs = (TabActivity) grid(home(first), "Hôm nay");
		assertYesterday(AppHost.tab(tabs, 1), first.minusDays(1));
		Activity north = tap(AppHost.tab(tabs, 0), 0);
		pickDate(north, first.minusDays(3));
		assertResult(north, 0, first.minusDays(3));
	}

	@Test
	public void provincesShowTheirLastDrawAndOpenIt() throws Exception {
		TabActivity tabs = (TabActivity) grid(home(TODAY), "Kết quả đài");
		for (int t = 0; t < 2; t++) {
			Activity list = AppHost.tab(tabs, t);
			// Tab 0 asks getListNearest for group 3 and tab 1 for group 2; the adapter count, not
			// the visible rows, must equal the response length.
			JSONArray last = standIn("getListNearest/" + (3 - t) + ",u,p");
			assertEquals(last.length(), ((ListView) list.findViewById(R.id.listLotteryByRegion)).getCount());
			String day = last.getJSONObject(1).getString("DateTime");
			assertEquals("Xổ số " + last.getJSONObject(1).getString("LotteryName") + " | Mở thưởng ngày " + day, rows(list).get(1));
			// The row's DateTime, read as dd/MM/yyyy, is the date whose result the opened screen
			// must show.
			assertResult(tap(list, 1), last.getJSONObject(1).getInt("LotteryId"), LocalDate.parse(day, DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		}
	}
}
