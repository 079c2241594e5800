package sysalin.lottery.vipservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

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
	static Dialog last;
	static void dump(String title, Activity a) throws Exception {
		System.out.println("=== " + title + " " + a.getClass().getSimpleName() + " finishing=" + a.isFinishing());
		System.out.println("  " + AppHost.texts(a));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d != last && d.isShowing()) {
			System.out.println("  [dialog] " + AppHost.texts(d.getWindow().getDecorView()));
		}
		last = d;
		AppHost.writeScreen(a, new File("/tmp/w10/" + title.replace(' ', '_') + ".png"));
	}

	static Activity open(Intent next) throws Exception {
		Activity s = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		AppHost.settle();
		return s;
	}

	static Intent tab(Activity t, String label) {
		ShadowTabHost h = Shadow.extract(((TabActivity) t).getTabHost());
		return ((org.robolectric.shadows.ShadowTabHost.ShadowTabSpec) Shadow.extract(h.getSpecByTag("tab" + label))).getContentAsIntent();
	}

	static Button firstButton(View v) {
		if (v instanceof Button && v.getId() != R.id.btnPrevious && v.getId() != R.id.btnNext && v.getVisibility() == View.VISIBLE) return (Button) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { Button b = firstButton(((ViewGroup) v).getChildAt(i)); if (b != null) return b; }
		return null;
	}

	@Test
	public void explore() throws Exception {
		StubServer server = AppHost.backend();
		ServerConfigLoader.loadConfig(RuntimeEnvironment.getApplication());
		Activity hub = Robolectric.buildActivity(Lottery_Vipservices.class).setup().get();
		AppHost.settle();
		dump("hub", hub);
		String id = PrefsHelper.readString(hub, "account_id", "?");
		server.credit(Integer.parseInt(id), 100000);
		ListView lv = (ListView) hub.findViewById(R.id.listUtilites);
		shadowOf(lv).performItemClick(0);
		Activity tab = open(shadowOf(hub).getNextStartedActivity());
		for (String l : new String[] { "Miền Bắc", "Miền Nam" }) {
			Activity sc = open(tab(tab, l));
			dump("soicau " + l, sc);
			shadowOf((ListView) sc.findViewById(R.id.listUtilites)).performItemClick(l.equals("Miền Bắc") ? 1 : 0);
			Activity ds = open(shadowOf(sc).getNextStartedActivity());
			dump("danhsach " + l, ds);
			ds.findViewById(R.id.btnPrevious).performClick(); AppHost.settle();
			dump("danhsach prev " + l, ds);
			Button b = firstButton(ds.getWindow().getDecorView());
			if (b != null) { b.performClick(); Activity ct = open(shadowOf(ds).getNextStartedActivity()); dump("chitiet " + l, ct);
				System.out.println(shadowOf(((android.webkit.WebView) ct.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data); }
		}
		shadowOf(lv).performItemClick(1);
		tab = open(shadowOf(hub).getNextStartedActivity());
		Activity nc = open(tab(tab, "Miền Bắc"));
		dump("nhieucau", nc);
		Button b = firstButton(nc.getWindow().getDecorView());
		b.performClick();
		Activity ctn = open(shadowOf(nc).getNextStartedActivity());
		dump("chitiet nhieucau", ctn);
		System.out.println(shadowOf(((android.webkit.WebView) ctn.findViewById(R.id.webView))).getLastLoadDataWithBaseURL().data);
		shadowOf(lv).performItemClick(2);
		tab = open(shadowOf(hub).getNextStartedActivity());
		for (String l : new String[] { "Miền Bắc", "Miền Trung", "Miền Nam" }) {
			Activity tk = open(tab(tab, l));
			dump("thamkhao " + l, tk);
			tk.findViewById(R.id.btnPrevious).performClick(); AppHost.settle();
			dump("thamkhao prev " + l, tk);
		}
		for (int i = 3; i < 8; i++) {
			shadowOf(lv).performItemClick(i);
			Activity s = open(shadowOf(hub).getNextStartedActivity());
			dump("item" + i, s);
		}
	}
}
