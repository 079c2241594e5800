package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ResultsExploreTest {
	@Test
	public void explore() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
		ShadowLog.stream = System.out;
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		GridView grid = (GridView) main.findViewById(R.id.Menu);
		for (int pos : new int[] { 0, 1, 2, 10 }) {
			grid.performItemClick(null, pos, pos);
			Intent in = shadowOf(main).getNextStartedActivity();
			System.out.println("=== " + pos + " " + in);
			try {
				Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
				AppHost.settle();
				System.out.println(AppHost.texts(a));
				Activity c = ((android.app.ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
				System.out.println(c + " " + AppHost.texts(c));
				AppHost.writeScreen(c, new File("/tmp/w6/s" + pos + ".png"));
			} catch (Throwable t) { t.printStackTrace(System.out); }
		}
	}
}
