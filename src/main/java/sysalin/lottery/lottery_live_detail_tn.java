/*
 * Shows live lottery results for one regional group as a table, with one column per province and
 * one row per prize. onCreate reads the group id from the launching intent and binds the list to a
 * ColumnResultAdapter over the shared rv list. It then starts a Timer that runs a
 * LiveTnRefreshTask built on this activity at once, and again every AppHelper.randomTimeout()
 * milliseconds. loadPrices returns each province's results, from today's final database records
 * when they exist and otherwise from the network; showResults rebuilds the header and the rows in
 * rv and notifies the adapter. onDestroy cancels the timer, and the menu offers a shared
 * screenshot, a text-size dialog, and leaving with result code 1 or 2.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.adapter.ColumnResultAdapter;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.ResultHolder;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.objects.model.LotteryRecord;
import sysalin.lottery.views.PriceRowFourView;
import sysalin.lottery.views.PriceRowThreeView;
import sysalin.lottery.views.PriceRowTwoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class lottery_live_detail_tn extends Activity{
	 
	 /**
	  * Created while the activity is constructed, so it is bound to that thread's looper, which
	  * for an activity is the main thread.
	  */
	 final Handler uiHandler = new Handler();
	 private  TimerTask refreshTask; 
	 /**
	  * Created once with the activity. stopRefresh cancels it and sets the field to null, and a
	  * cancelled Timer takes no new tasks, so startRefresh can only work before stopRefresh has
	  * run.
	  */
	 private Timer refreshTimer=new Timer();
	 boolean isAutoRefresh=true;
	String emptyText="";
	/**
	 * Group code from the intent extra "GroupId". showResults names the region for "2" and "3" and
	 * leaves the label as laid out for any other value.
	 */
	String groupId = "1";
	TextView lotteryDateView;
	private TextView groupNameView;
	private TextView btnAdvs;
	private String Adv_Des = "";
	String url = "";
	ArrayList<LotteryInfo> cachedLists = new ArrayList<LotteryInfo>();
	LotteryDatabase database;
	
	
	
	private int screenWidth = 0;
	/**
	 * Number of province columns. showResults sets it to the size of the list it gets, and
	 * addPriceTitle draws a header only when it is 2, 3 or 4.
	 */
	private int max = 3;
	/**
	 * Row holders shared with the adapter. showResults clears and refills this same list object,
	 * so the adapter sees new rows without being rebuilt.
	 */
	private ArrayList rv = new ArrayList();
	private Typeface regfont ;
	private Typeface boldfont ;
	ListView listView;
	private ColumnResultAdapter adapter;
	private int loopCount=1;
	private SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
	private LinearLayout layoutTitle;
	/**
	 * Preferred text size, read from preference "text_size" with 20 as the default; the text-size
	 * dialog shows it on a 0 to 40 scale.
	 */
	int textSize = 20;
	/**
	 * Set to true once loadPrices has taken its results from the network instead of the database.
	 */
	boolean fromwebService = false;
	String xmlRespone;
	boolean firstLoad = true;
	
	/**
	 * Builds the single header row: a bold "Giải" label cell, then each province's getLotteryName
	 * in list order, in a row view with 2, 3 or 4 value cells chosen by max. For any other max,
	 * layoutTitle stays empty after removeAllViews. A list shorter than max throws on get before
	 * addView, which the catch logs, so the header is left empty.
	 */
	private void addPriceTitle(ArrayList lstMauBinhPrize) {
        try {
                // Cleared first, so repeated refreshes replace the header instead of stacking
                // rows.
                layoutTitle.removeAllViews();
                if (max == 2) {
                         
                        PriceRowTwoView pthl = new PriceRowTwoView(this);
                        //Prize name
                        TextView tvDB = pthl.priceLabelView;
                        TextView tvG1 = pthl.priceValue1View;
                        TextView tvG2 = pthl.priceValue2View;
                        pthl.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));
                        
                        tvG1.setText(((LotteryInfo)lstMauBinhPrize.get(0)).getLotteryName());
                        tvG2.setText(((LotteryInfo)lstMauBinhPrize.get(1)).getLotteryName());
                        
                         
                        tvDB.setText("Giải");
                        tvDB.setTypeface(null,Typeface.BOLD);
                        tvG1.setTypeface(null,Typeface.BOLD);
                        tvG2.setTypeface(null,Typeface.BOLD);
                        
                        layoutTitle.addView(pthl);
                        
                        
                }
                else if (max == 3) {
                        PriceRowThreeView pthl = new PriceRowThreeView(this);
                        //Prize name
                        TextView tvDB = pthl.priceLabelView;
                                                                      
                        TextView tvG1 = pthl.priceValue1View;
                        TextView tvG2 = pthl.priceValue2View;
                        TextView tvG3 = pthl.priceValue3View;
                        pthl.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));
                        
                        //Set price
                        tvG1.setText(((LotteryInfo)lstMauBinhPrize.get(0)).getLotteryName());
                        tvG2.setText(((LotteryInfo)lstMauBinhPrize.get(1)).getLotteryName());
                        tvG3.setText(((LotteryInfo)lstMauBinhPrize.get(2)).getLotteryName());
                        
                         
                        tvDB.setText("Giải");
                        tvDB.setTypeface(null,Typeface.BOLD);
                        tvG1.setTypeface(null,Typeface.BOLD);
                        tvG2.setTypeface(null,Typeface.BOLD);
                        tvG3.setTypeface(null,Typeface.BOLD);
                        
                        layoutTitle.addView(pthl);    		
                }
                // A separate if, not an else-if; max holds one value, so at most one branch runs.
                if (max == 4) {
                    PriceRowFourView pthl = new PriceRowFourView(this);
                    //Prize name
                    TextView tvDB = pthl.priceLabelView;
                                                                  
                    TextView tvG1 = pthl.priceValue1View;
                    TextView tvG2 = pthl.priceValue2View;
                    TextView tvG3 = pthl.priceValue3View;
                    TextView tvG4 = pthl.priceValue4View;
                    pthl.lotoRow.setBackgroundColor(getResources().getColor(R.color.header_tn_color));
                    
                    //Set price
                    tvG1.setText(((LotteryInfo)lstMauBinhPrize.get(0)).getLotteryName());
                    tvG2.setText(((LotteryInfo)lstMauBinhPrize.get(1)).getLotteryName());
                    tvG3.setText(((LotteryInfo)lstMauBinhPrize.get(2)).getLotteryName());
                    tvG4.setText(((LotteryInfo)lstMauBinhPrize.get(3)).getLotteryName());
                    
                     
                    tvDB.setText("Giải");
                    tvDB.setTypeface(null,Typeface.BOLD);
                    tvG1.setTypeface(null,Typeface.BOLD);
                    tvG2.setTypeface(null,Typeface.BOLD);
                    tvG3.setTypeface(null,Typeface.BOLD);
                    tvG4.setTypeface(null,Typeface.BOLD);
                    
                    layoutTitle.addView(pthl);    		
            }
                
        } catch (Exception e) {
                Log.d("addLotteryPriceTitle", e.getMessage());
        }
        
	}
	
	//Création et lancement du Timer		
	public void startRefresh(){
		// Delay 0 makes the first run start at once on the Timer's own thread. Later runs repeat
		// at a fixed period taken from AppHelper.randomTimeout(), which is read once per call.
		refreshTask = new LiveTnRefreshTask(this);    
		   //Lancement du Timer  
		refreshTimer.schedule(refreshTask, 0,AppHelper.randomTimeout()); 
	}
	//Arrêt du Timer
	public void stopRefresh(){
		   //Cancel du Timer
		if(refreshTimer!=null)
		{
			// Cancelling the timer drops its scheduled runs, though a run already in progress
			// still finishes. Setting both fields to null makes a second call do nothing.
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if(refreshTask!=null)
		{
			  refreshTask.cancel();
			  refreshTask = null;
		}
		  		  
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, otherwise Android throws, which is
		// why the title is hidden first.
		setContentView(R.layout.lottery_live_detail_tn);
        
		
	
		// Shared database instance from getInstance; loadPrices reads today's stored records for
		// the group from it.
		database = LotteryDatabase.getInstance(lottery_live_detail_tn.this);
		
		layoutTitle = (LinearLayout) findViewById(R.id.layoutTitle);	
		textSize = PrefsHelper.readInt(lottery_live_detail_tn.this, "text_size", 20);
		
		lotteryDateView = (TextView) findViewById(R.id.lotteryDate);
		groupNameView = (TextView) findViewById(R.id.groupName);
		
		loopCount = getResources().getInteger(R.integer.loopcount);	
		Adv_Des = PrefsHelper.readString(lottery_live_detail_tn.this, "adv_des", "");
		url=PrefsHelper.readString(lottery_live_detail_tn.this, "adv_url", "");
		btnAdvs =(TextView)findViewById(R.id.btnAdvs) ; 
		
		btnAdvs.setOnClickListener(advClickListener);	
		btnAdvs.setText(Adv_Des);
		btnAdvs.setSelected(true);
		Bundle extras = getIntent().getExtras(); 
		// getExtras returns null when the intent carries no extras. This activity therefore needs
		// the "GroupId" string, which lottery_live_main_tab supplies as "3" or "2".
		groupId = extras.getString("GroupId");
		
		DisplayMetrics metrics = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		int w =metrics.widthPixels ; 
		// Four pixels less than the display width, for example 480 gives 476, which is passed to
		// the adapter.
		screenWidth = w -4; 
		
		listView = (ListView) findViewById(R.id.listLotteryPrices);
		
		// This must be the list handed to the adapter below. Replacing rv later without a new
		// adapter would leave the adapter holding the old object.
		rv = new ArrayList();

		adapter = new ColumnResultAdapter(this, R.layout.ketquatrungnam_row, rv,regfont,boldfont, screenWidth);
		listView.setCacheColorHint(android.R.color.transparent);
		listView.setAdapter(adapter);	
		progressDialog =new ProgressDialog(this);
		// Started last, so the views, adapter and progress dialog already exist when the first run
		// fires with no delay.
		startRefresh();
	}

	
	/**
	 * Takes one LotteryInfo per province and fills rv with one ResultHolder per prize row, each
	 * holding a label and one range string per province, in list order. An empty list makes get(0)
	 * throw, and the catch turns that, or any other failure, into a log entry and the
	 * network-error toast. firstLoad becomes false only after a full pass.
	 */
	public void showResults(final ArrayList prices) {
        try {  
                rv.clear();
                // max follows the list length, so the header and both loops below cover every
                // province given.
                this.max = prices.size();      
                
                this.addPriceTitle(prices);
                // The date label is filled from the first province's getLotteryId value.
                lotteryDateView.setText(((LotteryInfo)prices.get(0)).getLotteryId());
                if(groupId.equals("2"))
                	groupNameView.setText("Xổ số Miền Nam");
                else if(groupId.equals("3"))	
                	groupNameView.setText("Xổ số Miền Trung");
                
                // The province with the most prizes supplies the row labels
                int maxValue = 0;
                // Index of the province with the most prizes. The strict less-than keeps the
                // earliest one on ties, so sizes 18, 17, 18 give maxValue 18 and loopIndex 0.
                int loopIndex = 0;
                for (int i = 0; i < max; i++) {
                        int prize = ((LotteryInfo)prices.get(i)).getPrizes().size();
                        if (maxValue < prize) {
                                maxValue = prize;
                                loopIndex = i;
                        }
                }
                
                
                ArrayList<String> lstTemp = new ArrayList<String>();
                // One holder per row of the longest province, so no province's prizes are cut off.
                for (int i = 0; i < maxValue; i++) {
                		ResultHolder rh = new ResultHolder();
           			 	rv.add(rh);
                }
                
                for (int i = 0; i < max; i++) {

                       LotteryInfo lpm = new LotteryInfo();
                       ArrayList pmDetails = ((LotteryInfo)prices.get(i)).getPrizes();
                      
                       int size = pmDetails.size();
                      
                        // Labels are set only on the first pass. They come from the province at
                        // loopIndex, which has a name for every row.
                        if(i==0)
                        {
                        	for (int p = 0; p < maxValue; p++) 
                    		{
                        			lstTemp = new ArrayList<String>();
                        			String namePrize=(((LotteryPrize)((LotteryInfo)prices.get(loopIndex)).getPrizes().get(p)).getPrize());
                        			((ResultHolder)rv.get(p)).text=namePrize;
                        			
                        			((ResultHolder)rv.get(p)).state=p-1;
									// state is the row index minus one, so the first row gets -1.
									// position 1 marks the special-prize row, found by matching
									// the upper-cased name against "DB", "ĐB", "ĐẶC BIỆT" and "DAC
									// BIET"; every other row gets 0.
									String temp=namePrize.toUpperCase();
                        			if(temp.contains("DB") || temp.contains("ĐB") ||temp.contains("ĐẶC BIỆT")|| temp.contains("DAC BIET"))
                        			{
                        				((ResultHolder)rv.get(p)).position=1;
                        			} 
                        			else
                        				((ResultHolder)rv.get(p)).position=0;
                        	}
                                
                       }
                        for (int p = 0; p < maxValue; p++) {
                               
                               String pmd ="";
                               // A province with fewer prizes than maxValue gets an empty string
                               // for each missing row. This keeps every holder's entries aligned
                               // with the province order.
                               if (p < size) {
                                       pmd = ((LotteryPrize)pmDetails.get(p)).getRange();
                               }
                               // All spaces are removed, then each dash is padded, so "12 -34"
                               // becomes "12-34" and then "12 - 34".
                               pmd = pmd.replace(" ", "");
            			        pmd=pmd.replace("-", " - ");	
                               ((ResultHolder)rv.get(p)).entries.add(pmd);
                        }
             
             
                }
               
         
                // rv was changed in place, so this notification is what makes the list redraw.
                this.adapter.notifyDataSetChanged();
                
           
                firstLoad = false;
        } catch (Exception e) {
        		Log.d("Exception", e.getMessage());
                Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
        }
    }
	
	
	/**
	 * Built when the activity is constructed; onCreate attaches it to btnAdvs.
	 */
	private View.OnClickListener advClickListener = new LiveTnClickListener(this);

	  ProgressDialog progressDialog;
	  /**
	   * Today's final cached records for this group win; each one is parsed and returned without
	   * touching the network. Otherwise the results are fetched when a connection exists. Offline,
	   * the list stays empty.
	   */
	  public ArrayList loadPrices() {
		ArrayList tv = new ArrayList();
		try {
			
			String platformCode = getString(R.string.platformscr);
			String uid = getString(R.string.uid);
			String pwd = getString(R.string.pwd);	
			// Service URL: the live base URL, then groupId, a comma, the platform code and uid
			// joined with no separator, a comma, and pwd.
			String minh = ServiceUrls.getLotteryLiveUrl() + groupId + "," + platformCode + uid + ","+ pwd;
			
	        LotteryInfo lotteryInfo = new LotteryInfo();
	        Calendar cscr= Calendar.getInstance();
	        // Today's date in dd-MM-yyyy form, the key for looking up this group's stored records.
	        final String cDate = spf.format(cscr.getTime());
	        String xmlResponse="";		
	        ArrayList<LotteryRecord> lu = database.getLotteryDatesOnDate(groupId,cDate);
	        // Only the first record's status is checked. When it is 1, every record for the day is
	        // parsed from its stored note and the network is not used.
	        if(lu!=null && lu.size()>0 && lu.get(0).getStatus() == 1){
	        	int len = lu.size();
	        	for(int i=0;i<len;i++){
	        		LotteryRecord lr=(lu.get(i));
	        		xmlResponse=lr.getNote();
	        		tv.add(lotteryInfo.parseDetail(xmlResponse));
	        	}
	        	return tv;
	        }else{
	        	if(NetworkUtils.isConnected(getBaseContext())){
					// The raw response is kept in the xmlRespone field as well as being parsed
					// into the returned list.
					xmlRespone=lotteryInfo.decodeString(minh);
						
					tv = lotteryInfo.parseLotteryList(xmlRespone);
					fromwebService=true;
					
				
				}else{
					// When offline with no final records, the toast is shown and the empty list is
					// returned.
					Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
				}
			     
			}
	        
	        
		} catch (Exception e) {
			// Failures are only printed. The method then returns whatever tv held: empty, or
			// partly filled if the cached-record loop stopped midway.
			e.printStackTrace();
		}
		return tv;
   }
	
	
	//create menu in screen
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.lottery_share_menu, menu);
	        return true;
	    }
	  
	  /**
	   * Share, home and exit return true. The text-size case shows its dialog and then breaks to
	   * the final return false, as any other item does.
	   */
	  public boolean onOptionsItemSelected(MenuItem item) {
			 
		    switch (item.getItemId()) {
		    case R.id.lottery_share:
		    	shareResult();
		    	return true;
		    case R.id.lottery_detail_menu_item_textsize:
		        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		        dialog.setTitle("Cỡ chữ");
		        dialog.setMessage("Trượt để chọn cỡ chữ");
			
		        LinearLayout llCont = new LinearLayout(this);
		        llCont.setOrientation(LinearLayout.VERTICAL);
		        final TextView tv = new TextView(this);
		        tv.setPadding(10, 10, 10, 10);
		        SeekBar sb = new SeekBar(this); 
		        // The slider runs from 0 to 40; a stored size of 0 or less falls back to 20.
		        sb.setMax(40);
				if (textSize > 0) {
					sb.setProgress(textSize);
					tv.setText("Cỡ chứ đã chọn: " + textSize + "/" + 40);
				} else {
					sb.setProgress(20);
					tv.setText("Cỡ chứ đã chọn: 20/40");
				}
				sb.setPadding(10, 0, 10, 0);

				// The seek listener receives the activity, the value label and the slider; the Ok
				// listener below gets the activity and the slider.
				sb.setOnSeekBarChangeListener(new LiveTnTextSizeSeekListener(this, tv, sb));

				llCont.addView(sb);
				llCont.addView(tv);

				dialog.setView(llCont);

				dialog.setPositiveButton("Ok", new LiveTnTextSizeListener(this, sb));
				dialog.setNegativeButton("Hủy", new DismissDialogListener(this));
				dialog.show();
				break;
		    case R.id.lottery_detail_menu_item_home:
		    	// Result code 1 for home and 2 for exit; lottery_loto_search_main uses the same
		    	// two codes for its own home and exit items.
		    	setResult(1);
				finish();
				return true;
		    case R.id.lottery_detail_menu_item_exit:
				setResult(2);
				finish();
				return true;
		    }
		    return false;
	  }
		

	  /**
	   * Saves a JPEG screenshot of total_layout to temporary_file.jpg in external storage and
	   * opens a share chooser with it. Before the capture, the ad banner and title are switched to
	   * sharing text; afterwards they are switched back. onOptionsItemSelected ignores the
	   * returned intent.
	   */
	  private Intent shareResult() {
		    TextView fradv=(TextView) findViewById(R.id.tvtitle); 
			   final TextView btAdv = (TextView) findViewById(R.id.btnAdvs);
			   String title = getString(R.string.Adv_Share);
			   btAdv.setText(title);
			   fradv.setText("Live Xo so");
			   RelativeLayout lltMainLottery=(RelativeLayout)findViewById(R.id.total_layout);	   
			   // Enabling the drawing cache lets getDrawingCache build the bitmap; without it the
			   // call can return null.
			   lltMainLottery.setDrawingCacheEnabled(true);
			   Bitmap b=lltMainLottery.getDrawingCache();
			   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		       // Quality 100 is the highest JPEG setting.
		       b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		   
		       FileOutputStream fo;
	       
		       File fi=new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
		       try {
		    		// createNewFile leaves an existing file in place. The stream then opens
		    		// without append and overwrites it from the start.
		    		fi.createNewFile();
		    		fo = new FileOutputStream(fi);
		    		fo.write(bytes.toByteArray());
		    	} catch (IOException e) {
		    			e.printStackTrace();
		    	}
		    		    	   
		    	
		    	// Restores the banner and title text swapped in above.
		    	btAdv.setText(Adv_Des);
		    	fradv.setText("Kết quả xổ số");
			 
		    	Intent intent = new Intent(Intent.ACTION_SEND);
		    	intent.setType("image/png");
		    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		    	Uri uri = Uri.fromFile(fi);
		    	// The chooser receives a file URI for the saved image.
		    	intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		    	startActivity(Intent.createChooser(intent, "Chia sẻ qua"));
		    	
		    	return intent;
	  }
	  
	  

		
	  @Override
	  public void onStart() {
	   		super.onStart();
	   		// Analytics tracking starts here and is stopped in onDestroy.
	   		EasyTracker.getInstance().activityStart(lottery_live_detail_tn.this);
	  }
	
	
	  
	  @Override
	  public void onDestroy() {
	    	// Stopping the refresh first keeps the timer from running against a destroyed
	    	// activity.
	    	this.stopRefresh();
	   		super.onDestroy();
	   		EasyTracker.getInstance().activityStop(lottery_live_detail_tn.this);
	  }
	 	  

	   
}
