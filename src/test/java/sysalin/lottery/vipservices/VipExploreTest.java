package sysalin.lottery.vipservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.StubServer;
import sysalin.common.PrefsHelper;
import sysalin.common.ServerConfigLoader;
import sysalin.lottery.AppHost;
import sysalin.lottery.Lottery_Vipservices;
import sysalin.lottery.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class VipExploreTest {
	static void dump(String title, Activity a) {
		System.out.println("=== " + title + " " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing());
		for (String t : AppHost.texts(a))
			System.out.println("  " + t);
		if (a instanceof ActivityGroup) {
			Activity c = ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
			if (c != null) dump(title + "/child", c);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			System.out.println("  [dialog] " + AppHost.texts(d.getWindow().getDecorView()));
		}
	}

	@Test
	public void explore() throws Exception {
		StubServer server = AppHost.backend();
		ServerConfigLoader.loadConfig(RuntimeEnvironment.getApplication());
		Activity hub = Robolectric.buildActivity(Lottery_Vipservices.class).setup().get();
		AppHost.settle();
		dump("hub", hub);
		String id = PrefsHelper.readString(hub, "account_id", "?");
		System.out.println("account " + id + " PaymentType " + PrefsHelper.readInt(hub, "PaymentType", -1));
		AppHost.writeScreen(hub, new File("/tmp/w10/hub.png"));
		ListView lv = (ListView) hub.findViewById(R.id.listUtilites);
		for (int pass = 0; pass < 2; pass++) {
			if (pass == 1) server.credit(Integer.parseInt(id), 100000);
			for (int i = 0; i < 8; i++) {
				shadowOf(lv).performItemClick(i);
				Intent next = shadowOf(hub).getNextStartedActivity();
				if (next == null) continue;
				Activity s = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
				AppHost.settle();
				dump("pass" + pass + " item" + i, s);
				AppHost.writeScreen(s, new File("/tmp/w10/p" + pass + "i" + i + ".png"));
			}
		}
	}
}
