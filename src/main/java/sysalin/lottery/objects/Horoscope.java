/*
 * Fetches fortune text into a Horoscope. parseFortune reads the TuoiAmLich, VanTrinhTongThe and
 * VantrinhTuoiAmLich keys, and parseElements reads MsgContents into overallFortune. Each method
 * wraps the reply under a key so JSONObject can parse a top-level array. Each returns a new
 * Horoscope rather than filling this one.
 */
package sysalin.lottery.objects;

import android.util.Log;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Horoscope 
{
	private String ageFortune;
	private String overallFortune;
	private String lunarAgeFortune;

	public String getOverallFortune() 
	{
		return overallFortune;
	}

	public void setAgeFortune(String ageFortune) 
	{
		this.ageFortune = ageFortune;
	}

	public void setOverallFortune(String overallFortune) 
	{
		this.overallFortune = overallFortune;
	}

	public void setLunarAgeFortune(String lunarAgeFortune) 
	{
		this.lunarAgeFortune = lunarAgeFortune;
	}

	public Horoscope parseFortune(String link) 
	{
		String responseString = "";
		Horoscope horoscope = new Horoscope();
		try 
		{
			// A failed fetch is only logged, and responseString stays empty. The wrapped text then
			// becomes {"BoiVanTrinh":}, parsing throws JSONException, and the returned Horoscope
			// has null fields.
			responseString = AppHelper.unwrapJsonBody(link);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		try 
		{
			String itemList = "{\"BoiVanTrinh\":" + responseString + "}";
			JSONObject jObject = new JSONObject(itemList);

			JSONArray mainJsonArray = jObject.getJSONArray("BoiVanTrinh");

			// With several items, each overwrites the same fields, so the last item's values are
			// kept.
			for (int i = 0; i < mainJsonArray.length(); i++) 
			{
				String arItemString = mainJsonArray.getString(i); // Each item
				JSONObject object = new JSONObject(arItemString);

				// The fixed text is placed in front of the TuoiAmLich value.
				horoscope.setAgeFortune("Vận trình tuổi " + object.getString("TuoiAmLich"));
				horoscope.setOverallFortune(object.getString("VanTrinhTongThe"));
				horoscope.setLunarAgeFortune(object.getString("VantrinhTuoiAmLich"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return horoscope;
	}

	public Horoscope parseElements(String link) 
	{
		String responseString = "";
		Horoscope horoscope = new Horoscope();
		try 
		{
			responseString = AppHelper.unwrapJsonBody(link);
		} catch (Exception ex) 
		{
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		try 
		{
			String itemList = "{\"NguHanh\":" + responseString + "}";

			JSONObject jObject = new JSONObject(itemList);

			JSONArray mainJsonArray = jObject.getJSONArray("NguHanh");

			for (int i = 0; i < mainJsonArray.length(); i++) 
			{
				String arItemString = mainJsonArray.getString(i); // Each item

				JSONObject object = new JSONObject(arItemString);

				// overallFortune is reused here for the MsgContents text, while ageFortune and
				// lunarAgeFortune stay null.
				horoscope.setOverallFortune(object.getString("MsgContents"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return horoscope;
	}
}
