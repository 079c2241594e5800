package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StatisticsExploreTest {
	@Test
	public void explore() throws Exception {
		ShadowLog.stream = System.out;
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		System.out.println("CONFIG " + sysalin.common.ServerConfigLoader.config + " " + sysalin.common.ServiceUrls.getDauDuoiUrl());
		lottery_thongke_list list = Robolectric.buildActivity(lottery_thongke_list.class).setup().get();
		AppHost.settle();
		ListView lv = list.findViewById(R.id.listUtilites);
		for (int i = 0; i < 7; i++) {
			lv.performItemClick(null, i, i);
			Intent in = shadowOf(list).getNextStartedActivity();
			System.out.println("=== " + i + " " + in);
			try {
				Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
				AppHost.settle();
				System.out.println(AppHost.texts(a));
				AppHost.writeScreen(a, new File("/tmp/w8/s" + i + ".png"));
			} catch (Throwable t) { t.printStackTrace(System.out); }
		}
	}
}
