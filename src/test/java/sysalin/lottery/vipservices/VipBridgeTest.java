/*
 * Tests two paid VIP screens reached through VipHubTest.paid, which opens each screen a second
 * time after the new account has been given 1000 coins. The bridge finder is read back by its
 * date, stepped one day earlier with btnPrevious, and its first Button in main_layout opens a
 * detail page whose text and HTML must carry that number and date. The second test reads how many
 * bridges the summary reports. It checks that the detail page lists that many positions and that
 * pressing another bridge's button changes the HTML.
 */
package sysalin.lottery.vipservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sysalin.lottery.AppHost.html;
import static sysalin.lottery.vipservices.VipHubTest.button;
import static sysalin.lottery.vipservices.VipHubTest.day;
import static sysalin.lottery.vipservices.VipHubTest.paid;
import static sysalin.lottery.vipservices.VipHubTest.row;
import static sysalin.lottery.vipservices.VipHubTest.shown;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Collections;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;

/** The bridge finder and the numbers on many bridges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipBridgeTest {
	/**
	 * Label before a dd/MM/yyyy date; day() accepts a text only if it is this label plus exactly
	 * 10 characters.
	 */
	static final String DAY = "Dữ liệu cho ngày ";

	@Test
	public void bridgesByTypeDayAndProvinceWithTheirDetail() throws Exception {
		Activity list = paid(hub -> row(AppHost.tab((TabActivity) row(hub, 0), 0), 1));
		assertTrue(shown(list).contains("Cầu bạch thủ Miền Bắc|" + DAY));
		assertTrue(shown(list).contains(" + Biên độ: "));
		LocalDate d0 = day(list, DAY);
		list.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		assertEquals(d0.minusDays(1), day(list, DAY));
		Button b = button(list.findViewById(R.id.main_layout));
		b.performClick();
		Activity detail = AppHost.next(list);
		assertTrue(shown(detail).contains(", Loto: " + b.getText()));
		assertTrue(html(detail).contains("<td>" + d0.minusDays(1).format(VipHubTest.DMY) + "</td><td><b>" + b.getText() + "</b>"));
		// VipHubTest.home is the hub from the paid call above, so the account already credited
		// there is reused for tab 2.
		Activity south = AppHost.tab((TabActivity) row(VipHubTest.home, 0), 2);
		String province = AppHost.texts(south).get(1);
		assertTrue(shown(row(south, 0)).contains("Cầu lô tô " + province + "|" + DAY));
	}

	@Test
	public void numbersOnManyBridgesAndEachBridge() throws Exception {
		Activity many = paid(hub -> AppHost.tab((TabActivity) row(hub, 1), 0));
		day(many, "Thống kê Loto có nhiều Cầu, ngày ");
		// The lazy prefix stops at the first " + Loto có N Cầu" line and keeps its digits; a line
		// reading " + Loto có 3 Cầu" gives "3".
		String group = shown(many).replaceAll("(?s).*? \\+ Loto có (\\d+) Cầu.*", "$1");
		Button b = button(many.findViewById(R.id.main_layout));
		b.performClick();
		Activity detail = AppHost.next(many);
		// flip swaps the two digits: 27 gives 72, while 33 gives 33, and then the expected heading
		// names the number only once.
		String loto = b.getText().toString(), flip = loto.substring(1) + loto.charAt(0);
		assertTrue(shown(detail).contains("Loto " + loto + (flip.equals(loto) ? "" : ", " + flip) + " có " + group + " Cầu"));
		assertEquals(Integer.parseInt(group), Collections.frequency(AppHost.texts(detail).stream().map(t -> t.startsWith("Vị trí")).toList(), true));
		assertTrue(html(detail).contains("<b>" + loto + "</b>"));
		String first = html(detail);
		Button second = (Button) detail.findViewById(1);
		// When no view has id 1, the button is looked up by id 10000 instead.
		second = second != null ? second : (Button) detail.findViewById(10000);
		second.performClick();
		AppHost.settle();
		assertTrue(!html(detail).equals(first) && html(detail).contains("<b>" + loto + "</b>"));
	}
}
