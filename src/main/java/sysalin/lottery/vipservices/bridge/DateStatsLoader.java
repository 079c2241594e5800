/*
 * Fetches one report for a lottery and content id and fills dataForDay, result, ten head strings
 * in heads with the hasHead flag, and one BridgeRecord per item in records. load builds the
 * positional URL with the shared checksum scheme, logs it and waits on a synchronous GET. It
 * parses the reply in a fixed order: dataForDay, then the status, then the head digits, then the
 * items. A missing key stops parsing at that point, so earlier fields keep their values. Errors
 * are logged and swallowed instead of thrown.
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

public class DateStatsLoader {
    /**
     * Grows with each load call and is never cleared.
     */
    public ArrayList<BridgeRecord> records = new ArrayList<BridgeRecord>();
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();
    public ArrayList<sysalin.lottery.objects.StringPair> heads = new ArrayList<sysalin.lottery.objects.StringPair>();
    /**
     * Set only to true, and only by load; a second load on the same instance cannot clear it.
     */
    public boolean hasHead = false;
    public String dataForDay = "";

    public void load(Context context, int lotteryId, int contentId) {
        sysalin.common.AppHelper.timestampNow();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todayStr = dateFormat.format(new Date());
        String androidId = sysalin.common.DisplayHelper.getDeviceIdentifier(context);
        String accountId = sysalin.common.PrefsHelper.readString(context, "account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
        int serverVersion = sysalin.common.ServerConfigLoader.config.getVersion();
        // Hash over the service username and password getters, the device identifier and today's
        // string; the server can only check it for the same day string sent in the URL.
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + todayStr);
        // request parameters are passed comma-separated after the service URL
        String url = sysalin.common.ServiceUrls.getTklSapDenChuKyUrl() + lotteryId + ","
                + accountId + ",LTDK," + paymentType + "," + serverVersion + ",LTDenKy," + contentId + ","
                + todayStr + ","
                + androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum +"," + sysalin.common.DisplayHelper.getAppVersion(context);

        Log.d("Get_CustomerLotos_ByDate_url", url);

        // Stays empty if the GET throws, which skips all parsing below.
        String json = "";
        try {
            json = sysalin.common.AppHelper.httpGet(url);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(json);

                // getJSONObject throws JSONException when this wrapper key is absent, so a reply
                // for a different report leaves every field at its default.
                jsonObj = jsonObj.getJSONObject("TKLTMBSapDenChuKyVeResult");
                this.dataForDay = jsonObj.getString("DuLieuChoNgay");
                JSONObject jResult = jsonObj.getJSONObject("JsonResponse");
                if (jResult != null) {
                    result.setText(jResult.getString("resultmsg"));
                    result.setCode(jResult.getInt("status"));
                }
                JSONObject widthObject = jsonObj.getJSONObject("ResultResponse");
                if (widthObject != null) {
                    // one entry per head digit 0-9
                    for (int i = 0; i < 10; i++) {
                        String key = "" + i;
                        // A missing DauN key aborts the loop, so heads may hold fewer than ten
                        // pairs.
                        String value = widthObject.getString("Dau" + i);
                        sysalin.lottery.objects.StringPair pair = new sysalin.lottery.objects.StringPair();
                        pair.setFirst(key);
                        pair.setSecond(value);
                        heads.add(pair);
                        // Example: Dau0 to Dau2 blank and Dau3 holding text gives hasHead true
                        // from i = 3 on.
                        if (value.trim().length() > 0 && !hasHead) {
                            hasHead = true;
                        }
                    }
                }
                JSONArray jsonArray = jsonObj.getJSONArray("ItemsResponse");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    // The generic BridgeRecord slots are filled as: name from Loto, code from
                    // NgayVeGanNhat, first value from SoNgayChuaVe, second from TongSoDaVe, third
                    // from VeGiaiDacBiet; display code must read them in that order.
                    BridgeRecord lotoRecord = new BridgeRecord();
                    lotoRecord.setName(jsonSubObj.getString("Loto"));
                    lotoRecord.setCode(jsonSubObj.getString("NgayVeGanNhat"));
                    lotoRecord.setFirstValue((int) jsonSubObj.getInt("SoNgayChuaVe"));
                    lotoRecord.setSecondValue((int) jsonSubObj.getInt("TongSoDaVe"));
                    lotoRecord.setThirdValue((int) jsonSubObj.getInt("VeGiaiDacBiet"));
                    records.add(lotoRecord);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
