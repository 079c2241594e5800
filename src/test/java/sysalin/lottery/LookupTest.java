/*
 * Exercises the three tabs of "Tra cứu" on a device set to 20:00 on TODAY: search by province and
 * date, the month calendar that opens a day's draw list, and the loto-number statistic over a date
 * range. Expected values are fetched straight from the stub server's LotService through the
 * ResultsTest helpers (prizesOf, standIn), so the screens are compared with the same data the app
 * received.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sysalin.lottery.ResultsTest.*;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import sysalin.lottery.objects.MonthView;

/** Lookups ("Tra cứu"): by province and date, by calendar day, and the loto number over a date range. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
	@Test
	public void byProvinceStartsFromItsLastOpenDateRefusesAnEmptyDateAndShowsThePickedDay() throws Exception {
		lottery_search s = (lottery_search) AppHost.tab((TabActivity) grid(home(TODAY), "Tra cứu"), 0);
		// The date field starts at the selected province's last draw date, not at today.
		assertEquals("07/12/2025", text(s, R.id.txtDateSearch));
		s.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
		assertEquals(prizesOf(0, LocalDate.of(2025, 12, 7)), prizes(s));
		((Spinner) s.findViewById(R.id.spProvinces)).setSelection(8);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Cần Thơ 03/12/2025", ((Spinner) s.findViewById(R.id.spProvinces)).getSelectedItem() + " " + text(s, R.id.txtDateSearch));
		((EditText) s.findViewById(R.id.txtDateSearch)).setText("");
		s.findViewById(R.id.btnSearch).performClick();
		// An empty date is refused with a message, and the next line checks that the table still
		// holds the earlier result.
		assertEquals("Chưa nhập ngày mở thưởng!", text(s, R.id.tvMessage));
		assertEquals(prizesOf(0, LocalDate.of(2025, 12, 7)), prizes(s));
		s.findViewById(R.id.txtDateSearch).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 0 is January.
		picker.updateDate(2026, 0, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		s.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
		// The message is hidden again once a search succeeds.
		assertEquals(View.GONE, s.findViewById(R.id.tvMessage).getVisibility());
		// The expected result uses lottery id 8, the same number as the spinner position picked
		// above.
		assertEquals(prizesOf(8, LocalDate.of(2026, 1, 7)), prizes(s));
	}

	@Test
	public void byCalendarDayListsThatDaysDrawsAndOpensThem() throws Exception {
		Activity sd = AppHost.tab((TabActivity) grid(home(TODAY), "Tra cứu"), 1);
		// The MonthView is found two parents above its previous-month button, located by the
		// "last_month" tag.
		MonthView month = (MonthView) ((ViewGroup) sd.findViewById(android.R.id.content)).findViewWithTag("last_month").getParent().getParent();
		month.findViewWithTag("last_month").performClick();
		LocalDate day = TODAY.minusMonths(1).withDayOfMonth(20);
		// The month title is the second child of the header row, shown as "Tháng M/yyyy".
		assertEquals(f(day, "'Tháng' M/yyyy"), ((TextView) ((ViewGroup) month.getChildAt(0)).getChildAt(1)).getText());
		// The ViewSwitcher holds more than one table; only the displayed child is the month now
		// shown.
		ViewGroup table = (ViewGroup) ((ViewGroup) month.getChildAt(1)).getChildAt(((android.widget.ViewSwitcher) month.getChildAt(1)).getDisplayedChild());
		for (View v : all(table))
			if (v instanceof TextView && ((TextView) v).getText().toString().equals("20"))
				v.performClick();
		ResultsTest.assertYesterday(AppHost.next(sd), day);
	}

	static List<View> all(View v) {
		// Pre-order list that starts with v itself; a view that is not a ViewGroup yields just
		// [v].
		List<View> l = new java.util.ArrayList<>(List.of(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			l.addAll(all(((ViewGroup) v).getChildAt(i)));
		return l;
	}

	@Test
	public void lotoNumberLookupListsWhereTheNumberCameOutInTheLastMonth() throws Exception {
		lottery_range_statistic r = (lottery_range_statistic) AppHost.tab((TabActivity) grid(home(TODAY), "Tra cứu"), 2);
		// The default range runs from one month back to today, in d/M/yyyy without zero padding.
		assertEquals(f(TODAY.minusMonths(1), "d/M/yyyy") + " " + f(TODAY, "d/M/yyyy"), text(r, R.id.txtDateFrom) + " " + text(r, R.id.txtDateTo));
		((Spinner) r.findViewById(R.id.spProvinces)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) r.findViewById(R.id.txtRangeNumber)).setText("27");
		r.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
		// Makes the same thongKe call for the number 27, with both range ends in M-d-yyyy.
		JSONArray rows = standIn("thongKe/6,27," + f(TODAY.minusMonths(1), "M-d-yyyy") + "," + f(TODAY, "M-d-yyyy") + ",u,p");
		TableLayout t = (TableLayout) r.findViewById(R.id.tbl_result);
		// One header row plus one row per returned entry.
		assertEquals(rows.length() + 1, t.getChildCount());
		// The first row is the summary: the server's unaccented "xuat hien" is shown accented,
		// with " lần" appended.
		assertEquals(rows.getJSONObject(0).getString("PrizeTypeDesc").replace("xuat hien", "xuất hiện") + " lần", AppHost.texts(t.getChildAt(1)).get(0));
		// Later rows show the date, then "prize : number".
		assertEquals(List.of(rows.getJSONObject(1).getString("CrDate"), rows.getJSONObject(1).getString("PrizeTypeDesc") + " : " + rows.getJSONObject(1).getString("LotteryNumber")),
				AppHost.texts(t.getChildAt(2)));
	}
}
