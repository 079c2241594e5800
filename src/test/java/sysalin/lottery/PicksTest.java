package sysalin.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicksTest {
	static Intent open(String title) throws Exception {
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		GridView grid = (GridView) main.findViewById(R.id.Menu);
		grid.performItemClick(null, main.menuTitles.indexOf(title), 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void uniquePair() throws Exception {
		lottery_dudoan_main tabs = Robolectric.buildActivity(lottery_dudoan_main.class, open("Số kết")).setup().get();
		AppHost.settle();
		Intent it = open("Số kết");
		System.out.println("intent " + it + " fin " + tabs.isFinishing() + " count " + tabs.getTabWidget().getTabCount() + " vis " + tabs.getWindow().getDecorView().getVisibility());
		System.out.println("tab " + tabs.getTabHost().getCurrentTab() + " " + tabs.getLocalActivityManager().getCurrentActivity() + " " + AppHost.texts(tabs));
		lottery_loxien1 a = (lottery_loxien1) tabs.getLocalActivityManager().getCurrentActivity();
		Spinner sp = (Spinner) a.findViewById(R.id.spinner);
		System.out.println("spinner count " + sp.getCount() + " drawId " + a.drawId);
		System.out.println(AppHost.texts(tabs));
		a.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.numberxien1)).setText("27");
		a.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(tabs));
		a.findViewById(R.id.btn_timkiemKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(tabs));
	}
}
