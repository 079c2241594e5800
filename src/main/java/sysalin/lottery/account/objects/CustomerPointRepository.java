/*
 * Loads customers' lotto point rankings from the web service as ReputationEntry lists, for an
 * optional date range and one page. The paging method only returns its list. The detail method
 * also stores the prize description and, when present, one extra entry in the static fields
 * prizeDesc and customerLotoPoint. Both sign requests with an MD5 hex of username, password,
 * timestamp and device id, and return an empty list when the call fails.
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

public class CustomerPointRepository extends ReputationEntry {
	/**
	 * Shared by all callers and written only by fetchCustomerLotoPointsDetail. It is null before
	 * any fetch, and it keeps its last value when a later response has no mCustomerLotoPoint.
	 */
	public static ReputationEntry customerLotoPoint;
	/**
	 * Set from PrizeDesc by each detail fetch that gets that far, and left at the earlier value if
	 * a call fails before then.
	 */
	public static String prizeDesc;
	
	public static ArrayList fetchCustomerLotoPoints(Context context, int customerId, int pageIndex, int pageSize, String frDate, String toDate) {
		ArrayList reputationList = new ArrayList();
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		// An empty date becomes the literal text null in the URL, and a null argument throws here.
		if (frDate.length() <= 0) {
			frDate = "null";
		}
		if (toDate.length() <= 0) {
			toDate = "null";
		}
		
		// The date range comes first, then timestamp, page size and page index, all joined by
		// commas.
		String urlStr = ServiceUrls.getCustomerLotoPointsPagingUrl() + frDate + "," + toDate+ "," + timestamp 
				+ "," + pageSize + "," + pageIndex + "," + devideIdentifier
				+ "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + hashCode + "," + DisplayHelper.getAppVersion(context);

		String jsonStr = "";
		try {
			jsonStr = AppHelper.httpGet(urlStr);
		} catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}

		if (jsonStr != null && jsonStr.length() > 0) {
			try {
				JSONObject jObject1 = new JSONObject(jsonStr);
				JSONArray jsonMainNode = jObject1.getJSONArray("CustomerLotoPoints_GetPagingResult");

				// Loop through all of the nodes
				for (int i = 0; i < jsonMainNode.length(); i++) {
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));

					// Each entry is filled field by field from its JSON keys. A missing key throws
					// and ends the loop, keeping the entries already added.
					ReputationEntry item = new ReputationEntry();
					item.setCustomerId(jObject.getInt("CustomerLotoPointId"));
					item.setScore(jObject.getInt("CustomerId"));
					item.setRank(jObject.getInt("CustomerLevelId"));
					item.setName(jObject.getString("CustomerNick"));
					item.setPoints(jObject.getInt("PointTotal"));
					item.setNick(jObject.getString("LotoRate"));
					reputationList.add(item);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return reputationList;
	}
	
	public static ArrayList fetchCustomerLotoPointsDetail(Context context, int customerId, int pageIndex, int pageSize, String frDate, String toDate) {
		ArrayList reputationList = new ArrayList();
		String timestamp = AppHelper.timestampNow();
		String devideIdentifier = DisplayHelper.getDeviceIdentifier(context);
		String hashCode = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + devideIdentifier;
		hashCode = AppHelper.md5Hex(hashCode);
		if (frDate.length() <= 0) {
			frDate = "null";
		}
		if (toDate.length() <= 0) {
			toDate = "null";
		}
		
		// Unlike the paging URL, this one puts the customer id before the dates.
		String urlStr = ServiceUrls.getCustomerLotoPointsListPagingUrl() + customerId + "," + frDate + "," + toDate + "," + timestamp 
				+ "," + pageSize + "," + pageIndex + "," + devideIdentifier
				+ "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + hashCode + "," + DisplayHelper.getAppVersion(context);

		String jsonStr = "";
		try {
			jsonStr = AppHelper.httpGet(urlStr);
		} catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}

		if (jsonStr != null && jsonStr.length() > 0) {
			try {
				JSONObject jObject1 = new JSONObject(jsonStr);
				JSONObject jsonObject = jObject1.getJSONObject("CustomerLotoPoints_GetListPagingResult");
				// The static fields are written before the list is parsed, so they are updated
				// even if the list part fails later.
				CustomerPointRepository.prizeDesc = jsonObject.getString("PrizeDesc");

				// optJSONObject returns null for an absent or non-object value, so a missing entry
				// leaves customerLotoPoint unchanged instead of throwing.
				JSONObject jsonObjectCUS = jsonObject.optJSONObject("mCustomerLotoPoint");
				if (jsonObjectCUS != null) {
					CustomerPointRepository.customerLotoPoint = new ReputationEntry();
					CustomerPointRepository.customerLotoPoint.setCustomerId(jsonObjectCUS.getInt("CustomerLotoPointId"));
					CustomerPointRepository.customerLotoPoint.setScore(jsonObjectCUS.getInt("CustomerId"));
					CustomerPointRepository.customerLotoPoint.setRank(jsonObjectCUS.getInt("CustomerLevelId"));
					CustomerPointRepository.customerLotoPoint.setName(jsonObjectCUS.getString("CustomerNick"));
					CustomerPointRepository.customerLotoPoint.setPoints(jsonObjectCUS.getInt("PointTotal"));
					CustomerPointRepository.customerLotoPoint.setNick(jsonObjectCUS.getString("LotoRate"));
				}
				
				JSONArray jsonMainNode = jsonObject.getJSONArray("listCustomerLotoPoints");

				// Loop through all of the nodes
				for (int i = 0; i < jsonMainNode.length(); i++) {
					JSONObject jObject = new JSONObject(jsonMainNode.getString(i));

					ReputationEntry item = new ReputationEntry();
					item.setCustomerId(jObject.getInt("CustomerLotoPointId"));
					item.setScore(jObject.getInt("CustomerId"));
					item.setRank(jObject.getInt("CustomerLevelId"));
					item.setName(jObject.getString("CustomerNick"));
					item.setPoints(jObject.getInt("PointTotal"));
					item.setNick(jObject.getString("LotoRate"));
					reputationList.add(item);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return reputationList;
	}
}
