package sysalin.lottery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start: the backend stand-in up, MainActivity launched as Android would, its start-up tasks finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
	@Test
	public void start() throws Exception {
		System.out.println("Backend stand-in: " + AppHost.backend().url());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		System.out.println("On screen:");
		for (String text : AppHost.texts(activity))
			System.out.println("  " + text);
		File png = new File("target/screen.png");
		AppHost.writeScreen(activity, png);
		System.out.println("Screen written to " + png.getAbsolutePath());
	}
}
