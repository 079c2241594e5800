/*
 * Fetches one report for a lottery, a number of days and a content id, and builds a two-level
 * result: each ItemsResponse element becomes a MultiCauGroup, and each element of its DanhSachCau
 * array becomes a BridgeItem added to that group. Alongside the groups, load stores dataForDay,
 * cycleName, the reply's lotteryId and the status pair in result. The request is a positional URL
 * with the shared checksum scheme, fetched synchronously. Errors are logged and swallowed, leaving
 * whatever was parsed before the failure.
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

public class MultiCauLoader {

    /**
     * Appended to by load and never cleared between calls.
     */
    public ArrayList<MultiCauGroup> groups = new ArrayList<MultiCauGroup>();
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();
    /**
     * Null until a reply is parsed, unlike dataForDay, which starts empty.
     */
    public String cycleName;
    /**
     * Overwritten with the LotteryId from the reply, not the argument passed to load; it keeps its
     * old value if parsing stops earlier.
     */
    public int lotteryId;
    public String dataForDay = "";
    public void load(Context context, int lotteryId,int days, int contentId) {
        sysalin.common.AppHelper.timestampNow();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todayStr = dateFormat.format(new Date());
        String androidId = sysalin.common.DisplayHelper.getDeviceIdentifier(context);
        String accountId = sysalin.common.PrefsHelper.readString(context,"account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
        int serverVersion = sysalin.common.ServerConfigLoader.config.getVersion();
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + todayStr);
        // days follows lotteryId right after the base URL, and contentId comes after the fixed tag
        // pair; the order must match the server.
        String url = sysalin.common.ServiceUrls.getTkCauNhieuCauUrl() + lotteryId + ","+days+","
                + accountId + ",LTNC," + paymentType + "," + serverVersion + ",LTNhieuCau," + contentId + ","
                + todayStr + ","
                + androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum + "," + sysalin.common.DisplayHelper.getAppVersion(context);
        String json = "";
        try {
            json = sysalin.common.AppHelper.httpGet(url);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                jsonObj = jsonObj.getJSONObject("TKCauXoSoNhieuCauResult");
                this.dataForDay = jsonObj.getString("DuLieuChoNgay");
                this.cycleName = jsonObj.getString("TenLoaiCau");
                // getInt throws if LotteryId is missing or not numeric, and then no status or
                // groups are read.
                this.lotteryId = jsonObj.getInt("LotteryId");
                JSONObject jResult = jsonObj.getJSONObject("JsonResponse");
                if (jResult != null) {
                    result.setText(jResult.getString("resultmsg"));
                    result.setCode(jResult.getInt("status"));
                }
                JSONArray jsonArray = jsonObj.getJSONArray("ItemsResponse");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    MultiCauGroup group = new MultiCauGroup();

                    group.setCount(jsonSubObj.getInt("SoLuong"));
                    // A group whose DanhSachCau key is missing throws here, so that group is never
                    // added and the outer loop stops.
                    JSONArray jsonArraySub = jsonSubObj.getJSONArray("DanhSachCau");
                    for (int j=0;j<jsonArraySub.length();j++){
                        // Inner elements are also read as text and parsed again, accepting nested
                        // objects or JSON-encoded strings.
                        JSONObject jsonGroup = new JSONObject(jsonArraySub.getString(j));
                        BridgeItem item = new BridgeItem();
                        item.setLoto(jsonGroup.getString("Loto"));
                        item.setTotalTickets(jsonGroup.getInt("TongSoDaVe"));
                        item.setPrizeTickets(jsonGroup.getInt("VeGiaiDacBiet"));
                        group.addItem(item);
                    }
                    // The group is added only after all its items parsed, so a failing item drops
                    // its whole group.
                    groups.add(group);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
