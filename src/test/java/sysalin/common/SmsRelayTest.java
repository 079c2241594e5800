package sysalin.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

/** A5: an incoming SMS is relayed in-app to the "Remove ads" screen waiting for the activation reply. */
@RunWith(RobolectricTestRunner.class)
public class SmsRelayTest {
	/** The system's SMS_RECEIVED broadcast of one 8-bit SMS-DELIVER from 8736. */
	static Intent sms(String body) {
		byte[] head = { 0, 4, 4, (byte) 0x81, 0x78, 0x63, 0, 4, 0x62, 0x21, 0x12, 0x71, 4, 0, 0, (byte) body.length() }, pdu = new byte[head.length + body.length()];
		System.arraycopy(head, 0, pdu, 0, head.length);
		System.arraycopy(body.getBytes(), 0, pdu, head.length, body.length());
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu }).putExtra("format", "3gpp");
	}

	static String reply(Activity a, String body) {
		a.findViewById(R.id.app_pro).performClick();
		assertEquals("vnd.android-dir/mms-sms", shadowOf(a).getNextStartedActivity().getType());
		a.sendBroadcast(sms(body));
		AppHost.settle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void activationReplyReachesTheWaitingScreen() throws Exception {
		AppHost.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		((ListView) main.findViewById(R.id.list)).performItemClick(null, 8, 8);
		Activity pro = AppHost.next(main);
		assertEquals("Kích hoạt không thành công!", reply(pro, "ERROR#Sai cu phap"));
		assertEquals(1, PrefsHelper.readInt(pro, "ADS_FLAG", 1));
		assertEquals("Kích hoạt thành công!", reply(pro, "SUCCESS#31/12/2026"));
		assertEquals(0, PrefsHelper.readInt(pro, "ADS_FLAG", 1));
		assertEquals("31/12/2026", PrefsHelper.readString(pro, "ADS_EXPIRE_DATE", ""));
	}
}
