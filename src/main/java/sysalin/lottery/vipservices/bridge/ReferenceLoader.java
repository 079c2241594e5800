/*
 * Fetches the reference data for one lottery on a date the caller supplies and fills a fresh
 * ReferenceInfo in info, along with the status pair in result. Unlike the other loaders it takes
 * the date string as an argument, gets the device id from AppHelper.getAndroidId and tolerates a
 * missing server config. The URL is fetched synchronously and parsed. The status comes from
 * ChargingResult, then the fields and the LotoHLs pairs from TKXSMB. Errors are logged and
 * swallowed.
 */
package sysalin.lottery.vipservices.bridge;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferenceLoader {
    public ReferenceInfo info = new ReferenceInfo();
    public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();
    /**
     * strDate is used as given in both the URL and the checksum, so it must be in the format the
     * server expects.
     */
    public void load(Context context, int lotteryId, String strDate) {
        String androidId = sysalin.common.AppHelper.getAndroidId(context);
        String accountId = sysalin.common.PrefsHelper.readString(context, "account_id", "0");
        int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
        // falls back to 21 while the server config is not loaded yet
        int serverVersion = sysalin.common.ServerConfigLoader.config == null ? 21 : sysalin.common.ServerConfigLoader.config.getVersion();
        // Hash over the service username and password getters, the device identifier and the
        // caller's date string rather than today's.
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + strDate);
        // Parameter order differs from the other loaders: strDate comes before accountId, and the
        // server version comes before the tag and payment type.
        String url = sysalin.common.ServiceUrls.getThamKhaoXsmbUrl() + lotteryId + ","
                + strDate + "," + accountId + "," + serverVersion + "," + "TKXS," + paymentType + "," +
                androidId + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum + "," + sysalin.common.DisplayHelper.getAppVersion(context);
        Log.d("url_thamkhao", url);
        String json = "";
        try {
            json = sysalin.common.AppHelper.httpGet(url);
        } catch (Exception ex) {
            Log.i("Get Json from server", "ERROR " + ex.getMessage());
        }
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                jsonObj = jsonObj.getJSONObject("ThamKhaoXSMBResult");
                // Status lives under ChargingResult here, not JsonResponse; a missing key throws
                // and skips everything below.
                JSONObject jResult = jsonObj.getJSONObject("ChargingResult");
                if (jResult != null) {
                    result.setText(jResult.getString("resultmsg"));
                    result.setCode(jResult.getInt("status"));
                }
                jsonObj = jsonObj.getJSONObject("TKXSMB");
                // A new instance replaces info, so pairs from an earlier call do not accumulate.
                // If TKXSMB is missing, the throw comes first and info keeps its previous object.
                this.info = new ReferenceInfo();
                info.setCrDateTime(jsonObj.getString("CrDateTime"));
                info.setHead(jsonObj.getString("Head"));
                info.setLotoOnly(jsonObj.getString("LotoOnly"));
                info.setLotoPair(jsonObj.getString("LotoPair"));
                info.setLotoSpecial(jsonObj.getString("LotoSpecial"));
                info.setLotos(jsonObj.getString("Lotos"));
                info.setLotteryId(jsonObj.getInt("LotteryId"));
                info.setSumHt(jsonObj.getString("SumHT"));
                info.setTail(jsonObj.getString("Tail"));
                info.setContentId(jsonObj.getInt("ThamKhaoContentId"));

                // Each element is read as text and parsed again, so it may be a nested object or a
                // JSON-encoded string.
                JSONArray jsonArray = jsonObj.getJSONArray("LotoHLs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    sysalin.lottery.objects.StringPair pair = new sysalin.lottery.objects.StringPair();
                    pair.setFirst(jsonSubObj.getString("LHead"));
                    pair.setSecond(jsonSubObj.getString("LTail"));
                    // Example: pairs with tails "", "" and then text set hasValues at the third
                    // element, and later empty tails leave it set.
                    if (pair.getSecond().length() > 0 && ! info.hasValues()) {
                        info.setHasValues(true);
                    }
                    info.addPair(pair);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
