/*
 * Tests the profile screen, account entry 1. It shows the account id, checks the nickname's length
 * and characters, saves through the backend and shows the saved values when reopened. update fills
 * nickname, full name and province, then taps update and settles. When the screen opens offline,
 * the profile never loads, and update asks for a network connection.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;
import sysalin.lottery.ResultsTest;

/** The profile is shown, checked, sent and kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
	static void update(Activity p, String nick, String name) {
		((EditText) p.findViewById(R.id.txtNickName)).setText(nick);
		((EditText) p.findViewById(R.id.txtFullName)).setText(name);
		((Spinner) p.findViewById(R.id.spnProvince)).setSelection(3);
		p.findViewById(R.id.btnUpdate).performClick();
		AppHost.settle();
	}

	@Test
	public void profileIsCheckedSavedAndShownAgain() throws Exception {
		Activity home = AccountMainTest.home(), p = AccountMainTest.open(home, 1);
		assertEquals(AccountMainTest.me(), AppHost.texts(p).get(AppHost.texts(p).indexOf("Mã tài khoản:") + 1));
		// "ab" has two characters, below the minimum of three in the message.
		update(p, "ab", "Nguyễn Bảo Ngọc");
		assertEquals("Nickname phải dài từ 3 đến 20 ký tự", ShadowToast.getTextOfLatestToast());
		// The space in "Bao Ngoc" breaks the rule on allowed characters.
		update(p, "Bao Ngoc", "Nguyễn Bảo Ngọc");
		assertEquals("Nickname chỉ gồm chữ cái, chữ số, dấu chấm và dấu gạch dưới", ShadowToast.getTextOfLatestToast());
		((EditText) p.findViewById(R.id.txtPhone)).setText("0912345678");
		update(p, "BaoNgoc", "Nguyễn Bảo Ngọc");
		assertEquals("Cập nhật thành công.", ShadowToast.getTextOfLatestToast());
		// Reopening loads a new screen from the backend, so these texts prove the save rather than
		// what was typed.
		List<String> t = AppHost.texts(AccountMainTest.open(home, 1));
		assertTrue(t.containsAll(List.of("BaoNgoc", "Nguyễn Bảo Ngọc", "0912345678", "Bắc Giang")));
		// Once a nickname is saved, the prompt to choose one is gone.
		assertFalse(t.contains("Chọn nickname"));
		update(p, "BaoNgoc", "Trần Văn Hùng");
		assertTrue(AppHost.texts(AccountMainTest.open(home, 1)).contains("Trần Văn Hùng"));
	}

	@Test
	public void updateBeforeTheProfileLoadsAsksForTheNetwork() throws Exception {
		Activity home = AccountMainTest.home();
		ResultsTest.offline(home);
		Activity p = AccountMainTest.open(home, 1);
		// Clearing earlier toasts makes the assertion see only what the update produced.
		ShadowToast.reset();
		update(p, "BaoNgoc", "Nguyễn Bảo Ngọc");
		assertEquals(p.getString(R.string.msgCheckNetworkConnect), ShadowToast.getTextOfLatestToast());
	}
}
