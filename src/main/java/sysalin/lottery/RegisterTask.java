/*
 * Registers this device with the notification service in the background: it gathers account and
 * device data, builds a JSON payload, signs the request with an MD5 digest, posts it, and returns
 * a four-element array of status code, message, register id and status id.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServerConfigLoader;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

class RegisterTask extends AsyncTask {
	final GCMIntentService service;

	RegisterTask(GCMIntentService owner) {
		service = owner;
	}

	protected void onRegistered(String[] result) {
	}

	protected String[] register(String... params) {
		// params: regid, statusid
		try {
			String appcode = ServiceUrls.defaultAppCode;
			String phone = "";
			String email;
			// When no Google account name is found, email takes the value of phone.
			if (AppHelper.getGoogleAccountName(service) == null)
				email = phone;
			else
				email = AppHelper.getGoogleAccountName(service);
			String deviceId = DisplayHelper
					.getDeviceIdentifier(service);
			String imei = AppHelper.getDeviceImei(service);
			// The customer id comes from the "account_id" preference, defaulting to "0" when
			// unset.
			int custId = Integer.parseInt(PrefsHelper.readString(service,
					"account_id", "0"));
			String timestamp = AppHelper.timestampNow();
			// The sign is the MD5 hex of prefix, secret, timestamp and device identifier; the same
			// timestamp goes into the URL path beside it.
			String signCom = ServiceUrls.signPrefix
					+ ServiceUrls.signSecret + timestamp
					+ DisplayHelper.getDeviceIdentifier(service);
			String sign = AppHelper.md5Hex(signCom);

			// DeviceId and NotifyRegisterId are sent as 0 and Name and RegisterDate as empty;
			// AppPlatformId is the server config count, or 21 when no config is loaded.
			JSONStringer jsonStringer = new JSONStringer().object()
					.key("ApplicationId").value(appcode).key("DeviceId")
					.value(0).key("Email").value(email).key("Identifier")
					.value(deviceId).key("Name").value("").key("NotifyRegisterId")
					.value(0).key("NotifyStatusId").value(params[1]).key("PlatformId")
					.value(ServiceUrls.platform).key("RegisterDate").value("")
					.key("IMEI").value(imei).key("CustomerId").value(custId)
					.key("AppPlatformId").value(ServerConfigLoader.config == null ? 21:ServerConfigLoader.config.getCount()).key("RegisterId")
					.value(params[0]).endObject();

			// Posts to the util service URL plus "/timestamp/sign" and the notify-register path; a
			// reply lacking "status" or "resultmsg" throws JSONException and yields the "-1"
			// result.
			JSONObject ja = new JSONObject(AppHelper.postJson(
					ServiceUrls.getUtilServiceUrl() + "/" + timestamp + "/"
							+ sign + ServiceUrls.notifyRegisterPath, jsonStringer.toString()));
			String resultCode = ja.getString("status");
			String fullResult = ja.getString("resultmsg");

			return new String[] { resultCode, fullResult, params[0], params[1] };
		} catch (JSONException e) {
			e.printStackTrace();
			// Any failure gives status "-1" with the system error message, keeping the input ids
			// in the last two slots.
			return new String[] { "-1", service.getString(R.string.msgSystemError), params[0], params[1] };
		} catch (Exception ex) {
			ex.printStackTrace();
			return new String[] { "-1", service.getString(R.string.msgSystemError), params[0], params[1] };
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object arguments into a String array so register can index them as strings.
		return register(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		onRegistered((String[]) result);
	}

	@Override
	protected void onPreExecute() {}
}
