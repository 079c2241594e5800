/*
 * Fetches one report for a lottery from the server and fills public fields that callers read after
 * load returns: dataForDay, the status pair in result, ten head strings in heads with the hasHead
 * flag, and one AbsenceStat per item in records. load builds a comma-separated request URL from
 * its three int arguments, the stored account and payment settings, the server config version, the
 * device identifier, today's date and a checksum. It then waits on a synchronous HTTP GET and
 * parses the reply. Network and JSON errors are logged and swallowed, so callers must inspect
 * result and the lists rather than expect an exception.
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

public class AbsenceCoverageLoader {
    /**
     * Appended to by load and never cleared, so calling load twice on one instance mixes rows from
     * both replies.
     */
    public ArrayList<AbsenceStat> records = new ArrayList<AbsenceStat>();
	public sysalin.common.CodeMessage result = new sysalin.common.CodeMessage();
    public ArrayList<sysalin.lottery.objects.StringPair> heads = new ArrayList<sysalin.lottery.objects.StringPair>();
    /**
     * Becomes true once any of the ten head strings has non-blank text; stays false if the reply
     * has no head values or parsing fails first.
     */
    public boolean hasHead;
	public String dataForDay = "";
    public void load(Context context, int lotteryId, int days, int coverageDays) {
		sysalin.common.AppHelper.timestampNow();
		// The pattern is two-digit day, two-digit month, four-digit year; the one string feeds
		// both the URL and the checksum, so both always name the same day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		String todayStr = dateFormat.format(new Date());
        String androidId = sysalin.common.DisplayHelper.getDeviceIdentifier(context);
        String accountId = sysalin.common.PrefsHelper.readString(context, "account_id", "0");
		int paymentType = sysalin.common.PrefsHelper.readInt(context, "PaymentType", 0);
		int serverVersion = sysalin.common.ServerConfigLoader.config.getVersion();
        // Hash over the service username and password getters, the device identifier and today's
        // string, so it differs per device and per day.
        String checksum = sysalin.common.AppHelper.md5Hex(sysalin.common.ServiceUrls.getUsername() + sysalin.common.ServiceUrls.getPassword() + androidId + todayStr);
        // Parameters are positional: lotteryId and days lead, coverageDays follows the fixed tag
        // pair, and the checksum and app version close the list, so their order must match the
        // server.
        String url = sysalin.common.ServiceUrls.getTklCoTheVeUrl() + lotteryId + "," + days + ','
                + accountId + ",DKCD," + paymentType + "," + serverVersion + ",LTSoVoiChuKyCucDai," + coverageDays + ","
				+ todayStr + ","
				+ androidId +  "," +  sysalin.common.ServiceUrls.defaultAppCode + "," + sysalin.common.ServiceUrls.platform + ","
                + checksum + "," + sysalin.common.DisplayHelper.getAppVersion(context);
		String json = "";
		try {
			// On any exception json stays empty, the parse block below is skipped and every field
			// keeps its default.
			json = sysalin.common.AppHelper.httpGet(url);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}
		if (json != null && json.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(json);

				// getJSONObject and getString throw JSONException on a missing key; control jumps
				// to the catch, so fields read earlier keep their values and later ones stay
				// unset.
				jsonObj = jsonObj.getJSONObject("TKLTMBCoTheVeSoVoiChuKyCucDaiResult");
                this.dataForDay = jsonObj.getString("DuLieuChoNgay");
                JSONObject jResult = jsonObj.getJSONObject("JsonResponse");
				if (jResult != null) {
					result.setText(jResult.getString("resultmsg"));
					result.setCode(jResult.getInt("status"));
				}
				JSONObject widthObject = jsonObj.getJSONObject("ResultResponse");
                if (widthObject != null) {
                    // one entry per head digit 0-9
                    for (int i = 0; i < 10; i ++) {
                        String key = "" + i;
                        // A missing DauN key aborts the loop, so heads can end up with fewer than
                        // ten pairs.
                        String value = widthObject.getString("Dau" + i);
                        sysalin.lottery.objects.StringPair  pair = new sysalin.lottery.objects.StringPair();
                        pair.setFirst(key);
                        pair.setSecond(value);
                        heads.add(pair);
                        // Example: with Dau0 empty and Dau3 holding text, hasHead turns true at i
                        // = 3 and later blank values do not reset it.
                        if (value.trim().length() > 0 && !hasHead) {
                            hasHead =true;
                        }
                    }
                }
                JSONArray jsonArray = jsonObj.getJSONArray("ItemsResponse");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read as text and parsed again, so elements may arrive either
                    // as nested objects or as JSON-encoded strings.
                    JSONObject jsonSubObj = new JSONObject(jsonArray.getString(i));
                    AbsenceStat lotoRecord = new AbsenceStat();
                    lotoRecord.setToDate(jsonSubObj.getString("GanCucDaiDenNgay"));
                    lotoRecord.setFromDate(jsonSubObj.getString("GanCucDaiTuNgay"));
                    lotoRecord.setLoto(jsonSubObj.getString("Loto"));
                    lotoRecord.setLastWinDate(jsonSubObj.getString("NgayVeGanNhat"));
                    lotoRecord.setThreshold(jsonSubObj.getInt("NguongCucDai"));
                    lotoRecord.setDaysSinceWin(jsonSubObj.getInt("SoNgayChuaVe"));
                    lotoRecord.setTotalWins((int) jsonSubObj.getInt("TongSoDaVe"));
                    lotoRecord.setSpecialWins((int) jsonSubObj.getInt("VeGiaiDacBiet"));
                    records.add(lotoRecord);
                }


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
