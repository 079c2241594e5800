package sysalin.lottery.account;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import sysalin.lottery.AppHost;
import sysalin.lottery.account.activity.Account_Main;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountMainTest {
	@Test
	public void home() throws Exception {
		AppHost.backend();
		sysalin.lottery.MainActivity m = Robolectric.buildActivity(sysalin.lottery.MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(sysalin.lottery.R.id.btnAccount).performClick();
		android.content.Intent i = shadowOf(m).getNextStartedActivity();
		Account_Main a = Robolectric.buildActivity(Account_Main.class, i).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		AppHost.writeScreen(a, new File("/tmp/w11/main.png"));
	}
}
