/*
 * Models one lottery draw result and parses server text into such results. The prizes, lotos and
 * tailTable lists stay null until a parser assigns them. Every parse method returns new
 * LotteryInfo objects and leaves the one it is called on untouched; parseEncoded and parseLiveList
 * first fetch the text through AppHelper. For list responses the text is rewritten so each element
 * becomes a JSON string. Each string is then split with AppHelper.parseFirstSegment, which
 * supplies the three arrays, and AppHelper.parseSecondSegment, which supplies the scalar fields.
 * Parse errors are printed, not thrown.
 */
package sysalin.lottery.objects.model;

import sysalin.common.AppHelper;
import sysalin.lottery.objects.StringPair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryInfo {
	private String lotteryName = "";
	private String lotteryId = "";
	private String createTime = "";
	public String getLotteryName() {
		return lotteryName;
	}
	/**
	 * Runs the same rewriting as parseLotteryList but returns the element at index as raw text
	 * instead of building objects. Empty data returns "", as does any JSONException, including an
	 * index outside the array; data must not be null.
	 */
	public String extractDetail(String data, int index) {
		JSONObject jo;
		String retS = "";
		try {
			if ( data.length() > 0) {
				// Strip the outer brackets and quote each embedded detail object so it parses as a string entry
				data = data.substring(0,data.length()-1);
				data = data.substring(1);
				// Puts a quote before each escaped {\"LotPrizes\" object so the element opens as a
				// JSON string; the next two replacements close that string before each separating
				// comma and before the final }]}.
				data = data.replace("{\\\"LotPrizes\\\"", "\"{\\\"LotPrizes\\\"");
				data = data.replace("},\"{\\\"LotPrizes", "}\",\"{\\\"LotPrizes");
				data = data.replace("}]}", "}\"]}");
				data = "{\"LotteryDetail\":" + data + "}"; 
				data = data.replace("}]}", "}\"]}");
				jo = new JSONObject(data);
				
				retS = jo.getJSONArray("LotteryDetail").getString(index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retS;	
	}
	public void setLotteryName(String lotteryname) {
		this.lotteryName = lotteryname;
	}
	public String getLotteryId() {
		return lotteryId;
	}
	public void setCreateTime(String createtime) {
		this.createTime = createtime;
	}
	public String getCreateTime() {
		return this.createTime;
	}
	public void setLotteryId(String lotteryid) {
		this.lotteryId = lotteryid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	private String status = "";
	/**
	 * Public and null until a parse method assigns it; holds LotteryPrize items.
	 */
	public ArrayList prizes;
	public ArrayList getPrizes() {
		return prizes;
	}
	private String openPrizeTime;
	
	public void setOpenPrizeTime(String openPrizeTime) {
		this.openPrizeTime = openPrizeTime;
	}
	/**
	 * Returns the text AppHelper.httpGet fetches for url with no further processing.
	 */
	public String decodeString(String url){
			return AppHelper.httpGet(url);
	}
	
	/**
	 * Null until parsed; holds StringPair items with Head first and Tail second.
	 */
	public ArrayList lotos;
	
	
	public ArrayList getLotos() {
		return lotos;
	}

	/**
	 * Null until parsed; holds StringPair items in the reverse order, Tail first and Head second.
	 */
	public ArrayList tailTable;
	
	
	
	public ArrayList getTailTable() {
		return tailTable;
	}

	/**
	 * Hands the fetched body to parseLotteryList, so the response must use the list layout that
	 * method rewrites.
	 */
	public ArrayList parseEncoded(String url) {
		String encodedData = AppHelper.httpGet(url);
		return this.parseLotteryList(encodedData);
	}
	
	/**
	 * Reads one detail object, not a list, into a new LotteryInfo. Empty data yields an instance
	 * with empty strings and null lists. On a JSONException the instance is returned as filled so
	 * far, so lists after the failing key stay null; openPrizeTime is not read here.
	 */
	public LotteryInfo parseDetail(String data) {
		String fourthField  = "";
		LotteryInfo retObj = new LotteryInfo();
		JSONObject jo;
		JSONObject jo2;
		try {
			if ( data.length() > 0) {
				data = "{\"LotteryDetail\":" + data + "}"; 
				jo = new JSONObject(data);
				jo2 = jo.getJSONObject("LotteryDetail");
				
				// The LotteryId value is stored through setCreateTime and CrDateTime through
				// setLotteryId; the name check below reads the id back through getCreateTime.
				fourthField = jo2.getString("LotteryId");
				retObj.setCreateTime(fourthField);
				fourthField = jo2.getString("LotteryName");
				// When the stored id is "0" the fixed fallback name replaces the one read.
				if (fourthField != "null" && !retObj.getCreateTime().equals("0")) {
					retObj.setLotteryName(fourthField);
				} else {
					retObj.setLotteryName("Miền Bắc");
				}
				fourthField = jo2.getString("CrDateTime");
				retObj.setLotteryId(fourthField);
				fourthField = jo2.getString("Status");
				retObj.setStatus(fourthField);
				 
				JSONArray jo3 = jo2.getJSONArray("LotPrizes");
				// The list is assigned before the loop fills it, so an exception inside the loop
				// leaves a partly filled list on retObj.
				retObj.prizes = new ArrayList();
				for (int i = 0; i < jo3.length(); i++){
					LotteryPrize obj = new LotteryPrize();
					obj.setPrize(jo3.getJSONObject(i).getString("Prize"));
					obj.setRange(jo3.getJSONObject(i).getString("Range"));
					retObj.getPrizes().add(obj);
				}
				
				jo3 = jo2.getJSONArray("Lotos");
				retObj.lotos = new ArrayList();
				for (int i = 0; i < jo3.length(); i++){
					StringPair obj = new StringPair();
					obj.setFirst(jo3.getJSONObject(i).getString("Head"));
					obj.setSecond(jo3.getJSONObject(i).getString("Tail"));
					retObj.getLotos().add(obj);
				}
				
				jo3 = jo2.getJSONArray("LotoTailTable");
				retObj.tailTable = new ArrayList();
				for (int i = 0; i < jo3.length(); i++){
					StringPair obj = new StringPair();
					obj.setFirst(jo3.getJSONObject(i).getString("Tail"));
					obj.setSecond(jo3.getJSONObject(i).getString("Head"));
					retObj.getTailTable().add(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retObj;	
	}
	public String getOpenPrizeTime() {
		return openPrizeTime;
	}
	/**
	 * Parses a list response into new LotteryInfo objects, one per array element. Empty data
	 * returns an empty list. A JSONException stops parsing and returns the objects completed
	 * before it, since each is added only after all three of its lists are built.
	 */
	public ArrayList parseLotteryList(String data) {
		String fourthField  = "";
		ArrayList retObj = new ArrayList();
		JSONObject jo;
		JSONObject jo2;
		JSONObject jo4;
		try {
			if ( data.length() > 0) {
				// Strip the outer brackets and quote each embedded detail object so it parses as a string entry
				data = data.substring(0,data.length()-1);
				data = data.substring(1);
				data = data.replace("{\\\"LotPrizes\\\"", "\"{\\\"LotPrizes\\\"");
				data = data.replace("},\"{\\\"LotPrizes", "}\",\"{\\\"LotPrizes");
				data = data.replace("}]}", "}\"]}");
				data = "{\"LotteryDetail\":" + data  + "}"; 
				data = data.replace("}]}", "}\"]}");
				jo2 = new JSONObject(data);
				JSONArray jo3 = jo2.getJSONArray("LotteryDetail");
				
				for (int i = 0; i < jo3.length(); i++){
					LotteryInfo obj = new LotteryInfo();
					fourthField = jo3.getString(i);
					// The first segment of the element, re-braced, must hold LotPrizes, Lotos and
					// LotoTailTable; the second, parsed just below, holds the scalar fields.
					fourthField = "{" + AppHelper.parseFirstSegment(fourthField) + "}";
					jo4 = new JSONObject(fourthField);
					String field1 = "{" +AppHelper.parseSecondSegment(jo3.getString(i))+ "}";
					jo = new JSONObject(field1);
					fourthField = jo.getString("LotteryId");
					obj.setCreateTime(fourthField);
					fourthField = jo.getString("LotteryName");
					// Same fallback rule as parseDetail: an id of "0" gets the fixed name.
					if (fourthField != "null" && !obj.getCreateTime().equals("0")) {
						obj.setLotteryName(fourthField);
					} else {
						obj.setLotteryName("Miền Bắc");
					}
					fourthField = jo.getString("CrDateTime");
					obj.setLotteryId(fourthField);
					// Unlike parseDetail, this path also reads OpenPrizeTime.
					fourthField = jo.getString("OpenPrizeTime");
					obj.setOpenPrizeTime(fourthField);
					fourthField = jo.getString("Status");
					obj.setStatus(fourthField);
					
					
					 
					JSONArray jo5 = jo4.getJSONArray("LotPrizes");
					ArrayList tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++){
						LotteryPrize obj2= new LotteryPrize();
						obj2.setPrize(jo5.getJSONObject(j).getString("Prize"));
						obj2.setRange(jo5.getJSONObject(j).getString("Range"));
						tempObj.add(obj2);
					}
					obj.prizes = tempObj;
					
					jo5 = jo4.getJSONArray("Lotos");
					tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++){
						StringPair obj2= new StringPair();
						obj2.setFirst(jo5.getJSONObject(j).getString("Head"));
						obj2.setSecond(jo5.getJSONObject(j).getString("Tail"));
						tempObj.add(obj2);
					}
					obj.lotos = tempObj;
					
					jo5 = jo4.getJSONArray("LotoTailTable");
					tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++){
						StringPair obj2= new StringPair();
						obj2.setFirst(jo5.getJSONObject(j).getString("Tail"));
						obj2.setSecond(jo5.getJSONObject(j).getString("Head"));
						tempObj.add(obj2);
					}
					obj.tailTable = tempObj;
					retObj.add(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retObj;	
	}
	/**
	 * Fetches url with AppHelper.fetchPage and parses it like parseLotteryList, under the key
	 * LotteryLive. Every Exception is caught, so an exception from the fetch or a null page is
	 * printed and yields an empty list. A bad element ends parsing, and the earlier objects are
	 * kept.
	 */
	public ArrayList parseLiveList(String url) {
		String fourthField  = "";
		ArrayList retObj = new ArrayList();
		
		try {
			String data = AppHelper.fetchPage(url);
			JSONObject jo;
			JSONObject jo2;
			JSONObject jo4;
			// The length is taken before trimming, so exactly the first and last characters of the
			// fetched text are dropped.
			int dataLength = data.length();
		if ( dataLength > 0) {
			 // Strip the outer brackets and quote each embedded live object so it parses as a string entry
			 data = data.substring(0, dataLength - 1);
			 data =data.substring(1);
			 data = data.replace("{\\\"LotPrizes\\\"", "\"{\\\"LotPrizes\\\"");
			 data = data.replace("},\"{\\\"LotPrizes", "}\",\"{\\\"LotPrizes");
			 data = data.replace("}]}", "}\"]}");
			 data = "{\"LotteryLive\":"+ data+ "}";
			 data = data.replace("}]}", "}\"]}");
				jo2 = new JSONObject(data);
				JSONArray jo3 = jo2.getJSONArray("LotteryLive");
				
				for (int i = 0; i < jo3.length(); i++) {
					LotteryInfo obj = new LotteryInfo();
					fourthField = jo3.getString(i);
					
					String firstField;
					firstField = "{" + AppHelper.parseFirstSegment(fourthField)
							+ "}";
					jo4 = new JSONObject(firstField);
					
					String secondField = "{"
							+ AppHelper.parseSecondSegment(jo3.getString(i))
							+ "}";

					jo = new JSONObject(secondField);
					fourthField = jo.getString("LotteryId");
					obj.setCreateTime(fourthField);
					fourthField = jo.getString("LotteryName");
					// Unlike the other parsers, the id is not checked for "0" here; the condition
					// looks only at the name value.
					if (fourthField != "null") {
						obj.setLotteryName(fourthField);
					} else {
						obj.setLotteryName("Miền Bắc");
					}
					fourthField = jo.getString("CrDateTime");
					obj.setLotteryId(fourthField);
					fourthField = jo.getString("OpenPrizeTime");
					obj.setOpenPrizeTime(fourthField);
					fourthField = jo.getString("Status");
					obj.setStatus(fourthField);

					JSONArray jo5 = jo4.getJSONArray("LotPrizes");
					ArrayList tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++) {
						LotteryPrize obj2 = new LotteryPrize();
						obj2.setPrize(jo5.getJSONObject(j).getString("Prize"));
						obj2.setRange(jo5.getJSONObject(j).getString("Range"));
						tempObj.add(obj2);
					}
					obj.prizes = tempObj;

					jo5 = jo4.getJSONArray("Lotos");
					tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++) {
						StringPair obj2 = new StringPair();
						obj2.setFirst(jo5.getJSONObject(j).getString("Head"));
						obj2.setSecond(jo5.getJSONObject(j).getString("Tail"));
						tempObj.add(obj2);
					}
					obj.lotos = tempObj;

					jo5 = jo4.getJSONArray("LotoTailTable");
					tempObj = new ArrayList();
					for (int j = 0; j < jo5.length(); j++) {
						StringPair obj2 = new StringPair();
						obj2.setFirst(jo5.getJSONObject(j).getString("Tail"));
						obj2.setSecond(jo5.getJSONObject(j).getString("Head"));
						tempObj.add(obj2);
					}
					obj.tailTable = tempObj;
					retObj.add(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retObj;	
	}
	}
