package sysalin.lottery.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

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
public class AccountExploreTest {
	@Test
	public void explore() throws Exception {
		AppHost.backend();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(R.id.btnAccount).performClick();
		Activity a = AppHost.next(m);
		ListView l = (ListView) a.findViewById(R.id.listFunctions);
		for (int i = 0; i < 6; i++) {
			l.performItemClick(l.getChildAt(i), i, i);
			Activity s = AppHost.next(a);
			System.out.println("=== " + i + " " + s.getClass().getSimpleName() + " " + AppHost.texts(s) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			AppHost.writeScreen(s, new File("/tmp/w11/item" + i + ".png"));
			if (s instanceof android.app.TabActivity) tabs((android.app.TabActivity) s, "item" + i);
		}
		m.findViewById(R.id.btnSetting).performClick();
		Activity s = AppHost.next(m);
		System.out.println("=== top " + AppHost.texts(s));
		tabs((android.app.TabActivity) s, "top");
	}

	void dump(android.view.View v, String ind) {
		System.out.println(ind + v + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}

	void tabs(android.app.TabActivity t, String n) throws Exception {
		System.out.println("tabs: " + t.getTabWidget().getTabCount() + " " + t.getTabHost().getChildCount()+" "+t.getWindow().getDecorView()+" cur="+t.getLocalActivityManager().getCurrentActivity());

		for (int k = 0; k < t.getTabHost().getChildCount(); k++) {
			Activity c = AppHost.tab(t, k);
			System.out.println("  --- tab " + k + " " + c.getClass().getSimpleName() + " " + AppHost.texts(c) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			AppHost.writeScreen(c, new File("/tmp/w11/" + n + "-" + k + ".png"));
		}
	}
}
