/*
 * Holds one row of a statistics table: a date label and ten string values read from keys "No0" to
 * "No9". A label can also be set, but only through the constructor. parseStatistics is called on a
 * throwaway instance and returns new rows. It unwraps the response body, wraps it under "Thongke"
 * so the array can be read as an object's member, and reparses each element. Any error is printed
 * and the rows built so far are returned.
 */
package sysalin.lottery.objects;

import java.util.ArrayList;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A pojo class for Statistic object
 * 
 */
public class Statistic {
	/**
	 * Stored with the text "-2013" removed by parseStatistics.
	 */
	private String dateTimeName;
	private String number0;
	private String number1;
	private String number2;
	private String number3;
	private String number4;
	private String number5;
	private String number6;
	private String number7;
	private String number8;
	private String number9;
	/**
	 * Has no setter, so parsed rows always leave it null.
	 */
	private String label;

	public Statistic() {
	}

	public Statistic(String label) {
		super();
		this.label = label;
	}

	public String getNumber0() {
		return number0;
	}

	public void setNumber0(String number0) {
		this.number0 = number0;
	}

	public String getNumber1() {
		return number1;
	}

	public void setNumber1(String number1) {
		this.number1 = number1;
	}

	public String getNumber2() {
		return number2;
	}

	public void setNumber2(String number2) {
		this.number2 = number2;
	}

	public String getNumber3() {
		return number3;
	}

	public void setNumber3(String number3) {
		this.number3 = number3;
	}

	public String getNumber4() {
		return number4;
	}

	public void setNumber4(String number4) {
		this.number4 = number4;
	}

	public String getNumber5() {
		return number5;
	}

	public void setNumber5(String number5) {
		this.number5 = number5;
	}

	public String getNumber6() {
		return number6;
	}

	public void setNumber6(String number6) {
		this.number6 = number6;
	}

	public String getNumber7() {
		return number7;
	}

	public void setNumber7(String number7) {
		this.number7 = number7;
	}

	public String getNumber8() {
		return number8;
	}

	public void setNumber8(String number8) {
		this.number8 = number8;
	}

	public String getNumber9() {
		return number9;
	}

	public void setNumber9(String number9) {
		this.number9 = number9;
	}

	public String getLabel() {
		return label;
	}

	public void setDateTimeName(String dateTimeName) {
		this.dateTimeName = dateTimeName;
	}

	public String getDateTimeName() {
		return dateTimeName;
	}

	public ArrayList parseStatistics(String jsonString) {
		ArrayList stats = new ArrayList();
		String json = AppHelper.unwrapJsonBody(jsonString);
		try {
			// Needed because the JSONObject constructor needs an object at the top level. The key
			// must match the getJSONArray call below.
			json = "{\"Thongke\":" + json + "}";
			JSONObject jsonObj = new JSONObject(json);
			JSONArray jsonArray = jsonObj.getJSONArray("Thongke");
			for (int i = 0; i < jsonArray.length(); i++) {
				Statistic stat = new Statistic();
				// Each element is read as text and parsed again as its own object.
				String s = jsonArray.getString(i);
				JSONObject job = new JSONObject(s);
				// All ten "No" keys and "DateTimeName" must exist. Any missing one throws and ends
				// the loop.
				stat.setNumber0(job.getString("No0"));
				stat.setNumber1(job.getString("No1"));
				stat.setNumber2(job.getString("No2"));
				stat.setNumber3(job.getString("No3"));
				stat.setNumber4(job.getString("No4"));
				stat.setNumber5(job.getString("No5"));
				stat.setNumber6(job.getString("No6"));
				stat.setNumber7(job.getString("No7"));
				stat.setNumber8(job.getString("No8"));
				stat.setNumber9(job.getString("No9"));
				// Only that exact text is removed. For example, "05-01-2013" becomes "05-01",
				// while a date from another year keeps its year.
				stat.setDateTimeName(job.getString("DateTimeName").replace(
						"-2013", ""));
				stats.add(stat);
			}
		} catch (Exception e) {
			// Error parsing data
			e.printStackTrace();
		}
		return stats;
	}
}
