/*
 * Drives the draw, dream-book, five-elements and utility screens through Robolectric and asserts
 * on what each screen shows. Each test opens a screen, either by menu title through PicksTest.open
 * or by position in the utilities list. It then acts through the helpers: birth picks a date and
 * searches, swipe sends a touch pair, and draw starts and stops a trial draw. Results are read as
 * the visible texts from AppHost.texts or the rendered HTML from AppHost.html. AppHost.settle runs
 * after every step that queues work, so each assertion sees the finished result. Several
 * expectations are built from the current date, so they follow the day the tests run.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sysalin.lottery.AppHost.html;
import static sysalin.lottery.PicksTest.click;
import static sysalin.lottery.PicksTest.open;
import static sysalin.lottery.PicksTest.type;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;

/** Quay thử, Sổ mơ, Ngũ hành and Tiện ích against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * Joining with "|" lets one contains call check a run of neighbouring texts in screen order,
	 * such as "Giải ĐB|.....|Giải nhất".
	 */
	static String texts(Activity a) {
		return String.join("|", AppHost.texts(a));
	}

	/** Picks a birth date in the field's picker, then taps "Xem". */
	static void birth(Activity a, int y, int m, int d) {
		a.findViewById(R.id.txtDateSearch).performClick();
		DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so a month of 3 is set as 2, while the field is
		// expected to show the date unpadded as day/month/year, for example "5/3/1990".
		p.updateDate(y, m - 1, d);
		p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The picker's callback writes the field only after settling, so the assertion below would
		// otherwise read the old text.
		AppHost.settle();
		assertEquals(d + "/" + m + "/" + y, ((TextView) a.findViewById(R.id.txtDateSearch)).getText().toString());
		click(a, R.id.btnSearch);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T utility(int item) throws Exception {
		// The list position is passed as both position and id; entry 0 is the fortune screen, 1
		// the jokes and 2 the rates, as the tests use them.
		Utilities u = open("Tiện ích");
		((ListView) u.findViewById(R.id.listUtilites)).performItemClick(null, item, item);
		// The cast is unchecked, so a wrong item number only fails at the caller's assignment,
		// with a ClassCastException.
		return (T) AppHost.next(u);
	}

	static void swipe(View v, float from, float to) {
		// The gesture is only a DOWN and an UP at the same height with no MOVE in between, so the
		// screen has only the two x positions to decide the swipe's direction.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 50, 0));
		AppHost.settle();
	}

	static String draw(lottery_demo a, TextView value) throws Exception {
		a.findViewById(R.id.btn_demo).performClick();
		// The real-time pauses give the running draw time to change its values before it is
		// stopped and again afterwards.
		Thread.sleep(300);
		click(a, R.id.btn_stop);
		String drawn = value.getText().toString();
		Thread.sleep(200);
		AppHost.settle();
		// Comparing the value after the second pause to the one read at stop proves the stop
		// holds, since a draw still running would have changed the text.
		assertEquals(drawn, value.getText().toString());
		return drawn;
	}

	@Test
	public void trialDraw() throws Exception {
		lottery_demo a = open("Quay thử");
		TextView first = (TextView) a.findViewById(R.id.Value1), last = (TextView) a.findViewById(R.id.Value9);
		// Before any draw the default layout shows dot placeholders, five per prize, and a
		// five-digit special prize is then expected.
		assertTrue(texts(a).contains("Miền Bắc|Quay|Dừng|Giải ĐB|.....|Giải nhất|.....|"));
		assertTrue(draw(a, first).matches("\\d{5}"));
		((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
		AppHost.settle();
		assertTrue(texts(a).contains("|Giải tám|..|"));
		assertEquals("......", last.getText().toString());
		assertTrue(draw(a, last).matches("\\d{6}"));
	}

	/** On a Saturday the eighth entry, Đắk Nông, draws the provincial layout. */
	@Test
	public void trialDrawOfTheEighthEntry() throws Exception {
		MainActivity main = AppHost.home();
		// The wall clock is set after home starts but before the menu tap, so the draw screen
		// builds its province list for a Saturday evening; next(SATURDAY) is always a later day, a
		// week ahead when today is Saturday.
		AppHost.wallClock(LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.next(DayOfWeek.SATURDAY)), LocalTime.of(20, 0));
		((GridView) main.findViewById(R.id.Menu)).performItemClick(null, main.menuTitles.indexOf("Quay thử"), 0);
		lottery_demo a = (lottery_demo) AppHost.next(main);
		Spinner provinces = (Spinner) a.findViewById(R.id.spinner);
		// The province at position 7 depends on the weekday set above.
		assertEquals("Đắk Nông", provinces.getItemAtPosition(7));
		provinces.setSelection(7);
		AppHost.settle();
		assertTrue(texts(a).contains("|Giải tám|..|"));
		assertTrue(draw(a, (TextView) a.findViewById(R.id.Value9)).matches("\\d{6}"));
	}

	@Test
	public void dreamBook() throws Exception {
		lottery_dream a = open("Sổ mơ");
		assertTrue(texts(a).startsWith("Sổ mơ|Thấy rắn|Số : 32, 42|Thấy chó|Số : 11, 51|"));
		// Each search replaces the list with its matches, and the typed text shows as the second
		// text after the title.
		type(a, R.id.search, "chó");
		assertEquals("Sổ mơ|chó|Thấy chó|Số : 11, 51", texts(a));
		// "thay m" without accents matches "Thấy mèo" and "Thấy mưa", so matching ignores case and
		// Vietnamese diacritics.
		type(a, R.id.search, "thay m");
		assertEquals("Sổ mơ|thay m|Thấy mèo|Số : 16, 56|Thấy mưa|Số : 18, 58", texts(a));
		type(a, R.id.search, "xyz");
		assertEquals("Sổ mơ|xyz", texts(a));
		// downloaded once: the next visit lists the database's copy without waiting for any task
		assertTrue(texts(Robolectric.buildActivity(lottery_dream.class).setup().get()).contains("Thấy rắn|Số : 32, 42"));
	}

	@Test
	public void fiveElements() throws Exception {
		NguHanhActivity a = open("Ngũ hành");
		// Searching before a date is chosen only shows the toast.
		click(a, R.id.btnSearch);
		assertEquals("Hãy nhập ngày sinh!", ShadowToast.getTextOfLatestToast());
		birth(a, 1990, 3, 5);
		assertTrue(html(a).contains("tuổi <b>Canh Ngọ</b>, mệnh <b>Lộ Bàng Thổ</b>") && html(a).contains("Con số may mắn: 5, 0."));
		birth(a, 1985, 1, 20);
		// A 20 January 1985 birth is expected as Giáp Tý, the 1984 cycle name, not the name for
		// 1985.
		assertTrue(html(a).contains("tuổi <b>Giáp Tý</b>, mệnh <b>Hải Trung Kim</b>") && html(a).contains("Con số may mắn: 4, 9."));
		// the date is remembered, and the next visit shows its numbers at once
		NguHanhActivity b = Robolectric.buildActivity(NguHanhActivity.class, a.getIntent()).setup().get();
		AppHost.settle();
		assertEquals("20/1/1985", ((TextView) b.findViewById(R.id.txtDateSearch)).getText().toString());
		assertTrue(html(b).contains("tuổi <b>Giáp Tý</b>"));
	}

	@Test
	public void fortune() throws Exception {
		BoiVanTrinhActivity a = utility(0);
		// The year comes from the device calendar, matching the heading the screen builds.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertTrue(texts(a).contains("Xem Vận trình, Sự nghiệp, Tình duyên năm " + year));
		click(a, R.id.btnSearch);
		assertEquals("Hãy nhập ngày sinh!", ShadowToast.getTextOfLatestToast());
		birth(a, 1990, 3, 5);
		assertTrue(html(a).startsWith("<p>Năm " + year) && html(a).contains("tuổi Canh Ngọ"));
		birth(a, 1985, 1, 20);
		assertTrue(html(a).contains("tuổi Giáp Tý") && html(a).contains("Con số may mắn trong năm: 4, 9."));
	}

	@Test
	public void jokes() throws Exception {
		News_Cate a = utility(1);
		assertTrue(texts(a).startsWith("Truyện cười|Vé số trúng|Anh Tư mua vé số suốt mười năm.|Giấc mơ|"));
		// Previous on the first page leaves it in place, and next then shows a single-entry page.
		assertTrue(click(a, R.id.btnPrevious).contains("|Vé số trúng|"));
		assertEquals("Truyện cười|Hỏi giờ|Hỏi giờ xổ số.", click(a, R.id.btnNext));
		assertTrue(click(a, R.id.btnPrevious).contains("|Vé số trúng|"));
		((ListView) a.findViewById(R.id.listCategories)).performItemClick(null, 1, 1);
		News_Article article = (News_Article) AppHost.next(a);
		assertTrue(html(article).contains("Giấc mơ") && html(article).contains("Tèo kể"));
		// A rightward swipe on the article's WebView loads a different joke into it.
		swipe(article.findViewById(R.id.webView), 100, 200);
		assertTrue(html(article).contains("Dò kết quả") && html(article).contains("Bà Năm"));
	}

	@Test
	public void ratesByDay() throws Exception {
		tygia_giavang a = utility(2);
		View list = a.findViewById(R.id.listExchangeRate);
		Calendar day = Calendar.getInstance();
		// The dd/MM/yyyy pattern zero-pads day and month, matching the headings the screen is
		// expected to show.
		String today = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
		assertTrue(texts(a).startsWith("Tỷ giá - Giá vàng|Giá vàng ngày " + today + "|Vàng SJC 1 lượng (nghìn đồng): mua "));
		// A leftward swipe moves from gold prices to exchange rates for the same day.
		swipe(list, 200, 100);
		assertTrue(texts(a).contains("Tỷ giá ngày " + today + "|USD (đồng): mua "));
		// The calendar is moved back before the next swipe so the expected heading is yesterday's
		// date.
		day.add(Calendar.DATE, -1);
		swipe(list, 100, 200);
		assertTrue(texts(a).contains("Giá vàng ngày " + new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()) + "|"));
		// After stepping back, today's date must appear nowhere on screen.
		assertFalse(texts(a).contains(today));
		swipe(list, 200, 100);
		assertTrue(texts(a).contains("Giá vàng ngày " + today + "|"));
	}
}
