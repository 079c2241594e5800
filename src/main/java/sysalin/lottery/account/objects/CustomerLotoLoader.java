/*
 * Queries the server for customer lottery entries, either for one customer or for one play date, a
 * page at a time, and turns the JSON reply into CustomerLoto objects. Both methods build the same
 * kind of request. It carries a current timestamp, the device identifier and an MD5 signature over
 * two ServiceUrls URL strings, that timestamp and the identifier, all comma-joined after the
 * endpoint URL. Network and parse failures are only logged or printed. Each method returns
 * whatever rows were parsed, which is an empty list when the request fails.
 */
package sysalin.lottery.account.objects;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CustomerLoto but uses none of its state; only the static methods do work.
 */
public class CustomerLotoLoader extends CustomerLoto {

    /**
     * cid is the customer id, index the page number and pagesize the rows per page, sent as
     * pagesize then index. The raw ArrayList returned holds CustomerLoto elements.
     */
    public static ArrayList loadByCustomerPaging(Context ctx, int cid, int index, int pagesize) {

        ArrayList rawData = new ArrayList();
        String tkstamp = sysalin.common.AppHelper.timestampNow();
        String uuid = sysalin.common.DisplayHelper.getDeviceIdentifier(ctx);
        // The signature must use the same timestamp that is sent as a parameter, so both come from
        // this single timestampNow call.
        String sign = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getLotteryGroupsByDateUrl() + sysalin.common.ServiceUrls.getThamKhaoXsmbUrl() + tkstamp + uuid);

        String strsms = sysalin.common.ServiceUrls.getCustomerLotosPagingUrl() + cid + "," + tkstamp + "," + pagesize + "," + (index) + "," + uuid + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + "," + sign + "," + sysalin.common.DisplayHelper.getAppVersion(ctx);

        String result = "";
        try {
            result = sysalin.common.AppHelper.httpGet(strsms);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        JSONObject json;
        // A null or empty reply skips parsing and returns the empty list.
        if ((result != null) && (result.length() > 0)) {
            try {
                json = new JSONObject(result);
                JSONArray jarray = json.getJSONArray("CustomerLotos_GetByCustomerPagingResult");

                for (int j = 0; j < jarray.length(); j++) {
                    // Each array element is read back as a string and parsed again as its own
                    // object before its fields are copied.
                    JSONObject json2 = new JSONObject(jarray.getString(j));
                    CustomerLoto m = new CustomerLoto();
                    m.setCustomerLotoId(json2.getInt("CustomerLotoId"));
                    m.setCustomerId(json2.getInt("CustomerId"));
                    m.setCustomerNick(json2.getString("CustomerNick"));
                    m.setCustomerScore(json2.getInt("CustomerScore"));
                    m.setDayPointTotal(json2.getInt("DayPointTotal"));
                    m.setLotoList(json2.getString("LotoList"));
                    m.setLotteryGroupId(json2.getInt("LotteryGroupId"));
                    m.setLotteryId(json2.getInt("LotteryId"));
                    m.setPlayDate(json2.getString("PlayDate"));

                    rawData.add(m);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rawData;
    }

    /**
     * playDate must not be null, since length() is called on it; an empty string falls back to
     * today.
     */
    public static ArrayList loadByPlayDate(Context ctx, String playDate, int index, int pagesize) {

        ArrayList rawData = new ArrayList();

        String tkstamp = sysalin.common.AppHelper.timestampNow();
        String pdate = playDate;
        if (pdate.length() <= 0) {
            // Today as two-digit day, two-digit month and four-digit year, joined by dashes.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            pdate = formatter.format(new Date());
        }

        String uuid = sysalin.common.DisplayHelper.getDeviceIdentifier(ctx);
        String sign = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getLotteryGroupsByDateUrl() + sysalin.common.ServiceUrls.getThamKhaoXsmbUrl() + tkstamp + uuid);
        String strsms = sysalin.common.ServiceUrls.getCustomerLotosByPlayDateUrl() + pdate + "," + tkstamp + "," + pagesize + "," + (index) + "," + uuid + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + "," + sign + "," + sysalin.common.DisplayHelper.getAppVersion(ctx);

        String result = "";
        try {
            result = sysalin.common.AppHelper.httpGet(strsms);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        JSONObject json;
        if ((result != null) && (result.length() > 0)) {
            try {
                json = new JSONObject(result);
                // Only the reply key differs from loadByCustomerPaging; the field mapping is the
                // same.
                JSONArray jarray = json.getJSONArray("CustomerLotos_GetListByPlayDateResult");

                for (int j = 0; j < jarray.length(); j++) {
                    JSONObject json2 = new JSONObject(jarray.getString(j));
                    CustomerLoto m = new CustomerLoto();
                    m.setCustomerLotoId(json2.getInt("CustomerLotoId"));
                    m.setCustomerId(json2.getInt("CustomerId"));
                    m.setCustomerNick(json2.getString("CustomerNick"));
                    m.setCustomerScore(json2.getInt("CustomerScore"));
                    m.setDayPointTotal(json2.getInt("DayPointTotal"));
                    m.setLotoList(json2.getString("LotoList"));
                    m.setLotteryGroupId(json2.getInt("LotteryGroupId"));
                    m.setLotteryId(json2.getInt("LotteryId"));
                    m.setPlayDate(json2.getString("PlayDate"));

                    rawData.add(m);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rawData;
    }

}
