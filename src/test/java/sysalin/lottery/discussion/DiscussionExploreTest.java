package sysalin.lottery.discussion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DiscussionExploreTest {
	@Test
	public void explore() throws Exception {
		AppHost.backend();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(R.id.btnThaoluan).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		MainDiscussion md = Robolectric.buildActivity(MainDiscussion.class, i).setup().get();
		AppHost.settle();
		Activity g = md.getLocalActivityManager().getCurrentActivity();
		System.out.println("CHILD " + g);
		System.out.println(AppHost.texts(md));
		AppHost.writeScreen(md, new File("/tmp/w12/board.png"));
	}
}
