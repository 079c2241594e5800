/*
 * Home screen: a horizontal scroll view holds a side menu on the left and the main screen on the
 * right, and a grid on the main screen lists entries whose numeric ids startScreen maps to
 * activities. onCreate reads preferences, builds and wires the views, then starts or stops the
 * TuongThuatXoso service, schedules an hourly alarm, starts DatabaseInitTask when online and
 * registers for push when an account exists. Every child screen is started with request code 1,
 * and a child returning result code 2 finishes this activity too. Back closes the side menu when
 * menuOpen is true and otherwise asks before exiting.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import sysalin.common.MenuPopulator;
import sysalin.common.MyScheduledReceiver;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.account.activity.Account_Main;
import sysalin.lottery.discussion.MainDiscussion;
import sysalin.lottery.logging.LogResult;
import sysalin.lottery.services.TuongThuatXoso;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity {

    View menuView; //View of Menu          

    View mainView; //View of main screen         

    LinearLayout moreButton; //Button for showing/hiding Menu 

    /**
     * Static, so the value is shared by every instance and outlives recreation of this activity
     * within the process; onKeyDown reads it.
     */
    static boolean menuOpen = false;

    LayoutInflater inflater;

    private GridView menuGrid;
    private MyHorizontalScrollView scrollView;

    //advertisement
    ICSAdsView adsView;
    String accountId = "";
    /**
     * Parallel lists kept in step by populateMenu: index i in each describes one grid cell, and
     * menuIds holds the id passed to startScreen.
     */
    ArrayList menuIds = new ArrayList();
    ArrayList<Integer> menuIcons = new ArrayList<Integer>();
    ArrayList<String> menuTitles = new ArrayList<String>();

    private View.OnClickListener bottomClickListener = new MainMenuClickListener(this);  
    private AdapterView.OnItemClickListener menuItemClickListener = new MainMenuItemClickListener(this);
    LogResult logResult = new LogResult();
    
    /**
     * Ids 11 and 13 both open lottery_dream; the grid uses 13. An id with no case shows an
     * "invalid choice" toast.
     */
    void startScreen(int regionId) {
    	switch(regionId){
    	case 1:
    		Intent morekq = new Intent(this, lottery_main_tab.class);
			startActivityForResult(morekq, 1);
    		break;
    	case 2:
    		Intent tuongthuat = new Intent(this, lottery_live_main_tab.class);
			startActivityForResult(tuongthuat, 1);
    		break;
    	case 3:
    		Intent thongke = new Intent(this, lottery_thongke_list.class);
			startActivityForResult(thongke, 1);
    		break;
    	case 4:
    		Intent quaythu = new Intent(this, lottery_demo.class);
			startActivityForResult(quaythu, 1);
    		break;
    	case 5:
    		Intent homnay = new Intent(this, lottery_today_tab.class);
			startActivityForResult(homnay, 1);
    		break;
    	case 6:
    		Intent ketquadai = new Intent(this, lottery_main.class);
			startActivityForResult(ketquadai, 1);
    		break;
    	case 7:
    		Intent nguHanhIntent = new Intent(this, NguHanhActivity.class);
			startActivityForResult(nguHanhIntent, 1);
    		break;
    	case 8:
    		Intent search = new Intent(this, lottery_search_main.class);
			startActivityForResult(search, 1);
    		break;
    	case 9:
    		Intent tienich = new Intent(this, Utilities.class);
			startActivityForResult(tienich, 1);
    		break;
    	case 10:
    		Intent soket = new Intent(this, lottery_dudoan_main.class);
			startActivityForResult(soket, 1);
    		break;
    	case 11:
    		Intent soket2 = new Intent(this, lottery_dream.class);
			startActivityForResult(soket2, 1);
    		break;
    	case 12:
    		Intent vipService = new Intent(this, Lottery_Vipservices.class);
			startActivityForResult(vipService, 1);
    		break;
    	case 13:
    		Intent ketquadai2 = new Intent(this, lottery_dream.class);
			startActivityForResult(ketquadai2, 1);
    		break;
    	case 14:
    		Intent i = new Intent(this, MainDiscussion.class);
			startActivityForResult(i, 1);
    		break;
    	case 15:
    		Intent t = new Intent(this, Account_Main.class);
			startActivityForResult(t, 1);
    		break;
    	default:
    		Toast.makeText(getBaseContext(), "Lựa chọn không hợp lệ", Toast.LENGTH_LONG).show();
    		break;
    	}
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so result code 2 from any child closes this screen; other
        // result codes are ignored.
        if(resultCode == 2)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	   
    	accountId = PrefsHelper.readString(this, "account_id", "0");
    	
    	int textSize = PrefsHelper.readInt(this, "text_size", 0);
    	// A missing or non-positive size is replaced by 16 and saved, so later readers of
    	// "text_size" get a usable value.
    	if(textSize <= 0)
    		PrefsHelper.saveInt(this, "text_size", 16);
    	
        inflater = LayoutInflater.from(this);  
        // The root of this layout must be a MyHorizontalScrollView, or the cast throws.
        scrollView = (MyHorizontalScrollView) inflater.inflate( //Inflate it so we can do         
                                                               //Stuff below
                                                               R.layout.horz_scroll_with_list_menu, null);
        setContentView(scrollView);
       
        menuView = inflater.inflate(R.layout.horz_scroll_menu, null);
        mainView = inflater.inflate(R.layout.main, null);
        ViewGroup bottomMenu = (ViewGroup)mainView.findViewById(R.id.layoutbottom);

        //find our listView in the menu layout   
        ListView list = (ListView)menuView.findViewById(R.id.list);
        //populate our list
        MenuPopulator.populate(this, list);
        //initialize our listener
        list.setOnItemClickListener(menuItemClickListener);  
        
        moreButton = (LinearLayout)bottomMenu.findViewById(R.id.btnMore);  
        
        // The More button toggles between the side menu and the main view.
        View.OnClickListener listener = new ScrollToggleListener(scrollView, menuView);
        moreButton.setOnClickListener(listener);
        
        LinearLayout btn = (LinearLayout)mainView.findViewById(R.id.btnAccount);
        btn.setOnClickListener(bottomClickListener);
        btn = (LinearLayout)mainView.findViewById(R.id.btnThaoluan);
        btn.setOnClickListener(bottomClickListener);
        btn = (LinearLayout)mainView.findViewById(R.id.btnSetting);
        btn.setOnClickListener(bottomClickListener);
        
        menuGrid = (GridView)mainView.findViewById(R.id.Menu);
        menuGrid.setOnItemClickListener(new MainRegionItemClickListener(this));
	        
        // Array order is screen order: index 0 (menu) sits on the left, and scrollToViewIdx 1
        // starts the display on the main view.
        View[] children = new View[] { menuView, mainView };

        // Scroll to app (view[1]) when layout finished.
        int scrollToViewIdx = 1;
        scrollView.addViews(children, scrollToViewIdx, new SpacedLayoutHelper(moreButton));

        // Must run after menuGrid is assigned above, since it sets the grid's adapter.
        populateMenu();
        
        //start or stop service
        try {
			// The flag is stored as a string. A non-numeric value throws here and is caught,
			// leaving the service as it was, and values other than 0 and 1 change nothing.
			int active = Integer.valueOf(PrefsHelper.readString(this, "notification_new", "1"));
			if(active == 1 && !isServiceRunning(TuongThuatXoso.class))
				startService(new Intent(getBaseContext(), TuongThuatXoso.class));
			else if(active == 0 && isServiceRunning(TuongThuatXoso.class))
				stopService(new Intent(getBaseContext(), TuongThuatXoso.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // MyScheduledReceiver acts at 16:14, 17:14 and 18:14, so it is woken every hour at minute 14
        Calendar alarmAt = Calendar.getInstance();
        // Only the minute changes; hour, seconds and milliseconds come from now. If minute 14 has
        // already passed this hour, the first time is in the past, so AlarmManager fires at once
        // and then every hour.
        alarmAt.set(Calendar.MINUTE, 14);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, alarmAt.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR, PendingIntent.getBroadcast(this, 0, new Intent(this, MyScheduledReceiver.class), 0));
        
        adsView = (ICSAdsView)findViewById(R.id.icsAds);
        // Without a network, database setup is skipped for this launch.
        if(NetworkUtils.isNetworkAvailable(getBaseContext()))
         new DatabaseInitTask(this).execute();
        
        // Push registration needs a real account id; empty, "0" and "-1" skip it.
        if(accountId != null && accountId.length() > 0 && 
        		!accountId.equals("0") && !accountId.equals("-1"))
        	registerForPush();
    }  
    
    /**
     * Each block adds to all three lists so their sizes stay equal. Grid order follows the order
     * of addition, not the ids: cell 0 has id 1 and cell 1 has id 5. Calling this again would
     * duplicate every cell.
     */
    private void populateMenu(){
    	menuIcons.add(R.drawable.ket_qua);
        menuIds.add(1);
        menuTitles.add("Kết quả");
        
        menuIcons.add(R.drawable.xshn);
        menuIds.add(5);
        menuTitles.add("Hôm nay");
        
        menuIcons.add(R.drawable.ket_qua_dai);
        menuIds.add(6);
        menuTitles.add("Kết quả đài");
        
        menuIcons.add(R.drawable.tuong_thuat);
        menuIds.add(2);
        menuTitles.add("Tường thuật");
        
        menuIcons.add(R.drawable.thong_ke);
        menuIds.add(3);
        menuTitles.add("Thống kê");
        
        menuIcons.add(R.drawable.quay_thu);
        menuIds.add(4);
        menuTitles.add("Quay thử");
        
                
        menuIcons.add(R.drawable.du_doan);
        menuIds.add(10);
        menuTitles.add("Số kết");
        
        menuIcons.add(R.drawable.tham_khao);
        menuIds.add(12);
        menuTitles.add("Dịch vụ VIP");
        
        menuIcons.add(R.drawable.so_mo);
        menuIds.add(13);
        menuTitles.add("Sổ mơ");
        
        menuIcons.add(R.drawable.ngu_hanh);
        menuIds.add(7);
        menuTitles.add("Ngũ hành");
        
        menuIcons.add(R.drawable.tc);
        menuIds.add(8);
        menuTitles.add("Tra cứu");
        
        menuIcons.add(R.drawable.tien_ich);
        menuIds.add(9);
        menuTitles.add("Tiện ích");

        menuGrid.setAdapter(new MenuItemAdapter(this));
    }
    
    @Override
	protected void onDestroy(){
    	super.onDestroy();
                    	
    	PrefsHelper.saveInt(this, "ADS_FLAG", 0);
    	ServiceUrls.lottery = null;
    	Log.i("destroy", "clear ads flag");
    	adsView.release();
    	PrefsHelper.saveString(this, "false", "fasle");
    	
    	EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean result = true;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
    	  if(menuOpen){
              new ScrollToggleListener(scrollView,
                      menuView);
              moreButton.performClick();
    	  }else{
	           AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
	           builder1.setTitle("Thoát!");
	 			builder1.setMessage(getString(R.string.Exit_msg))
	 			    	.setCancelable(false)
	 			    	.setPositiveButton("Đồng ý",  new ExitClickListener(this))
	 			    	.setNegativeButton("Không", new MainDismissClickListener(this));
	 	        AlertDialog alert11 = builder1.create();
		         alert11.show();
    	  }
      } else {
        result = super.onKeyDown(keyCode, event);
      }
      return result;
    }
    
    void showToast(String str){
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		toast.show();
	}
	
	
	private boolean isServiceRunning(Class<?> serviceClass) {
	    // Compares fully qualified class names against every running service; Integer.MAX_VALUE
	    // removes the limit on how many are returned.
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : 
	    		manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}  
    
    /**
     * The loader receives this activity both in its constructor and as its execute argument.
     */
    final void runStartupTask() {
		AdsListLoader task = new AdsListLoader(this);
		task.execute(this);	
	}
    
    /**
     * Offers plain-text sharing through the system chooser and returns the inner ACTION_SEND
     * intent, not the chooser.
     */
    final Intent shareApp() {
		 Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		 shareIntent.setType("text/plain");
		 shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Xổ số trực tiếp");
		 shareIntent.putExtra(Intent.EXTRA_TEXT, "Xổ số trực tiếp - Ứng dụng cung cấp kết quả xổ số nhanh nhất và chính xác nhất. " + 
	                          "Tải tại đây: - https://play.google.com/store/apps/developer?id=Sample%20Studio" +
	                          " -  LH: 01.2345.6789");
		 startActivity(Intent.createChooser(shareIntent, "Chia sẻ qua:"));
		 return shareIntent;
	}
    
    /**
     * checkDevice and checkManifest throw when the device lacks push support or the manifest is
     * incomplete; that is caught and logged. register runs only when no registration id is stored
     * and completes asynchronously, so the id logged here is empty on the first registration.
     */
    public void registerForPush() {
    	String regId = "";
		try {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals(""))  {
				GCMRegistrar.register(this, ServiceUrls.getSupportPhone());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("GCMRegistrar", regId);
	  }
    
    @Override
    public void onStart() {
      // Starts analytics tracking each time the screen becomes visible.
      super.onStart();
      Log.i("log analytics", "logging");
      EasyTracker.getInstance().activityStart(this);
    }
}
