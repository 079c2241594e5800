/*
 * Registers the device as a customer: builds a signed URL from the current date and the Android
 * id, posts a JSON CustomerRequest, and returns the server status and message as a CodeMessage.
 */
package sysalin.lottery.objects;

import android.content.Context;

import sysalin.common.AppHelper;
import sysalin.common.CodeMessage;
import sysalin.common.ServerConfigLoader;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Registration {
	
    /**
     * Failures are printed, not thrown; the returned CodeMessage then keeps whatever it held
     * before the failing step.
     */
    public static CodeMessage registerCustomer(Context context) {
    	CodeMessage codeMessage = new CodeMessage();
		CustomerRequest customerRequest = new CustomerRequest();
		String requestTime = AppHelper.formatCurrentDateSafe("ddMMyyyy");
		// The signature is the MD5 hex of sign prefix, secret, date and Android id concatenated in
		// that order.
		String stringHash = ServiceUrls.signPrefix + ServiceUrls.signSecret + requestTime + AppHelper.getAndroidId(context);
		String signString = AppHelper.md5Hex(stringHash);
        // The URL template's {RequestTime} and {AppKey} placeholders take the date and the
        // signature.
        String url = ServiceUrls.getCustomersInitialUrl().replace("{RequestTime}", requestTime).replace("{AppKey}", signString);
        String postString = "";
	    try {
	    	customerRequest.setIdentifier(AppHelper.getAndroidId(context));
	    	customerRequest.setImei(AppHelper.getDeviceImei(context));
	    	// A fixed date of birth is always sent.
	    	customerRequest.setDateOfBirth("01-01-1990");
	    	// CustomerId is copied only once server config has been loaded; otherwise the
	    	// request's own value is sent.
	    	if(ServerConfigLoader.config != null) {
		    	customerRequest.setCustomerId(ServerConfigLoader.config.getCustomerId());
	    	}
	    	postString = new JSONStringer()
		        .object() 
		        .key("CustomerId").value(customerRequest.getCustomerId()) 
	            .key("CustomerName").value(customerRequest.getCustomerName())
	            .key("CustomerPass").value(customerRequest.getCustomerPass())
	            .key("FullName").value(customerRequest.getFullName())
	            .key("NickName").value(customerRequest.getNickName())
	            .key("Mail").value(customerRequest.getMail())
	            .key("Mobile").value(customerRequest.getMobile())
	            .key("Balance").value(customerRequest.getBalance())
	            .key("GenderId").value(customerRequest.getGenderId())
	            .key("ProvinceId").value(customerRequest.getProvinceId())
	            .key("DateOfBirth").value(customerRequest.getDateOfBirth())
	            .key("CustomerScore").value(customerRequest.getCustomerScore())
	            .key("Identifier").value(customerRequest.getIdentifier())
	            .key("IMEI").value(customerRequest.getImei())
	            .key("MSISDN").value(customerRequest.getMsisdn())
	            .key("AppPlatformId").value(customerRequest.getAppPlatformId())
		        .endObject()
	        .toString();
			String result = AppHelper.postJson(url, postString);
    		JSONObject resultJson = new JSONObject(result);
    		// status arrives as a string and is converted to an int; a non-numeric status throws
    		// here and leaves both code and text unset.
    		codeMessage.setCode(Integer.valueOf(resultJson.getString("status")));
    		codeMessage.setText(resultJson.getString("resultmsg"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return codeMessage;
    }
}
