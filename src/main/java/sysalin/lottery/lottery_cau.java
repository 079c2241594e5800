/*
 * Shows a remote page in a WebView whose address is built from a timestamp, the stored account id
 * and a signature over the service credentials. onCreate inflates the layout and looks up the
 * WebView. Only when a network is available does it call bindData, which opens a progress dialog
 * and gives an alert dialog to the WebView client before the load starts. onStart and onDestroy
 * report the activity to the analytics tracker.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

public class lottery_cau extends Activity {
	WebView webView;
	/**
	 * Shown by bindData before the page load begins; no code in this class dismisses it.
	 */
	ProgressDialog loadingDialog;

	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void initComponents() {

		this.webView = (WebView) this.findViewById(R.id.webView);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void bindData() {
		try{
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			
			// The dialog is created here but not shown; it is only handed to the WebView client.
			AlertDialog theAlertDialog = new AlertDialog.Builder(lottery_cau.this).create();

			loadingDialog = ProgressDialog.show(lottery_cau.this, "Loading...",
					"Đang tải dữ liệu...");			
		
			webView.setWebViewClient(new CauWebViewClient(lottery_cau.this,
					theAlertDialog));

			
		     // When no account id has been stored, "0" is used in both the signed string and the
		     // URL.
		     String accountId=PrefsHelper.readString(this, "account_id", "0");
			 String timestamp = AppHelper.timestampNow();
			 // request signature over the credentials, timestamp and account id
			 String signature = AppHelper.md5Hex(ServiceUrls.getUsername()+ServiceUrls.getPassword()+timestamp+accountId);
			 // The same timestamp and account id go into the path and into the signed string, so
			 // they must match; with timestamp T and account 0 the address is the base URL
			 // followed by T/0/<signature>.html.
			 this.webView.loadUrl(ServiceUrls.getCauXosoUrl() + timestamp + "/" + accountId + "/" + signature + ".html");			 
			
			
		}catch(Exception ex){
			Log.e("lottery_cau.bindData", ex.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_cau);
		initComponents();
		if (sysalin.common.NetworkUtils.isNetworkAvailable(getBaseContext())) {
				bindData();
		} else {
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();
			return;
		}
		
	

	}
	
	@Override 
	protected void onDestroy() { 
	  super.onDestroy(); 
	  EasyTracker.getInstance().activityStop(this); 
	} 
	
	@Override 
	public void onStart() { 
	  super.onStart(); 
	  Log.i("log analytics" , "logging"); 
	  
	  EasyTracker.getInstance().activityStart(this);
	}

}
