package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StatisticsW8ScratchTest {
	@Test
	public void scratch() throws Exception {
		Activity a = StatisticsTest.open(4);
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spRegion), "Miền Nam");
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spRegion), "Miền Bắc");
		StatisticsTest.date(a, R.id.txtDateFrom, 2025, 3, 1);
		StatisticsTest.date(a, R.id.txtDateTo, 2025, 3, 5);
		StatisticsTest.click(a, R.id.btnSearch);
		System.out.println("D5 " + AppHost.texts(a));
		AppHost.writeScreen(a, new File("/tmp/w8/d5.png"));
		for (int i : new int[] {1, 2, 3, 6}) {
			a = StatisticsTest.open(i);
			shadowOf((ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			int id = i == 1 || i == 2 ? R.id.btn_searchstatic : R.id.btnSearch;
			StatisticsTest.click(a, id);
			System.out.println("OFF " + i + " " + ShadowToast.getTextOfLatestToast() + " " + AppHost.texts(a).size());
		}
		a = StatisticsTest.open(1);
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spinner_province), "Cà Mau");
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spinner_rollnumber), "365");
		StatisticsTest.click(a, R.id.btn_searchstatic);
		System.out.println("D2 " + AppHost.texts(a));
		AppHost.writeScreen(a, new File("/tmp/w8/d2.png"));
		a.openOptionsMenu();
		shadowOf(a).clickMenuItem(R.id.lottery_detail_menu_item_exit);
		System.out.println("EXIT " + a.isFinishing() + " " + shadowOf(a).getResultCode());
	}
}
