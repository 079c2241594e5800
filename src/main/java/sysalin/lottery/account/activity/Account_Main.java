/*
 * Account home screen: it shows account labels and a fixed menu of six entries built with
 * HtmlIconAdapter. Menu taps, view clicks and settings clicks go to separate listener classes that
 * receive this activity. onCreate reads the account id and nickname from preferences, builds the
 * views, then starts AccountInitTask if the network is available. getAccountInfo starts
 * AccountMainLoader instead, and both tasks share the one progressDialog created in
 * initComponents.
 */
package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.AccountMenuItem;
import sysalin.lottery.objects.Customer;
import sysalin.lottery.objects.ServicePayment;

import java.util.ArrayList;

public class Account_Main extends Activity{
	TextView nickNameLabel, accountIdLabel, balanceLabel, pointLabel, messageLabel, vipFeeMessageLabel;
	ListView functionList;
	ProgressDialog progressDialog;
	/**
	 * Holds the menu entries in display order; the item click listener receives positions in this
	 * order.
	 */
	private ArrayList menuItems; 
    private sysalin.lottery.adapter.HtmlIconAdapter menuAdapter;	
	/**
	 * feeMessage and vipMessage are HTML text. feeMessage carries the "[MÃ TK]" placeholder, which
	 * initComponents replaces with the account id.
	 */
	String accountId = "", nickname = "", feeMessage = "Soạn:  <b><font color='red'>PAY SMS [MÃ TK]</font></b> gửi <b><font color='red'>8736</font></b><br />Để nạp <font color='red'>15.000</font> xu vào tài khoản (phí <font color='red'>15000</font>đ)</center>",
			vipMessage = "<b><i>Phí sử dụng dịch vụ <font color='red'>VIP</font></i><br /><font color='red'>1000</font> XU / 1 Dịch vụ / 1 Ngày sử dụng</b>";
	/**
	 * Starts as an empty Customer, so it is never null before a task fills it.
	 */
	Customer accountInfo = new Customer();
	 
    ArrayList<ServicePayment> unusedItems = new ArrayList();
    final void showMessage(String message){
    	Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new AccountMainItemClickListener(this);
    
    private View.OnClickListener clickListener = new AccountMainViewClickListener(this);

    private void initComponents(){
    	try{
    		nickNameLabel = (TextView) findViewById(R.id.lblNickName);
        	accountIdLabel = (TextView) findViewById(R.id.lblAccId);
        	balanceLabel = (TextView) findViewById(R.id.lblAccBalance);
        	pointLabel = (TextView) findViewById(R.id.lblPoint);
        	messageLabel = (TextView) findViewById(R.id.lblMessage);
        	vipFeeMessageLabel = (TextView) findViewById(R.id.lblVIPFeeMessage);
 
        	functionList = (ListView) findViewById(R.id.listFunctions);
	        functionList.setCacheColorHint(-1286);
	        
	        menuItems = new ArrayList(); 
	        menuItems.add(new AccountMenuItem("Nạp xu (SMS, Thẻ cào)", "", R.drawable.icon_nap_xu_the_cao_sms));
	        menuItems.add(new AccountMenuItem("Hồ sơ của tôi", "", R.drawable.icon_ho_so_cua_toi));
	        menuItems.add(new AccountMenuItem("Lịch sử giao dịch", "", R.drawable.icon_lich_su_giao_dich));
	        menuItems.add(new AccountMenuItem("Nhật ký chọn số", "", R.drawable.icon_nhat_ky_chon_so));
	        menuItems.add(new AccountMenuItem("Hộp thư", "", R.drawable.icon_hop_thu));
	        menuItems.add(new AccountMenuItem("Thư từ Ban quản trị", "", R.drawable.icon_hop_thu));
	        
	        menuAdapter = new sysalin.lottery.adapter.HtmlIconAdapter(this, R.layout.account_main_list_customview, menuItems);
	        functionList.setAdapter(menuAdapter);
	        functionList.setOnItemClickListener(itemClickListener);
	        
	        // Runs after setAdapter, so the helper works with all six rows already in place.
	        DisplayHelper.fixListViewHeight(functionList);
	        // Both initAccount and getAccountInfo pass this dialog to their tasks, so
	        // initComponents must run before either one.
	        progressDialog = new ProgressDialog(this);
	         
	        // accountId is read in onCreate before this runs. When it is the "0" default the
	        // placeholder stays. For example, id "12345" gives "PAY SMS 12345".
	        if(!this.accountId.equals("0"))
				feeMessage = feeMessage.replace("[MÃ TK]", accountId); 
			
	        messageLabel.setVisibility(View.GONE);
	        this.vipFeeMessageLabel.setOnClickListener(new SettingsOpenClickListener(this));
	        
    	}catch(Exception ex){
    		Log.e("Account_Main.initComponents", ex.toString());;
    	}
    }
    
    public void initAccount(){
    	try {
    		// The catch covers only creating and starting the task; errors inside the task's own
    		// work are not caught here.
    		new AccountInitTask(this, this.progressDialog).execute();
		} catch (Exception e) {
    		Log.e("Account_Main.initAccount", e.toString()); 
		}
    }
    
    public void getAccountInfo(){
		try {
			new AccountMainLoader(this, this.progressDialog).execute();
		}catch (Exception e) {
    		Log.e("Account_Main.getAccountInfo", e.toString()); 
    	}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_main);
        
        // Must come before initComponents, which uses accountId for the fee message.
        this.accountId = PrefsHelper.readString(this, "account_id", "0");
    	this.nickname = PrefsHelper.readString(this, "account_nickname", "");
        this.initComponents();
    	
    	if(NetworkUtils.isNetworkAvailable(getBaseContext())){
    		this.initAccount();
    	}else{
    		this.showMessage(getString(R.string.msgCheckNetworkConnect)); 
    	}
    }
}
