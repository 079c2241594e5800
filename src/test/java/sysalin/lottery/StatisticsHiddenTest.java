package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = { StatisticsHiddenTest.RealTabHost.class, StatisticsHiddenTest.RealTabActivity.class, StatisticsHiddenTest.RealTabSpec.class })
public class StatisticsHiddenTest {
	@org.robolectric.annotation.Implements(android.widget.TabHost.class)
	public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
	}

	@org.robolectric.annotation.Implements(android.widget.TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@org.robolectric.annotation.Implements(android.app.TabActivity.class)
	public static class RealTabActivity extends org.robolectric.shadows.ShadowActivityGroup {
	}

	static Activity startByIntent(Class<? extends Activity> c) throws Exception {
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		return StatisticsTest.start(new Intent(main, c));
	}

	@Test
	public void explore() throws Exception {
		ShadowLog.stream = System.out;
		Activity a = startByIntent(thongke_loto.class);
		System.out.println("LOTO0 " + AppHost.texts(a));
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spRegion), "Miền Nam");
		System.out.println("LOTO1 " + AppHost.texts(a));
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spProvinces), "Cà Mau");
		((EditText) a.findViewById(R.id.txtRangeNumber)).setText("34,56");
		StatisticsTest.date(a, R.id.txtDateFrom, 2025, 1, 1);
		StatisticsTest.date(a, R.id.txtDateTo, 2025, 6, 30);
		StatisticsTest.click(a, R.id.btnSearch);
		System.out.println("LOTO2 " + AppHost.texts(a));
		AppHost.writeScreen(a, new File("/tmp/w8/loto.png"));
		a = startByIntent(thongke_tonghop.class);
		System.out.println("TH0 " + AppHost.texts(a));
		StatisticsTest.pick((Spinner) a.findViewById(R.id.spRegion), "Miền Trung");
		StatisticsTest.click(a, R.id.btnSearch);
		System.out.println("TH1 " + AppHost.texts(a));
		AppHost.writeScreen(a, new File("/tmp/w8/th.png"));
		a = startByIntent(lottery_loto_search_main.class);
		System.out.println("LSM " + AppHost.texts(a) + " " + ((android.app.TabActivity) a).getLocalActivityManager().getCurrentActivity());
		((android.app.TabActivity) a).getTabHost().setCurrentTab(1);
		AppHost.settle();
		System.out.println("LSM1 " + AppHost.texts(a) + " " + ((android.app.TabActivity) a).getLocalActivityManager().getCurrentActivity());
		AppHost.writeScreen(a, new File("/tmp/w8/lsm.png"));
	}
}
