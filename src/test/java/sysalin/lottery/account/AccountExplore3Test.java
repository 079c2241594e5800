package sysalin.lottery.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TimeZone;

import sysalin.common.PrefsHelper;
import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;
import sysalin.lottery.objects.Customer;
import sysalin.lottery.objects.CustomerLoto;
import sysalin.lottery.objects.Registration;
import sysalin.lottery.objects.messages.Message;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountExplore3Test {
	static int post(String device, String nick, String numbers, int parent) {
		Context c = RuntimeEnvironment.getApplication();
		String me = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		Customer p = new Customer();
		p.setCustomerId(Registration.registerCustomer(c).getCode());
		p.setNickName(nick);
		System.out.println("nick " + java.util.Arrays.toString(Customer.updateNickName(c, p)));
		Message m = new Message();
		m.setCustomerId("" + p.getCustomerId());
		m.setAuthor(nick);
		m.setTopicId("42");
		m.setParentId(parent);
		m.setMessageTitle("");
		m.setMessageContent("Hôm nay đánh " + numbers);
		CustomerLoto l = new CustomerLoto();
		l.setLotoList(numbers);
		l.setLotteryGroupId("1");
		m.setLotoArr(l);
		System.out.println("post " + java.util.Arrays.toString(Message.postMessage(c, m)));
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, me);
		return p.getCustomerId();
	}

	static void ShadowLogOn() { }
	@Test
	public void fees() throws Exception {
		backend.StubServer srv = AppHost.backend();
		AppHost.wallClock(java.time.LocalTime.of(20, 0));
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		srv.credit(Integer.parseInt(PrefsHelper.readString(m, "account_id", "0")), 5000);
		TabActivity v = Robolectric.buildActivity(sysalin.lottery.vipservices.activity.Vip_ThamKhao_Tab.class).setup().get();
		Activity mb = AppHost.tab(v, 0);
		System.out.println("vip " + AppHost.texts(mb) + " " + ShadowToast.getTextOfLatestToast());
		m.findViewById(R.id.btnAccount).performClick();
		Activity a = AppHost.next(m);
		System.out.println("main " + AppHost.texts(a));
		ListView l = (ListView) a.findViewById(R.id.listFunctions);
		l.performItemClick(l.getChildAt(2), 2, 2);
		TabActivity t = (TabActivity) AppHost.next(a);
		Activity f = AppHost.tab(t, 0);
		System.out.println("fees " + AppHost.texts(f) + " " + ShadowToast.getTextOfLatestToast());
		AppHost.writeScreen(f, new File("/tmp/w11/fees.png"));
	}
	@Test
	public void boards() throws Exception {
		AppHost.backend();
		AppHost.wallClock(java.time.LocalTime.of(20, 0));
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		String myDev = Settings.Secure.getString(m.getContentResolver(), Settings.Secure.ANDROID_ID);
		System.out.println("me " + PrefsHelper.readString(m, "account_id", "?"));
		post(myDev, "ToiLaAi", "07,12,45,88", 0);
		post("dev-b", "LanAnh", "12,45,03", 0);
		post("dev-c", "MinhTuan", "45,99", 0);
		Message mine = null;
		for (Object o : new Message().getMessagesByTopic(m, "42", 0))
			if (((Message) o).getCustomerId().equals(PrefsHelper.readString(m, "account_id", "?")))
				mine = (Message) o;
		System.out.println("mine " + mine.getMessageId());
		post("dev-b", "LanAnh", "", mine.getMessageId());
		ShadowLogOn();
		System.out.println("tz " + TimeZone.getDefault().getID() + " " + new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm").format(new java.util.Date()));
		System.out.println("raw " + sysalin.common.AppHelper.httpGet(sysalin.common.ServiceUrls.getCustomerLotosByPlayDateUrl() + new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()) + ",1,20,0,x,x,x,x,x"));
		System.out.println("byday " + sysalin.lottery.account.objects.CustomerLotoLoader.loadByPlayDate(m, "", 0, 20).size());
		m.findViewById(R.id.btnSetting).performClick();
		TabActivity t = (TabActivity) AppHost.next(m);
		for (int k = 0; k < 4; k++) {
			Activity c = AppHost.tab(t, k);
			System.out.println("  --- tab " + k + " " + c.getClass().getSimpleName() + " " + AppHost.texts(c) + " toast=" + ShadowToast.getTextOfLatestToast());
			AppHost.writeScreen(c, new File("/tmp/w11/top-" + k + ".png"));
			ListView l = k == 1 || k == 2 ? null : (ListView) c.findViewById(R.id.listView);
			if (k == 1) l = ((com.handmark.pulltorefresh.PullToRefreshListView) c.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
			if (k == 2) l = ((com.handmark.pulltorefresh.PullToRefreshListView) c.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
			if (k < 3) {
				int pos = k == 0 ? 0 : 1;
				l.performItemClick(l.getChildAt(pos), pos, pos);
				Activity h = AppHost.next(c);
				System.out.println("  click -> " + h.getIntent().getExtras() + " " + AppHost.texts(h));
				AppHost.writeScreen(h, new File("/tmp/w11/top-" + k + "-click.png"));
			}
			if (k == 1) {
				((Spinner) c.findViewById(R.id.spMonths)).setSelection(12);
				AppHost.settle();
				System.out.println("  dec " + AppHost.texts(c) + " toast=" + ShadowToast.getTextOfLatestToast());
				((Spinner) c.findViewById(R.id.spWeeks)).setSelection(3);
				AppHost.settle();
				System.out.println("  w3 " + AppHost.texts(c) + " toast=" + ShadowToast.getTextOfLatestToast());
			}
		}
		m.findViewById(R.id.btnAccount).performClick();
		Activity a = AppHost.next(m);
		ListView l = (ListView) a.findViewById(R.id.listFunctions);
		for (int i = 3; i < 6; i++) {
			l.performItemClick(l.getChildAt(i), i, i);
			Activity s = AppHost.next(a);
			System.out.println("=== " + i + " " + s.getClass().getSimpleName() + " " + AppHost.texts(s));
			AppHost.writeScreen(s, new File("/tmp/w11/d" + i + ".png"));
			if (i > 3) {
				ListView il = ((com.handmark.pulltorefresh.PullToRefreshListView) s.findViewById(R.id.listInbox)).getRefreshableView();
				il.performItemClick(il.getChildAt(1), 1, 1);
				{
					Activity d = AppHost.next(s);
					System.out.println("  detail " + AppHost.texts(d) + " toast=" + ShadowToast.getTextOfLatestToast());
					AppHost.writeScreen(d, new File("/tmp/w11/detail.png"));
				}
			}
		}
	}
}
