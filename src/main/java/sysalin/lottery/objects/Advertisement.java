/*
 * Fetches one advertisement record from the ads service and maps its JSON fields onto a plain
 * bean. load builds a signed GET URL from stored and device values, calls AppHelper.httpGet, then
 * fills a fresh Advertisement through the setters; the object it is called on is never changed.
 * Any network or parse failure is only printed, so callers always get an object back, possibly
 * with its fields left at their defaults.
 */
package sysalin.lottery.objects;

import android.content.Context;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertisement {
	
	private int adId;
	private String adName;
	private String adDesc;
	private String adComment;
	private int adFlag;
	private String adImage;
	private String adLink;
	private String advPartnerName;
	private String expiredDate;
	private String smsCommand;
	private String smsServiceNumber;
	
	/**
	 * Returns a new instance rather than filling this one, so callers must use the return value.
	 * If the request throws or returns an empty body, every field keeps its default: 0 for adId
	 * and adFlag, null for the strings.
	 */
	public Advertisement load(Context context) {
		Advertisement advertisement = new Advertisement();
		// Day, month and four-digit year with no separators; the same string goes into both the
		// signature and the URL, so both must be built from this one value.
		String responseFormat = "ddMMyyyy";
		String currentDate = AppHelper.formatCurrentDate(responseFormat);
		// Falls back to "0" when no account id has been stored.
		String accountId = PrefsHelper.readString(context, "account_id", "0");
		
		// The signature is the MD5 hex of username, password, date and device id concatenated in
		// that order; changing the order or any part changes the hash the request carries.
		String signString = ServiceUrls.getUsername()+ServiceUrls.getPassword()+currentDate+DisplayHelper.getPhoneDeviceId(context);
		signString = AppHelper.md5Hex(signString);
		// Parameters follow the base URL comma-separated in a fixed order: account id, date,
		// device id, app code, platform, signature, app version.
		String adUrl = ServiceUrls.getAdsInfoUrl()+accountId+","+currentDate+","+DisplayHelper.getPhoneDeviceId(context)+","+ServiceUrls.defaultAppCode+","+ServiceUrls.platform+","+signString+","+DisplayHelper.getAppVersion(context);

		// Starts empty so a thrown request falls through to the empty-response check below.
		String response = "";
		try {
			response = AppHelper.httpGet(adUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	// Guards against both a null and an empty response before parsing.
    	if(response != null && response.length() > 0) {
    		try {
				// The body must be a single JSON object with these exact keys; getInt and
				// getString throw on a missing key, and since the setters run in order, a failure
				// midway leaves earlier fields filled and later ones at their defaults.
				JSONObject advertisementData = new JSONObject(response);
	    		advertisement.setAdId(advertisementData.getInt("AdId"));
	    		advertisement.setAdName(advertisementData.getString("AdName"));
	    		advertisement.setAdDesc(advertisementData.getString("AdDesc"));
	    		advertisement.setAdComment(advertisementData.getString("AdComment"));
	    		advertisement.setAdFlag(advertisementData.getInt("AdFlag"));
	    		advertisement.setAdImage(advertisementData.getString("AdImage"));
	    		advertisement.setAdLink(advertisementData.getString("AdLink"));
	    		advertisement.setAdvPartnerName(advertisementData.getString("AdvPartnerName"));
	    		advertisement.setExpiredDate(advertisementData.getString("ExpiredDate"));
	    		advertisement.setSmsCommand(advertisementData.getString("SmsCommand"));
	    		advertisement.setSmsServiceNumber(advertisementData.getString("SmsServiceNumber"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
		return advertisement;
	}

	/**
	 * @return the adDesc
	 */
	public String getAdDesc() {
		return adDesc;
	}

	/**
	 * @param adId the adId to set
	 */
	public void setAdId(int adId) {
		this.adId = adId;
	}

	/**
	 * @param adName the adName to set
	 */
	public void setAdName(String adName) {
		this.adName = adName;
	}

	/**
	 * @param adDesc the adDesc to set
	 */
	public void setAdDesc(String adDesc) {
		this.adDesc = adDesc;
	}

	/**
	 * @return the adComment
	 */
	public String getAdComment() {
		return adComment;
	}

	/**
	 * @param adFlag the adFlag to set
	 */
	public void setAdFlag(int adFlag) {
		this.adFlag = adFlag;
	}

	/**
	 * @return the adFlag
	 */
	public int getAdFlag() {
		return adFlag;
	}

	/**
	 * @param adComment the adComment to set
	 */
	public void setAdComment(String adComment) {
		this.adComment = adComment;
	}

	/**
	 * @return the adImage
	 */
	public String getAdImage() {
		return adImage;
	}

	/**
	 * @param adImage the adImage to set
	 */
	public void setAdImage(String adImage) {
		this.adImage = adImage;
	}

	/**
	 * @return the adLink
	 */
	public String getAdLink() {
		return adLink;
	}

	/**
	 * @param adLink the adLink to set
	 */
	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	/**
	 * @return the advPartnerName
	 */
	public String getAdvPartnerName() {
		return advPartnerName;
	}

	/**
	 * @param advPartnerName the advPartnerName to set
	 */
	public void setAdvPartnerName(String advPartnerName) {
		this.advPartnerName = advPartnerName;
	}

	/**
	 * @return the expiredDate
	 */
	public String getExpiredDate() {
		return expiredDate;
	}

	/**
	 * @param expiredDate the expiredDate to set
	 */
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	/**
	 * @return the smsCommand
	 */
	public String getSmsCommand() {
		return smsCommand;
	}

	/**
	 * @param smsCommand the smsCommand to set
	 */
	public void setSmsCommand(String smsCommand) {
		this.smsCommand = smsCommand;
	}

	/**
	 * @return the smsServiceNumber
	 */
	public String getSmsServiceNumber() {
		return smsServiceNumber;
	}

	/**
	 * @param smsServiceNumber the smsServiceNumber to set
	 */
	public void setSmsServiceNumber(String smsServiceNumber) {
		this.smsServiceNumber = smsServiceNumber;
	}
}
