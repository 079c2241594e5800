/*
 * Opens statistics screens that no menu reaches, starting each with an explicit intent from a
 * launched home screen. rangeSearch fills a range screen's region, province, number and date
 * fields and searches. It then checks the table header, and that the count line for 34 matches the
 * number of dated rows whose next cell ends in 34. The TabHost shadow registered in Config gives a
 * TabActivity's tab widget real title views to read.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

import java.util.List;

/** The statistics screens no menu opens, started by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = StatisticsHiddenTest.TabIndicators.class)
public class StatisticsHiddenTest {
	/** Robolectric's TabHost records tabs without indicator views; this one also builds them as the default tab layout would. */
	@Implements(TabHost.class)
	public static class TabIndicators extends ShadowTabHost {
		/**
		 * host is the real TabHost; widget is created on the first addTab and reused, so every tab
		 * lands in the same TabWidget.
		 */
		@RealObject TabHost host;
		TabWidget widget;

		@Implementation
		protected void addTab(TabHost.TabSpec spec) {
			super.addTab(spec);
			widget = widget != null ? widget : new TabWidget(host.getContext());
			// Each tab becomes a LinearLayout holding a TextView with id android.R.id.title set to
			// the spec's indicator label, the lookup that summaryAndTabs performs.
			LinearLayout tab = new LinearLayout(host.getContext());
			TextView title = new TextView(host.getContext());
			title.setId(android.R.id.title);
			title.setText(shadowOf(spec).getIndicatorLabel());
			tab.addView(title);
			widget.addView(tab);
		}

		@Implementation
		protected TabWidget getTabWidget() {
			// Returns null until a tab has been added.
			return widget;
		}
	}

	static Activity startByIntent(Class<? extends Activity> c) throws Exception {
		MainActivity main = AppHost.home();
		main.startActivity(new Intent(main, c));
		return AppHost.next(main);
	}

	/** Searches a range screen for number, first half of 2025: the header, then dated rows of 34, as many as its count line says. */
	static void rangeSearch(Class<? extends Activity> screen, String region, String province, String number) throws Exception {
		Activity a = startByIntent(screen);
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spRegion), region);
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spProvinces), province);
		((EditText) a.findViewById(R.id.txtRangeNumber)).setText(number);
		StatisticsTest.date(a, R.id.txtDateFrom, 2025, 1, 1);
		StatisticsTest.date(a, R.id.txtDateTo, 2025, 6, 30);
		StatisticsTest.click(a, R.id.btnSearch);
		List<String> t = AppHost.texts(a.findViewById(R.id.tbl_result));
		assertEquals(List.of("Ngày về gần nhất", "Bộ số", "Số lần"), t.subList(0, 3));
		// A row is recognised by a two-digit day and a month from 01 to 06; the cell after it is
		// counted when it ends in 34.
		int n34 = 0;
		for (int i = 3; i < t.size(); i++)
			if (t.get(i).matches("\\d{2}/0[1-6]/2025"))
				n34 += t.get(i + 1).endsWith("34") ? 1 : 0;
		// n34 must be positive, so an empty result fails even if the count line reads 0.
		assertTrue(t.toString(), n34 > 0 && t.contains("Số 34 xuat hien " + n34));
	}

	@Test
	public void lotoByRange() throws Exception {
		// With "34,56" searched, only rows ending in 34 are matched against the line for 34.
		rangeSearch(thongke_loto.class, "Miền Nam", "Cà Mau", "34,56");
	}

	@Test
	public void summaryAndTabs() throws Exception {
		rangeSearch(thongke_tonghop.class, "Miền Trung", "Đà Nẵng", "34");
		android.app.TabActivity tabs = (android.app.TabActivity) startByIntent(lottery_loto_search_main.class);
		// Tab 1's title is read through the indicator views the shadow built.
		assertEquals("Loto Gan", ((TextView) tabs.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).getText().toString());
		lottery_logan_statistic gan = (lottery_logan_statistic) AppHost.tab(tabs, 1);
		assertEquals("Loto gan", AppHost.texts(gan.singleTable).get(0));
		// The table has 22 texts, the same size that StatisticsTest.longAbsent checks for a
		// province.
		assertEquals(22, AppHost.texts(gan.singleTable).size());
	}
}
