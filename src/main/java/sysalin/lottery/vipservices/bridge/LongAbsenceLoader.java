/*
 * Fetches one report for a lottery and content id and turns each ResultResponse element into a
 * LongAbsenceEntry appended to entries, storing dataForDay and the status pair in result. load
 * builds the positional URL from stored account and payment settings, the server config version,
 * device identifier, today's date and checksum, then waits on a synchronous GET. Network and JSON
 * errors are logged and swallowed, so failure shows only as empty or partial entries and an
 * unchanged result.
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

public class LongAbsenceLoader {
    /**
     * Appended to by load and never cleared, so one instance per request keeps rows from different
     * replies apart.
     */
    public ArrayList<LongAbsenceEntry> entries = new ArrayList<LongAbsenceEntry>();
    public String dataForDay = "";
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();
    public void load(Context context, int lotteryId, int contentId) {
        sysalin.common.AppHelper.timestampNow();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String todayStr = dateFormat.format(new Date());
        String androidId = sysalin.common.DisplayHelper.getDeviceIdentifier(context);
        String accountId = sysalin.common.PrefsHelper.readString(context,"account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
        int serverVersion = sysalin.common.ServerConfigLoader.config.getVersion();
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + todayStr);
        // Positional parameters: lotteryId right after the base URL, contentId after the fixed tag
        // pair, and checksum then app version last.
        String url = sysalin.common.ServiceUrls.getTklLotoGanUrl() + lotteryId + ","
                + accountId + ",GNCD," + paymentType + "," + serverVersion + ",GanCD," + contentId + ","
                + todayStr + ","
                + androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum + "," + sysalin.common.DisplayHelper.getAppVersion(context);
        String json = "";
        try {
            json = sysalin.common.AppHelper.httpGet(url);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        // Null or empty text means nothing is parsed and every field keeps its default.
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                // getJSONObject throws JSONException when this wrapper is missing, which skips
                // everything below.
                jsonObj = jsonObj.getJSONObject("TKLTMBLotoGanCucDaiResult");
                this.dataForDay = jsonObj.getString("DuLieuChoNgay");
                JSONObject jResult = jsonObj.getJSONObject("JsonResponse");
                if (jResult != null) {
                    result.setText(jResult.getString("resultmsg"));
                    result.setCode(jResult.getInt("status"));
                }
                // Unlike the two head-digit loaders, the item array is under ResultResponse here,
                // and there are no head strings.
                JSONArray jsonArray = jsonObj.getJSONArray("ResultResponse");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read as text and parsed again, so it may be a nested object
                    // or a JSON-encoded string.
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    LongAbsenceEntry entry = new LongAbsenceEntry();
                    entry.setLoto(jsonSubObj.getString("Loto"));
                    entry.setStartDate(jsonSubObj.getString("NgayBatDau"));
                    entry.setEndDate(jsonSubObj.getString("NgayKetThuc"));
                    entry.setLastWinDate(jsonSubObj.getString("NgayVeGanNhat"));
                    entry.setDaysSinceWin(jsonSubObj.getInt("SoNgayChuaVe"));
                    // getInt throws on a value that is not numeric, ending the loop so this row
                    // and all later rows are lost.
                    entry.setMaxGapDays(jsonSubObj.getInt("SoNgayGanCucDai"));
                    entries.add(entry);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
