package sysalin.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TabHost;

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

	static <T extends Activity> T tab(int i, Class<T> cls) throws Exception {
		TabHost host = Robolectric.buildActivity(lottery_dudoan_main.class, open("Số kết")).setup().get().getTabHost();
		host.setCurrentTab(i);
		T a = Robolectric.buildActivity(cls, shadowOf(host).getCurrentTabSpec() == null ? null : org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowTabHost.ShadowTabSpec>extract(shadowOf(host).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		AppHost.settle();
		return a;
	}

	@Test
	public void uniquePair() throws Exception {
		lottery_loxien1 a = tab(0, lottery_loxien1.class);
		Spinner sp = (Spinner) a.findViewById(R.id.spinner);
		System.out.println("spinner count " + sp.getCount() + " drawId " + a.drawId);
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.numberxien1)).setText("27");
		a.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btn_timkiemKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		sp.setSelection(2);
		AppHost.settle();
		System.out.println("drawId " + a.drawId);
	}

	@Test
	public void xien() throws Exception {
		lottery_loxien2 a = tab(1, lottery_loxien2.class);
		System.out.println(AppHost.texts(a));
		EditText v1 = (EditText) a.findViewById(R.id.numberxien1), v2 = (EditText) a.findViewById(R.id.numberxien2);
		v1.requestFocus();
		v1.setText("34");
		System.out.println("focus2 " + v2.isFocused());
		a.findViewById(R.id.btn_guiKQ).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		v2.setText("12");
		a.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btn_timkiemKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		lottery_loxien3 b = tab(2, lottery_loxien3.class);
		System.out.println(AppHost.texts(b));
		((EditText) b.findViewById(R.id.numberxien1)).setText("34");
		((EditText) b.findViewById(R.id.numberxien3)).setText("56");
		b.findViewById(R.id.btn_guiKQ).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) b.findViewById(R.id.numberxien2)).setText("12");
		b.findViewById(R.id.btn_guiKQ).performClick();
		AppHost.settle();
		b.findViewById(R.id.btn_timkiemKQ).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(b));
	}
}
