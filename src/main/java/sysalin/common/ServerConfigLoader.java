/*
 * Fetches the platform configuration once and stores it in the static config, which ServiceUrls
 * reads to choose its hosts and credentials. The request URL carries the customer id, device
 * identifier, app code, platform, a signature and the app version, joined by commas. When the
 * request fails or returns empty text, config keeps its previous value, which is null at first, so
 * ServiceUrls falls back to its built-in hosts.
 */
package sysalin.common;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigLoader {

	public static LotteryRecord config = null;

		public static void loadConfig(Context ctx) {
			String uuid = DisplayHelper.getDeviceIdentifier(ctx);
			String customerId = PrefsHelper.readString(ctx, "account_id", "0") ;
			// The signature is the MD5 hex of signPrefix, signSecret, device id and customer id
			// concatenated in exactly that order. Changing the order changes the signature.
			String validCode = ServiceUrls.signPrefix + ServiceUrls.signSecret + uuid + customerId;
			validCode = AppHelper.md5Hex(validCode) ;			
			String requestUrl = ServiceUrls.getAppPlatformConfigsUrl() + customerId + ","+uuid+","+ServiceUrls.defaultAppCode+"," + ServiceUrls.platform + "," + validCode + "," + DisplayHelper.getAppVersion(ctx);
			String theString = "";
			try {
				theString = AppHelper.httpGet(requestUrl) ;
			} catch (Exception ex) {
				Log.i("Get Json from server", "ERROR " + ex.getMessage());
			}

			if (theString != null && theString.length() > 0) {
				try {
					JSONObject theObject = new JSONObject(theString);
					// config is assigned before any field is read. If a key is missing, getString
					// or getInt throws, and a partly filled record stays in place.
					config = new LotteryRecord() ;
					// LotteryRecord fields are reused to hold the response: title holds the
					// publisher id, date holds ConfigDomain, result holds the GCM project id,
					// prize holds HostDomain, province holds Password and note holds Username.
					config.setTitle(theObject.getString("Admob_Publisher_ID")) ;
					config.setSortOrder(theObject.getInt("AppPlatformConfigId")) ;
					config.setCount(theObject.getInt("ApplicationPlatformId")) ;
					config.setDate(theObject.getString("ConfigDomain")) ;
					config.setResult(theObject.getString("GCMNotify_Project_ID")) ;
					config.setPrize(theObject.getString("HostDomain")) ;
					config.setProvince(theObject.getString("Password")) ;
					config.setNote(theObject.getString("Username")) ;

				} catch (JSONException e) {
					e.printStackTrace();

				}
			}

	}

}
