package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ResultsExploreTest {
	static void p(Activity a, String what) {
		System.out.println("--- " + what + " " + AppHost.texts(a).subList(0, Math.min(14, AppHost.texts(a).size())) + " toast " + ShadowToast.getTextOfLatestToast());
	}
	static Activity open(Activity from) throws Exception {
		Intent in = shadowOf(from).getNextStartedActivity();
		System.out.println("  opens " + in + " " + in.getExtras());
		Activity a = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
		AppHost.settle();
		return a;
	}
	@Test
	public void explore() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		GridView grid = (GridView) main.findViewById(R.id.Menu);
		grid.performItemClick(null, 1, 1);
		TabActivity tabs = (TabActivity) AppHost.next(main);
		lottery_today today = (lottery_today) AppHost.tab(tabs, 0);
		ListView lv = (ListView) today.findViewById(R.id.listLotteryByRegion);
		for (int i : new int[] { 0, 2 }) {
			shadowOf(lv).performItemClick(i);
			p(open(today), "B4 row " + i);
		}
		LotteryByRegion y = (LotteryByRegion) AppHost.tab(tabs, 1);
		lv = (ListView) y.findViewById(R.id.listLotteryByRegion);
		for (int i : new int[] { 0, 2 }) {
			shadowOf(lv).performItemClick(i);
			p(open(y), "B4 yesterday row " + i);
		}
		grid.performItemClick(null, 2, 2);
		tabs = (TabActivity) AppHost.next(main);
		for (int t = 0; t < 2; t++) {
			LotteryByRegion r = (LotteryByRegion) AppHost.tab(tabs, t);
			lv = (ListView) r.findViewById(R.id.listLotteryByRegion);
			shadowOf(lv).performItemClick(1);
			p(open(r), "B5 tab " + t + " row 1");
		}
		grid.performItemClick(null, 10, 10);
		tabs = (TabActivity) AppHost.next(main);
		lottery_search s = (lottery_search) AppHost.tab(tabs, 0);
		s.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(s, "B6a default");
		Spinner sp = (Spinner) s.findViewById(R.id.spProvinces);
		sp.setSelection(20); shadowOf(android.os.Looper.getMainLooper()).idle();
		p(s, "B6a selected 20 id " + s.selectedProvinceId);
		s.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(s, "B6a search 20");
		((EditText) s.findViewById(R.id.txtDateSearch)).setText("");
		s.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(s, "B6a empty");
		((EditText) s.findViewById(R.id.txtDateSearch)).setText("7-12-2025");
		s.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(s, "B6a dashes");
		s.findViewById(R.id.txtDateSearch).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(2026, 10, 22);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		s.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(s, "B6a picked 22/11/2026");
		AppHost.writeScreen(s, new File("/tmp/w6/b6a.png"));
		SelectDate sd = (SelectDate) AppHost.tab(tabs, 1);
		ViewGroup mv = (ViewGroup) ((ViewGroup) sd.findViewById(android.R.id.content)).getChildAt(0);
		sysalin.lottery.objects.MonthView month = null;
		for (int i = 0; i < mv.getChildCount(); i++) if (mv.getChildAt(i) instanceof sysalin.lottery.objects.MonthView) month = (sysalin.lottery.objects.MonthView) mv.getChildAt(i);
		ViewGroup head = (ViewGroup) month.getChildAt(0);
		head.getChildAt(0).performClick(); shadowOf(android.os.Looper.getMainLooper()).idle();
		p(sd, "B6b last month");
		TextView day = null;
		for (View v : all(month)) if (v instanceof TextView && ((TextView) v).getText().toString().equals("20") && v.isShown()) day = (TextView) v;
		day.performClick();
		LotteryByRegion r = (LotteryByRegion) open(sd);
		p(r, "B6b day 20");
		shadowOf((ListView) r.findViewById(R.id.listLotteryByRegion)).performItemClick(1);
		p(open(r), "B6b row 1");
		lottery_range_statistic rs = (lottery_range_statistic) AppHost.tab(tabs, 2);
		((EditText) rs.findViewById(R.id.txtRangeNumber)).setText("27");
		rs.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(rs, "B6c 27");
		((Spinner) rs.findViewById(R.id.spProvinces)).setSelection(3); shadowOf(android.os.Looper.getMainLooper()).idle();
		((EditText) rs.findViewById(R.id.txtRangeNumber)).setText("");
		rs.findViewById(R.id.btnSearch).performClick(); AppHost.settle(); p(rs, "B6c prov 3 empty");
		AppHost.writeScreen(rs, new File("/tmp/w6/b6c.png"));
	}
	static java.util.List<View> all(View v) {
		java.util.List<View> l = new java.util.ArrayList<>();
		l.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i)));
		return l;
	}
}
