/*
 * Tests the three pick tabs of "Số kết": a single pair, xiên 2 and xiên 3. Each send posts the
 * typed numbers to the stub server, which counts every pick it receives. The screen then reports
 * how many picks match and their share, and the search button lists the most-picked entries. Every
 * tab() call opens a fresh home, so each test starts on a new device and its expected counts start
 * from its own sends.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Số kết: the tabs of lottery_dudoan_main; the stand-in counts every pick sent. */
@RunWith(RobolectricTestRunner.class)
public class PicksTest {
	/** Starts the app, taps the grid item and starts the screen it asks for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(String title) throws Exception {
		MainActivity main = AppHost.home();
		((GridView) main.findViewById(R.id.Menu)).performItemClick(null, main.menuTitles.indexOf(title), 0);
		return (T) AppHost.next(main);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(int i) throws Exception {
		return (T) AppHost.tab(PicksTest.<lottery_dudoan_main>open("Số kết"), i);
	}

	static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle();
		// The screen texts are joined with "|" so assertions can match a run of adjacent texts
		// with contains or endsWith.
		return String.join("|", AppHost.texts(a));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		// settle() lets the field's listeners act, such as moving focus on to the next field.
		AppHost.settle();
	}

	@Test
	public void uniquePair() throws Exception {
		lottery_loxien1 a = tab(0);
		Spinner lotteries = (Spinner) a.findViewById(R.id.spinner);
		String north = lotteries.getSelectedItem().toString(), other = lotteries.getItemAtPosition(1).toString();
		click(a, R.id.btn_guiKQ);
		// Sending with the field empty only shows a toast.
		assertEquals("Nhập số kết ", ShadowToast.getTextOfLatestToast());
		type(a, R.id.numberxien1, "27");
		assertTrue(click(a, R.id.btn_guiKQ).contains("cặp số 27 giống bạn là: 1 . Tỷ lệ: 100.0 %"));
		// The same number sent twice counts twice: 2 of 2 picks is 100.0 %.
		assertTrue(click(a, R.id.btn_guiKQ).contains("cặp số 27 giống bạn là: 2 . Tỷ lệ: 100.0 %"));
		type(a, R.id.numberxien1, "05");
		// 05 is 1 of the 3 picks sent so far, so 33.3 %.
		assertTrue(click(a, R.id.btn_guiKQ).contains("cặp số 05 giống bạn là: 1 . Tỷ lệ: 33.3 %"));
		// The top list for this lottery shows 27 with 2 of 3 picks (66.7 %), then 05 with 1 (33.3
		// %).
		assertTrue(click(a, R.id.btn_timkiemKQ).endsWith("10 số được kết nhiều nhất xổ số " + north + "|Số kết|Lượt kết|Tỷ lệ|27|2|66.7 %|05|1|33.3 %"));
		click(a, R.id.radiobutton2);
		// The second radio button changes the list so that it has no "Lượt kết" column.
		assertFalse(click(a, R.id.btn_timkiemKQ).contains("Lượt kết"));
		lotteries.setSelection(1);
		AppHost.settle();
		type(a, R.id.numberxien1, "27");
		click(a, R.id.btn_guiKQ);
		// Counts are kept per lottery: the other lottery sees only its single 27, at 100.0 %.
		assertTrue(click(a, R.id.btn_timkiemKQ).endsWith("xổ số " + other + "|Số kết|Lượt kết|Tỷ lệ|27|1|100.0 %"));
	}

	@Test
	public void xien2() throws Exception {
		lottery_loxien2 a = tab(1);
		a.findViewById(R.id.numberxien1).requestFocus();
		type(a, R.id.numberxien1, "34");
		// Two digits in the first field move the focus on to the second.
		assertTrue(a.findViewById(R.id.numberxien2).isFocused());
		click(a, R.id.btn_guiKQ);
		assertEquals("Nhập số thứ hai ", ShadowToast.getTextOfLatestToast());
		type(a, R.id.numberxien2, "12");
		assertTrue(click(a, R.id.btn_guiKQ).contains("Xiên 2 {34-12} giống bạn là: 1 . Tỷ lệ: 100.0 %"));
		type(a, R.id.numberxien1, "56");
		// {56-12} is 1 of the 2 pairs sent, so 50.0 %.
		assertTrue(click(a, R.id.btn_guiKQ).contains("Xiên 2 {56-12} giống bạn là: 1 . Tỷ lệ: 50.0 %"));
		// The list shows each pair in ascending order, so {34-12} appears as 12-34.
		assertTrue(click(a, R.id.btn_timkiemKQ).endsWith("10 bộ số được kết nhiều nhất xổ số Miền Bắc|Số kết|Lượt kết|Tỷ lệ|12-34|1|50.0 %|12-56|1|50.0 %"));
	}

	@Test
	public void xien3() throws Exception {
		lottery_loxien3 a = tab(2);
		type(a, R.id.numberxien1, "34");
		type(a, R.id.numberxien3, "56");
		click(a, R.id.btn_guiKQ);
		// The second number is still required even though the third is filled in.
		assertEquals("Nhập số thứ hai ", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.numberxien2).requestFocus();
		type(a, R.id.numberxien2, "12");
		assertTrue(a.findViewById(R.id.numberxien3).isFocused());
		assertTrue(click(a, R.id.btn_guiKQ).contains("Xiên 3 {34-12-56} giống bạn là: 1 . Tỷ lệ: 100.0 %"));
		// The triple is listed in ascending order as 12-34-56.
		assertTrue(click(a, R.id.btn_timkiemKQ).endsWith("10 bộ số được kết nhiều nhất xổ số Miền Bắc|Số kết|Lượt kết|Tỷ lệ|12-34-56|1|100.0 %"));
	}
}
