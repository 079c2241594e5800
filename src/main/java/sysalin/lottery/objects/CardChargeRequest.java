/*
 * Holds one card charge and posts it as JSON to a caller-given URL through submitCharge. The
 * fields are wrapped in an inner object under the mCardChargingJson key. On status 200 the method
 * returns the response body as text. A non-200 status or any exception gives an empty string, the
 * same as an empty 200 body.
 */
package sysalin.lottery.objects;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONStringer;

public class CardChargeRequest 
{
    private String  cardSerial          = "";
    private String  cardCode            = "";
    private String  cardIssuerName      = "";
    private String  identifier          = "";
    private String  application         = "";
    private String  platform            = "";
    
    /**
     * Sent as a JSON number; it stays 0 until setCardAmount is called.
     */
    private int     cardAmount          = 0;

    public String getCardSerial()
    {
        return cardSerial;
    }
    
    public void setCardAmount(int cardAmount)
    {
        this.cardAmount = cardAmount;
    }

    public void setCardSerial(String cardSerial)
    {
        this.cardSerial = cardSerial;
    }

    public String getCardCode()
    {
        return cardCode;
    }

    public void setCardCode(String cardCode)
    {
        this.cardCode = cardCode;
    }

    public int getCardAmount()
    {
        return cardAmount;
    }

    public void setCardIssuerName(String cardIssuerName)
    {
        this.cardIssuerName = cardIssuerName;
    }

    public String getCardIssuerName()
    {
        return cardIssuerName;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setApplication(String application)
    {
        this.application = application;
    }

    public String getApplication()
    {
        return application;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getPlatform()
    {
        return platform;
    }
    
    /**
     * apiUrl is used exactly as given, with nothing appended.
     */
    public String submitCharge(String apiUrl)
    {
        String result = "";
		try
        {
            BasicHttpParams timeout = new BasicHttpParams();
            // Only connecting is limited, to 25,000 ms (25 s); no timeout is set for reading the
            // reply.
            HttpConnectionParams.setConnectionTimeout(timeout, 25000);
            StringBuilder response = new StringBuilder();
            DefaultHttpClient loggingProxy = new DefaultHttpClient(timeout);
            HttpPost logHttpPost = new HttpPost(apiUrl);

            // Produces {"mCardChargingJson":{"CardSerial":...,"CardAmount":...,...}}. CardAmount
            // is a number, the other values are strings, and the keys follow the order shown.
            JSONStringer json = new JSONStringer()
                    .object()
                    .key("mCardChargingJson")
                        .object()
                        .key("CardSerial").value(this.getCardSerial())
                        .key("CardCode").value(this.getCardCode())
                        .key("CardAmount").value(this.getCardAmount())
                        .key("CardIssuerName").value(this.getCardIssuerName())
                        .key("Identifier").value(this.getIdentifier())
                        .key("Application").value(this.getApplication())
                        .key("Platform").value(this.getPlatform())
                        .endObject()
                    .endObject();
            logHttpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));
            logHttpPost.setHeader("Accept", "application/json");
            logHttpPost.setHeader("Content-type", "application/json");
            
            HttpResponse loggingResponse = loggingProxy.execute(logHttpPost);
            int statusCode = loggingResponse.getStatusLine().getStatusCode();
            // Only an exact 200 returns the body; any other status falls through to the empty
            // result.
            if (statusCode == 200)
            {
                HttpEntity entity = loggingResponse.getEntity();
                InputStream inputs = entity.getContent();
                // The bytes are decoded with the platform default charset. readLine strips line
                // breaks, so a body of "a\nb" comes back as "ab".
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputs), 8192);
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    response.append(line);
                }
                return response.toString();
            }
        } catch (Exception e)
        {
            // Network, encoding and read errors all end here, and the empty string is returned.
            e.printStackTrace();
        }
        
        return result;
    }
}
