/*
 * Holds one lottery record (a number, a prize-type description and a date, all kept as text) and,
 * for grouped results, two lists of nested LotteryInfo entries. The parse methods are called on a
 * throwaway instance and return new objects. Each one turns a service response into a JSON object
 * by wrapping the array under a made-up key, then builds one LotteryInfo per array element. Parse
 * errors are printed, not thrown, so callers get whatever was collected before the failure.
 */
package sysalin.lottery.objects;

import java.util.ArrayList;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pojo class for Lottery object
 * 
 */
public class LotteryInfo {
	private String lotteryNumber;
	private String prizeTypeDesc;
	private String crDate;
	/**
	 * Set only by parseLotteryGans, for both lists. Each item is a LotteryInfo whose lotteryNumber
	 * holds "Loto" and whose prizeTypeDesc holds "SoLanChuaRa".
	 */
	public ArrayList numbers;
	public ArrayList pairNumbers;

	public String getLotteryNumber() {
		return lotteryNumber;
	}

	public void setLotteryNumber(String lotteryNumber) {
		this.lotteryNumber = lotteryNumber;
	}

	public String getPrizeTypeDesc() {
		return prizeTypeDesc;
	}

	public void setPrizeTypeDesc(String prizeTypeDesc) {
		this.prizeTypeDesc = prizeTypeDesc;
	}

	public String getCrDate() {
		return crDate;
	}

	public void setCrDate(String crDate) {
		this.crDate = crDate;
	}

	public ArrayList parseLotteryRanges(String jsonString) {
		ArrayList lotteryRangeList = new ArrayList();
		String json = AppHelper.unwrapJsonBody(jsonString);
		try {
			// The JSONObject constructor needs an object at the top level, so the bare array is
			// placed under the key "LotteryRange" and read back by that key.
			json = "{\"LotteryRange\":" + json + "}";
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jsonArray = jsonObj.getJSONArray("LotteryRange");
			for (int i = 0; i < jsonArray.length(); i++) {
				LotteryInfo lr = new LotteryInfo();
				// Each element is read as text and parsed again as its own object.
				String s = jsonArray.getString(i);
				JSONObject job = new JSONObject(s);
				// All three keys must be present. A missing key throws, which ends the loop and
				// returns the records already added.
				lr.setLotteryNumber(job.getString("LotteryNumber"));
				lr.setPrizeTypeDesc(job.getString("PrizeTypeDesc"));
				lr.setCrDate(job.getString("CrDate"));
				lotteryRangeList.add(lr);
			}
		} catch (Exception e) {
			// Error parsing data
			e.printStackTrace();
		}
		return lotteryRangeList;
	}

	public ArrayList parseLotteryGans(String jsonString) {
		ArrayList lotteryGansList = new ArrayList();
		// Wrap each escaped group in quotes so the array parses as strings
		jsonString = jsonString.substring(0, jsonString.length() - 1)
				.substring(1)
				.replace("{\\\"lLotoGan\\\"", "\"{\\\"lLotoGan\\\"")
				.replace("},\"{\\\"lLotoGan", "}\",\"{\\\"lLotoGan")
				.replace("}]}", "}\"]}");
		try {
			// The raw body has already lost its first and last characters, and quotes have been
			// put around each "lLotoGan" group, so the array holds strings rather than objects.
			// Empty or null input fails in that earlier step, outside this try.
			jsonString = "{\"LotteryGan\":" + jsonString + "}";
			// This second replace also quotes the final "}]}" created by the wrapping above.
			jsonString = jsonString.replace("}]}", "}\"]}");
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONArray jsonArray = jsonObj.getJSONArray("LotteryGan");
			for (int i = 0; i < jsonArray.length(); i++) {
				LotteryInfo lotoLotteryGan = new LotteryInfo();
				String s = jsonArray.getString(i);
				// Appends "]}" so the element text ends as a complete object before it is parsed.
				JSONObject job = new JSONObject(s + "]}");

				// Every group must hold both "lLotoGan" and "lLotoPairGan" arrays. Otherwise a
				// JSONException stops parsing and the groups built so far are returned.
				JSONArray jsonArray2 = job.getJSONArray("lLotoGan");
				ArrayList lotoArr = new ArrayList();
				for (int j = 0; j < jsonArray2.length(); j++) {
					LotteryInfo li = new LotteryInfo();
					li.setLotteryNumber(jsonArray2.getJSONObject(j).getString("Loto"));
					li.setPrizeTypeDesc(jsonArray2.getJSONObject(j).getString("SoLanChuaRa"));
					lotoArr.add(li);
				}
				lotoLotteryGan.numbers = lotoArr;
				jsonArray2 = job.getJSONArray("lLotoPairGan");
				ArrayList duoiArr = new ArrayList();
				for (int j = 0; j < jsonArray2.length(); j++) {
					LotteryInfo li = new LotteryInfo();
					li.setLotteryNumber(jsonArray2.getJSONObject(j).getString("Loto"));
					li.setPrizeTypeDesc(jsonArray2.getJSONObject(j).getString("SoLanChuaRa"));
					duoiArr.add(li);
				}
				lotoLotteryGan.pairNumbers = duoiArr;
				lotteryGansList.add(lotoLotteryGan);
			}
		} catch (JSONException e) {
			// Error parsing data
			e.printStackTrace();
		}
		return lotteryGansList;
	}
}
