/*
 * Fetches reference entries for one lottery from a web service and parses the JSON reply into
 * ReferenceSummary objects. load builds one GET URL from the lottery id, the device id, stored
 * preferences, the client id, app constants, an MD5 signature and the screen width. The charging
 * status and message go into result, and each entry of the contents list is appended to results.
 * Request and parse failures are only logged, so callers see whatever was filled before the
 * failure.
 */
package sysalin.lottery.vipservices.bridge;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThamKhaoLoader {
    /**
     * Accumulates across calls; load never clears it, so loading twice keeps the earlier entries.
     */
    public ArrayList results = new ArrayList();
    /**
     * Receives the status code and message from ChargingResult when the reply parses that far.
     */
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();

    public void load(Context ctx, int lotteryId, String deviceId) {
        String androidId = sysalin.common.AppHelper.getAndroidId(ctx);
        // Missing preferences fall back to account "0" and payment type 0.
        String accountId = sysalin.common.PrefsHelper.readString(ctx, "account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(ctx, "PaymentType", 0);
        // Falls back to client id 21 when no server config is loaded
        int clientId = sysalin.common.ServerConfigLoader.config == null ? 21 : sysalin.common.ServerConfigLoader.config.getClientId();
        // The signature is the MD5 hex of signPrefix, signSecret, androidId and deviceId joined in
        // that order.
        String signature = sysalin.common.AppHelper.md5Hex(String.valueOf(sysalin.common.ServiceUrls.signPrefix) + sysalin.common.ServiceUrls.signSecret + androidId + deviceId);
        // Eleven values follow the base URL as one comma-separated list in this order: lotteryId,
        // deviceId, accountId, clientId, "TKXS", paymentType, androidId, app code, app version,
        // signature, screen width.
        String requestUrl = String.valueOf(sysalin.common.ServiceUrls.getThamKhaoXsmnUrl()) + lotteryId + "," + deviceId + "," + accountId + "," + clientId + "," + "TKXS" + "," + paymentType + "," + androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.appVersion + "," + signature + "," + sysalin.common.AppHelper.getScreenWidth(ctx);
        // The log shows only the base URL and the lottery id, not the full request.
        Log.d("Thamkhao_MN_url", String.valueOf(sysalin.common.ServiceUrls.getThamKhaoXsmnUrl()) + lotteryId);
        String responseText = "";
        // If the request throws, responseText stays empty and parsing is skipped, leaving results
        // and result unchanged.
        try {
            responseText = sysalin.common.AppHelper.httpGet(requestUrl);
        } catch (Exception e) {
            Log.i("Get Json from server", "ERROR " + e.getMessage());
        }
        if (responseText != null && responseText.length() > 0) {
            try {
                JSONObject envelope = new JSONObject(responseText);
                // A missing ThamKhaoXSMNResult, ChargingResult or contents list throws
                // JSONException and ends the parse.
                JSONObject result = envelope.getJSONObject("ThamKhaoXSMNResult");
                JSONObject charge = result.getJSONObject("ChargingResult");
                if (charge != null) {
                    this.result.setText(charge.getString("resultmsg"));
                    this.result.setCode(charge.getInt("status"));
                }
                JSONArray list = result.getJSONArray("ThamkhaoMNContentsList");
                // Each element is read as text and parsed again as an object. A bad entry stops
                // the loop, but the entries added before it stay in results.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = new JSONObject(list.getString(i));
                    ReferenceSummary ref = new ReferenceSummary();
                    ref.setDateTime(item.getString("CrDateTime"));
                    ref.setHead(item.getString("HeadLotoPrize8"));
                    ref.setSumHt(item.getString("HeadTail"));
                    ref.setLotoOnly(item.getString("LotoBestChoice"));
                    ref.setLotoSpecial(item.getString("LotoSpecial"));
                    ref.setLotos(item.getString("Lotos"));
                    ref.setLotteryId(item.getInt("LotteryId"));
                    ref.setLotteryName(item.getString("LotteryName"));
                    ref.setTail(item.getString("TailLotoSpecial"));
                    ref.setContentId(item.getInt("ThamkhaoMNContentId"));
                    ref.setIsValid(item.getString("isValid"));
                    this.results.add(ref);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
