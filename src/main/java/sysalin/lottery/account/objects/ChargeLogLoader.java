/*
 * Fetches one page of the current account's charge history and appends each record to logs as a
 * CustomerChargeLog. The request is a single GET whose parameters follow the service URL as one
 * comma-separated list. It is signed with an MD5 of the ServiceUrls sign prefix and secret,
 * today's date and the device identifier.
 */
package sysalin.lottery.account.objects;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeLogLoader {

    /**
     * Created only in the constructor and never cleared here, so each loadChargeLogs call appends
     * to the records of earlier calls.
     */
    public ArrayList logs;

    public ChargeLogLoader() {
        logs = new ArrayList();
    }

    public void loadChargeLogs(Context ctx, int pageSize, int pageIndex) {
        String date = sysalin.common.AppHelper.formatCurrentDateSafe("ddMMyyyy");
        String uuid = sysalin.common.DisplayHelper.getDeviceIdentifier(ctx);
        // account_id falls back to "0" when not stored.
        String aid = sysalin.common.PrefsHelper.readString(ctx, "account_id", "0");
        String sign = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.signPrefix + sysalin.common.ServiceUrls.signSecret + date + uuid);
        // The order is account, date, page size, page index, device id, app code, platform,
        // signature and app version; pageSize comes before pageIndex.
        String strsms = sysalin.common.ServiceUrls.getCustomerAppChargeLogsUrl() + aid + "," + date + "," + pageSize + "," + pageIndex + "," + uuid + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + "," + sign + "," + sysalin.common.DisplayHelper.getAppVersion(ctx);

        String result = "";
        try {
            result = sysalin.common.AppHelper.httpGet(strsms);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        JSONObject json;
        // A failed request leaves result empty and logs unchanged. A missing key or field throws
        // JSONException, keeping only the records added before it.
        if ((result != null) && (result.length() > 0)) {
            try {
                json = new JSONObject(result);
                JSONArray jarray = json.getJSONArray("mCusAppChargLogJsonList");

                for (int j = 0; j < jarray.length(); j++) {
                    JSONObject json2 = new JSONObject(jarray.getString(j));
                    CustomerChargeLog log = new CustomerChargeLog();
                    log.setLogId(json2.getInt("CustomerAppChargeLogId"));
                    log.setChargingStatusId(json2.getString("ChargingStatusId"));
                    log.setCrDateTime(json2.getString("CrDateTime"));
                    log.setChargingAmount(json2.getInt("ChargingAmount"));
                    log.setExpiredDate(json2.getString("ExpiredDate"));

                    log.setApplicationChargeTypeId(json2.getString("ApplicationChargeTypeId"));
                    log.setCustomerId(json2.getInt("CustomerId"));
                    log.setApplicationName(json2.getString("ApplicationName"));

                    logs.add(log);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

}
