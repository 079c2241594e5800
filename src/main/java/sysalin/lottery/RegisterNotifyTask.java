/*
 * Sends a push-notification registration for the device to the utility service. registerNotify
 * takes the registration id and the notify status as its two parameters and posts a JSON body. It
 * returns status, message, registration id and notify status, and onPostExecute hands that array
 * to showRegisterResult, which does nothing with it.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

class RegisterNotifyTask extends AsyncTask<String, Void, String[]> {

    final settings host;
    RegisterNotifyTask(settings host) {
        this.host = host;
    }
    /**
     * Receives the registration result (no-op).
     *
     * @param result Status, message, register id and notify status
     */
    protected void showRegisterResult(String[] result) {

    }

    protected String[] registerNotify(String... params) {
        String status = "";
        String resultmsg = "";
        String RegisterId = params[0];
        String notify_ketqua = params[1];

        try {
            // The body is an object with the single key mNotifyRegister. Ids and dates are sent as
            // 0 or empty, and a null Google account name is sent as an empty email.
            JSONStringer jsonStringer = new JSONStringer()
                    .object()
                    .key("mNotifyRegister")
                    .object()
                    .key("ApplicationId").value(ServiceUrls.defaultAppCode)
                    .key("DeviceId").value(0L)
                    .key("Email").value((AppHelper.getGoogleAccountName(host) == null)?"":AppHelper.getGoogleAccountName(host))
                    .key("Identifier").value(DisplayHelper.getDeviceIdentifier(host))
                    .key("Name").value("")
                    .key("NotifyRegisterId").value(0L)
                    .key("NotifyStatusId").value(notify_ketqua)
                    .key("PlatformId").value(ServiceUrls.platform)
                    .key("RegisterDate").value("")
                    .key("RegisterId").value(RegisterId)
                    .endObject()
                    .endObject();
            String postRequest = jsonStringer.toString();
            String link = AppHelper.timestampNow();// Thời gian hiện tại
            // The signature is the MD5 hex of username, password, timestamp and device identifier,
            // joined in that order. The URL carries the timestamp and the signature as path
            // segments before notifyRegisterPath.
            String new_Sign = ServiceUrls.getUsername()+ServiceUrls.getPassword()
                    + link + DisplayHelper.getDeviceIdentifier(host);
           new_Sign = AppHelper.md5Hex(new_Sign);
            String utilServiceUrl = ServiceUrls.getUtilServiceXsUrl()
                    +"/"+link
                    +"/"+new_Sign
                    + ServiceUrls.notifyRegisterPath;

            String response = AppHelper.postJson(utilServiceUrl, postRequest);

            JSONObject retval = new JSONObject(response);

            // The reply must contain a NotifyRegistersPostResult object with status and resultmsg
            // strings; a missing key throws JSONException.
            JSONObject mOpenAccountsPostResult = retval.getJSONObject("NotifyRegistersPostResult");
            status = mOpenAccountsPostResult.getString("status");
            resultmsg = mOpenAccountsPostResult.getString("resultmsg");

        } catch (JSONException e) {
            e.printStackTrace();
            // On any failure the status is "-1" with the system error text, and the input id and
            // notify status are still returned.
            return new String[] { "-1",host.getString(R.string.msgSystemError) , RegisterId, notify_ketqua };
        } catch (Exception e) {
            e.printStackTrace();
            return new String[] { "-1", host.getString(R.string.msgSystemError), RegisterId, notify_ketqua };
        }

        return new String[] { status,resultmsg , RegisterId, notify_ketqua };
    }

    // Boilerplate code to invoke the methods above

    @Override
    protected String[] doInBackground(String... params) {
        return registerNotify(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        showRegisterResult(result);
    }

    @Override
    protected void onPreExecute() {

    }

}
