/*
 * Runs a two-step query for bridges that involve a given loto. loadBridgesByLoto fetches the
 * matching sequences and, when any exist, immediately calls loadBridgeDetail for the first item of
 * the first sequence to fetch its HTML detail. Both steps build a signed, comma-separated GET
 * request like the other bridge loaders and write into the public fields, which callers read
 * afterwards. The first step fills status from JsonResponse, and the second fills it from
 * MsgResponse only when no HTML comes back.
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

public class LotoBridgeQuery {
	
	public String  dataForDay = "";
	public int lotteryType;
	public int lotteryId; 
	public String  bridgeTypeName = "";
	/**
	 * Set by loadBridgeDetail and stays empty until that call gets HTML back.
	 */
	public String html = "";
	/**
	 * Holds LotoBridgeSequence objects. It is appended to and never cleared.
	 */
	public ArrayList sequences =  new ArrayList ();
	public CodeMessage status =  new CodeMessage();
	
	
	public void  loadBridgesByLoto(Context cnt, int chuky, String loto, int rate, int lotteryId){
		
		
		AppHelper.timestampNow();
		
		SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy"); 
		String today = dateformat.format(new Date());
		
		String IMEI =  DisplayHelper.getDeviceIdentifier(cnt);			
		String accountId = PrefsHelper.readString(cnt, "account_id", "0");
			
		int paymentType =  PrefsHelper.readInt(cnt, "PaymentType", 0);
		int SMSType = ServerConfigLoader.config.getSmsType();
		String paymentType2 =  "LTNC";
		
		String svai = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + IMEI + today);
		
		String radCodeText =  "LTNC" ;

		// Positional order: chuky, loto, rate, account, the fixed codes, lotteryId, then date,
		// device id, app code, platform, digest and version.
		String  requestText =  ServiceUrls.getTkCauByLotoUrl() 
								+ chuky + ","  
								+ loto + "," 
								+ rate + ","
								+ accountId + "," + radCodeText + "," +   paymentType + "," + SMSType + "," + paymentType2 + "," + lotteryId + "," 
								+ today + "," + IMEI + "," + ServiceUrls.defaultAppCode +  "," +  ServiceUrls.platform + "," +   svai + ","  + DisplayHelper.getAppVersion(cnt); 
							
		String result = "";
		
		try {
			result = AppHelper.httpGet(requestText);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		if (result != null && result.length() >0)
		{

			 try {
					
					JSONObject jsonResponse = new JSONObject(result);
					
					JSONObject data = jsonResponse.getJSONObject("TKCauXoSoByLotoResult");
	
					dataForDay = data.getString("DuLieuChoNgay");
					
					lotteryType =  data.getInt("LoaiCau");
					// this. separates the field from the parameter of the same name, and the field
					// takes the server's value.
					this.lotteryId = data.getInt("LotteryId");
					bridgeTypeName = data.getString("TenLoaiCau");
					
					JSONObject result_jsonObject = data.getJSONObject("JsonResponse");
					
					if (result_jsonObject != null){ 
						
						status.setText(result_jsonObject.getString("resultmsg"));
						status.setCode(result_jsonObject.getInt("status"));
					}
					
					JSONArray itemsResponse = data.getJSONArray("ItemsResponse");
					
					LotoBridgeSequence sequence;
					
					for (int i = 0; i < itemsResponse.length(); i++) {
						
						JSONObject itemResponse = new JSONObject(itemsResponse.getString(i));
						
						sequence =  new LotoBridgeSequence();

						sequence.setLength(itemResponse.getInt("DoDaiCau"));
						
						JSONArray sequencesData = itemResponse.getJSONArray("DanhSachCau");
						
						for (int j = 0; j < sequencesData.length(); j++) {
							
							JSONObject jObject = new JSONObject(sequencesData.getString(j));

							BridgeItem bridgeItem =   new BridgeItem();
							
							// Only loto and the two positions are read, so totalTickets and
							// prizeTickets stay 0 in these items.
							bridgeItem.setLoto(jObject.getString("Loto"));
							bridgeItem.setPosition1(jObject.getInt("ViTri1"));
							bridgeItem.setPosition2(jObject.getInt("ViTri2")); 
							
							sequence.addItem(bridgeItem);
						}
						
						this.sequences.add(sequence);
					}
					
					// If the first sequence's list is empty, get(0) throws
					// IndexOutOfBoundsException. The JSONException handler does not catch it, so
					// it reaches the caller.
					if(sequences.size()>0){
						// load html 
						BridgeItem firstBridgeItem = (BridgeItem)((LotoBridgeSequence) sequences.get(0)).getItems().get(0);
						// Runs on the same thread after parsing, so html is filled when
						// loadBridgesByLoto returns, unless the detail request fails.
						loadBridgeDetail(cnt, chuky, firstBridgeItem.getLoto(),firstBridgeItem.getPosition1(),firstBridgeItem.getPosition2() ,((LotoBridgeSequence) sequences.get(0)).getLength(), rate,  lotteryId);
					}
					
			 }catch (JSONException e ) {
					
				e.printStackTrace();
			} 
		}
		
	}
	
	/**
	 * Can also be called directly for another item. It overwrites html, and it overwrites status
	 * only when no HTML comes back.
	 */
	public void  loadBridgeDetail(Context cnt, int chuky, String loto , int vt1, int  vt2, int doDaiCau, int dateCount,  int rate){
		
		
		AppHelper.timestampNow();
		
		SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy"); 
		String today = dateformat.format(new Date());
		
		String IMEI =  DisplayHelper.getDeviceIdentifier(cnt);			
		String accountId = PrefsHelper.readString(cnt, "account_id", "0");
			
		int paymentType =  PrefsHelper.readInt(cnt, "PaymentType", 0);
		int SMSType = ServerConfigLoader.config.getSmsType();
		String paymentType2 =  "LTNC";
		
		String svai = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + IMEI + today);
		
		String radCodeText =  "LTNC" ;

		// Positional order: chuky, loto, vt1, vt2, doDaiCau, dateCount, account, the fixed codes,
		// rate, date, device id, app code, platform, digest and version.
		String  requestText =  ServiceUrls.getTkCauChiTietUrl() 
								+ chuky + "," + loto + ","  
								+ vt1 + ","  
								+ vt2 + ","  
								+ doDaiCau + "," + dateCount   + "," + 
								accountId + "," + radCodeText + "," +   paymentType + "," + SMSType + "," + paymentType2 + "," + rate + "," 
								+ today + "," + IMEI + "," + ServiceUrls.defaultAppCode +  "," +  ServiceUrls.platform + "," +   svai
								+  ","  + DisplayHelper.getAppVersion(cnt); 
							
		String result = "";
		
		try {
			result = AppHelper.httpGet(requestText);
		} catch (Exception ex) {
			Log.i("Get Json from server", "ERROR " + ex.getMessage());
		}

		if (result != null && result.length() >0)
		{

			 try {
					
					JSONObject jsonResponse = new JSONObject(result);
					
					JSONObject data = jsonResponse.getJSONObject("TKCauXoSoChiTietResult");
	
					this.html = data.getString("StrHTML");
					
					// Non-empty HTML needs nothing more, and status from the first step is left as
					// it was.
					if(this.html != null  && this.html.length() >0){
						
					}else{
						// get Err Msg
						JSONObject result_jsonObject = data.getJSONObject("MsgResponse");
						
						if (result_jsonObject != null){ 
							
							status.setText(result_jsonObject.getString("Msg"));
							status.setCode(result_jsonObject.getInt("ReVal"));
						}
					}
					
					
			 }catch (JSONException e ) {
					
				// A failure while reading StrHTML leaves html at its value from before the call.
				e.printStackTrace();
			} 
		}
		
	}
}
