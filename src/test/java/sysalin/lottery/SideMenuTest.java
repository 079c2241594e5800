/*
 * Exercises the home screen's side-menu entries by list position, plus lottery_cau started
 * directly. The main field holds one MainActivity per test: menu creates it on the first click,
 * and later clicks in the same test reuse it. open returns the screen that AppHost.next reports as
 * started. Entries that only fire intents are checked through the shadow's started-activity queue.
 * Network loss is simulated by clearing the active network info, after which the screens must show
 * a toast instead of moving on.
 */
package sysalin.lottery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysalin.lottery.ResultsTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.lottery.account.objects.AppPro;

/** The side menu of the home screen (its SMS entry with the SMS relay), and lottery_cau started by intent. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
	/**
	 * Null until the first menu call, then reused by every later call in the same test.
	 */
	MainActivity main;

	Activity open(int position) throws Exception {
		menu(position);
		return AppHost.next(main);
	}

	void menu(int position) throws Exception {
		if (main == null)
			main = AppHost.home();
		((ListView) main.menuView.findViewById(R.id.list)).performItemClick(null, position, position);
	}

	/**
	 * Sends a down event and an up event 10 ms apart at the same height; going from 300 to 100
	 * moves forward one page, and going from 100 to 300 moves back one page.
	 */
	static void swipe(Activity guide, float from, float to) {
		View v = guide.findViewById(R.id.main_layout);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void aboutGuidePagesAndContact() throws Exception {
		Activity about = open(0);
		assertTrue(text(about, R.id.tvAbout).startsWith("Ứng dụng cung cấp kết quả xổ số tất cả các tỉnh thành 3 miền"));
		assertTrue(text(about, R.id.tvCopyRight).startsWith("Copyright (C) 2012-2014"));
		Activity guide = open(1);
		// Two forward swipes go from page 1 to page 3 and one back swipe returns to page 2; extra
		// back swipes stop at 1 and twenty forward swipes stop at 16, so paging is clamped at both
		// ends.
		assertEquals("Trang: 1/16", text(guide, R.id.page));
		swipe(guide, 300, 100);
		swipe(guide, 300, 100);
		assertEquals("Trang: 3/16", text(guide, R.id.page));
		swipe(guide, 100, 300);
		assertEquals("Trang: 2/16", text(guide, R.id.page));
		swipe(guide, 100, 300);
		swipe(guide, 100, 300);
		assertEquals("Trang: 1/16", text(guide, R.id.page));
		for (int i = 0; i < 20; i++)
			swipe(guide, 300, 100);
		assertEquals("Trang: 16/16", text(guide, R.id.page));
		// Position 6 opens a screen that reuses the tvAbout id for its contact text.
		assertTrue(text(open(6), R.id.tvAbout).startsWith("Mọi góp ý xin gọi"));
	}

	@Test
	public void feedbackMailGoesToTheMailChooserAndClearEmptiesTheMessage() throws Exception {
		SendMail mail = (SendMail) open(3);
		String[][] inputs = { { "support@app.example", "Góp ý", "Thêm thống kê lô gan" }, { "ban@mail.example", "Lỗi", "Không xem được kết quả" } };
		// Each input set is sent separately, to check that the chooser wraps a message/rfc822 send
		// intent carrying exactly that recipient, subject and body.
		for (String[] in : inputs) {
			((EditText) mail.findViewById(R.id.editTextTo)).setText(in[0]);
			((EditText) mail.findViewById(R.id.editTextSubject)).setText(in[1]);
			((EditText) mail.findViewById(R.id.editTextMessage)).setText(in[2]);
			mail.findViewById(R.id.buttonSend).performClick();
			Intent chooser = shadowOf(mail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("message/rfc822", send.getType());
			assertArrayEquals(new String[] { in[0] }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals(in[1], send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(in[2], send.getStringExtra(Intent.EXTRA_TEXT));
		}
		// Clear must empty the message field, and Exit must finish the activity.
		mail.findViewById(R.id.buttonClear).performClick();
		assertEquals("", text(mail, R.id.editTextMessage));
		mail.findViewById(R.id.buttonExit).performClick();
		assertTrue(mail.isFinishing());
	}

	@Test
	public void rateShareAndMoreAppsBuildTheirIntents() throws Exception {
		menu(4);
		// With no activity checking, the first click simply starts the market link.
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://details?id=sysalin.lottery"));
		String web = "https://play.google.com/store/apps/details?id=sysalin.lottery&feature=search_result#?t=W251bGwsMSwxLDEsImljc29mdC5sb3R0ZXJ5Il0.";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// Once only the web store URL has a resolver and activity checking is on, the market link
		// cannot start, and the same entry falls back to that web URL.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu(4);
		assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
		// Checking is switched off again so that the share and developer-page intents can start
		// without resolvers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		menu(5);
		// Share goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the app
		// description.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Xổ số trực tiếp - Ứng dụng cung cấp kết quả xổ số"));
		menu(7);
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, position 7 starts nothing and shows the no-Internet toast
		// instead.
		shadowOf(cm).setActiveNetworkInfo(null);
		menu(7);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Chưa có kết nối Internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeAdsSendsTheSmsFromTheAdsAnswerAndOnlyASuccessReplyTurnsAdsOff() throws Exception {
		AppPro pro = (AppPro) open(8);
		assertTrue(AppHost.texts(pro).contains("Gỡ bỏ quảng cáo: nhắn tin XSTT PRO gửi 8785 (15.000đ / 30 ngày)."));
		// ADS_FLAG starts at 1 and must only drop to 0 after a SUCCESS reply.
		assertEquals(1, PrefsHelper.readInt(pro, "ADS_FLAG", -1));
		pro.findViewById(R.id.app_pro).performClick();
		Intent sms = shadowOf(pro).getNextStartedActivity();
		assertEquals("8785", sms.getStringExtra("address"));
		// The SMS body is the keyword followed by the device id from DisplayHelper.
		assertEquals("XSTT PRO " + DisplayHelper.getPhoneDeviceId(pro), sms.getStringExtra("sms_body"));
		// With no reply arriving, the SMS error dialog is showing once 31 seconds of looper time
		// have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(pro.getString(R.string.account_sms_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// An error-prefixed reply shows the fail message and changes nothing. A SUCCESS reply
		// shows the success message, stores flag 0 and saves the text after '#' as
		// ADS_EXPIRE_DATE, and the screen is finishing afterwards.
		for (String reply : new String[] { "LOI#Sai cu phap", "SUCCESS#31/12/2026" }) {
			pro.findViewById(R.id.app_pro).performClick();
			assertEquals("8785", shadowOf(pro).getNextStartedActivity().getStringExtra("address"));
			AppHost.sms(reply);
			AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(pro.getString(reply.startsWith("SUCCESS") ? R.string.active_success : R.string.active_fail), shadowOf(result).getMessage().toString());
			result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, PrefsHelper.readInt(pro, "ADS_FLAG", -1));
		assertEquals("31/12/2026", PrefsHelper.readString(pro, "ADS_EXPIRE_DATE", ""));
		assertTrue(pro.isFinishing());
		// A fresh AppPro with ads already off sends no SMS when clicked and only toasts the active
		// status.
		AppPro again = Robolectric.buildActivity(AppPro.class).setup().get();
		again.findViewById(R.id.app_pro).performClick();
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(again.getString(R.string.active_status_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bridgePageFollowsTheConfiguredHost() throws Exception {
		// Opening the about entry only ensures that main exists, so its preferences can be read
		// and written.
		menu(0);
		String account = PrefsHelper.readString(main, "account_id", "0");
		// For both the stored id and "0", the loaded URL must be the server's cauxoso path with a
		// numeric segment, that account id, and a 32-hex-digit file name ending in .html.
		for (String acct : new String[] { account, "0" }) {
			PrefsHelper.saveString(main, "account_id", acct);
			lottery_cau cau = Robolectric.buildActivity(lottery_cau.class).setup().get();
			String url = shadowOf((WebView) cau.findViewById(R.id.webView)).getLastLoadedUrl();
			assertTrue(url, url.matches(AppHost.server.url() + "/apprequest/cauxoso/\\d+/" + acct + "/[0-9a-f]{32}\\.html"));
		}
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, the WebView loads nothing and the network toast shows, but the activity stays
		// open.
		shadowOf(cm).setActiveNetworkInfo(null);
		lottery_cau cau = Robolectric.buildActivity(lottery_cau.class).setup().get();
		assertNull(shadowOf((WebView) cau.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals(cau.getString(R.string.msgCheckNetworkConnect), ShadowToast.getTextOfLatestToast());
		assertFalse(cau.isFinishing());
	}
}
