package sysalin.lottery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	@Test
	public void demo() throws Exception {
		lottery_demo a = Robolectric.buildActivity(lottery_demo.class, PicksTest.open("Quay thử")).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		Spinner sp = (Spinner) a.findViewById(R.id.spinner);
		sp.setSelection(1);
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btn_demo).performClick();
		Thread.sleep(300);
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btn_stop).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
	}

	@Test
	public void dream() throws Exception {
		lottery_dream a = Robolectric.buildActivity(lottery_dream.class, PicksTest.open("Sổ mơ")).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		((EditText) a.findViewById(R.id.search)).setText("chó");
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		((EditText) a.findViewById(R.id.search)).setText("thay m");
		AppHost.settle();
		System.out.println(AppHost.texts(a));
	}

	@Test
	public void nguHanh() throws Exception {
		NguHanhActivity a = Robolectric.buildActivity(NguHanhActivity.class, PicksTest.open("Ngũ hành")).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(a));
		a.findViewById(R.id.btnSearch).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.txtDateSearch)).setText("5/3/1990");
		a.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
		System.out.println(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
	}

	static void swipe(android.view.View v, float from, float to) {
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, from, 50, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, to, 50, 0));
		AppHost.settle();
	}

	@Test
	public void utilities() throws Exception {
		Utilities u = Robolectric.buildActivity(Utilities.class, PicksTest.open("Tiện ích")).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(u));
		ListView l = (ListView) u.findViewById(R.id.listUtilites);
		l.performItemClick(null, 0, 0);
		BoiVanTrinhActivity b = Robolectric.buildActivity(BoiVanTrinhActivity.class, shadowOf(u).getNextStartedActivity()).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(b));
		((EditText) b.findViewById(R.id.txtDateSearch)).setText("5/3/1990");
		b.findViewById(R.id.btnSearch).performClick();
		AppHost.settle();
		System.out.println(shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
		l.performItemClick(null, 1, 0);
		News_Cate n = Robolectric.buildActivity(News_Cate.class, shadowOf(u).getNextStartedActivity()).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(n));
		n.findViewById(R.id.btnNext).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(n));
		n.findViewById(R.id.btnPrevious).performClick();
		AppHost.settle();
		System.out.println(AppHost.texts(n));
		ListView c = (ListView) n.findViewById(R.id.listCategories);
		c.performItemClick(null, 1, 0);
		Intent ai = shadowOf(n).getNextStartedActivity();
		System.out.println(ai.getExtras());
		News_Article na = Robolectric.buildActivity(News_Article.class, ai).setup().get();
		AppHost.settle();
		WebView w = (WebView) na.findViewById(R.id.webView);
		System.out.println(shadowOf(w).getLastLoadDataWithBaseURL().data);
		swipe(w, 100, 200);
		System.out.println(shadowOf(w).getLastLoadDataWithBaseURL().data);
		swipe(w, 200, 100);
		System.out.println(shadowOf(w).getLastLoadDataWithBaseURL().data);
		l.performItemClick(null, 2, 0);
		tygia_giavang t = Robolectric.buildActivity(tygia_giavang.class, shadowOf(u).getNextStartedActivity()).setup().get();
		AppHost.settle();
		System.out.println(AppHost.texts(t));
		swipe(t.findViewById(R.id.listExchangeRate), 100, 200);
		System.out.println(t.pageIndex + " " + AppHost.texts(t));
		swipe(t.findViewById(R.id.listExchangeRate), 200, 100);
		System.out.println(t.pageIndex + " " + AppHost.texts(t));
	}
}
