/*
 * Represents one lottery entry in a listing, with display name, open-date text, integer lottery id
 * and group id. It parses three kinds of JSON array into lists of new entries. Each parser unwraps
 * the text with AppHelper.unwrapJsonBody, wraps it under a key, reads each element as an object
 * and builds display text from fixed prefixes. Errors are printed, and the entries built so far
 * are returned.
 */
package sysalin.lottery.objects.model;

import sysalin.common.AppHelper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryListing {
	private String name, openDate;
	private int lotteryId, groupId;

	/**
	 * groupId defaults to 1 here, the value parseToday treats as the group with a fixed name.
	 */
	public LotteryListing() {
		this.name = "";
		this.openDate = "";
		this.lotteryId = 0;
		this.groupId = 1;
		}
	
	/**
	 * groupId is not set, so it keeps Java's default of 0, unlike the no-argument constructor.
	 */
	public LotteryListing(String name, String dateTime, int id) {
		this.name = name;
		this.openDate = dateTime;
		this.lotteryId = id;
	}

	public int getLotteryId() {
		return lotteryId;
	}

	public void setLotteryId(int id) {
		this.lotteryId = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	public void setGroupId(int id) {
		this.groupId = id;
	}

	public void setOpenDate(String date) {
		this.openDate = date;
	}

	public String getOpenDate() {
		return openDate;
	}

	/**
	 * LotteryId must be numeric text; otherwise Integer.parseInt throws NumberFormatException,
	 * which the catch turns into an early return. groupId stays at the default 1.
	 */
	public ArrayList parseProvinces(String data) {
		String fourthField = "";
		ArrayList retObj = new ArrayList();
		JSONObject jo;
		JSONObject jo2;
		data = AppHelper.unwrapJsonBody(data);
		try {
			data = "{\"LotteryProvince\":" + data + "}";
			jo = new JSONObject(data);

			JSONArray jo3 = jo.getJSONArray("LotteryProvince");

			for (int i = 0; i < jo3.length(); i++) {
				LotteryListing obj = new LotteryListing();
				fourthField = jo3.getString(i);
				jo2 = new JSONObject(fourthField);
				fourthField = jo2.getString("LotteryId");
				obj.setLotteryId(Integer.parseInt(fourthField));
				fourthField = jo2.getString("DateTime");
				obj.setOpenDate("Mở thưởng ngày " + fourthField);
				fourthField = jo2.getString("LotteryName");
				obj.setName("Xổ số " + fourthField);
				retObj.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}

	public int getGroupId() {
		return groupId;
	}

	/**
	 * The open date comes from the device's current date, not from the data, so every entry gets
	 * the same date.
	 */
	public ArrayList parseToday(String data) {
		String fourthField = "";
		ArrayList retObj = new ArrayList();
		JSONObject jo;
		JSONObject jo2;
		data = AppHelper.unwrapJsonBody(data);
		try {
			data = "{\"LotteryToday\":" + data + "}";
			jo = new JSONObject(data);

			JSONArray jo3 = jo.getJSONArray("LotteryToday");

			for (int i = 0; i < jo3.length(); i++) {
				LotteryListing obj = new LotteryListing();
				fourthField = jo3.getString(i);
				jo2 = new JSONObject(fourthField);
				fourthField = jo2.getString("LotteryId");
				obj.setLotteryId(Integer.parseInt(fourthField));
				fourthField = jo2.getString("LotteryGroupId");
				obj.setGroupId(Integer.parseInt(fourthField));
				// Group 1 gets a fixed name and its LotteryName key is never read, so that key may
				// be absent.
				if (obj.getGroupId() == 1) {
					obj.setName("Xổ số Miền Bắc");
				} else {
					fourthField = jo2.getString("LotteryName");
					obj.setName("Xổ số " + fourthField);
				}
				
				// Tính ngày hôm nay
				Calendar today = Calendar.getInstance();

				// Lấy ngày trong tháng
				int day = today.get(Calendar.DAY_OF_MONTH);

				// Lấy tháng
				int month = today.get(Calendar.MONTH);
				String viewString = "Mở thưởng ngày ";
				if (day < 10) {
					viewString += "0" + day;
				} else {
					viewString += "" + day;
				}
				viewString += "/";
				// Calendar.MONTH counts from 0, so 1 is added and padding is needed only below 9.
				// e.g. 5 March gives day 5 and month 2, producing 05/03, while October (9) gives
				// 10.
				if (month < 9) {
					viewString += "0" + (month + 1);
				} else {
					viewString += "" + (month + 1);
				}
				obj.setOpenDate(viewString);
				retObj.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}

	/**
	 * Like parseProvinces, but it also reads LotteryGroupId and leaves openDate empty.
	 */
	public ArrayList parseProvincesWithGroup(String data) {
		String fourthField = "";
		ArrayList retObj = new ArrayList();
		JSONObject jo;
		JSONObject jo2;
		data = AppHelper.unwrapJsonBody(data);
		try {
			data = "{\"LotteryProvince\":" + data + "}";
			jo = new JSONObject(data);

			JSONArray jo3 = jo.getJSONArray("LotteryProvince");

			for (int i = 0; i < jo3.length(); i++) {
				LotteryListing obj = new LotteryListing();
				fourthField = jo3.getString(i);
				jo2 = new JSONObject(fourthField);
				fourthField = jo2.getString("LotteryId");
				obj.setLotteryId(Integer.parseInt(fourthField));
				fourthField = jo2.getString("LotteryGroupId");
				obj.setGroupId(Integer.parseInt(fourthField));
				fourthField = jo2.getString("LotteryName");
				obj.setName("Xổ số " + fourthField);
				retObj.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;
	}
}
