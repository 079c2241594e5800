/*
 * Fetches notifications from the web service as NotifyItem: a single app notice by id, a page of
 * app notices, or a page of messages for a customer. Each method builds a signed, comma-separated
 * URL, fetches it with a GET and copies JSON fields into items. App-notice calls sign with
 * defaultPassword and signSecret, and the message call signs with username and password. A failure
 * yields a default NotifyItem or an empty list rather than an exception, and a parse error
 * mid-list keeps the items already read.
 */
package sysalin.lottery.account.objects;

import android.content.Context;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyRepository extends NotifyItem {
	/**
	 * Returns a fresh NotifyItem even on failure, so callers get id 0 and empty strings when the
	 * request or parse fails. Fields set before a parse error stay set.
	 */
	public static NotifyItem fetchNotifyApp(Context context, int notifyAppId, int customerId){
		NotifyItem obj = new NotifyItem();		
		String deviceIdentifier=DisplayHelper.getDeviceIdentifier(context);
		
		// This key has no timestamp: it hashes the notice id with the device id, so the same
		// notice on the same device yields the same key while defaultPassword and signSecret are
		// unchanged.
		String key = ServiceUrls.defaultPassword + ServiceUrls.signSecret + notifyAppId + deviceIdentifier;
		key = AppHelper.md5Hex(key);
		
		// The order is notice id, device, app code, platform, key and version, with no paging
		// fields and no timestamp.
		String jsonUrl = ServiceUrls.getNotifyAppsUrl() + notifyAppId + "," + deviceIdentifier + "," + ServiceUrls.defaultAppCode 
				+ "," + ServiceUrls.platform + "," + key + "," + DisplayHelper.getAppVersion(context);
		
		String jsonStr = "";
		try {
			jsonStr = AppHelper.httpGet(jsonUrl);
		} catch (Exception e) {
		}
				
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject = new JSONObject(jsonStr);
				obj.setNotifyAppId(jObject.getInt("NotifyAppId"));
				obj.setNotifyContent(jObject.getString("NotifyContent"));
				obj.setNotifyStatusId(jObject.getInt("NotifyStatusId"));
				obj.setNotifySummary(jObject.getString("NotifySummary"));
				obj.setNotifyDate(jObject.getString("NotifyTime"));
				obj.setNotifyTitle(jObject.getString("NotifyTitle"));
				obj.setNotifyTypeId(jObject.getInt("NotifyTypeId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return obj;
	}
		
	public static ArrayList fetchNotifyApps(Context context, int customerId, int pageIndex, int pageSize){
		ArrayList notifyList = new ArrayList();
		
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		
		// Signed with the same secrets as fetchNotifyApp, but with a timestamp in place of the
		// notice id.
		String hashCode = ServiceUrls.defaultPassword + ServiceUrls.signSecret + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		
		String jsonUrl = ServiceUrls.getNotifyAppsPagingUrl() + customerId + "," + timestamp + "," + pageSize + "," 
				+ pageIndex + "," + devideIdentifier + "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform 
				+ "," + hashCode + "," + DisplayHelper.getAppVersion(context);
		
		// The full URL, hash included, goes to the debug log.
		Log.d("Get_NotifyAppsByCustomer_url", jsonUrl);
		
		String jsonStr = "";
		try {
			jsonStr = AppHelper.httpGet(jsonUrl);
		} catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}
		
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject1 =new JSONObject(jsonStr);
				// A missing mNotifyAppsJsonList key throws JSONException, so the list comes back
				// empty.
				JSONArray jsonMainNode = jObject1.getJSONArray("mNotifyAppsJsonList");
				
				for(int i=0; i < jsonMainNode.length(); i++){
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));

					NotifyItem item = new NotifyItem();
					item.setNotifyAppId(jObject.getInt("NotifyAppId"));
					item.setNotifyTitle(jObject.getString("NotifyTitle"));
					item.setNotifySummary(jObject.getString("NotifySummary"));
					item.setNotifyContent(jObject.getString("NotifyContent"));
					item.setNotifyDate(jObject.getString("NotifyTime"));
					item.setNotifyStatusId(jObject.getInt("NotifyStatusId"));
					item.setNotifyTypeId(jObject.getInt("NotifyTypeId"));
					item.setNotifyTypeId(1);//manually set type (app notifi)
					
					notifyList.add(item);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
				
		return notifyList;
	}
	
	public static ArrayList fetchNotifyMessages(Context context, int customerId, int pageIndex, int pageSize){
		ArrayList notifyList = new ArrayList();
		
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		// Messages are signed with getUsername and getPassword, as in the other repositories, not
		// with the app-notice secrets.
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		
				String jsonUrl = ServiceUrls.getNotifyMessagesPagingUrl() + customerId + "," 
						+ timestamp + "," + pageSize + "," + pageIndex + "," + devideIdentifier 
						+ "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + hashCode + "," + DisplayHelper.getAppVersion(context);
		
		Log.d("Get_NotifyMessages_GetByCustomerPaging_url", jsonUrl);
		
		String jsonStr = "";
		try {
			// Failures are dropped silently here, while fetchNotifyApps logs them.
			jsonStr = AppHelper.httpGet(jsonUrl);
		} catch (Exception e) {
		}
		
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject1 =new JSONObject(jsonStr);
				JSONArray jsonMainNode = jObject1.getJSONArray("NotifyMessages_GetByCustomerPagingResult");
				
				for(int i=0; i < jsonMainNode.length(); i++){
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));
					
					NotifyItem item = new NotifyItem();
					// Message items take their content from NotifyMessage and add the sender nick
					// and the message and loto ids, which app notices lack.
					item.setCustomerId(jObject.getInt("CustomerId"));
					item.setCustomerLotoId(jObject.getInt("CustomerLotoId"));
					item.setMessageId(jObject.getInt("MessageId")); 
					item.setNotifyDate(jObject.getString("NotifyDate"));
					item.setNotifyContent(jObject.getString("NotifyMessage"));
					item.setNotifyMessageId(jObject.getInt("NotifyMessageId"));
					item.setNotifyAppId(jObject.getInt("NotifyMessageId")); // the inbox refresh tells items apart by this id
					item.setNotifyStatusId(jObject.getInt("NotifyStatusId"));
					item.setNotifyTitle(jObject.getString("NotifyTitle"));
					item.setSendCusNick(jObject.getString("SendCusNick"));
					item.setNotifyTypeId(0);//manually set type (message from customer)
					
					notifyList.add(item);
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return notifyList;
	}
	
}
