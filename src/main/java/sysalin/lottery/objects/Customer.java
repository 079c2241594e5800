/*
 * Talks to the customer service: reads one customer profile into a Customer bean and sends profile
 * or nickname updates as JSON POSTs. Each call signs its request with the MD5 hex of username,
 * password, a fresh timestamp and an id, and places the timestamp and signature in the URL. The
 * two static update methods report back a two-element array of server status and message, while
 * loadCustomer returns a new Customer. Failures are printed and never thrown to callers.
 */
package sysalin.lottery.objects;

import android.content.Context;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Customer {

	private int customerId;
	private int balance;
	private String customerName;
	private String fullName;
	private String mail;
	private String mobile;
	private int provinceId;
	private String dateOfBirth;
	private int customerScore;
	private String nickName;
	
    /**
     * Returns {status, message}; status stays "-1" and message "" when building, posting or
     * parsing fails, so callers can read "-1" as a local failure. customer must be non-null, since
     * its id is read before the try block.
     */
    public static String[] updateProfile(Context context, Customer customer) {
    	String status = "-1";
    	String message = "";
    	String timeStamp = AppHelper.timestampNow();
        // The signature covers the customer id, so the id sent in the body is the same one signed
        // here.
        String signString = ServiceUrls.getUsername()+ServiceUrls.getPassword()+timeStamp+String.valueOf(customer.getCustomerId());
        signString = AppHelper.md5Hex(signString);
        // URL layout is base, then timestamp, then signature, followed by the update-profile path.
        String updateProfileUrl = ServiceUrls.getForumServiceUrl()+"/"+timeStamp+"/"+signString+ServiceUrls.updateProfilePath;
    	
        String postString = "";
    	try {
            // All profile fields are nested under the single key "mCustomersJson".
            JSONStringer jsonBody = new JSONStringer()
	        .object()  
		        .key("mCustomersJson") 
		        .object()
	                .key("CustomerId").value(customer.getCustomerId())
	                .key("Balance").value(customer.getBalance())
	                .key("FullName").value(customer.getFullName())
	                .key("Mail").value(customer.getMail())
	                .key("Mobile").value(customer.getMobile())
	                .key("CustomerName").value(customer.getCustomerName())
	                .key("NickName").value(customer.getNickName())
	                .key("ProvinceId").value(customer.getProvinceId())
	                .key("DateOfBirth").value(customer.getDateOfBirth())
		        .endObject()
	        .endObject();
            postString = jsonBody.toString();
    		String result = AppHelper.postJson(updateProfileUrl, postString);
    		// The reply must hold an object under "Customers_UpdateProfileResult" with string
    		// fields "status" and "resultmsg"; a missing key lands in the JSONException branch and
    		// the defaults are returned.
    		JSONObject resultJson = new JSONObject(result);
    		JSONObject getResult = resultJson.getJSONObject("Customers_UpdateProfileResult");
    		status = getResult.getString("status");
    		message = getResult.getString("resultmsg");
    	} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return (new String[] { status, message });
    }

    /**
     * Same flow as updateProfile but carries only the id and nickname; every other field is sent
     * as 0 or an empty string.
     */
    public static String[] updateNickName(Context context, Customer customer) {
    	String status = "-1";
    	String message = "";
    	String timeStamp = AppHelper.timestampNow();
        String signString = ServiceUrls.getUsername()+ServiceUrls.getPassword()+timeStamp+String.valueOf(customer.getCustomerId());
        signString = AppHelper.md5Hex(signString);
        // Only the trailing path differs from the profile-update URL.
        String updateProfileUrl = ServiceUrls.getForumServiceUrl()+"/"+timeStamp+"/"+signString+ServiceUrls.updateNickNamePath;
    	
        String postString = "";
    	try {
            // The wrapper key here is "mCustomerJson", without the s used by updateProfile.
            JSONStringer jsonBody = new JSONStringer()
	        .object()  
		        .key("mCustomerJson") 
		        .object()
	                .key("CustomerId").value(customer.getCustomerId())
	                .key("Balance").value(0)
	                .key("FullName").value("")
	                .key("Mail").value("")
	                .key("Mobile").value("")
	                .key("CustomerName").value("")
	                .key("NickName").value(customer.getNickName())
	                .key("ProvinceId").value(0)
	                .key("DateOfBirth").value("")
		        .endObject()
	        .endObject();
            postString = jsonBody.toString();
    		String result = AppHelper.postJson(updateProfileUrl, postString);
    		JSONObject resultJson = new JSONObject(result);
    		// The nickname reply has the same status and resultmsg shape, under its own result
    		// key.
    		JSONObject getResult = resultJson.getJSONObject("Customers_UpdateNickNameResult");
    		status = getResult.getString("status");
    		message = getResult.getString("resultmsg");
    	} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return (new String[] { status, message });
    }
    
	public int getCustomerId() {
		return customerId;
	}
	
	/**
	 * Instance method that ignores this and returns a fresh Customer; on a failed request or parse
	 * its ints stay 0 and its strings null.
	 */
	public Customer loadCustomer(Context context, String uid) {
		Customer customer = new Customer();
		String timeStamp = AppHelper.timestampNow();
        // Signature covers timestamp, uid and the Android id, in that order.
        String signString = ServiceUrls.getUsername()+ServiceUrls.getPassword()+timeStamp+uid+AppHelper.getAndroidId(context);
        signString = AppHelper.md5Hex(signString);
		// Comma-separated parameters after the base URL: uid, timestamp, Android id, app code,
		// platform, signature, app version.
		String adUrl = ServiceUrls.getCustomersUrl()+uid+","+timeStamp+","+AppHelper.getAndroidId(context)+","+ServiceUrls.defaultAppCode+","+ServiceUrls.platform+","+signString+","+DisplayHelper.getAppVersion(context);
		String response = "";
		try {
			response = AppHelper.httpGet(adUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	if(response != null && response.length() > 0) {
    		try {
				JSONObject jsonRoot = new JSONObject(response);
	    		// The customer record sits under "Customers_GetResult" in the reply.
	    		JSONObject customerData = jsonRoot.getJSONObject("Customers_GetResult");
	    		customer.setBalance(customerData.getInt("Balance"));
	    		customer.setCustomerId(customerData.getInt("CustomerId"));
	    		// getString turns a JSON null into the text "null", and replace turns that into
	    		// "", so missing string fields come back empty rather than as the word null.
	    		customer.setCustomerName(customerData.getString("CustomerName").replace("null", ""));
	    		customer.setCustomerScore(customerData.getInt("CustomerScore"));
	    		customer.setDateOfBirth(customerData.getString("DateOfBirth").replace("null", ""));
	    		customer.setFullName(customerData.getString("FullName").replace("null", ""));
	    		customer.setMail(customerData.getString("Mail").replace("null", ""));
	    		customer.setMobile(customerData.getString("Mobile").replace("null", ""));
	    		customer.setNickName(customerData.getString("NickName").replace("null", ""));
	    		customer.setProvinceId(customerData.getInt("ProvinceId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
		return customer;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	/**
	 * @param customerName the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @return the balance
	 */
	public int getBalance() {
		return balance;
	}

	/**
	 * @param balance the balance to set
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}

	/**
	 * @param dateOfBirth the dateOfBirth to set
	 */
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @param fullName the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * @param customerScore the customerScore to set
	 */
	public void setCustomerScore(int customerScore) {
		this.customerScore = customerScore;
	}

	/**
	 * @return the customerScore
	 */
	public int getCustomerScore() {
		return customerScore;
	}

	/**
	 * @param provinceId the provinceId to set
	 */
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	/**
	 * @param mail the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}

	/**
	 * @return the dateOfBirth
	 */
	public String getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @return the mail
	 */
	public String getMail() {
		return mail;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @return the provinceId
	 */
	public int getProvinceId() {
		return provinceId;
	}
}
