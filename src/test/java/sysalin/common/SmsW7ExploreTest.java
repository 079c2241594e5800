package sysalin.common;

import android.telephony.SmsMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsW7ExploreTest {
	static byte[] hex(String h) { byte[] b = new byte[h.length() / 2]; for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16); return b; }
	@Test
	public void explore() throws Exception {
		String body = "SUCCESS#31/12/2026";
		StringBuilder ud = new StringBuilder();
		for (byte c : body.getBytes()) ud.append(String.format("%02X", c));
		String pdu8 = "00" + "04" + "04817863" + "00" + "04" + "62211271040000" + String.format("%02X", body.length()) + ud;
		SmsMessage m = SmsMessage.createFromPdu(hex(pdu8), "3gpp");
		System.out.println("8bit " + m.getMessageBody() + " | " + new String(m.getUserData()) + " from " + m.getOriginatingAddress());
		// 7-bit "hello"  -> E8329BFD06
		String pdu7 = "00" + "04" + "04817863" + "00" + "00" + "62211271040000" + "05" + "E8329BFD06";
		m = SmsMessage.createFromPdu(hex(pdu7), "3gpp");
		System.out.println("7bit " + m.getMessageBody() + " | " + new String(m.getUserData(), "ISO-8859-1"));
	}
}
