/*
 * Fetches a page and reads a title and a URL from it. The reply text is reshaped first so that
 * org.json can parse it.
 */
package sysalin.lottery.objects;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebLink 
{
	private String title;
	private String url;

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getUrl() 
	{
		return url;
	}

	public void setUrl(String url) 
	{
		this.url = url;
	}

	public WebLink parseLinks(String link) 
	{
		WebLink webLink = new WebLink();

		String responseString = AppHelper.fetchPage(link);

		// A response too short to hold the surrounding quotes gives an empty WebLink.
		if (responseString.length() < 2)
		{
			return webLink;
		}

		// One character is cut from each end. For example, the 5-character text "[x]" with its
		// quotes becomes [x].
		int lastIndex = responseString.length() - 1;

		responseString = responseString.substring(0, lastIndex);

		responseString = responseString.substring(1);

		// Adds a quote before each escaped m_SysMessages object opening, and the replace below
		// adds one before the closing ]}. The array items thus become quoted JSON strings, which
		// getString returns and the loop parses again.
		responseString = responseString.replace("{\\\"m_SysMessages\\\"","\"{\\\"m_SysMessages\\\"");

		try 
		{
			String itemList = "{\"LotteryDetail\":" + responseString + "}";

			itemList = itemList.replace("}]}", "}\"]}");

			JSONObject jObject = new JSONObject(itemList);

			JSONArray mainJsonArray = jObject.getJSONArray("LotteryDetail");

			for (int i = 0; i < mainJsonArray.length(); i++) {

				String arItemString = mainJsonArray.getString(i); // Each item

				JSONObject object = new JSONObject(arItemString);

				// Each item overwrites both fields, so the last item wins. A JSON error leaves the
				// values set so far, or null if none were set.
				webLink.setTitle(object.getString("WebLinkDesc"));
				webLink.setUrl(object.getString("WebLinkUrl"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return webLink;
	}
}
