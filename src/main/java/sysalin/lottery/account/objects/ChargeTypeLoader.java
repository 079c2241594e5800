/*
 * Downloads the charge types and keeps them in the static chargeTypes list, shared by every caller
 * in the process. Each call replaces the list before the request, so a failed request leaves it
 * empty rather than holding the previous result. The request sends the account id, device id, app
 * code, platform, an MD5 signature over the ServiceUrls sign values, app code and platform, and
 * the app version, comma-separated.
 */
package sysalin.lottery.account.objects;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeTypeLoader {

    public static ArrayList<ChargeTypeInfo> chargeTypes;

    public static void loadChargeTypes(Context ctx) {
        chargeTypes = new ArrayList();

        String uuid = sysalin.common.DisplayHelper.getDeviceIdentifier(ctx);
        String sign = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.signPrefix
                + sysalin.common.ServiceUrls.signSecret
                + sysalin.common.ServiceUrls.defaultAppCode
                + sysalin.common.ServiceUrls.platform);
        String aid = sysalin.common.PrefsHelper.readString(ctx, "account_id", "0");
        String strsms = sysalin.common.ServiceUrls.getChargeTypesUrl() + aid + "," + uuid + "," + sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + "," + sign + "," + sysalin.common.DisplayHelper.getAppVersion(ctx);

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
                JSONArray jarray = json.getJSONArray("listAppChargeType");

                // Records the position of the last entry whose ChargeTypeId is 5; -1 means none
                // was seen.
                int removeIndex = -1;
                for (int j = 0; j < jarray.length(); j++) {
                    JSONObject json2 = new JSONObject(jarray.getString(j));
                    ChargeTypeInfo chargeType = new ChargeTypeInfo();
                    chargeType.setAliveDays(json2.getInt("AliveDays"));
                    chargeType.setApplicationChargeTypeId(json2.getInt("ApplicationChargeTypeId"));
                    chargeType.setApplicationId(json2.getInt("ApplicationId"));
                    chargeType.setDescription(json2.getString("ChargeTypeDesc"));
                    chargeType.setChargeTypeId(json2.getInt("ChargeTypeId"));
                    chargeType.setChargingAmount(json2.getInt("ChargingAmount"));
                    chargeType.setPlatformId(json2.getInt("PlatformId"));

                    if (chargeType.getChargeTypeId() == 5) {
                        removeIndex = j;
                    }

                    chargeTypes.add(chargeType);
                }
                // That entry is dropped only when the list has at least two entries. For three
                // types with id 5 at position 1, two remain; a single type with id 5 stays.
                if (chargeTypes.size() > 1) {
                    if (removeIndex >= 0) {
                        chargeTypes.remove(removeIndex);
                    }
                }

            } catch (JSONException e) {
                // Reached when a key or field is missing. Entries parsed before it stay in
                // chargeTypes, and the id 5 removal is skipped.
                e.printStackTrace();
            }
        }


    }

}
