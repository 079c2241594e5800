package sysalin.lottery.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.NotifyItem;

/**
 * Shows one notification message, chosen by the notifyAppId extra, with a title, a timestamp and
 * content in a WebView. onCreate reads the id and the stored account id, and initViews finds the
 * views and creates an empty NotifyItem. Only then is a MailDetailLoader started with a progress
 * dialog, if the network is available. The loader receives this activity, whose package-private
 * views, mail and ids are visible from the same package.
 */
public class Account_Mail_Detail  extends Activity{

	WebView contentView;
	TextView titleView;
	TextView dateTimeView;

	NotifyItem mail ;

	String accountId;
	int notifyAppId = 0;


	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void initViews(){
		
		try{
			
			this.titleView = (TextView)findViewById(R.id.lblTitle);
			this.dateTimeView = (TextView)findViewById(R.id.lblDateTime);
			this.contentView = (WebView)findViewById(R.id.wvContent);
						
			// Starts as an empty item, so mail is not null before any load completes.
			this.mail = new NotifyItem();
		}
		
		catch (Exception e) {
			Log.e("Account_Mail_Detail.initComponents", e.toString());
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);			

		setContentView(R.layout.account_mail_detail);

		// The launching intent must carry extras. getInt returns 0 when the notifyAppId key is
		// absent, which matches the field's default.
		this.notifyAppId = super.getIntent().getExtras().getInt("notifyAppId");

		this.accountId = PrefsHelper.readString(this, "account_id", "0");
		initViews();


		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {

			ProgressDialog progressDialog = new ProgressDialog(Account_Mail_Detail.this);
			// Runs after initViews so the views and mail already exist when the loader is handed
			// this activity.
			new MailDetailLoader(this, progressDialog).execute(new String[0]);

		} 
		else {
			showToast(getString(R.string.msgCheckNetworkConnect));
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
		Log.i("log analytics", "logging");
		EasyTracker.getInstance().activityStart(this);
	}
}
