/*
 * Launches the home screen through AppHost and prints the server URL and every on-screen text. It
 * then draws the window's decor view into a bitmap and writes it to target/screen.png. Width and
 * height are clamped to at least 1 because Bitmap.createBitmap rejects zero sizes. Native graphics
 * mode lets the drawing produce real pixels.
 */
package sysalin.lottery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the backend stand-in up, MainActivity launched as Android would, its start-up tasks finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = AppHost.home();
		System.out.println("Backend stand-in: " + AppHost.server.url());
		System.out.println("On screen:");
		for (String text : AppHost.texts(activity))
			System.out.println("  " + text);
		File png = new File("target/screen.png");
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}
}
