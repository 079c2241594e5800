/*
 * Shows a paged list of bridge sequences for one lottery. onCreate reads lotteryId and typeId from
 * the intent and creates the data holder and views, then loadData starts a DanhSachLoadTask behind
 * a progress dialog if the network is up. bindData rebuilds the main layout from data.sequences,
 * giving each sequence a caption and a grid of loto buttons, and sets the arrow buttons from
 * pageIndex. Horizontal swipes keep pageIndex within 0 to 13, flip the ViewFlipper and reload.
 * Every loto button and both arrows share one click listener.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.BridgeSequence;
import sysalin.lottery.vipservices.bridge.BridgeStatsLoader;

import java.util.ArrayList;

public class Vip_DanhSachCau extends Activity implements View.OnTouchListener{

	private TextView lblLotteryName;
	private TextView lblLotteryDate;
	private ImageButton btnPrevious;
	private ImageButton btnNext;
	private ScrollView scrollView;
	
	private LinearLayout mainLayout;
	
	/**
	 * Created in onCreate before the first load; bindData reads bridgeTypeName, dataForDay and
	 * sequences from it, and showCoinDialog reads status.
	 */
	BridgeStatsLoader data;
	ArrayList list;
	
	int lotteryId = 0;
	int typeId = 0;
	/**
	 * Starts at 0; swipes keep it within 0..13, and bindData hides Next at 0 and Previous at 13.
	 */
	int pageIndex;
	
	int spareCounter = 0;
	
	ViewFlipper flipper;
	
	/**
	 * Must run after setContentView, because every view is looked up by id in that layout. The
	 * main layout gets this activity as touch listener, so a swipe over the content pages through
	 * results.
	 */
	public void initViews()
	{
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		mainLayout.setOnTouchListener(this);
		
		scrollView = (ScrollView)findViewById(R.id.scrollMain);
		lblLotteryName = (TextView)findViewById(R.id.lblLotteryName);
		lblLotteryDate = (TextView)findViewById(R.id.lblLotteryDate);
		
		btnPrevious = (ImageButton)findViewById(R.id.btnPrevious);
		btnNext = (ImageButton)findViewById(R.id.btnNext);
		
		btnPrevious.setOnClickListener(clickListener);
		btnNext.setOnClickListener(clickListener);
	}
	
	/**
	 * Each call builds a new progress dialog and starts a new task. Swipes call this directly, so
	 * the network check in onCreate covers only the first load. Exceptions while creating or
	 * starting the task are logged, not rethrown.
	 */
	public void loadData()
	{
		try{						
			ProgressDialog progressDialog = new ProgressDialog(Vip_DanhSachCau.this);
			progressDialog.setMessage("Đang tải dữ liệu...");
			DanhSachLoadTask loadTask = new DanhSachLoadTask(this,progressDialog);
			loadTask.execute();			
		}
		catch(Exception ex)
		{
			Log.e("Vip_DanhSachCau.loadData", ex.toString());
		}
	}
		
	/**
	 * Non-cancelable, so the dialog closes only through its Nạp XU or Hủy button; each button's
	 * listener is given this activity.
	 */
	public void showCoinDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(Vip_DanhSachCau.this);
		builder.setTitle("Thông báo");
		builder.setMessage(data.status.getText()).setCancelable(false)
			   .setPositiveButton("Nạp XU",new DanhSachGoToAccountsListener(Vip_DanhSachCau.this))
			   .setNegativeButton(" Hủy ",new DanhSachCancelListener(Vip_DanhSachCau.this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void bindData()
	{
		try{
			// Clearing first makes a reload replace the previous page's views instead of adding to
			// them. On an empty result the layout stays blank, the labels keep their old text and
			// only the toast appears.
			mainLayout.removeAllViews();
			
			if(data.sequences!=null&&data.sequences.size()>0)
			{
				lblLotteryName.setText(data.bridgeTypeName);
				lblLotteryDate.setText("Dữ liệu cho ngày " + data.dataForDay);
				
	        	// Each button is 50dp wide plus an 8dp left margin, which is 58dp per column; a
	        	// 360dp screen gives 360 / 58 = 6 columns. Below 58dp this is 0, the row-full
	        	// check never matches, and each sequence's buttons form a single row.
	        	int coloumCount = AppHelper.getScreenWidthDp(Vip_DanhSachCau.this) / 58;
	        	int buttonSize = 50; 
	        	int buttonHeight = 36;
	        	int buttonSpaceX = 8;
	        	
	        	DisplayMetrics displatMetric = getResources().getDisplayMetrics();
	        	// The sizes are in dp and are converted to pixels for the current density, e.g.
	        	// 50dp at density 2.0 becomes 100px.
	        	int buttonPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonSize, displatMetric));
	        	int buttonHeightPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonHeight, displatMetric));
	        	int buttonSpaceXPixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonSpaceX, displatMetric));
        	
	        	// Walks the sequences from last to first, so the last entry of data.sequences is
	        	// drawn at the top.
	        	for(int tdIndex=data.sequences.size()-1;tdIndex>=0;tdIndex--)
				{
					BridgeSequence td = (BridgeSequence)data.sequences.get(tdIndex);
					TextView textViewName = new TextView(this);
					textViewName.setText(" + Biên độ: " + td.getLength() + " ngày");
					textViewName.setTextColor(getResources().getColor(R.color.black));
					LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 10, 0, 0);
					textViewName.setLayoutParams(layoutParams);
					mainLayout.addView(textViewName);
					
					
					LinearLayout linearLayout = new LinearLayout(this);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 10, 0, 0);
					linearLayout.setLayoutParams(layoutParams);
					
				    int newCoiloumCount = 0;
				    for(int lotoIndex=0;lotoIndex<td.getItems().size();lotoIndex++)
				    {
				    	newCoiloumCount++;
				    	
				    	BridgeItem bh = (BridgeItem)td.getItems().get(lotoIndex);
				    	
				    	Button lotoButton = new Button(this);
				    	// The background marks items that have tickets, and red bold text marks
				    	// items that have prize tickets; one item can show both.
				    	if(bh.getTotalTickets()>0)
				    		lotoButton.setBackgroundResource(R.drawable.loto_button_ve);
				    	else lotoButton.setBackgroundResource(R.drawable.loto_button);
				    	lotoButton.setText(bh.getLoto());
				    	if(bh.getPrizeTickets()>0)
				    	{
				    		lotoButton.setTextColor(getResources().getColor(R.color.red));
				    		lotoButton.setTypeface(null, Typeface.BOLD);
				    	}
				    	else lotoButton.setTextColor(getResources().getColor(R.color.black));
				    	
				    	
				    	LinearLayout.LayoutParams lotoLayoutParams = new LinearLayout.LayoutParams(
				    			buttonPixel, buttonHeightPixel);
				    	
				    	// The first button of each row gets half the gap, 4dp instead of 8dp.
				    	if(newCoiloumCount>1)
				    		lotoLayoutParams.setMargins(buttonSpaceXPixel,0,0,0);
				    	else
				    		lotoLayoutParams.setMargins(buttonSpaceXPixel/2,0,0,0);
				    	
				    	lotoButton.setLayoutParams(lotoLayoutParams);
				    	lotoButton.setPadding(0,0,0,0);
				    	// The arrows use this same listener, so the id below is what tells the
				    	// loto buttons apart, e.g. sequence 2, item 5 gives 20005. Ids stay
				    	// distinct only while a sequence has fewer than 10000 items.
				    	lotoButton.setOnClickListener(clickListener);
				    	// id encodes the sequence index and the item index within it
				    	lotoButton.setId(tdIndex*10000+lotoIndex);
				    	
				    	linearLayout.addView(lotoButton);
				    	
				    	// A full row is attached and a fresh one started; with 6 columns and 14
				    	// items the rows hold 6, 6 and 2.
				    	if(newCoiloumCount == coloumCount)
						{
				    		newCoiloumCount = 0;
				    		mainLayout.addView(linearLayout);
				    		linearLayout = new LinearLayout(this);
				    		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(0, 10, 0, 0);
				    		linearLayout.setLayoutParams(layoutParams);
						}
				    }
					// Attaches the last partial row. When the item count is an exact multiple of
					// the column count, the fresh row is empty and is dropped.
					if(newCoiloumCount>0)
						mainLayout.addView(linearLayout);
				}
	        	
	        	TextView textViewHeader = new TextView(this);
	        	textViewHeader.setText(Html.fromHtml("<font color='red'><i><u>Chú ý:</u> Click vào Loto để xem chi tiết Cầu.</i></font>"));
	        	textViewHeader.setTextColor(getResources().getColor(R.color.black));
	        	LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 20, 0, 20);
				textViewHeader.setLayoutParams(layoutParams);
				mainLayout.addView(textViewHeader);
				// Returns to the top, so each newly bound page starts at its first sequence.
				scrollView.scrollTo(0, 0);
				
				// Page 0 hides Next and page 13 hides Previous. Swiping in onTouch checks the same
				// bounds.
				if(pageIndex==0)
					btnNext.setVisibility(View.GONE);
				else
					btnNext.setVisibility(View.VISIBLE);
				
				if(pageIndex==13)
					btnPrevious.setVisibility(View.GONE);
				else
					btnPrevious.setVisibility(View.VISIBLE);
			}
			else
				AppHelper.showToast(this, "Không có Cầu");			
		}
		catch(Exception ex){Log.e("Vip_DanhSachCau.bindData",ex.toString());}
	}
	
	
	/**
	 * Initialized while the activity is constructed, before onCreate, so initViews can attach it
	 * even though it is declared further down.
	 */
	private View.OnClickListener clickListener = new CauListClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_danhsachcau);
		
		// If the extras or either key are missing, lotteryId and typeId stay at 0.
		Intent iDanhSachCau = super.getIntent();
		Bundle extras = iDanhSachCau.getExtras();
		if (extras != null)
		{
			lotteryId = extras.getInt("lotteryId",0);
			typeId = extras.getInt("typeId", 0);
		}		
		
		list = new ArrayList();
		data = new BridgeStatsLoader();
		
		
		initViews();
		// Without a connection no task starts, the user sees a toast and the layout stays empty.
		if(NetworkUtils.isNetworkAvailable(getBaseContext()))
			loadData();
		else
			AppHelper.showToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
		
	}
	
	/**
	 * Set on ACTION_DOWN and compared on the following UP or CANCEL of the same gesture.
	 */
	private float touchStartX;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
		// Only DOWN, UP and CANCEL are handled; MOVE events fall through the switch but are still
		// consumed by the final return.
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			
			float currentX = event.getX();
			// && binds tighter than ||. On UP as on CANCEL, the finger must move more than 20px.
			if( event.getAction() == MotionEvent.ACTION_UP && currentX - touchStartX > 20 ||
				event.getAction() == MotionEvent.ACTION_CANCEL && currentX - touchStartX > 20)
			{
				// A rightward swipe moves to a higher page, e.g. a start of 100 and an end of 130
				// gives 30 > 20, so pageIndex 4 becomes 5. At 13 the swipe is ignored.
				if(pageIndex<13)
				{
				flipper.setInAnimation(this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(this, R.anim.view_transition_out_right);
                flipper.showPrevious();  
				pageIndex++;
				loadData();
				}
			}
			
			if( event.getAction() == MotionEvent.ACTION_UP && touchStartX - currentX > 20 ||
				event.getAction() == MotionEvent.ACTION_CANCEL && touchStartX - currentX > 20)
			{
				// A leftward swipe moves to a lower page and is ignored at 0.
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
			// Failures are logged at info level, and the event is still consumed.
			Log.i(this.getClass().getSimpleName(), ex.toString());
		}
		// Returning true for every event, DOWN included, keeps the rest of the gesture coming to
		// this view, so the UP can be compared with the DOWN position.
		return true;
	}
}
