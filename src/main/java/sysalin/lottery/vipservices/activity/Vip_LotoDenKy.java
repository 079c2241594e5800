/*
 * Shows a grid of loto buttons for one day, built from data.records. When data.hasHead is set, it
 * also shows a list of StringPair rows from data.heads. onCreate creates the data holder and
 * views, then loadData starts a LotoDenKyLoadTask behind a progress dialog if the network is up,
 * and bindData redraws the grid and the list from data. Horizontal swipes change pageIndex, flip
 * the ViewFlipper and reload. They are caught on the main layout, on the list, and on the root
 * layout while the list is hidden.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.adapter.HighlightRowAdapter;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.vipservices.bridge.BridgeRecord;
import sysalin.lottery.vipservices.bridge.DateStatsLoader;

import java.util.ArrayList;

public class Vip_LotoDenKy extends Activity implements View.OnTouchListener{

	private TextView lblTitle;
	private TextView lblDateName;
	private LinearLayout lotoLayout;
	private LinearLayout resultLayout;
	private ListView listView;
	private ImageButton btnPrevious;
	private ImageButton btnNext;
	private ScrollView scrollView;
	
	ArrayList<DateStatsLoader> items;
	private HighlightRowAdapter adapter;
	
	DateStatsLoader data;
	/**
	 * Backs the adapter; bindData clears and refills this same list and then notifies the adapter.
	 */
	private ArrayList resultItems;
	
	ViewFlipper flipper;
	
	private LinearLayout mainLayout;
	/**
	 * Starts at 0, where Next is hidden. A rightward swipe raises it, and a leftward swipe lowers
	 * it only while it is above 0.
	 */
	int pageIndex = 0;
	
	/**
	 * Must run after setContentView. The main layout and the list both get this activity as touch
	 * listener, so a swipe that starts over either one pages the results. Here the adapter is
	 * bound once to resultItems.
	 */
	public void initViews()
	{
		scrollView = (ScrollView)findViewById(R.id.scrollMain);
		
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		mainLayout.setOnTouchListener(this);
		
		lblTitle = (TextView)findViewById(R.id.lblLotteryName);
		lblDateName = (TextView)findViewById(R.id.lblLotteryDate);
		lotoLayout = (LinearLayout)findViewById(R.id.lotoLayout);
		resultLayout = (LinearLayout)findViewById(R.id.resultLayout);
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnTouchListener(this);
		
		resultItems =  new ArrayList();
		adapter = new HighlightRowAdapter(this, R.layout.vip_lotoheadtail_customview, resultItems);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.WHITE);
		
		btnPrevious = (ImageButton)findViewById(R.id.btnPrevious);
		btnNext = (ImageButton)findViewById(R.id.btnNext);
		
		btnPrevious.setOnClickListener(clickListener);
		btnNext.setOnClickListener(clickListener);
	}
	
	/**
	 * Each call starts a fresh task with its own progress dialog. Swipes call this directly,
	 * outside the network check in onCreate. Exceptions are logged, not rethrown.
	 */
	public void loadData()
	{
		try{						
			ProgressDialog progressDialog = new ProgressDialog(Vip_LotoDenKy.this);
			progressDialog.setMessage("Đang tải dữ liệu...");
			LotoDenKyLoadTask loadTask = new LotoDenKyLoadTask(this,progressDialog);
			loadTask.execute();			
		}
		catch(Exception ex){Log.e("Vip_DanhSachCau.loadData", ex.toString());}
	}
	
	/**
	 * Non-cancelable, so it closes only through its Nạp XU or Hủy button; the message comes from
	 * data.result.
	 */
	public void showCoinDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(data.result.getText()).setCancelable(false)
			   .setPositiveButton("Nạp XU", new LotoDenKyAccountsListener(this))
			   .setNegativeButton(" Hủy ", new LotoDenKyCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void bindData()
	{
		try{
			// Only the button grid is cleared. The result list keeps its old rows until a page
			// with hasHead refills it, and it is hidden when hasHead is false.
			lotoLayout.removeAllViews();
			
			// If records is empty, the old grid is already gone, the labels keep their previous
			// text and a connection-error toast is shown.
			if(data.records.size()>0)
			{
				
				lblTitle.setText("Xổ số Miền Bắc");
				lblDateName.setText("Những cặp Loto rơi vào chu kỳ có khả năng về cao so với chu kỳ gần nhất, Ngày " + data.dataForDay);
				// Each button is 50dp wide plus a 10dp gap, which is 60dp per column; a 400dp
				// screen gives 400 / 60 = 6 columns. Under 60dp the count is 0, and every button
				// lands in one row.
				int coloumCount = AppHelper.getScreenWidthDp(Vip_LotoDenKy.this) / 60;
	        	int buttonSize = 50; 
	        	int buttonHeight = 36;
	        	int buttonSpaceX = 10;
	        	
	        	DisplayMetrics displatMetric = getResources().getDisplayMetrics();
	        	int buttonPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonSize, displatMetric));
	        	int buttonHeightPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, displatMetric));
	        	int buttonSpaceXPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonSpaceX, displatMetric));
	        	
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 0, 0);
				linearLayout.setLayoutParams(layoutParams);
				
			    int newCoiloumCount = 0;
			    for(int lotoIndex=0;lotoIndex<data.records.size();lotoIndex++)
			    {
			    	newCoiloumCount++;
			    	
			    	BridgeRecord record = (BridgeRecord)data.records.get(lotoIndex);
			    	
			    	Button lotoButton = new Button(this);
			    	// A positive second value selects the ticket background, and a positive third
			    	// value gives red bold text; the two are independent.
			    	if(record.getSecondValue()>0)
			    		lotoButton.setBackgroundResource(R.drawable.loto_button_ve);
			    	else lotoButton.setBackgroundResource(R.drawable.loto_button);
			    	
			    	lotoButton.setText(record.getName());
			    	if(record.getThirdValue()>0)
			    	{
			    		lotoButton.setTextColor(getResources().getColor(R.color.red));
			    		lotoButton.setTypeface(null, Typeface.BOLD);
			    	}
			    	else lotoButton.setTextColor(getResources().getColor(R.color.black));
			    	
			    	
			    	LinearLayout.LayoutParams lotoLayoutParams = new LinearLayout.LayoutParams(
			    			buttonPixel, buttonHeightPixel);
			    	// The first button of each row gets no left margin, so rows start at the
			    	// layout edge.
			    	if(newCoiloumCount>1)
			    		lotoLayoutParams.setMargins(buttonSpaceXPixel, 0, 0, 0);
			    	
			    	lotoButton.setLayoutParams(lotoLayoutParams);
			    	lotoButton.setPadding(0,0,0,0);
			    	lotoButton.setOnClickListener(clickListener);
			    	// The id is the record's index in data.records; 0 is the first record. The
			    	// arrows share this listener.
			    	lotoButton.setId(lotoIndex);
			    	linearLayout.addView(lotoButton);
			    	
			    	// A full row is attached and a new one started; 6 columns and 13 records give
			    	// rows of 6, 6 and 1.
			    	if(newCoiloumCount==coloumCount)
					{
			    		newCoiloumCount = 0;
			    		lotoLayout.addView(linearLayout);
			    		linearLayout = new LinearLayout(this);
			    		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						layoutParams.setMargins(0, 10, 0, 0);
			    		linearLayout.setLayoutParams(layoutParams);
					}
			    }
				// Attaches the last partial row. An empty fresh row left after an exact multiple
				// is dropped.
				if(newCoiloumCount>0)
					lotoLayout.addView(linearLayout);
				
				// With head rows, the list is filled and shown, and the root layout stops handling
				// swipes. Without them, the list is hidden and the root layout handles swipes
				// again.
				if(data.hasHead)
				{
					resultItems.clear();
					for(int pi=0;pi<data.heads.size();pi++)
					{
						resultItems.add((StringPair)data.heads.get(pi));
					}
					adapter.notifyDataSetChanged();
					DisplayHelper.fixListViewHeight(listView);
					resultLayout.setVisibility(View.VISIBLE);
					((LinearLayout)findViewById(R.id.root_layout)).setOnTouchListener(null);
				}
				else{
					resultLayout.setVisibility(View.GONE);
					((LinearLayout)findViewById(R.id.root_layout)).setOnTouchListener(this);
				}
				// Only Next depends on the page here; Previous keeps whatever visibility it had.
				if(pageIndex==0)
					btnNext.setVisibility(View.GONE);
				else
					btnNext.setVisibility(View.VISIBLE);
				// Scrolls back to the top with animation after each bind.
				scrollView.smoothScrollTo(0, 0);
			}
			else
				AppHelper.showToast(this,getResources().getString(R.string.connect_err));
		}
		catch(Exception ex){Log.e("Vip_DanhSachCau.bindData",ex.toString());}
	}
		
	/**
	 * Initialized during construction, before onCreate, so initViews can attach it.
	 */
	private View.OnClickListener clickListener = new LotoDenKyClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_lotodenky);
		
		items =  new ArrayList();
		data = new DateStatsLoader();
		
		initViews();
		
		if(NetworkUtils.isNetworkAvailable(getBaseContext()))
			loadData();
		else
			AppHelper.showToast(Vip_LotoDenKy.this, 
					getResources().getString(R.string.msgCheckNetworkConnect));
	}
	
	/**
	 * Recorded on ACTION_DOWN and compared on the UP or CANCEL that ends the same gesture.
	 */
	private float touchStartX;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			
			float currentX = event.getX();
			// A rightward swipe needs more than 20px, on UP as on CANCEL.
			if( event.getAction() == MotionEvent.ACTION_UP && currentX - touchStartX > 20 ||
				event.getAction() == MotionEvent.ACTION_CANCEL && currentX - touchStartX > 20)
			{
				flipper.setInAnimation(this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(this, R.anim.view_transition_out_right);
                flipper.showPrevious();  
				pageIndex++;
				loadData();
			}
			
			if( event.getAction() == MotionEvent.ACTION_UP && touchStartX - currentX > 20 ||
				event.getAction() == MotionEvent.ACTION_CANCEL && touchStartX - currentX > 20)
			{
				// Leftward swipes are ignored on page 0, which keeps pageIndex from going
				// negative.
				if(pageIndex>0)
				{
					flipper.setInAnimation(this, R.anim.view_transition_in_left);
            		flipper.setOutAnimation(this, R.anim.view_transition_out_left);
            		flipper.showNext();
				
					pageIndex--;
					loadData();
				}
			}
			
			break;
		}		
		}catch(Exception ex)
		{
			Log.i(this.getClass().getSimpleName(), ex.toString());
		}
		// Consuming every event, DOWN included, keeps the gesture's later events coming here,
		// including on the list.
		return true;
	}
}
