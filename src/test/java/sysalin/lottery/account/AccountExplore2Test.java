package sysalin.lottery.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountExplore2Test {
	Activity item(int i) throws Exception {
		AppHost.backend();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(R.id.btnAccount).performClick();
		Activity a = AppHost.next(m);
		ListView l = (ListView) a.findViewById(R.id.listFunctions);
		l.performItemClick(l.getChildAt(i), i, i);
		return AppHost.next(a);
	}

	@Test
	public void topup() throws Exception {
		Activity s = item(0);
		s.findViewById(R.id.btnSMS).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dlg " + java.util.Arrays.toString(shadowOf(d).getItems()));
		shadowOf(d).clickOnItem(0);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent i = shadowOf(s).getNextStartedActivity();
		System.out.println("sms " + i + " " + i.getData() + " " + i.getStringExtra("sms_body"));
		s.findViewById(R.id.btnSMS_Mobifone).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dlg " + java.util.Arrays.toString(shadowOf(d).getItems()));
		shadowOf(d).clickOnItem(2);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		i = shadowOf(s).getNextStartedActivity();
		System.out.println("sms " + i + " " + i.getData() + " " + i.getStringExtra("sms_body"));
		System.out.println("latest dlg " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
		d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("after timeout " + shadowOf(d).getMessage() + " " + AppHost.texts(s));
		s.findViewById(R.id.btnSMS_Mobifone).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		byte[] text = "FAIL#Sai cu phap".getBytes();
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, 4, (byte) 0x81, 0x00, 0x00, 0, 4, 0x62, 0x21, 0x51, 0x71, 0x00, 0x00, 0x00, (byte) text.length });
		pdu.write(text);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
		s.sendBroadcast(sms);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("after reply " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
		s.findViewById(R.id.btnCard).performClick();
		Activity c = AppHost.next(s);
		System.out.println("card " + AppHost.texts(c));
		c.findViewById(R.id.btnOK).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((Spinner) c.findViewById(R.id.spCardIssuers)).setSelection(2);
		AppHost.settle();
		c.findViewById(R.id.btnOK).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.txtCardSerial)).setText("123456789");
		c.findViewById(R.id.btnOK).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.txtCardCode)).setText("987654321");
		c.findViewById(R.id.btnOK).performClick();
		AppHost.settle();
		d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("charge " + shadowOf(d).getTitle() + " " + shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("card after " + AppHost.texts(c));
		AppHost.writeScreen(c, new File("/tmp/w11/card.png"));
	}

	@Test
	public void xprofile() throws Exception {
		Activity p = item(1);
		((EditText) p.findViewById(R.id.txtNickName)).setText("ab");
		p.findViewById(R.id.btnUpdate).performClick();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		((EditText) p.findViewById(R.id.txtNickName)).setText("BaoNgoc");
		((EditText) p.findViewById(R.id.txtFullName)).setText("Nguyễn Bảo Ngọc");
		((EditText) p.findViewById(R.id.txtPhone)).setText("0912345678");
		((Spinner) p.findViewById(R.id.spnProvince)).setSelection(3);
		p.findViewById(R.id.btnUpdate).performClick();
		AppHost.settle();
		System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + AppHost.texts(p));
		Activity q = Robolectric.buildActivity(p.getClass()).setup().get();
		AppHost.settle();
		System.out.println("again " + AppHost.texts(q));
		AppHost.writeScreen(q, new File("/tmp/w11/profile.png"));
	}
}
