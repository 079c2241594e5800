/*
 * Represents a card issuer and builds the issuer list from a service reply. The reply's top-level
 * object must hold a CardIssuers_GetListResult array whose items have CardIssuerId, CardIssuerDesc
 * and CardIssuerName.
 */
package sysalin.lottery.objects;

import java.util.ArrayList;
import java.util.List;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardIssuer 
{
    private String description = "";
    private String name = "";
    /**
     * Starts at -1 until setId is called.
     */
    private int id = -1;
    
    public int getId()
    {
        return this.id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setName(String name)
    {
    	this.name = name;
    }
    
    public String getName()
    {
    	return this.name;
    }
    
    public void setDescription(String description)
    {
    	this.description = description;
    }
    
    public String getDescription()
    {
    	return this.description;
    }

	/**
	 * Returns a new list built without touching this instance.
	 */
	public List parseCardIssuers(String link) 
	{
		List cardIssuersList = new ArrayList();

		try 
		{
			String responseString = AppHelper.httpGetQuietly(link);

			JSONObject jObject = new JSONObject(responseString);

			JSONArray mainJsonArray = jObject.getJSONArray("CardIssuers_GetListResult");

			for (int i = 0; i < mainJsonArray.length(); i++) {
				JSONObject arItemJsonObject = mainJsonArray.getJSONObject(i); // Each item
				CardIssuer cardIssuer = new CardIssuer();
				// getInt throws JSONException unless CardIssuerId is a number or a numeric string.
				cardIssuer.setId(arItemJsonObject.getInt("CardIssuerId"));
				cardIssuer.setDescription(arItemJsonObject.getString("CardIssuerDesc"));
				cardIssuer.setName(arItemJsonObject.getString("CardIssuerName"));
				cardIssuersList.add(cardIssuer);
			}
		} catch (JSONException e) {
			// Any JSON error discards the issuers already read and returns an empty list rather
			// than a partial one.
			cardIssuersList = new ArrayList();
		}

		return cardIssuersList;
	}
}
