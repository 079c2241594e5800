/*
 * Tests the two top-up routes on account entry 0. For SMS, each package starts the SMS composer
 * with a prepared body. A package that waits for a confirmation reply reports a timeout or a
 * failed reply in an alert. For cards, the form checks issuer, serial and PIN by toast, and the
 * backend refuses every card with an alert. send and submit drive the dialogs and forms, idling
 * the main looper so queued work runs before anything is read.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;

/** Top-up by SMS (billing is not rebuilt: no reply credits anything) and the card top-up, which the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountTopUpTest {
	/** Taps the button, picks package i in the dialog it shows and confirms: the SMS composer's intent. */
	static Intent send(Activity a, int button, int i) {
		a.findViewById(button).performClick();
		// The button shows a list dialog of packages; the item is chosen before OK is pressed.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(i);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the queued activity start run before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	static CharSequence alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void smsPackagesAndMobifoneReply() throws Exception {
		Activity a = AccountMainTest.open(AccountMainTest.home(), 0);
		String me = AccountMainTest.me();
		assertTrue(AppHost.texts(a).contains("Tài khoản của bạn có: 0 xu"));
		Intent sms = send(a, R.id.btnSMS, 1);
		// The composer is addressed to "sms:8736", with a body built from the account id.
		assertEquals("sms:8736", sms.getDataString());
		assertEquals("XS NAP " + me, sms.getStringExtra("sms_body"));
		send(a, R.id.btnSMS_Mobifone, 0);
		// This moves the main looper's clock 31 seconds ahead, past the wait for a confirmation,
		// which then shows the failure alert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Chưa nhận được tin nhắn xác nhận. Vui lòng thử lại!", alert());
		sms = send(a, R.id.btnSMS_Mobifone, 2);
		// Package 2 of this button puts the account id between "NAP20" and "XS".
		assertEquals("NAP20 " + me + " XS", sms.getStringExtra("sms_body"));
		// The reply begins with FAIL#, which the screen reports as a failed activation.
		AppHost.sms("FAIL#Sai cu phap");
		assertEquals("Kích hoạt không thành công!", alert());
	}

	/** Fills the card form (issuer position, serial, PIN) and taps OK. */
	static void submit(Activity c, int issuer, String serial, String pin) {
		((Spinner) c.findViewById(R.id.spCardIssuers)).setSelection(issuer);
		// Idling lets the spinner's selection listener run before the fields are filled.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) c.findViewById(R.id.txtCardSerial)).setText(serial);
		((EditText) c.findViewById(R.id.txtCardCode)).setText(pin);
		c.findViewById(R.id.btnOK).performClick();
		AppHost.settle();
	}

	@Test
	public void cardIsSentAndRefused() throws Exception {
		Activity a = AccountMainTest.open(AccountMainTest.home(), 0);
		a.findViewById(R.id.btnCard).performClick();
		Activity c = AppHost.next(a);
		submit(c, 0, "123456789", "987654321");
		// Position 0 is no issuer, so the form stops at the first check.
		assertEquals("Vui lòng chọn nhà mạng phát hành thẻ!", ShadowToast.getTextOfLatestToast());
		submit(c, 2, "", "987654321");
		assertEquals("Vui lòng nhập số serial thẻ!", ShadowToast.getTextOfLatestToast());
		submit(c, 2, "123456789", "987654321");
		// Issuer 2 is listed as Mobifone and named VMS in the refusal; issuer 1 is named VTT.
		assertEquals("Nạp thẻ không thành công: thẻ VMS không hợp lệ hoặc đã được sử dụng.", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dismissing the refusal keeps the form's issuer, serial and PIN.
		assertTrue(AppHost.texts(c).containsAll(java.util.List.of("Mobifone", "123456789", "987654321")));
		submit(c, 1, "111222333", "");
		assertEquals("Vui lòng nhập mã thẻ!", ShadowToast.getTextOfLatestToast());
		submit(c, 1, "111222333", "444555666");
		assertEquals("Nạp thẻ không thành công: thẻ VTT không hợp lệ hoặc đã được sử dụng.", alert());
	}
}
