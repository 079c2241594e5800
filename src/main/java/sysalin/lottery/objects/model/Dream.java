/*
 * Turns a JSON array of dream entries into Dream objects whose four string fields start empty, not
 * null. parseDreams unwraps the text with AppHelper.unwrapJsonBody, wraps it under a key and
 * builds fresh instances, leaving the instance it is called on unchanged.
 */
package sysalin.lottery.objects.model;

import sysalin.common.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dream {
private String numbers = "";
private String name = "";
private String firstChar = "";
private String nameUnsigned = "";
public String getNumbers() {
	return numbers;
}
public void setNumbers(String numbers) {
	this.numbers = numbers;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getFirstChar() {
	return firstChar;
}
public void setFirstChar(String firstchar) {
	this.firstChar = firstchar;
}
public String getNameUnsigned() {
	return nameUnsigned;
}
public void setNameUnsigned(String nameunsigned) {
	this.nameUnsigned = nameunsigned;
}

/**
 * A missing key or malformed element throws; the stack trace is printed and the returned list
 * holds only the entries finished before the failure.
 */
public ArrayList parseDreams(String data) {
	String fourthField  = "";
	ArrayList retObj = new ArrayList();
	JSONObject jo;
	JSONObject jo2;
	data = AppHelper.unwrapJsonBody(data);
	try {
			// e.g. [{...}] becomes {"LotteryDream":[{...}]}, so the array can be read with
			// getJSONArray.
			data = "{\"LotteryDream\":" + data + "}";
			jo = new JSONObject(data);

			JSONArray jo3 = jo.getJSONArray("LotteryDream");

			for (int i = 0; i < jo3.length(); i++) {
				Dream obj = new Dream();
				fourthField = jo3.getString(i);
				jo2 = new JSONObject(fourthField);
				fourthField = jo2.getString("DreamName");
				obj.setName(fourthField);
				fourthField = jo2.getString("DreamNumbers");
				obj.setNumbers(fourthField);
				fourthField = jo2.getString("DreamNameUnsigned");
				obj.setNameUnsigned(fourthField);
				fourthField = jo2.getString("DreamFirstChar");
				obj.setFirstChar(fourthField);
				retObj.add(obj);
			}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	return retObj;
}
}
