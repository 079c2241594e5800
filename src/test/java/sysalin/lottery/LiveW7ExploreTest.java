package sysalin.lottery;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.TabActivity;
import java.io.File;
import java.time.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LiveW7ExploreTest {
	static void wallClock(backend.StubServer s, LocalTime t) {
		long now = System.currentTimeMillis();
		LocalDateTime utc = LocalDateTime.ofEpochSecond(now / 1000, 0, ZoneOffset.UTC), target = utc.toLocalDate().atTime(t);
		TimeZone.setDefault(new SimpleTimeZone((int) Duration.between(utc, target).toMillis(), "GMT"));
		s.setClock(Clock.fixed(target.atZone(ZoneId.of("Asia/Ho_Chi_Minh")).toInstant(), ZoneId.of("Asia/Ho_Chi_Minh")));
	}
	@Test
	public void explore() throws Exception {
		backend.StubServer s = AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		for (String t : new String[]{"17:25", "16:00", "18:40"}) {
		wallClock(s, LocalTime.parse(t));
		System.out.println("now " + new Date());
		((android.widget.GridView) main.findViewById(R.id.Menu)).performItemClick(null, 3, 3);
		TabActivity tab = (TabActivity) AppHost.next(main);
		AppHost.settle();
		android.content.Intent in = shadowOf(shadowOf(tab.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		Activity cur = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
		AppHost.settle();
		System.out.println(t + " tab " + tab.getTabHost().getCurrentTab() + " " + cur);
		System.out.println(AppHost.texts(cur) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		AppHost.writeScreen(cur, new File("/tmp/w7/live" + t.replace(":", "") + ".png"));
		}
	}
}
