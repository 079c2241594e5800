/*
 * Fetches per-cycle occurrence rows for one loto number with a single HTTP GET and parses them
 * into CycleResult objects. The request follows the same signed, comma-separated pattern as the
 * bridge loaders. The TKLTMBTheoChuKyResult object supplies dataForDay, status and the result
 * rows. Callers read the public fields after loadCycles returns.
 */
package sysalin.lottery.vipservices.bridge;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sysalin.common.AppHelper;
import sysalin.common.CodeMessage;
import sysalin.common.DisplayHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServerConfigLoader;
import sysalin.common.ServiceUrls;

public class CycleStatsLoader {

	public String  dataForDay = "";
	/**
	 * Appended to on each call and never cleared, so reusing a loader accumulates rows.
	 */
	public ArrayList results =  new ArrayList ();	
	public CodeMessage status =  new CodeMessage();
	
	
	public void  loadCycles(Context cnt, String loto, int chuky, int soLanVe, int luotGui){
		
		AppHelper.timestampNow();
		
		SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy"); 
		String today = dateformat.format(new Date());
		
		String IMEI =  DisplayHelper.getDeviceIdentifier(cnt);			
		String accountId = PrefsHelper.readString(cnt, "account_id", "0");
			
		int paymentType =  PrefsHelper.readInt(cnt, "PaymentType", 0);
		int SMSType = ServerConfigLoader.config.getSmsType();
		
		String svai = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + IMEI + today);
		
		String radCodeText =  "LTCK" ;

		// Here chuky comes after soLanVe, the reverse of the bridge URL. The server reads by
		// position, so this order has to match. luotGui follows the fixed code TKLTTheoChuKy.
		String  requestText =  ServiceUrls.getTklTheoChuKyUrl() 
								+ loto + "," 
								+ soLanVe + ","
								+ chuky + ","
								+ accountId + "," + radCodeText + "," +   paymentType + "," + SMSType + "," + "TKLTTheoChuKy,"  + luotGui + "," 
								+ today + "," + IMEI + "," + ServiceUrls.defaultAppCode +  "," +  ServiceUrls.platform + "," +   svai + ","  + DisplayHelper.getAppVersion(cnt); 
							
		String result = "";
		
		try {
			// A failure is only logged and leaves result empty, so every field keeps its previous
			// value.
			result = AppHelper.httpGet(requestText);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		if (result != null && result.length() >0)
		{

			 try {
					
					JSONObject jsonResponse = new JSONObject(result);
					
					JSONObject data = jsonResponse.getJSONObject("TKLTMBTheoChuKyResult");
	
					dataForDay = data.getString("DuLieuChoNgay");
					
					JSONObject result_jsonObject = data.getJSONObject("JsonResponse");
					
					if (result_jsonObject != null){ 
						
						status.setText(result_jsonObject.getString("resultmsg"));
						status.setCode(result_jsonObject.getInt("status"));
					}
					
					JSONArray resultsResponse = data.getJSONArray("ResultResponse");
					
					CycleResult result_ ;
					
					for (int i = 0; i < resultsResponse.length(); i++) {
						
						// Re-parses each element from its string form, the same way the bridge
						// loader does.
						JSONObject resultResponse = new JSONObject(resultsResponse.getString(i));
						
						result_ =  new CycleResult();

						result_.setCycle(resultResponse.getInt("ChuKy"));
						result_.setDateId(resultResponse.getInt("DateId"));
						
						result_.setLoto(resultResponse.getString("Loto"));
						result_.setDrawDate(resultResponse.getString("NgayVe"));
						result_.setCount(resultResponse.getInt("SoLanVe"));
						
						results.add(result_);
					}
					
			 }catch (JSONException e ) {
					
				// Rows added before a malformed entry remain in results.
				e.printStackTrace();
			} 
		}
		
	}
}
