/*
 * Fetches a customer's charging history from the web service one page at a time, as lists of
 * ChargingLog. Both methods build the same signed request: an MD5 hex of username, password,
 * timestamp and device id is appended with the other parameters as one comma-separated string to a
 * base URL. The response's JSON result array is then turned into items. A network failure gives an
 * empty list, and a parse error keeps the items read before it.
 */
package sysalin.lottery.account.objects;

import android.content.Context;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargingLogRepository extends ChargingLog {
	
	public static ArrayList fetchCardChargingLogs(Context context, int customerId, int pageIndex, int pageSize){
		ArrayList chargingLogList = new ArrayList();
		
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		
		// The hash covers this exact timestamp and device id, so the same two values must also go
		// into the URL below.
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		
				
		// Parameters are joined by commas in a fixed order: customer, timestamp, page size, then
		// page index, device, app code, platform, hash and version. A value that contains a comma
		// would shift every later one.
		String serviceUrl= ServiceUrls.getCardChargingLogsUrl() + customerId + "," 
				+ timestamp + "," + pageSize + "," + pageIndex + ","
				+ devideIdentifier + "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + hashCode + "," + DisplayHelper.getAppVersion(context);

		String jsonStr = "";
		try {
			// Any exception is swallowed, so jsonStr stays empty and the method returns an empty
			// list.
			jsonStr = AppHelper.httpGet(serviceUrl);
		} catch (Exception e) {
		}
		
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject1 =new JSONObject(jsonStr);
				JSONArray jsonMainNode = jObject1.getJSONArray("CardChargingLogs_GetByCustomerResult");
				
				for(int i=0; i < jsonMainNode.length(); i++){
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));

					ChargingLog item = new ChargingLog();
					item.setAmount(jObject.getInt("CardAmount"));
					item.setChargingLogId(jObject.getInt("CardChargingLogId"));
					item.setStatus(jObject.getInt("ChargingStatusId"));
					item.setDateTime(jObject.getString("crDateTime"));
					item.setCode(jObject.getString("CardCode"));
					
					chargingLogList.add(item);
				}
				
			} catch (JSONException e) {
				// Items added before the bad entry stay in the returned list, and the rest of the
				// page is dropped.
				e.printStackTrace();
			}
		}
		
		return chargingLogList;
	}
	
	public static ArrayList fetchSmsChargingLogs(Context context, int customerId, int pageIndex, int pageSize){
		ArrayList chargingLogList = new ArrayList();
		
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		
		String serviceUrl= ServiceUrls.getSmsChargingLogsUrl() + customerId + "," 
				+ timestamp + "," + pageSize + "," + pageIndex + ","
				+ devideIdentifier + "," + ServiceUrls.defaultAppCode  + "," + ServiceUrls.platform + "," + hashCode + "," + DisplayHelper.getAppVersion(context);

		String jsonStr = "";
		try {
			jsonStr = AppHelper.httpGet(serviceUrl);
		} catch (Exception e) {
		}
		
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject1 =new JSONObject(jsonStr);
				JSONArray jsonMainNode = jObject1.getJSONArray("SMSChargingLogs_GetByCustomerResult");
				
				for(int i=0; i < jsonMainNode.length(); i++){
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));
					
					ChargingLog item = new ChargingLog();
					// SMS logs take the amount from BalanceAdded and the code from PrefixId, and
					// they set a user id but no status, so status stays -1.
					item.setAmount(jObject.getInt("BalanceAdded"));
					item.setChargingLogId(jObject.getInt("SMSChargingLogId"));
					item.setUserId(jObject.getString("UserId"));
					item.setDateTime(jObject.getString("Crdatetime"));
					item.setCode(jObject.getString("PrefixId"));
					
					chargingLogList.add(item);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return chargingLogList;
	}
	
}
