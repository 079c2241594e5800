/*
 * Loads the list of dates for one lottery from the server, appends a DateEntry per ResultResponse
 * element to dates and copies the reply's status text and code into result. load builds the
 * positional request URL, logs it, fetches it synchronously and then parses it. A failed request
 * or a malformed reply is logged and swallowed, leaving dates empty or only partly filled.
 */
package sysalin.lottery.vipservices.bridge;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateListLoader {
    /**
     * Never cleared by load, so reusing an instance appends a second reply's rows after the first.
     */
    public ArrayList<DateEntry> dates = new ArrayList<DateEntry>();
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();

    public void load(Context context, int lotteryId) {
        sysalin.common.AppHelper.timestampNow();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todayStr = dateFormat.format(new Date());
        String androidId = sysalin.common.DisplayHelper.getDeviceIdentifier(context);
        String accountId = sysalin.common.PrefsHelper.readString(context,"account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
        int serverVersion = sysalin.common.ServerConfigLoader.config.getVersion();
        // The date string is computed once and shared with the URL, so the checksum and the
        // request always refer to the same day.
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + todayStr);
        // Unlike the other loaders, lotteryId goes after the fixed tag pair instead of right after
        // the base URL, and there is no days or content argument.
        String url = sysalin.common.ServiceUrls.getTklNgayNayNamXuaUrl()
                + accountId + ",TKDB," + paymentType + "," + serverVersion + ",NgayNayNamXua," + lotteryId + ","
                + todayStr + ","
                + androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum + "," + sysalin.common.DisplayHelper.getAppVersion(context);
        Log.d("Get_CustomerLotos_ByDate_url", url);

        String json = "";
        try {
            json = sysalin.common.AppHelper.httpGet(url);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        // A null or empty reply skips parsing, and result keeps its defaults.
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(json);

                jsonObj = jsonObj.getJSONObject("TKLTMBNgayNayNamXuaResult");
                JSONObject jResult = jsonObj.getJSONObject("JsonResponse");
                if (jResult != null) {
                    result.setText(jResult.getString("resultmsg"));
                    result.setCode(jResult.getInt("status"));
                }
                JSONArray jsonArray = jsonObj.getJSONArray("ResultResponse");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are parsed again from their text form, so either nested objects or
                    // JSON-encoded strings are accepted.
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    DateEntry lotoRecord = new DateEntry();
                    lotoRecord.setDateDesc(jsonSubObj.getString("DateDesc"));
                    lotoRecord.setDateFull(jsonSubObj.getString("DateFull"));
                    // getInt throws if DateId is neither a number nor a numeric string, which ends
                    // the loop and drops this row and every later one.
                    lotoRecord.setDateId(jsonSubObj.getInt("DateId"));
                    lotoRecord.setGiaiDacBiet(jsonSubObj.getString("GiaiDacBiet"));
                    dates.add(lotoRecord);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
