/*
 * Shows the signed-in account's inbox as a pull-to-refresh list of NotifyItem rows, filled by
 * MailInboxLoader tasks that receive this activity. onCreate reads the TypeId extra, takes the
 * device identifier as the session key, and reads the nickname and account id from preferences. It
 * then builds the views and starts the first loader, or shows a toast when there is no network.
 * Further pages start from onScroll, which is gated by isLoading and currentPage. Refresh and item
 * clicks go to MailInboxRefreshListener and MailInboxItemClickListener, which also receive this
 * activity.
 */
package sysalin.lottery.account.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.NotifyItem;

import java.util.ArrayList;

public class Account_Mail_Inbox extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private TextView titleLabel;
	
	private TextView inboxCounterLabel;
	private TextView nickNameLabel;
	PullToRefreshListView inboxListView;
	private ListView listView;
	View loadingFooter;
	ArrayList<NotifyItem> mails;
	sysalin.lottery.adapter.ReplyNotificationAdapter mailAdapter;
	String sessionKey = "";
	String accountId = "";
	String nickname = "";
	
	/**
	 * currentPage gates paging: onScroll starts a new loader only while it equals 1. Each such
	 * start adds one to loadedPages.
	 */
	int loadedPages = 0, pageSize = 10, currentPage = 1;
	/**
	 * Stays 0 when the intent has no TypeId extra. The value 1 changes the title in
	 * initComponents, so onCreate must set it before that call.
	 */
	int typeId = 0;
	/**
	 * While true, onScroll starts no loader, which keeps two page loads from overlapping.
	 */
	boolean isLoading = false;
	boolean hasMore = true;
	
	 private AdapterView.OnItemClickListener itemClickListener = new MailInboxItemClickListener(this);
	
	ArrayList<NotifyItem> items = new ArrayList();
	
    final void showMessage(String message){
    	Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    
    private void initComponents(){
    	try{
    		titleLabel = (TextView) findViewById(R.id.title);
			if(this.typeId == 1)titleLabel.setText("Thư từ BQT");
    		inboxCounterLabel = (TextView) findViewById(R.id.lblInboxCounter);
        	nickNameLabel = (TextView) findViewById(R.id.lblNickName);
        	inboxListView = (PullToRefreshListView) findViewById(R.id.listInbox);
        	inboxListView.setMode(com.handmark.pulltorefresh.Mode.PULL_FROM_START);
            inboxListView.setOnRefreshListener(new MailInboxRefreshListener(this));
        	listView = inboxListView.getRefreshableView();
        	listView.setBackgroundResource(android.R.color.transparent);
        	listView.setSelector(android.R.color.transparent);
        	listView.setOnItemClickListener(itemClickListener);
        	
        	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        	// The footer is inflated without a parent and hidden at first. It is added as not
        	// selectable, so taps on it are not reported as list items.
        	loadingFooter = (View)inflater.inflate(R.layout.listview_loading, null, false);  
        	loadingFooter.setVisibility(View.GONE);  
            listView.addFooterView(loadingFooter, null, false);
    		
    		mails = new ArrayList();
    		// The adapter is backed by the mails list built on the line above. The list view shows
    		// whatever is put in that same list once the adapter is notified.
    		mailAdapter = new sysalin.lottery.adapter.ReplyNotificationAdapter(this, R.layout.account_mail_inbox_customview, mails);
    		listView.setAdapter(mailAdapter);
    		// Registers this activity as the scroll listener, so onScroll below decides when the
    		// next page loads.
    		listView.setOnScrollListener(this);
    		
    		nickNameLabel.setText(nickname);
		}catch(Exception ex){
			Log.e("Account_Trans_History.initComponents", ex.toString());
		}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_mail_inbox);
        
        // The tab host puts TypeId 0 for members' mail and 1 for admin mail. A missing extra falls
        // back to 0.
        Bundle extra = super.getIntent().getExtras();
    	if(extra != null){ 
    		this.typeId = extra.getInt("TypeId", 0);
    	}
        
    	this.sessionKey = DisplayHelper.getDeviceIdentifier(this);
    	this.nickname = PrefsHelper.readString(this, "account_nickname", "");
    	// Defaults to "0" when no account id has been stored.
    	this.accountId = PrefsHelper.readString(this, "account_id", "0");
    	this.initComponents();
    	
    	if(NetworkUtils.isNetworkAvailable(getBaseContext())){
    		// Each loader gets its own ProgressDialog.
    		new MailInboxLoader(this, new ProgressDialog(this)).execute();
    	}else{
    		this.showMessage(getString(R.string.msgCheckNetworkConnect)); 
    	}
    	
    	// Opened from a notification: dismiss it
    	Intent intent = getIntent();
    	// Any extras at all lead to cancelling notification 6969, including the TypeId extra from
    	// the tab host. Cancelling an id that is not showing has no effect.
    	if(intent.getExtras() != null) {
    	    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    	    manager.cancel(6969);
    	}
    }

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Load the next page once the end of the list is reached
		if (totalItemCount <= (firstVisibleItem + visibleItemCount) && !this.isLoading) {
			if(this.currentPage == 1){
				this.loadedPages ++;
	            new MailInboxLoader(this, new ProgressDialog(this)).execute();
			}
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
    @Override
    public void onStart() {
      super.onStart();
      Log.i("log analytics", "logging");
      // Analytics tracking starts in onStart and stops in onDestroy, not in onStop.
      EasyTracker.getInstance().activityStart(this);  
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      EasyTracker.getInstance().activityStop(this);
    } 
}
