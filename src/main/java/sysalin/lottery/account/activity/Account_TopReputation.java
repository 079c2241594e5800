/*
 * Ranking screen with a pull-to-refresh list of ReputationEntry rows and spinners for month and
 * week. initComponents fills the spinners and hands selections, refresh and item clicks to
 * listener classes that receive this activity. updateDateRange turns selectedMonth and
 * selectedWeek into dateFrom and dateTo strings in dd-MM-yyyy form and shows them. onCreate only
 * reads the account id, builds the views and checks the network; it starts no load itself.
 */
package sysalin.lottery.account.activity;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.PullToRefreshListView;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.objects.ReputationEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Account_TopReputation extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	PullToRefreshListView pullListView;
	private ListView listView;
	private Spinner monthSpinner;
	Spinner weekSpinner;
	TextView dateFromLabel, dateToLabel;
	
	ArrayList<ReputationEntry> items;
	sysalin.lottery.adapter.RankedEntryAdapter adapter;
	String accountId = ""; 
	private ArrayList monthNames = new ArrayList();
	private ArrayList weekNames = new ArrayList();
	
	int pageIndex = 0, pageSize = 20;
	boolean isLoading = false;
	/**
	 * updateDateRange treats selectedMonth 0 as no month and 1 to 12 as calendar months. It treats
	 * selectedWeek 0 as the whole month and 1 to 5 as weeks.
	 */
	int selectedMonth = 0, selectedWeek = 0;
	String dateFrom = "", dateTo = "";
	boolean hasMore = false;
	
	 private AdapterView.OnItemClickListener itemClickListener = new TopReputationRangeItemClickListener(this);
	
	ArrayList<ReputationEntry> copyItems = new ArrayList();
    
    private void initComponents(){
    	try{
    		this.pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
            // Pulling from the bottom of the list triggers the refresh listener.
            pullListView.setMode(com.handmark.pulltorefresh.Mode.PULL_FROM_END);
            pullListView.setOnRefreshListener(new TopReputationRefreshListener(this));
        	listView = this.pullListView.getRefreshableView();
        	listView.setBackgroundResource(android.R.color.transparent);
        	listView.setSelector(android.R.color.transparent);
    		
    		items = new ArrayList();
    		adapter = new sysalin.lottery.adapter.RankedEntryAdapter(this, R.layout.account_topreputation_customview, items);
    		listView.setOnItemClickListener(this.itemClickListener);
    		listView.setAdapter(adapter);
    		listView.setOnScrollListener(this);
    		
    		dateFromLabel = (TextView) findViewById(R.id.lblDateFrom);
    		dateToLabel = (TextView) findViewById(R.id.lblDateTo);
    		// Both date labels stay hidden until updateDateRange has a month to show.
    		dateFromLabel.setVisibility(View.GONE);
    		dateToLabel.setVisibility(View.GONE);
    		
    		monthSpinner = (Spinner) findViewById(R.id.spMonths);
    		weekSpinner = (Spinner) findViewById(R.id.spWeeks);
    		
    		// Position 0 is the heading entry, so each month's position equals its month number,
    		// matching selectedMonth.
    		monthNames.add("Top Tháng");
	        monthNames.add("Tháng 1");
	        monthNames.add("Tháng 2");
	        monthNames.add("Tháng 3");
	        monthNames.add("Tháng 4");
	        monthNames.add("Tháng 5");
	        monthNames.add("Tháng 6");
	        monthNames.add("Tháng 7");
	        monthNames.add("Tháng 8");
	        monthNames.add("Tháng 9");
	        monthNames.add("Tháng 10");
	        monthNames.add("Tháng 11");
	        monthNames.add("Tháng 12");
	        
	        this.populateSpinner(monthSpinner, monthNames);
	        
	        // Same layout as the months: position 0 is the heading entry, followed by weeks 1 to
	        // 5.
	        weekNames.add("Top Tuần");
	        weekNames.add("Tuần 1");
	        weekNames.add("Tuần 2");
	        weekNames.add("Tuần 3");
	        weekNames.add("Tuần 4");
	        weekNames.add("Tuần 5");
	        this.populateSpinner(weekSpinner, weekNames);
	        
	        monthSpinner.setOnItemSelectedListener(new ReputationFirstSpinnerListener(this));
	        weekSpinner.setOnItemSelectedListener(new ReputationSecondSpinnerListener(this));
    	}catch(Exception ex){
			Log.e("Account_TopReputation.initComponents", ex.toString());
		}
    }
    
    private void populateSpinner(Spinner spinner, ArrayList list) {  
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
	}
    
    final void showMessage(String message){
    	Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    
    // Computes the date range for the selected month and week and shows it
    final void updateDateRange(){
    	try{
    		// With month 0 nothing is computed, and the labels keep their previous text and
    		// visibility.
    		if(this.selectedMonth != 0){
    			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    			Date currentDate = new Date(), targetDate = new Date();
    			Calendar targetCalendar = Calendar.getInstance();
    			targetCalendar.setTime(currentDate);
    			
    			// Pads the month to two digits, for example 3 becomes "01-03".
    			this.dateFrom = "01-" + (this.selectedMonth < 10 ? "0" + this.selectedMonth : this.selectedMonth + "");
    			// A month later than the current one is taken from the previous year. For example,
    			// in March, choosing 11 gives November of last year.
    			if(this.selectedMonth > ((targetCalendar.get(Calendar.MONTH) + 1))){
    				this.dateFrom += "-" + (targetCalendar.get(Calendar.YEAR) - 1);
    			}else{
    				this.dateFrom += "-" + targetCalendar.get(Calendar.YEAR);
    			}
    			
    			// Parsing the string back gives a Calendar positioned on the 1st of the chosen
    			// month, which the week arithmetic starts from.
    			targetDate = sdf.parse(this.dateFrom);
    			targetCalendar.setTime(targetDate);
    			
    			if(this.selectedWeek != 0){
					// Week 1 is the Monday-to-Sunday week containing the 1st. The loop steps back
					// up to 6 days looking for a Monday (DAY_OF_WEEK 2). For example, if the 1st
					// is a Wednesday, it finds Monday two days back and ends six days later on
					// Sunday the 5th.
					if(this.selectedWeek == 1){
						boolean found = false;
						for(int i = 1; i <= 7; i++){
							targetCalendar.add(Calendar.DATE, -1);
							if(targetCalendar.get(Calendar.DAY_OF_WEEK) == 2 && i < 7){
								targetDate = targetCalendar.getTime();
								targetCalendar.add(Calendar.DATE, 6);
								Date dateTo = targetCalendar.getTime();
								
								this.dateFrom = sdf.format(targetDate);
								this.dateTo = sdf.format(dateTo);
								found = true;
								break;
							}
						}
						
						// No Monday in the 6 days before means the 1st is itself a Monday. The
						// loop has moved the calendar back 7 days, so it is reset to the 1st, and
						// the week runs from the 1st to the 7th.
						if(!found){
							targetCalendar.setTime(targetDate);
							targetCalendar.add(Calendar.DATE, 6);
							Date dateTo = targetCalendar.getTime();
							
							this.dateFrom = sdf.format(targetDate);
							this.dateTo = sdf.format(dateTo);
						}
					}else{
						// For week n, each pass up to n advances to the next Monday, and pass n
						// records its start first. Pass n+1 steps back one day to the Sunday. With
						// week 2 and the 1st on a Wednesday, pass 1 reaches Monday the 6th, pass 2
						// records the 6th and reaches the 13th, and pass 3 sets the end to the
						// 12th. Week 5 can run into the next month.
						for(int i = 1; i <= this.selectedWeek + 1; i++){
    						if(i == this.selectedWeek){
    							this.dateFrom = sdf.format(targetCalendar.getTime());
    						}
    						if(i == this.selectedWeek + 1){
    							targetCalendar.add(Calendar.DATE, -1);
    	    					this.dateTo = sdf.format(targetCalendar.getTime());
    	    					break;
    						}else{
    							for(int j = 1; j <= 7; j++){
        							targetCalendar.add(Calendar.DATE, 1);
        							if(targetCalendar.get(Calendar.DAY_OF_WEEK) == 2){
        								break;
        							}
        						}
    						}
    					}
					}
					
    			}else{
    				// Adding one month to the 1st and then subtracting a day gives the month's
    				// last day, for example the 29th for February in a leap year.
    				targetCalendar.add(Calendar.MONTH, 1);
    				targetCalendar.add(Calendar.DATE, -1);
					this.dateTo = sdf.format(targetCalendar.getTime());
    			}
    			
    			this.dateFromLabel.setText("Từ ngày: " + this.dateFrom);
    			this.dateToLabel.setText("Đến ngày: " + this.dateTo);
    			this.dateFromLabel.setVisibility(View.VISIBLE);
    			this.dateToLabel.setVisibility(View.VISIBLE);
    		}
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.account_topreputation);
        
    	this.accountId = PrefsHelper.readString(this, "account_id", "0");
    	this.initComponents();
    	
    	// Only warns when there is no network; loading is left to the listeners.
    	if(!NetworkUtils.isNetworkAvailable(getBaseContext())){
    		this.showMessage(getString(R.string.msgCheckNetworkConnect));
    	}
    }
    
    @Override
    public void onStart() {
      super.onStart();
      Log.i("log analytics", "logging");
      // Analytics tracking starts in onStart and stops in onDestroy, as in the inbox screen.
      EasyTracker.getInstance().activityStart(this);  
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      EasyTracker.getInstance().activityStop(this);
    } 
}
