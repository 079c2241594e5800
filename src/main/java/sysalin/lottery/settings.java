/*
 * Settings screen that turns stored preferences and the loaded charge types into display text,
 * shows them as labeled rows in a list, and writes changed values back. onCreate builds the
 * adapter over the shared items list and starts a background task. populateList clears items,
 * calls loadSettings to refresh the fields from storage, adds six rows in a fixed order and
 * notifies the adapter. The setting fields are package-visible, so other classes in the package,
 * such as the item-click listener created here, can change them before saveSettings persists them
 * and repopulates the list.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class settings extends Activity {
	private ListView listView;
	private sysalin.lottery.adapter.SelectableItemAdapter adapter;
	private ArrayList items;
	String notificationText = "";
	private String vibrateText = "";
	private String regionText = "";
	int textSize = 0;
	int vibrateSetting = 0;
	int notificationSetting = 0;
	boolean dataLoaded = false;
	boolean refreshing = false;
	boolean northRegion = false;
	boolean midRegion = false;
	boolean southRegion = false;
	boolean chatNotify = true;
	int paymentType = 0;
	/**
	 * saveSettings writes this value, not paymentType, under PaymentType. loadSettings resets it
	 * to paymentType only in its normal charge-type branch, so a pending choice is overwritten if
	 * the list is reloaded before saving.
	 */
	int selectedPayment = paymentType;
	private String accountInfo = "";

	private AdapterView.OnItemClickListener itemClickListener =
	       new SettingsItemClickListener(this);
	
	/**
	 * Compares the class's full name with the class name of each running service and stops at the
	 * first match. An empty service list returns false. Integer.MAX_VALUE asks the system for
	 * every running service.
	 */
	boolean isServiceRunning(
			Class cls) {
		boolean serviceRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(
				ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
		for(ActivityManager.RunningServiceInfo info:runningServices) {
			if(cls.getName().equals(info.service.getClassName())) {
				serviceRunning = true;
				break;
			}
		}
		return serviceRunning;
	}

	
	/**
	 * Rows are added in a fixed order: payment, result notification, alert mode, regions, text
	 * size, chat notification. Any code that maps list positions to settings depends on this
	 * order. An exception is only logged, so items may be left partly filled and the adapter is
	 * not notified.
	 */
	private void populateList() {
		try{

			items.clear();
			loadSettings();
			
			sysalin.lottery.objects.LabeledValue itemSettings =
			       new sysalin.lottery.objects.LabeledValue("Hình thức tính phí dịch vụ VIP",accountInfo);
			
			items.add(itemSettings);
			itemSettings = 
				       new sysalin.lottery.objects.LabeledValue("Thông báo kết quả",notificationText);
			items.add(itemSettings);
			itemSettings = 
				       new sysalin.lottery.objects.LabeledValue("Lựa chọn khi nhận thông báo",vibrateText);
			items.add(itemSettings);
			
			itemSettings = 
				       new sysalin.lottery.objects.LabeledValue("Lựa chọn miền theo dõi tường thuật",regionText);
			items.add(itemSettings);
		
			itemSettings = 
				       new sysalin.lottery.objects.LabeledValue("Chọn cỡ chữ",textSize > 0 ? "Cỡ chữ: " + textSize : "Mặc định");
			items.add(itemSettings);
			
			itemSettings = 
				       new sysalin.lottery.objects.LabeledValue("Thông báo khi có tin nhắn mới",chatNotify ? "Có thông báo" : "Không thông báo");
			items.add(itemSettings);
			
			if(sysalin.common.DisplayHelper.checkAdsExpired(this)){
				  String message ="Ngày hết hạn: " + sysalin.common.PrefsHelper.readString(this,"ADS_EXPIRE_DATE", "");			  
			  }
			adapter.notifyDataSetChanged();
			
		}
		catch(Exception ex){
			Log.d("settings_addListItem Error",ex.getMessage());
		}
				
		
	}
	
	private void loadSettings(){
		// The normal path runs unless chargeTypes holds exactly one entry with amount 0 and a
		// non-empty description. In that case, only that description is shown. An empty list makes
		// size() != 1 true, which short-circuits before get(0) is reached.
		if(sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.size() != 1 || sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(0).getChargingAmount() != 0 || sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(0).getDescription().length() <= 0){
			paymentType = sysalin.common.PrefsHelper.readInt(this,"PaymentType", 0);			
			// A stored PaymentType of 0 (the read default) counts as unset. The first charge
			// type's alive-day count becomes the choice and is saved immediately.
			if(paymentType == 0 && sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.size() > 0){
				paymentType = sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(0).getAliveDays();	
				sysalin.common.PrefsHelper.saveInt(this,"PaymentType",paymentType);
			}			
			selectedPayment = paymentType;
						
	 		// Payment types are keyed by alive days, and the first entry that matches wins. For
	 		// example, paymentType 30 and an entry with aliveDays 30, amount 10 and description D
	 		// give "10 XU / D".
	 		for(int i = 0; i < sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.size();i++){
	 			if(paymentType == sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(i).getAliveDays()){
	 				accountInfo = sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(i).getChargingAmount() + " XU / " + sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(i).getDescription();	 				
	 				break;
	 			}
	 		}	
	 					
	 		// accountInfo is not cleared before the loop. The error text appears only when nothing
	 		// matched and the field is still empty.
	 		if(accountInfo==null || accountInfo.length()<=0){
	 			accountInfo = "Lỗi kết nối";
	 		}
		}
		else{
			accountInfo = sysalin.lottery.account.objects.ChargeTypeLoader.chargeTypes.get(0).getDescription();
		}
							
		// Stored as a string and parsed here, so a non-numeric value throws NumberFormatException,
		// which populateList catches. 0 means off; any other value, including the default "1",
		// means on.
		notificationSetting		=   Integer.valueOf(sysalin.common.PrefsHelper.readString(this,"notification_new", "1"));
		if(notificationSetting == 0)
			this.notificationText = "Không thông báo";
		else
			this.notificationText = "Bắt đầu quay thưởng";
			
		// 1 maps to vibrate, 2 to ring, and 0 (the default) to both. Any other number shows the
		// not-selected text.
		vibrateSetting  =   Integer.valueOf(sysalin.common.PrefsHelper.readString(this,"vibrate_sound", "0"));
		if(vibrateSetting == 1)
			this.vibrateText = "Rung";
		else if(vibrateSetting ==2)
			this.vibrateText = "Chuông";
		else if(vibrateSetting == 0)
			vibrateText = "Rung-Chuông";
		else
			vibrateText = "Không chọn";
		
		// Every region defaults to followed. The key spellings must match the ones saveSettings
		// writes.
		southRegion = sysalin.common.PrefsHelper.readBoolean(this,"south_region", true);
		midRegion = sysalin.common.PrefsHelper.readBoolean(this,"midle_region", true);
		northRegion =sysalin.common.PrefsHelper.readBoolean(this,"north_region", true);
		chatNotify = sysalin.common.PrefsHelper.readBoolean(this,"chat_notifycation", true);

		String northText = northRegion ? " Miền Bắc. " : "";
		String midText = midRegion ? " Miền Trung. "  :"";
		String southText = southRegion ? " Miền Nam. " : "";
		// Each selected region contributes a padded label, and only the outer spaces are trimmed.
		// With north and south selected, the result is "Miền Bắc.  Miền Nam." with a double space
		// inside. With none selected, the text becomes "Không theo dõi".
		regionText = (northText+ midText +southText).trim();
		if(regionText.length() <= 0)
			regionText = "Không theo dõi";
		
		// 0 means the default size, which populateList shows as "Mặc định" instead of a number.
		textSize = sysalin.common.PrefsHelper.readInt(this,"text_size",0);
	}
	
	/**
	 * Notification and alert settings are saved as strings because loadSettings reads them with
	 * readString and parses them. The final populateList rereads storage, so the rows show what
	 * was actually saved.
	 */
	final void saveSettings(){		
			String serializedNotification = (Integer.toString(notificationSetting));
			String serializedVibrate = (Integer.toString(vibrateSetting));				
			sysalin.common.PrefsHelper.saveString(this, "notification_new", serializedNotification);
			sysalin.common.PrefsHelper.saveString(this, "vibrate_sound", serializedVibrate);
			sysalin.common.PrefsHelper.saveBoolean(this, "south_region", southRegion);
			sysalin.common.PrefsHelper.saveBoolean(this, "midle_region", midRegion);
			sysalin.common.PrefsHelper.saveBoolean(this, "north_region", northRegion);
			sysalin.common.PrefsHelper.saveBoolean(this, "chat_notifycation", chatNotify);		
			sysalin.common.PrefsHelper.saveInt(this, "text_size",textSize);
			sysalin.common.PrefsHelper.saveInt(this, "PaymentType", selectedPayment);
			
			populateList();		
	}
	
	protected void reload(){
		populateList();		
	}
	
	public void showToast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
	 /**
	  * requestWindowFeature must run before setContentView, and items must exist before the
	  * adapter wraps it.
	  */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.lottery_setting);
			this.items = new ArrayList();
			this.adapter = new sysalin.lottery.adapter.SelectableItemAdapter(this,
					R.layout.customviewgroup, this.items);
			
			listView = (ListView) findViewById(R.id.listSetting);
			listView.setAdapter(this.adapter);
			listView.setOnItemClickListener(itemClickListener);		
			listView.setCacheColorHint(-1286);
		    listView.setTextFilterEnabled(true);
		    // The dialog is only configured here. It is handed to the task, not shown directly.
		    ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");
		     
		     new LoadSmsTask(this,dialog).execute();
	 }
	 
}
