/*
 * Parses prediction statistics, each a number, a predictor count and a percentage, from a JSON
 * array into Prediction beans.
 */
package sysalin.lottery.objects;

import sysalin.common.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Prediction {

	private String number;
	private String predictorCount;
	private String percent;
	
	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @return the predictorCount
	 */
	public String getPredictorCount() {
		return predictorCount;
	}

	/**
	 * @param predictorCount the predictorCount to set
	 */
	public void setPredictorCount(String predictorCount) {
		this.predictorCount = predictorCount;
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
	 * Unwraps the body, wraps it as {"Predict": ...} so a bare array can be read through
	 * JSONObject, and maps capso, songuoidudoan and tile onto number, predictorCount and percent.
	 * Any Exception is printed and the entries built before it are returned; the method never uses
	 * this.
	 */
	public ArrayList parsePredictions(String signLanguageResult) {
		ArrayList statPredictions = new ArrayList();
		try {
			signLanguageResult = AppHelper.unwrapJsonBody(signLanguageResult);
			JSONObject jsonObject = new JSONObject("{\"Predict\":"+signLanguageResult+"}");
			JSONArray jsonArray = jsonObject.getJSONArray("Predict");
			 
			for (int i=0; i<jsonArray.length(); i++) {
				Prediction prediction = new Prediction();
				// Each element is read as a string and parsed again, so it may be an object or a
				// string holding object JSON.
				String regionLine = jsonArray.getString(i);
				JSONObject regionObject = new JSONObject (regionLine);
				prediction.setNumber(regionObject.getString("capso"));
				prediction.setPredictorCount(regionObject.getString("songuoidudoan"));
				prediction.setPercent(regionObject.getString("tile"));
				statPredictions.add(prediction);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statPredictions;
	}
}
