/*
 * Displays one lottery's draw results for a single day: a prize table and a two-sided head/tail
 * number table, filled from a LotteryInfo. dayOffset counts draws back from the newest one (1
 * means newest). The previous/next buttons and horizontal swipes change dayOffset and then call
 * loadResults, which starts a background page request when the cached list has no entry for that
 * offset and shows the cached entry when it does. A date chosen in the picker dialog goes through
 * loadResultByDate instead. The options menu can also share a screenshot, change the text size
 * saved through PrefsHelper, or finish with result code 1 or 2 for the caller.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import sysalin.common.PrefsHelper;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.views.LotoRowView;
import sysalin.lottery.views.PrizeRow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements OnTouchListener so that swipes on the main layout reach onTouch and move between
 * days.
 */
public class lottery_detail_title extends Activity implements View.OnTouchListener {
	
	private TableLayout prizeTable; // BANG GIAI THUONG
	private TableLayout loTable;
	private TextView groupNameView;
	private TextView dateView; // NGAY MO THUONG
	private TextView titleView;
	
	ViewFlipper flipper;
	LinearLayout mainLayout;
	ProgressDialog progressDialog;
	
	/**
	 * Cache of day results indexed by dayOffset - 1; loadResults reads from it and requests more
	 * data once the offset reaches its size.
	 */
	ArrayList<LotteryInfo> results = new ArrayList<>();
	/**
	 * Page number sent to the loader, computed as dayOffset / 5, so offsets 1–4 request page 0 and
	 * offset 7 requests page 1.
	 */
	private int pageCount = 0;
	/**
	 * Days back from the newest draw, starting at 1; moving to older days has no upper limit, and
	 * moving to newer days stops at 1.
	 */
	int dayOffset = 1;
	
	
    private float touchStartX;
    private String lotteryName = "";
	
    /**
     * Set to 1 by the starting intent to open directly at the intent's "date" instead of the
     * newest draw.
     */
    int state = 0;
    String date = "", lotteryId = "0";
	/**
	 * pickerYear, pickerMonth and pickerDay all at 0 means no date is chosen; the date menu item
	 * then fills them with today, and a rejected pick resets them to 0.
	 */
	int pickerYear = 0;
	int pickerMonth = 0;
	int pickerDay = 0;
	int textSize = 20;
	/**
	 * Group code from the database; "1", "2" and "3" select different cutoff times in loadResults,
	 * and any other value leaves the request date empty.
	 */
	String periodCode = "1";

	private String advDescription = "";
	String advUrl = "";
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	
	/**
	 * Shared by the advert text and the previous and next buttons, which are told apart by view
	 * id.
	 */
	private OnClickListener navListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.btnAdvs:
				// An empty or null advert URL makes the advert text do nothing when tapped.
				if(advUrl != null && !advUrl.equals("")){
		            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(advUrl));
		            startActivity(intent2);					
				}
				break;

			// Moves one day older: flips the view with a right-to-left animation pair and reloads
			// for the new offset.
			case R.id.btnPrevious:
				flipper.setInAnimation(lottery_detail_title.this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(lottery_detail_title.this, R.anim.view_transition_out_right);
				flipper.showPrevious();
				dayOffset++;
				loadResults(lotteryId);
				break;

			case R.id.btnNext:
				// Offset 1 is already the newest draw, so "next" does nothing there.
				if(dayOffset > 1){
					flipper.setInAnimation(lottery_detail_title.this, R.anim.view_transition_in_left);
					flipper.setOutAnimation(lottery_detail_title.this, R.anim.view_transition_out_left);
					flipper.showNext();
					dayOffset--;
					loadResults(lotteryId);
				}
				break;

			}
		}
	};

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		// monthOfYear is 0-based, hence the + 1 when building yyyy-MM-dd text.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pickerMonth = monthOfYear;
			pickerYear = year;
			pickerDay = dayOfMonth;

			// Both dates are zero-padded yyyy-MM-dd text, so comparing the strings orders them by
			// date, e.g. "2005-12-31" < "2006-01-01".
			Calendar calendar = Calendar.getInstance();
			String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar
					.getTime());
			String picked = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);

			// Rejects any pick on or before 2006-01-01 and clears the picker fields so the next
			// menu open starts from today.
			if (nowDate.compareTo("2006-01-01") <= 0 || picked.compareTo("2006-01-01") <= 0) {
				Toast.makeText(lottery_detail_title.this,
						R.string.choose_date_before_1_1_2006, 3).show();
				pickerDay = 0;
				pickerMonth = 0;
				pickerYear = 0;
				return;
			}

			// A picked date later than today is rejected the same way.
			if (nowDate.compareTo(picked) < 0) {
				Toast.makeText(lottery_detail_title.this,
						R.string.choose_date_after_now, 3).show();
				pickerDay = 0;
				pickerMonth = 0;
				pickerYear = 0;
				return;
			}

			// Calendar.set changes only the date and keeps the current time of day, which the
			// dd-MM-yyyy output ignores; e.g. year 2015, month 2, day 9 gives "09-03-2015".
			Calendar objCalendar = Calendar.getInstance();
			objCalendar.set(pickerYear, pickerMonth, pickerDay);
			final String selectedDate = new SimpleDateFormat("dd-MM-yyyy")
					.format(objCalendar.getTime());
			loadResultByDate(selectedDate);

		}
	};

	
    ArrayList<LotteryInfo> historyList = new ArrayList<>();
    
    /**
     * Builds a shareable image of the screen. It swaps the title and advert text for sharing
     * labels, captures the total_layout drawing cache as a quality-100 JPEG, writes it to
     * temporary_file.jpg on external storage, restores both texts, and opens a share chooser with
     * the file URI. It returns the intent it already started.
     */
    private Intent shareScreenshot() {
    	TextView textView = (TextView) findViewById(R.id.tvtitle);
    	TextView advText = (TextView) findViewById(R.id.btnAdvs);
    	advText.setText(getString(R.string.Adv_Share));
    	textView.setText("Live Xo so");
    	RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.total_layout);
    	relativeLayout.setDrawingCacheEnabled(true);

    	Bitmap bit = relativeLayout.getDrawingCache();
       ByteArrayOutputStream bytes = new ByteArrayOutputStream();
     
       bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
    	File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
    	
    	// A write failure is only printed, and the chooser still opens with the file URI.
    	try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
		} catch (IOException e) {
			
			e.printStackTrace();
		}

    	advText.setText(advDescription);
    	textView.setText("Kết quả xổ số");
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        startActivity(Intent.createChooser(intent, "Chia sẻ qua"));
        return intent;
  }
    
	/**
	 * Rebuilds both tables from one LotteryInfo. Any exception on the way, such as a missing view
	 * or a short list, ends in a connection-error toast, leaving the tables partly drawn.
	 */
	protected void showResult(LotteryInfo lotInfo){
		try
		{
			this.titleView.setVisibility(View.VISIBLE);
			groupNameView = (TextView)findViewById(R.id.groupName);
			dateView = (TextView)findViewById(R.id.lotteryDate);
			prizeTable = (TableLayout)findViewById(R.id.tbl_prize); // BANG GIAI THUONG
			loTable = (TableLayout)findViewById(R.id.tbl_dauduoi);

			// Clears old rows so switching days does not stack a new table under the old one.
			prizeTable.removeAllViews();
			loTable.removeAllViews();

			// LAY THONG TIN TU DOI TUONG LotteryInfo
			groupNameView.setText("Xổ số " + lotInfo.getLotteryName());
			this.setTitle("Xổ số " +  lotInfo.getLotteryName());
			dateView.setText(lotInfo.getLotteryId());
			// hien thi bang thong ke giai thuong
			ArrayList<String> groupNames = new ArrayList<String>();
			ArrayList prizes = lotInfo.getPrizes();
			for (int i = 0; i < prizes.size(); i++) {
				String prize = ((LotteryPrize)prizes.get(i)).getPrize();
				String codes = ((LotteryPrize)prizes.get(i)).getRange();
				PrizeRow prizeRow = new PrizeRow(this);
				prizeRow.prizeNameView.setText(prize);
				prizeRow.numbersView.setText(codes);
				prizeRow.numbersView.setTextSize(textSize);
				// Upper-cases only the local copy after the label is set, so the match covers
				// accented and plain spellings while the screen keeps the source casing.
				prize = prize.toUpperCase();
				if (prize.contains("DB") || prize.contains("ĐB") || prize.contains("ĐẶC BIỆT") || prize.contains("DAC BIET")) {
					// The special prize's numbers are drawn 4 sizes larger than textSize, in red
					// and bold.
					prizeRow.numbersView.setTextSize(textSize + 4);
					prizeRow.numbersView.setTextColor(getResources().getColor(R.color.red));
					prizeRow.numbersView.setTypeface(null, Typeface.BOLD);
					prizeRow.prizeNameView.setTextSize(16);
					prizeRow.prizeNameView.setTypeface(null, Typeface.BOLD);
				}
				// Shades the rows at even indexes (0, 2, 4 …) to give alternating stripes.
				if (i % 2 == 0)
					prizeRow.setBackgroundColor(getResources().getColor(R.color.prize_color));

				prizeTable.addView(prizeRow);

			}
			// hien thi bang thong ke dau duoi
			ArrayList<StringPair> loTuongLai = new ArrayList();
			ArrayList<StringPair> loQuaKho = new ArrayList();
			ArrayList<StringPair> loBan = lotInfo.getLotos();
			ArrayList<StringPair> loVong = lotInfo.getTailTable();

			// Header row for the two halves: head/tail on the left and tail/head on the right.
			LotoRowView loRowView1 = new LotoRowView(this);
			loRowView1.dau1View.setText("Đầu");
			loRowView1.duoi1View.setText("Đuôi  ");
			loRowView1.dau2View.setText("Đuôi");
			loRowView1.duoi2View.setText("Đầu");
			loRowView1.setBackgroundColor(getResources().getColor(R.color.prize_color));

			loTable.addView(loRowView1);

			// The tail table is read at the same index as the lotos, so it must have at least as
			// many entries; otherwise the catch below shows the error toast.
			for (int i = 0; i < loBan.size(); i++) {
				
				LotoRowView loRowView = new LotoRowView(this);
				
				loRowView.dau1View.setTextSize(textSize);
				loRowView.dau1View.setText(loBan.get(i).getFirst());
				loRowView.duoi1View.setText(loBan.get(i).getSecond());
				loRowView.duoi1View.setTextSize(textSize);
				loRowView.dau2View.setText(loVong.get(i).getFirst());
				loRowView.dau2View.setTextSize(textSize);
				loRowView.duoi2View.setText(loVong.get(i).getSecond());
				loRowView.duoi2View.setTextSize(textSize);
				loTable.addView(loRowView);

			}
		} catch(Exception e){
			Toast.makeText(getBaseContext(), "Lỗi kết nối tới máy chủ", Toast.LENGTH_LONG).show();
		}
	}
	
    
	/**
	 * Chooses a request date from dayOffset, the group's cutoff time and the clock. It starts
	 * PageResultLoader when the cache is null or empty, or when dayOffset equals the cache size,
	 * and then shows the cached entry for dayOffset if one exists.
	 */
	protected void loadResults(String groupId){
		try {
			if((results == null) || 
				results.isEmpty() ||
				dayOffset == results.size()){
				
				pageCount = dayOffset / 5;
				Calendar calendar = Calendar.getInstance();
				// Before the cutoff, today's draw is treated as not yet out. For group "1" at
				// 19:00 (1140 ≥ 1095 minutes), offset 1 requests today; at 10:00 it requests
				// yesterday.
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int min = calendar.get(Calendar.MINUTE);
				String nowDate = "";
				if (periodCode.equals("1")) {
					if (hour * 60 + min >= 18 * 60 + 15) {
						calendar.add(Calendar.DAY_OF_MONTH, -(dayOffset - 1));
						nowDate = dateFormat .format(calendar.getTime());
					} else {
						calendar.add(Calendar.DAY_OF_MONTH, -dayOffset);
						nowDate = dateFormat .format(calendar.getTime());
					}
				} else if (periodCode.equals("2")) {
					// Group "2" uses a 16:15 cutoff and group "3" uses 17:15, with the same
					// one-day shift.
					if (hour * 60 + min >= 16 * 60 + 15) {
						calendar.add(Calendar.DAY_OF_MONTH, -(dayOffset - 1));
						nowDate = dateFormat .format(calendar.getTime());
					} else {
						calendar.add(Calendar.DAY_OF_MONTH, -dayOffset);
						nowDate = dateFormat .format(calendar.getTime());
					}
				} else if (periodCode.equals("3")) {
					if (hour * 60 + min >= 17 * 60 + 15) {
						calendar.add(Calendar.DAY_OF_MONTH, -(dayOffset - 1));
						nowDate = dateFormat .format(calendar.getTime());
					} else {
						calendar.add(Calendar.DAY_OF_MONTH, -dayOffset);
						nowDate = dateFormat .format(calendar.getTime());
					}
				}

				// Each request gets a new progress dialog, which is handed to the task.
				ProgressDialog dialog = new ProgressDialog(lottery_detail_title.this);
				PageResultLoader task = new PageResultLoader(this, dialog);
				
				// Arguments are the group id, the page as text, and the dd-MM-yyyy date.
				task.execute(groupId, pageCount + "", nowDate);

			}

            // This runs as soon as execute returns, so it shows whatever the cache holds at that
            // moment; an offset past the end throws and is logged below.
            if (results.size() > 0)
                showResult((LotteryInfo) results.get(dayOffset - 1));
		} catch (Exception e) {
			Log.i(getClass().getSimpleName()+" at lotView", e.toString());
		}
	}
	
	/**
	 * Always queries with the lotteryId field, whatever group is on screen; the date must be
	 * dd-MM-yyyy.
	 */
	protected void loadResultByDate(String date){
		try {
			LotteryDetailLoadTask task = new LotteryDetailLoadTask(this, this, false);
			task.execute(lotteryId, date);

		} catch (Exception e) {
            Toast.makeText(this, R.string.msgSystemError, Toast.LENGTH_LONG).show();
            e.printStackTrace();
		}
	}

	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The no-title flag must be requested before setContentView or the window call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.lottery_detail);
		textSize = PrefsHelper.readInt(this, "text_size", 20);
		// The starting intent must carry extras; without them, reading LotteryId throws.
		Bundle bundle = super.getIntent().getExtras();
		lotteryId = bundle.getString("LotteryId");
		lotteryName = bundle.getString("LotteryName");
		
		state = bundle.getInt("state",0);
		date = bundle.getString("date");
		progressDialog = new ProgressDialog(this);

		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		flipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
		titleView = (TextView) findViewById(R.id.lblLoto_Title);
		this.setTitle(lotteryName);
		// periodCode is read before the first load because loadResults picks its cutoff time from
		// it.
		periodCode = LotteryDatabase.getInstance(this).getGroupIdByLotteryId(lotteryId);
		// Tải kết quả...
		if(state == 1){
			loadResultByDate(date);
		}else{
			loadResults(lotteryId);
		}

		// Touch and click listeners are attached after the first load has started.
		mainLayout.setOnTouchListener(this);
		ImageButton leftBtn = (ImageButton) findViewById(R.id.btnPrevious);
		leftBtn.setOnClickListener(navListener);
		
		ImageButton rightBtn = (ImageButton) findViewById(R.id.btnNext);
		rightBtn.setOnClickListener(navListener);
		
		advDescription = PrefsHelper.readString(this, "adv_des", "");
		advUrl = PrefsHelper.readString(this, "adv_url", "");
		TextView advTextView = (TextView) findViewById(R.id.btnAdvs);
		advTextView.setText(advDescription);
		advTextView.setSelected(true);
		advTextView.setOnClickListener(navListener);
	}
		


	/**
	 * Only id 0, the date picker, is built; it starts at the picker fields as they are when it is
	 * first created.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;

		switch (id) {
		case 0:
			result = new DatePickerDialog(this, dateSetListener,
					pickerYear, pickerMonth, pickerDay);
			break;
		default:
			break;
		}

		return result;
	}



    @Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.lottery_detail_menu, menu);
        return true;
	}

 @Override
	protected void onDestroy() {

		super.onDestroy();
		// Reports the stop of the Activity to EasyTracker, matching activityStart in onStart.
		EasyTracker.getInstance().activityStop(this);
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
			case R.id.lottery_detail_menu_item_date:
	            Calendar calendar1 = Calendar.getInstance();
	            
	            // All-zero picker fields mean no earlier choice, so the dialog opens on today's
	            // date.
	            if(pickerDay == 0 && pickerMonth == 0 && pickerYear == 0){
	
		            pickerDay = calendar1.get(Calendar.DAY_OF_MONTH);
		            pickerMonth = calendar1.get(Calendar.MONTH);
		            pickerYear = calendar1.get(Calendar.YEAR);
	
	            }
	            
	            showDialog(0);            
	            return true;
	           
			case R.id.lottery_detail_menu_item_back:
				finish();
				return true;

			case R.id.lottery_detail_menu_item_home:
				// Result code 1 (home) or 2 (exit) tells the calling screen how to react once this
				// one finishes.
				setResult(1);
				finish();
				return true;
				
			case R.id.lottery_detail_menu_item_exit:
				setResult(2);
				finish();
				return true;
				
			case R.id.lottery_share:
				this.shareScreenshot();
				return true;
				
			// Text size dialog: a 0–40 slider starts at the current textSize, or at 20 when
			// textSize is 0 or less.
			case R.id.lottery_detail_menu_item_textsize:
				AlertDialog.Builder alert = new AlertDialog.Builder(this);

		    		alert.setTitle("Cỡ chữ");
		    		alert.setMessage("Trượt để chọn cỡ chữ");
					LinearLayout layout = new LinearLayout(this);
					layout.setOrientation(LinearLayout.VERTICAL);
		    		final TextView vText = new TextView(this);
		    		vText.setPadding(10, 10, 10, 10);
	
		    		final SeekBar sBar = new SeekBar(this);
		    		sBar.setMax(40);
		    		if(textSize > 0){
		    		    sBar.setProgress(textSize);
		    		    vText.setText("Cỡ chứ đã chọn: " + textSize+"/40");
		    		}else{
		    		      sBar.setProgress(20);
			    		 vText.setText("Cỡ chứ đã chọn: 20/40");
		    		}
		    		
		    		sBar.setPadding(10, 0, 10, 0);
	
		    		sBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
	
		    			public void onProgressChanged(SeekBar arg0, int prog, boolean arg2) {
		    				vText.setText("Cỡ chứ đã chọn: "+prog+"/40");
		    			}
	
		    			public void onStartTrackingTouch(SeekBar arg0) {}
	
		    			public void onStopTrackingTouch(SeekBar arg0) {}
	
		    		});
		    		layout.addView(sBar);
		    		layout.addView(vText);
		    		alert.setView(layout);
		    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    				// The chosen size is saved and applied the next time showResult builds
		    				// rows; rows already on screen keep their size.
		    				textSize = sBar.getProgress();
		    				PrefsHelper.saveInt(getBaseContext(), "text_size", textSize);
		    			}
	
		    		});
		    		alert.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {}
	
		    		});
		    		alert.show();
		    		// Returns false here even though the item was handled.
		    		return false;
				default:
					return false;

        }

	}
	@Override
	public void onStart() {
	   super.onStart();
	   Log.i("log analytics", "logging");
	   // Starts EasyTracker reporting for this Activity each time it becomes visible.
	   EasyTracker.getInstance().activityStart(this);
	}

/**
 * On ACTION_UP as on ACTION_CANCEL a swipe needs more than 20 px of horizontal movement.
 */
@Override
	public boolean onTouch(View v, MotionEvent touchevent) {

		try {
			switch (touchevent.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// Records where the finger went down so the release position can be compared
					// with it.
					touchStartX = touchevent.getX();
					break;
				}

				case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:{
					float currentX = touchevent.getX();

					// Handling left to right screen swap.
					if ((touchevent.getAction() == MotionEvent.ACTION_UP && currentX - touchStartX > 20)
							|| (touchevent.getAction() == MotionEvent.ACTION_CANCEL && currentX - touchStartX > 20)) {

						this.flipper.setInAnimation(this, R.anim.view_transition_in_right);
						this.flipper.setOutAnimation(this, R.anim.view_transition_out_right);

						this.flipper.showPrevious();
						dayOffset++;
						loadResults(lotteryId);
					}
					
					// Handling right to left screen swap.
					if ((touchevent.getAction() == MotionEvent.ACTION_UP && touchStartX - currentX > 20)
							|| (touchevent.getAction() == MotionEvent.ACTION_CANCEL && touchStartX - currentX > 20)) {

						this.flipper.setInAnimation(this, R.anim.view_transition_in_left);

						this.flipper.setOutAnimation(this, R.anim.view_transition_out_left);

						if(dayOffset > 1){
						this.flipper.showNext();
						dayOffset--;
						loadResults(lotteryId);
						}
					}	
					break;
				}
			}
		} catch (Exception e) {
			Log.i(getClass().getSimpleName(), e.toString());
		}
		// Returns true for every event to consume it, which keeps the later ACTION_UP coming to
		// this listener.
		return true;
	}
	
}
