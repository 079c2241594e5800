/*
 * Static helpers shared by the app: HTTP requests that percent-encode the URL and turn every
 * failure into an empty string, unwrapping and splitting of JSON responses, date formatting with a
 * fixed US locale, device and account lookups, nickname checks, and toasts and dialogs. The
 * network methods block, so they belong on a background thread. Each request builds its own client
 * and shuts it down afterwards.
 */
package sysalin.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppHelper {
	/**
	 * Produces 32 lowercase hex digits, two per digest byte; a null text or a missing MD5 provider
	 * gives "" instead of throwing.
	 */
	public static String md5Hex(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	// Callers put raw values (spaces, Vietnamese text) into the path, so those bytes are percent-encoded here.
	static String escapeUrl(String url) {
		// Works on UTF-8 bytes. Printable ASCII outside the listed characters is kept, so '%',
		// '/', '?', '&' and '=' survive and an already-encoded URL is not encoded twice. A space
		// (32) becomes %20. Each byte of a non-ASCII character is negative as a Java byte, fails
		// the range test and becomes %XX from its unsigned value.
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8))
			if (b > 32 && b < 127 && "\"#<>[\\]^`{|}".indexOf(b) < 0) sb.append((char) b);
			else sb.append(String.format("%%%02X", b & 0xff));
		return sb.toString();
	}

	/**
	 * Returns the body as UTF-8 only for status 200; any other status or any exception gives "".
	 * The finally block shuts the connection manager down on every path, so a client is never
	 * reused.
	 */
	static String execute(HttpRequestBase request) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			return response.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(response.getEntity(), "UTF-8") : "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * escapeUrl and the HttpGet constructor are inside the try, so a null url, or one that is not
	 * a valid URI, also returns "".
	 */
	public static String httpGet(String url) {
		try {
			return execute(new HttpGet(escapeUrl(url)));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Alias of httpGet, with the same "" on failure; fetchPage below is another.
	 */
	public static String httpGetQuietly(String url) {
		return httpGet(url);
	}

	public static String fetchPage(String url) {
		return httpGet(url);
	}

	/**
	 * Sends json as a UTF-8 body with JSON Accept and Content-type headers; failures give "" as in
	 * execute.
	 */
	public static String postJson(String url, String json) {
		try {
			HttpPost post = new HttpPost(escapeUrl(url));
			post.setEntity(new StringEntity(json, "UTF-8"));
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			return execute(post);
		} catch (Exception e) {
			return "";
		}
	}

	// The body is a JSON string literal holding the data as JSON text; returns that inner text.
	public static String unwrapJsonBody(String url) {
		String body = httpGet(url).trim();
		try {
			// A body like "\"[1,2]\"" parses to the String [1,2], which is returned decoded. A
			// body that parses to an object, array or number comes back as is. Text that does not
			// parse, including the empty body of a failed request, is also returned unchanged.
			Object value = new JSONTokener(body).nextValue();
			return value instanceof String ? (String) value : body;
		} catch (Exception e) {
			return body;
		}
	}

	/**
	 * Alias of unwrapJsonBody.
	 */
	public static String unwrapJsonValue(String url) {
		return unwrapJsonBody(url);
	}

	/**
	 * Copies only the members whose value is a JSONArray (arrays true) or is not (arrays false),
	 * then drops the outer braces. For {"a":[1],"b":2}, true gives "a":[1] and false gives "b":2.
	 * If no member matches, {} is left and becomes ""; invalid JSON also gives "".
	 */
	static String segment(String element, boolean arrays) {
		try {
			JSONObject source = new JSONObject(element), part = new JSONObject();
			for (Iterator<String> keys = source.keys(); keys.hasNext();) {
				String key = keys.next();
				if (source.get(key) instanceof JSONArray == arrays) part.put(key, source.get(key));
			}
			String text = part.toString();
			return text.substring(1, text.length() - 1);
		} catch (Exception e) {
			return "";
		}
	}

	// The array members of one result element, without the enclosing braces.
	public static String parseFirstSegment(String element) {
		return segment(element, true);
	}

	// The plain members of one result element, without the enclosing braces.
	public static String parseSecondSegment(String element) {
		return segment(element, false);
	}

	/**
	 * 14 digits, from year to second, in the device's time zone.
	 */
	public static String timestampNow() {
		return formatCurrentDate("yyyyMMddHHmmss");
	}

	public static String formatCurrentDate(String pattern) {
		// Locale.US keeps digits and names ASCII whatever the device language. An invalid pattern
		// throws IllegalArgumentException, which formatCurrentDateSafe turns into "".
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String formatCurrentDateSafe(String pattern) {
		try {
			return formatCurrentDate(pattern);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Parses with fromFormat and prints with toFormat; for example, dd/MM/yyyy to dd-MM-yyyy keeps
	 * day, month and year. Text that does not parse is returned unchanged.
	 */
	public static String reformatDate(String date, String fromFormat, String toFormat) {
		try {
			return new SimpleDateFormat(toFormat, Locale.US).format(new SimpleDateFormat(fromFormat, Locale.US).parse(date));
		} catch (Exception e) {
			return date;
		}
	}

	/**
	 * Reads Settings.Secure.ANDROID_ID; getDeviceImei and DisplayHelper's two id methods return
	 * this same value.
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceImei(Context context) {
		return getAndroidId(context);
	}

	/**
	 * First account of type com.google in the order AccountManager returns them, or null when the
	 * device has none.
	 */
	public static String getGoogleAccountName(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0].name : null;
	}

	// "" when the nickname is acceptable, otherwise the message to show.
	public static String validateNickname(String nick, Context context) {
		// Checked in order. Null, or a length outside 3..20, gives the length message. Then any
		// character other than a Unicode letter, digit, underscore or dot gives the character
		// message. "ab" fails on length, and "a b c" fails on its spaces.
		if (nick == null || nick.length() < 3 || nick.length() > 20)
			return "Nickname phải dài từ 3 đến 20 ký tự";
		if (!nick.matches("[\\p{L}\\d_.]+"))
			return "Nickname chỉ gồm chữ cái, chữ số, dấu chấm và dấu gạch dưới";
		return "";
	}

	/**
	 * Width in pixels from DisplayHelper.getDisplaySize; getScreenWidthDp returns the same width
	 * in dp, truncated.
	 */
	public static int getScreenWidth(Context context) {
		return DisplayHelper.getDisplaySize(context)[0];
	}

	public static int getScreenWidthDp(Context context) {
		return DisplayHelper.getDisplayPixels(context)[0];
	}

	// Calendar numbering (Sunday 1 .. Saturday 7), the DayId of the Days table.
	public static int getDayOfWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Parses dd-MM-yyyy and returns 1..7 as getDayOfWeek does; 0, never a real day, means the text
	 * did not parse. SimpleDateFormat is lenient by default, so an out-of-range day rolls into the
	 * next month instead of failing.
	 */
	public static int getDayOfWeekOf(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date));
		} catch (Exception e) {
			return 0;
		}
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Between 20000 and 30000 inclusive.
	 */
	public static long randomTimeout() {
		return randomInt(20000, 30000);
	}

	/**
	 * Inclusive at both ends: nextInt(max - min + 1) yields 0..max - min, so min 20000 and max
	 * 30000 use nextInt(10001). If max < min the bound is at most 0 and nextInt throws
	 * IllegalArgumentException.
	 */
	public static long randomInt(int min, int max) {
		return min + new Random().nextInt(max - min + 1);
	}

	// True once the server configuration, which names the service hosts, has been loaded.
	public static boolean isOnline() {
		return ServerConfigLoader.config != null;
	}

	// Sends the request to the bootstrap host, the one host known before the configuration is loaded.
	public static String toLiveHost(String url) {
		String host = ServiceUrls.defaultServiceUrl;
		return host.substring(0, host.indexOf('/', 7)) + url.substring(url.indexOf('/', 7));
	}

	// The newest cached result (its "..., dd/MM/yyyy" date text) is stale when it is not for the expected dd-MM-yyyy date.
	public static boolean isExpired(String lotteryId, String crDateTime, String date) {
		// Only the text after the last space is compared; without a space the whole string is
		// used. If it does not parse as dd/MM/yyyy, reformatDate returns it unchanged, so it
		// differs from a dd-MM-yyyy date and counts as expired.
		return !reformatDate(crDateTime.substring(crDateTime.lastIndexOf(' ') + 1), "dd/MM/yyyy", "dd-MM-yyyy").equals(date);
	}

	/**
	 * Whitespace-only text counts as blank, like null and "".
	 */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as showToast, but with the long duration.
	 */
	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * A single positive button with a null listener, so pressing it only closes the dialog.
	 */
	public static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("Đóng", null).show();
	}
}
