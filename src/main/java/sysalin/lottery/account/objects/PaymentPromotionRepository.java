/*
 * Fetches the payment promotion time window for one payment type and returns it in a list that
 * holds at most one PaymentPromotionTime. The request is signed with an MD5 hex of username,
 * password, timestamp and device id, like the other repositories.
 */
package sysalin.lottery.account.objects;

import android.content.Context;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPromotionRepository extends PaymentPromotionTime {
	public static ArrayList fetchPaymentPromotionTimes(Context context, int paymentTypeId){
		ArrayList paymentPromotionList = new ArrayList();
		
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		
		// Ends with ServiceUrls.appVersion and has no paging fields.
		String serviceUrl= ServiceUrls.getPaymentPromotionTimesUrl() + paymentTypeId + "," 
				+ timestamp + "," + devideIdentifier + "," + ServiceUrls.defaultAppCode 
				+ "," + ServiceUrls.platform + "," + hashCode + "," + ServiceUrls.appVersion;
		
		String jsonStr = "";
		try {
			// An exception leaves jsonStr empty, which gives an empty list.
			jsonStr = AppHelper.httpGet(serviceUrl);
		} catch (Exception e) {
		}
		
		if(jsonStr != null && jsonStr.length() > 0){
			try {
				JSONObject jObject1 =new JSONObject(jsonStr);
				// The result is a single object, not an array, so only one item is built. The item
				// is added last, so if any key is missing the list stays empty.
				JSONObject jsonObject = jObject1.getJSONObject("PaymentPromotionTimes_GetByPaymentTypeResult");
	
					PaymentPromotionTime item = new PaymentPromotionTime();
					item.setPaymentPromotionTimeId(jsonObject.getInt("PaymentPromotionTimeId"));
					item.setBeginTime(jsonObject.getString("BeginTime"));
					item.setEndTime(jsonObject.getString("EndTime"));
					item.setPromotionDesc(jsonObject.getString("PromotionDesc"));
					item.setPaymentTypeId(jsonObject.getInt("PaymentTypeId"));
					item.setPromotionPercent(jsonObject.getInt("PromotionPercent"));
					item.setStatusId(jsonObject.getInt("StatusId"));
					paymentPromotionList.add(item);				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return paymentPromotionList;
		
	}
}
