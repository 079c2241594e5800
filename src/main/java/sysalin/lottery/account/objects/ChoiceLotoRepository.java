/*
 * Loads the top 100 lotto numbers that customers chose for a day and tags each one with a star
 * icon. The request is signed like the other repositories and fetched with a GET. The code then
 * walks the result array once, giving the icon_sao_do, icon_sao_cam and icon_sao_vang tiers three
 * items each, plus any ties.
 */
package sysalin.lottery.account.objects;

import android.content.Context;
import android.util.Log;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceLotoRepository extends ChoiceLoto{
	public static ArrayList fetchTopChoiceLotos(Context context, String crDate){
		// crDate must not be null, and an empty string means today, formatted as dd-MM-yyyy.
		if(crDate.length() <= 0){
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
	    	crDate = formatter.format(new Date());
		}
		
		ArrayList choiceLotos=new ArrayList(); 
		
		String timestamp = AppHelper.timestampNow();
		String deviceId=DisplayHelper.getDeviceIdentifier(context);
		String key = ServiceUrls.getUsername() + ServiceUrls.getPassword() + timestamp + deviceId;
		key = AppHelper.md5Hex(key);
		// Only the first page of up to 100 rows is ever requested.
		int rowCount =100;
		int pageIndex = 0;
		
		String serviceUrl= ServiceUrls.getTopLotoUrl() 
				+ crDate + ","+ timestamp + ","+ rowCount  + ","+ pageIndex  + ","+ deviceId  + "," 
				+ ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + key + "," + DisplayHelper.getAppVersion(context);
		
		String jsonStr="";
		try {
			jsonStr= AppHelper.httpGet(serviceUrl);
		} catch (Exception e) {
			Log.i("Get Json from server", "ERROR " + e.getMessage());
		}
		
		
		if (jsonStr!=null && jsonStr.length()>0) {
			try {
				JSONObject jObject=new JSONObject(jsonStr);
				JSONArray arr=jObject.getJSONArray("CustomerChoiceLotos_GetTopLotoResult");
				
				// Each *Min holds the win total of the last item given that tier, and g, s and b
				// count the items in each tier.
				int goldMin=0,silverMin=0,bronzeMin=0;
				int g=0,s=0,b=0;
				for (int i=0;i<arr.length();i++) {
					JSONObject obj=new JSONObject(arr.getString(i));	
					ChoiceLoto choiceLoto=new ChoiceLoto();
					choiceLoto.setChoiceLotoId(obj.getInt("CustomerChoiceLotoId"));
					// LotoNumber arrives as a string, and a non-numeric value throws
					// NumberFormatException, which the JSONException catch below does not handle.
					choiceLoto.setLotoNumber(Integer.valueOf(obj.getString("LotoNumber")));
					choiceLoto.setWinTotal(obj.getInt("WinTotal"));
					//lua chon icon cho sao
					if (g<3) {
						choiceLoto.setIconResId(R.drawable.icon_sao_do);
						goldMin=choiceLoto.getWinTotal();
						g++;
					} else if(choiceLoto.getWinTotal()>=goldMin) {
						choiceLoto.setIconResId(R.drawable.icon_sao_do);
						goldMin=choiceLoto.getWinTotal();
						g++;						
					} else if(s<3) {
						choiceLoto.setIconResId(R.drawable.icon_sao_cam);
						silverMin=choiceLoto.getWinTotal();
						s++;
					}else if (choiceLoto.getWinTotal()>=silverMin) {
						choiceLoto.setIconResId(R.drawable.icon_sao_cam);
						silverMin=choiceLoto.getWinTotal();	
						s++;
					}else if(b<3) {
						choiceLoto.setIconResId(R.drawable.icon_sao_vang);
						bronzeMin=choiceLoto.getWinTotal();
						b++;
					}else if (choiceLoto.getWinTotal()>=bronzeMin) {
						choiceLoto.setIconResId(R.drawable.icon_sao_vang);	
						bronzeMin=choiceLoto.getWinTotal();
						b++;
					} 
					choiceLotos.add(choiceLoto);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return choiceLotos;	
	}
}
