/*
 * Parses number-frequency statistics from JSON text into lists of LotteryStat beans holding a
 * value, a count and sometimes a percent. Six parse methods share one recipe: unescape six known
 * key names, parse the whole text as one object, pick one named array, and parse each element
 * again as its own object, reading "value" and "count". parseDauDuoi instead unwraps a bare array
 * through AppHelper.unwrapJsonBody and reads three fields, including the percent. No parse method
 * uses this, so any instance, even a fresh one, can call them.
 */
package sysalin.lottery.objects;

import sysalin.common.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryStat {
	
	/**
	 * Read back through getNumber; the class has no getValue.
	 */
	private String value;
	private String count;
	private String percent;
	
	/**
	 * @return the value
	 */
	public String getNumber() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * @return the percent
	 */
	public String getPercent() {
		return percent;
	}

	/**
	 * @param percent the percent to set
	 */
	public void setPercent(String percent) {
		this.percent = percent;
	}

	/**
	 * Returns an untyped list of LotteryStat whose percent stays null. A JSON error is printed and
	 * the entries parsed before it are still returned, so an empty list can mean bad or empty
	 * input. jsonResult must not be null, as replace runs on it first.
	 */
	public ArrayList parseDbVenhieu(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			// Each replace turns a key written with escaped quotes, a backslash before each quote,
			// into a normally quoted key so the outer object parses; all six keys are fixed in
			// every method, so any array can be read from the same input.
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("DBvenhieu");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				// Elements are fetched with getString and parsed again, so an element may be an
				// object or a string that holds object JSON.
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same recipe as parseDbVenhieu, reading the "Ltvenhieu" array.
	 */
	public ArrayList parseLtVenhieu(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("Ltvenhieu");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same recipe as parseDbVenhieu, reading the "DBveit" array.
	 */
	public ArrayList parseDbVeit(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("DBveit");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same recipe as parseDbVenhieu, reading the "Ltveit" array.
	 */
	public ArrayList parseLtVeit(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("Ltveit");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same recipe as parseDbVenhieu, reading the "DBchuave" array.
	 */
	public ArrayList parseDbChuave(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("DBchuave");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same recipe as parseDbVenhieu, reading the "Ltchuave" array.
	 */
	public ArrayList parseLtChuave(String jsonResult) {
		ArrayList result = new ArrayList();
		try {
			jsonResult = jsonResult.replace("\\\"DBvenhieu\\\"", "\"DBvenhieu\"");
			jsonResult = jsonResult.replace("\\\"Ltvenhieu\\\"", "\"Ltvenhieu\"");
			jsonResult = jsonResult.replace("\\\"DBveit\\\"", "\"DBveit\"");
			jsonResult = jsonResult.replace("\\\"Ltveit\\\"", "\"Ltveit\"");
			jsonResult = jsonResult.replace("\\\"Ltchuave\\\"", "\"Ltchuave\"");
			jsonResult = jsonResult.replace("\\\"DBchuave\\\"", "\"DBchuave\"");
			
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("Ltchuave");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				LotteryStat lotteryStat = new LotteryStat();
				lotteryStat.setValue(regionObject.getString("value"));
				lotteryStat.setCount(regionObject.getString("count"));
				result.add(lotteryStat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Catches every Exception, not only JSON errors, and returns whatever entries were added
	 * before the failure.
	 */
	public ArrayList parseDauDuoi(String jsonResult) {
		ArrayList result = new ArrayList();
    	jsonResult = AppHelper.unwrapJsonBody(jsonResult);
		try {
			// Wrapping the unwrapped text as the value of "DauDuoi" lets a top-level array be read
			// through JSONObject; [{...},{...}] becomes {"DauDuoi":[{...},{...}]}.
			JSONObject jsonObject = new JSONObject("{\"DauDuoi\":"+jsonResult+"}");
			JSONArray jsonArray = jsonObject.getJSONArray("DauDuoi");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				LotteryStat lotteryStat = new LotteryStat();
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				// Maps headRearNo, reportCounter and reportPercent onto value, count and percent.
				lotteryStat.setValue(regionObject.getString("headRearNo"));
				lotteryStat.setCount(regionObject.getString("reportCounter"));
				lotteryStat.setPercent(regionObject.getString("reportPercent"));
				result.add(lotteryStat);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
