package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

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
			TabActivity a = (TabActivity) AppHost.next(main);
			System.out.println("=== " + pos + " " + a + " cur " + a.getTabHost().getCurrentTab());
			int n = pos == 0 || pos == 10 ? 3 : 2;
			for (int t = 0; t < n; t++) {
				try {
					Activity c = AppHost.tab(a, t);
					System.out.println("TAB " + t + " " + c.getIntent().getExtras());
					System.out.println(AppHost.texts(c));
					System.out.println("toast " + ShadowToast.getTextOfLatestToast());
					AppHost.writeScreen(c, new File("/tmp/w6/s" + pos + "_" + t + ".png"));
				} catch (Throwable th) { th.printStackTrace(System.out); }
			}
		}
	}
}
