/*
 * Fetches bridge statistics from the server with one HTTP GET and stores the parsed response in
 * public fields. loadBridges appends comma-separated parameters, read by position, to the bridge
 * URL and signs the request with an MD5 digest of the service credentials, device identifier and
 * date. It then reads the TKCauXoSoResult object into the header fields, status and one
 * BridgeSequence per item. Callers read the fields after the call returns.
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

public class BridgeStatsLoader {

	public String  dataForDay = "";
	public int lotteryType;
	public int lotteryId; 
	public String  bridgeTypeName = "";
	/**
	 * Appended to and never cleared, so a second call on the same loader adds its sequences after
	 * those from the first.
	 */
	public ArrayList sequences =  new ArrayList ();	
	/**
	 * Stays at its initial value if the request fails or returns an empty body.
	 */
	public CodeMessage status =  new CodeMessage();
	
	
	public void  loadBridges(Context cnt, int chuky, int rateId, int soLanVe, int lotteryId, int dateCount){
		
		AppHelper.timestampNow();
		
		SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy"); 
		// The same day-month-year string goes into both the URL and the digest, so the two agree
		// even if the request crosses midnight.
		String today = dateformat.format(new Date());
		
		String IMEI =  DisplayHelper.getDeviceIdentifier(cnt);			
		String accountId = PrefsHelper.readString(cnt, "account_id", "0");
			
		int paymentType =  PrefsHelper.readInt(cnt, "PaymentType", 0);
		int SMSType = ServerConfigLoader.config.getSmsType();
		String paymentType2 =  "SC";
		
		// The digest input is username, password, device id and date joined with no separator.
		String svai = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + IMEI + today);
		
		String radCodeText =  "SCAU" ;

		// The server reads parameters by position: chuky, rateId, soLanVe, account, the fixed
		// codes, dateCount, date, device id, app code, platform, digest and version. A value
		// containing a comma would shift every later field.
		String  requestText =  ServiceUrls.getTkCauUrl() 
								+ chuky + ","  
								+ rateId + "," 
								+ soLanVe + ","
								+ accountId + "," + radCodeText + "," +   paymentType + "," + SMSType + "," + paymentType2 + "," + dateCount + "," 
								+ today + "," + IMEI + "," + ServiceUrls.defaultAppCode +  "," +  ServiceUrls.platform + "," +   svai + ","  + DisplayHelper.getAppVersion(cnt); 
							
		String result = "";
		
		try {
			// A failed request is only logged. result stays empty and parsing is skipped.
			result = AppHelper.httpGet(requestText);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		if (result != null && result.length() >0)
		{

			 try {
					
					JSONObject jsonResponse = new JSONObject(result);
					
					JSONObject data = jsonResponse.getJSONObject("TKCauXoSoResult");
	
					dataForDay = data.getString("DuLieuChoNgay");
					lotteryType =  data.getInt("LoaiCau");
					// this. is needed because the parameter has the same name. The field takes the
					// server's value.
					this.lotteryId = data.getInt("LotteryId");
					bridgeTypeName = data.getString("TenLoaiCau");
					
					JSONObject result_jsonObject = data.getJSONObject("JsonResponse");
					
					if (result_jsonObject != null){ 
						
						status.setText(result_jsonObject.getString("resultmsg"));
						status.setCode(result_jsonObject.getInt("status"));
					}
					
					JSONArray itemsResponse = data.getJSONArray("ItemsResponse");
					
					BridgeSequence sequence;
					
					for (int i = 0; i < itemsResponse.length(); i++) {
						
						// Re-parses each element from its string form, which works whether the
						// server sends objects or JSON-encoded strings.
						JSONObject itemResponse = new JSONObject(itemsResponse.getString(i));
						
						sequence =  new BridgeSequence();

						sequence.setLength(itemResponse.getInt("DoDaiCau"));
						
						JSONArray sequencesData = itemResponse.getJSONArray("DanhSachCau");
						
						for (int j = 0; j < sequencesData.length(); j++) {

							JSONObject jObject = new JSONObject(sequencesData.getString(j));

							BridgeItem bridgeItem =   new BridgeItem();
							
							bridgeItem.setLoto(jObject.getString("Loto"));
							bridgeItem.setPosition1(jObject.getInt("ViTri1"));
							bridgeItem.setPosition2(jObject.getInt("ViTri2")); 
							bridgeItem.setTotalTickets(jObject.getInt("TongSoDaVe")); 
							bridgeItem.setPrizeTickets(jObject.getInt("VeGiaiDacBiet")); 
							
							sequence.addItem(bridgeItem);
						} 	
						
						this.sequences.add(sequence);
					}
			 }catch (JSONException e ) {
					
				// A malformed response stops parsing where it fails, and fields and sequences set
				// before that point are kept.
				e.printStackTrace();
			} 
		}
		
	}
}
