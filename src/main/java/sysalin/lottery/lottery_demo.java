/*
 * Runs a simulated lottery draw screen with a spinner of region names chosen by the current
 * weekday, nine label/value text rows, start and stop buttons, and an ad view. Two fillers rebuild
 * the shared prizes list, either as dot placeholders or as random digits. They use the northern
 * layout for region 0 and the southern layout for regions 1 to 7, store the list in prizeResult
 * and hand it to showResults, which writes entry i into row i. startDrawing schedules a fresh task
 * every 80 ms on the shared Timer, and stopDrawing cancels it. onCreate collects the row views
 * that showResults needs, and onDestroy cancels the timer and releases the ad view.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class lottery_demo extends Activity {
	/**
	 * Created while the activity is constructed, so it is bound to the looper of that thread,
	 * which for an Activity is the main thread.
	 */
	final Handler handler = new Handler();
	/**
	 * One Timer runs every scheduled task on its single background thread; it is shared by all
	 * startDrawing calls and cancelled in onDestroy, after which it accepts no new tasks.
	 */
	Timer timer = new Timer();
	/**
	 * Holds only the most recently scheduled task, which is the one stopDrawing cancels.
	 */
	TimerTask refreshTask;
	int drawCount = 0;
	/**
	 * Shared result holder: both fillers point its prizes field at the list below before calling
	 * showResults.
	 */
	LotteryInfo prizeResult = new LotteryInfo();
	/**
	 * One list instance reused for every fill; each filler clears it and appends entries in row
	 * order, so prizeResult keeps referring to the same object.
	 */
	ArrayList<LotteryPrize> prizes = new ArrayList<LotteryPrize>();
	/**
	 * Looked up in onCreate and released in onDestroy.
	 */
	ICSAdsView adsView;

	/**
	 * Shows the prize layout for a region with dots in place of digits, one dot per digit of each
	 * number. Regions 1 to 7 list prizes from lowest to highest, while region 0 lists them from
	 * highest to lowest.
	 */
	void showSamplePrizes(int regionId) {
		// Cases 1 to 3 and 4 to 7 differ only in the last label; any other regionId just empties
		// the list without calling showResults, so the rows keep their previous text.
		switch (regionId) {
		case 0: // Mien Bac
			prizes.clear();
			LotteryPrize specialprize =  new LotteryPrize(); specialprize.setPrize("Giải ĐB"); specialprize.setRange("....."); prizes.add(specialprize);
			LotteryPrize firstprize =  new LotteryPrize(); firstprize.setPrize("Giải nhất"); firstprize.setRange("....."); prizes.add(firstprize);
			LotteryPrize secondprize =  new LotteryPrize(); secondprize.setPrize("Giải nhì"); secondprize.setRange("..... - ....."); prizes.add(secondprize);
			LotteryPrize thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải ba"); thirdprize.setRange("..... - ..... - ..... - ..... - ..... - ....."); prizes.add(thirdprize);
			LotteryPrize fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange(".... - .... - .... - ...."); prizes.add(fourthprize);
			LotteryPrize fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải năm"); fifthprize.setRange(".... - .... - .... - .... - .... - ...."); prizes.add(fifthprize);
			LotteryPrize sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải sáu"); sixthprize.setRange("... - ... - ..."); prizes.add(sixthprize);
			LotteryPrize seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải bảy"); seventhprize.setRange(".. - .. - .. - .. - .."); prizes.add(seventhprize);
			// The blank ninth entry keeps the list at nine items, so row nine is overwritten with
			// empty text instead of keeping a southern value; showResults still marks row nine
			// visible because the size is nine.
			LotteryPrize emtypriz =  new LotteryPrize(); emtypriz.setPrize(""); emtypriz.setRange(""); prizes.add(emtypriz);

			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		case 1:
		case 2:
		case 3:
			prizes.clear();
			// Southern placeholder widths run 2, 3, three of 4, 4, seven of 5, two of 5, 5, 5 and
			// finally 6 dots, the same widths generateResults produces for these regions.
			specialprize =  new LotteryPrize(); specialprize.setPrize("Giải tám"); specialprize.setRange(".."); prizes.add(specialprize);
			firstprize =  new LotteryPrize(); firstprize.setPrize("Giải bảy"); firstprize.setRange("..."); prizes.add(firstprize);
			secondprize =  new LotteryPrize(); secondprize.setPrize("Giải sáu"); secondprize.setRange(".... - .... - ...."); prizes.add(secondprize);
			thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải năm"); thirdprize.setRange("...."); prizes.add(thirdprize);
			fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange("..... - ..... - ..... - .... - ..... - ..... - ....."); prizes.add(fourthprize);
			fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải ba"); fifthprize.setRange("..... - ....."); prizes.add(fifthprize);
			sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải nhì"); sixthprize.setRange("....."); prizes.add(sixthprize);
			seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải nhất"); seventhprize.setRange("....."); prizes.add(seventhprize);
			emtypriz =  new LotteryPrize(); emtypriz.setPrize("ĐB 6 số"); emtypriz.setRange("......"); prizes.add(emtypriz);
			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			prizes.clear();
			specialprize =  new LotteryPrize(); specialprize.setPrize("Giải tám"); specialprize.setRange(".."); prizes.add(specialprize);
			firstprize =  new LotteryPrize(); firstprize.setPrize("Giải bảy"); firstprize.setRange("..."); prizes.add(firstprize);
			secondprize =  new LotteryPrize(); secondprize.setPrize("Giải sáu"); secondprize.setRange(".... - .... - ...."); prizes.add(secondprize);
			thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải năm"); thirdprize.setRange("...."); prizes.add(thirdprize);
			fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange("..... - ..... - ..... - .... - ..... - ..... - ....."); prizes.add(fourthprize);
			fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải ba"); fifthprize.setRange("..... - ....."); prizes.add(fifthprize);
			sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải nhì"); sixthprize.setRange("....."); prizes.add(sixthprize);
			seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải nhất"); seventhprize.setRange("....."); prizes.add(seventhprize);
			emtypriz =  new LotteryPrize(); emtypriz.setPrize("Đặc Biệt"); emtypriz.setRange("......"); prizes.add(emtypriz);
			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		default:
			prizes.clear();
		}
	
	}
	/**
	 * Fills the nine prize rows with random digits for one region layout and redraws them. Each
	 * slice String.valueOf(nextInt()).substring(1,n) gives n-1 characters and drops the first one.
	 * Here nextInt() always has nine digits, so 123456789 gives "23456" with substring(1,6).
	 */
	final void generateResults(int regionId) {
		// nextInt(900000000) returns 0 to 899999999, so the sum is 100000000 to 999999999: never
		// negative and always nine digits, which keeps substring(1,7), the widest slice used, in
		// range. Random.nextInt(int) draws from next(31), not nextInt(), so the override does not
		// recurse.
		final Random myRandom = new Random() {
			@Override
			public int nextInt() {
				return 100000000 + nextInt(900000000);
			}
		};
		// Dropping the first digit matters because it is 1 to 9 and never 0, while the remaining
		// digits range over 0 to 9 with equal chance; 104213999 with substring(1,6) yields "04213"
		// with its leading zero kept.
		switch (regionId) {
		case 0: // Mien Bac
			prizes.clear();
			// Northern widths are five digits for rows one to four, four digits for rows five and
			// six, three for row seven and two for row eight, matching the dot counts in
			// showSamplePrizes.
			LotteryPrize specialprize =  new LotteryPrize(); specialprize.setPrize("Giải ĐB"); specialprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(specialprize);
			LotteryPrize firstprize =  new LotteryPrize(); firstprize.setPrize("Giải nhất"); firstprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(firstprize);
			LotteryPrize secondprize =  new LotteryPrize(); secondprize.setPrize("Giải nhì"); secondprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(secondprize);
			LotteryPrize thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải ba"); thirdprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)); 
			prizes.add(thirdprize);
			LotteryPrize fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)); prizes.add(fourthprize);
			LotteryPrize fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải năm"); fifthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,5)+"-"+
					String.valueOf(myRandom.nextInt()).substring(1,5)+"-"+
					String.valueOf(myRandom.nextInt()).substring(1,5)+"-"+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)); prizes.add(fifthprize);
			LotteryPrize sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải sáu"); sixthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,4)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,4)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,4)
					); 
			prizes.add(sixthprize);
			LotteryPrize seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải bảy"); seventhprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,3)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,3)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,3)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,3)
					); prizes.add(seventhprize);
			// Empty ninth row, as in showSamplePrizes, so the list still has nine entries.
			LotteryPrize emtypriz =  new LotteryPrize(); emtypriz.setPrize(""); emtypriz.setRange(""); prizes.add(emtypriz);

			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		case 1:
		case 2:
		case 3:
			prizes.clear();
			// Southern layout: substring(1,3) gives two digits for the first row, and the widths
			// rise to six digits for the last row.
			specialprize =  new LotteryPrize(); specialprize.setPrize("Giải tám"); specialprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,3)); prizes.add(specialprize);
			firstprize =  new LotteryPrize(); firstprize.setPrize("Giải bảy"); firstprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,4)); prizes.add(firstprize);
			secondprize =  new LotteryPrize(); secondprize.setPrize("Giải sáu"); secondprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)
					); prizes.add(secondprize);
			thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải năm"); thirdprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,5)); prizes.add(thirdprize);
			fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)
					); prizes.add(fourthprize);
			fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải ba"); fifthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)
					); prizes.add(fifthprize);
			sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải nhì"); sixthprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(sixthprize);
			seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải nhất"); seventhprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(seventhprize);
			// substring(1,7) yields six characters, the only six-digit number in either layout,
			// shown in row nine.
			emtypriz =  new LotteryPrize(); emtypriz.setPrize("Đặc Biệt"); emtypriz.setRange(String.valueOf(myRandom.nextInt()).substring(1,7)); prizes.add(emtypriz);
			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			prizes.clear();
			specialprize =  new LotteryPrize(); specialprize.setPrize("Giải tám"); specialprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,3)); prizes.add(specialprize);
			firstprize =  new LotteryPrize(); firstprize.setPrize("Giải bảy"); firstprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,4)); prizes.add(firstprize);
			secondprize =  new LotteryPrize(); secondprize.setPrize("Giải sáu"); secondprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,5)
					); prizes.add(secondprize);
			thirdprize =  new LotteryPrize(); thirdprize.setPrize("Giải năm"); thirdprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,5)); prizes.add(thirdprize);
			fourthprize =  new LotteryPrize(); fourthprize.setPrize("Giải tư"); fourthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,6)+"  -  "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+"  -  "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+"  - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+"  -  "+
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)
					); prizes.add(fourthprize);
			fifthprize =  new LotteryPrize(); fifthprize.setPrize("Giải ba"); fifthprize.setRange(
					String.valueOf(myRandom.nextInt()).substring(1,6)+" - "+
					String.valueOf(myRandom.nextInt()).substring(1,6)
					); prizes.add(fifthprize);
			sixthprize =  new LotteryPrize(); sixthprize.setPrize("Giải nhì"); sixthprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(sixthprize);
			seventhprize =  new LotteryPrize(); seventhprize.setPrize("Giải nhất"); seventhprize.setRange(String.valueOf(myRandom.nextInt()).substring(1,6)); prizes.add(seventhprize);
			emtypriz =  new LotteryPrize(); emtypriz.setPrize("Đặc Biệt"); emtypriz.setRange(String.valueOf(myRandom.nextInt()).substring(1,7)); prizes.add(emtypriz);
			prizeResult.prizes = prizes;
			showResults(this.prizeResult);
			break;
		// Out-of-range regionId: the list is emptied and nothing is redrawn.
		default:
			prizes.clear();
		}
	}
	private void loadAds() {
		// Launch Ads loader
		LotteryDemoAdTask loaderTask = new LotteryDemoAdTask(this);
		loaderTask.execute(this);
	}
	/**
	 * Assigned in setupRegionSpinner and looked up again in onCreate from the same view id.
	 */
	private Spinner regionSpinner;
	public void setupRegionSpinner(){
		regionSpinner = (Spinner) findViewById(R.id.spinner);
		// Prepare list of regions;
		String [] Mien_Bac = new String[] {"Miền Bắc", "Kiên Giang", "Tiền Giang", "Đà Lạt", "Kon Tum","Khánh Hòa" };
		String [] Mien_Nam = new String[] {"Miền Bắc", "Đồng Tháp", "TP.HCM", "Cà Mau", "Huế","Phú Yên" };
		String [] T5 = new String[] {"Miền Bắc", "Vũng Tàu", "Bến Tre","Bạc Liêu", "Đắk Lắk", "Quảng Nam"};
		String [] T3 = new String[] {"Miền Bắc", "Cần Thơ", "Sóc Trăng","Đồng Nai", "Khánh Hòa","Đà Nẵng"};
		String [] T6 = new String[] {"Miền Bắc", "An Giang", "Tây Ninh","Bình Thuận", "Bình Định", "Quảng Bình","Quảng Trị"};
		String [] CN = new String[] {"Miền Bắc", "Vĩnh Long", "Bình Dương","Trà Vinh", "Ninh Thuận", "Gia Lai"};
		String [] T2 = new String[] {"Miền Bắc", "Long An", "Bình Phước","Hậu Giang", "TP.HCM", "Đà Nẵng","Quảng Ngãi","Đắk Nông"};
		
		
		// Stays this empty list if the weekday matches none of the cases below, leaving the
		// spinner with no items.
		List<String> list = new ArrayList<String>();
		// Date.toString() has a fixed format that starts with an English three-letter day name
		// such as "Mon", so substring(0, 3) isolates the weekday for Weekday.fromString.
		String day = Calendar.getInstance().getTime().toString().substring(0, 3);
		// Each weekday selects a different array of region names, holding six to eight entries.
		switch (Weekday.fromString(day)){
		case Sun:
			// Every day's list starts with "Miền Bắc", so position 0 always matches the northern
			// layout in regionId 0.
			list = Arrays.asList(Mien_Bac);
			break;
        case Mon:
        	list = Arrays.asList(Mien_Nam);
        	break;
        case Tue:
        	list = Arrays.asList(T5);
        	break;
        case Wed:
        	list = Arrays.asList(T3);
        	break;
        case Thu:
        	list = Arrays.asList(T6);
        	break;
        case Fri:
        	list = Arrays.asList(CN);
        	break;
        case Sat:
        	list = Arrays.asList(T2);
        	break;
		}
		// Arrays.asList returns a fixed-size list backed by the array, so calling add, remove or
		// clear on this adapter would throw UnsupportedOperationException.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		regionSpinner.setAdapter(dataAdapter);
	}
	/**
	 * Paired by index with valueIds; onCreate walks labelIds.length and reads valueIds[i] with the
	 * same i, so both arrays must stay the same length, nine here to match the nine prize entries.
	 */
	private int[] labelIds = new int[]{
			R.id.Lable1, 	R.id.Lable2, 	R.id.Lable3, 	R.id.Lable4,
			R.id.Lable5,	R.id.Lable6, 	R.id.Lable7, 	R.id.Lable8,
			R.id.Lable9,
	};
	private int[] valueIds = new int[]{
			R.id.Value1,	R.id.Value2,	R.id.Value3,	R.id.Value4,
			R.id.Value5,	R.id.Value6,	R.id.Value7,	R.id.Value8,
			R.id.Value9,
	};
	/**
	 * Filled once in onCreate in row order; showResults reads index i for prize i, so these lists
	 * must be filled before its first call.
	 */
	ArrayList<TextView> labelViews = new ArrayList<TextView>();
	ArrayList<TextView> valueViews = new ArrayList<TextView>();
	/**
	 * Touches views, so it must run on the UI thread. Any exception, such as a null Result or more
	 * than nine prizes indexing past the nine rows, is caught and shown as a toast, and rows
	 * written before the failure keep their new text.
	 */
	protected void showResults (LotteryInfo Result) 
	{
		// Assign values to screen elements
		try {
			ArrayList<LotteryPrize> LotteryPrizes = Result.getPrizes();
			String giaiText; 
			String soText; //input data			
			for (int i=0; i<LotteryPrizes.size(); i++){	
				giaiText = LotteryPrizes.get(i).getPrize();
				soText = LotteryPrizes.get(i).getRange();
				TextView labelTV = labelViews.get(i);
				TextView valueTV = valueViews.get(i);
				labelTV.setText(giaiText);
				valueTV.setText(soText);
				giaiText.toUpperCase();
			}
			// Row nine is only ever made visible here and never hidden; both fillers produce nine
			// entries for regions 0 to 7, so it is shown after every such fill.
			if (LotteryPrizes.size() == 9){ // 6 so dac biet
				labelViews.get(8).setVisibility(View.VISIBLE);
				valueViews.get(8).setVisibility(View.VISIBLE);
			}

		}
		catch (Exception err) {
			Toast.makeText(getBaseContext(), "Lỗi ghi dữ liệu ", Toast.LENGTH_LONG).show();
		}
	}	
	/**
	 * A TimerTask can be scheduled only once, so each start builds a new one. Delay 0 runs it at
	 * once, then with a fixed 80 ms delay between runs, so at most 12.5 runs per second.
	 */
	public void startDrawing(){
		this.refreshTask = new LotteryDemoTimerTask(this);
		this.timer.schedule(refreshTask, 0, 80);
	}
	/**
	 * cancel stops future runs but lets a run already in progress finish; the null check covers a
	 * stop before any start, and the Timer itself stays alive for later starts.
	 */
	public void stopDrawing(){
		if (refreshTask != null)
			refreshTask.cancel();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Must precede setContentView, because requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_demo);
		// Needs the content view set above so findViewById can find the spinner.
		setupRegionSpinner();
		// Collect label and value views
		for (int i=0; i<labelIds.length; i++){
			labelViews.add((TextView) findViewById(labelIds[i]));
			valueViews.add((TextView) findViewById(valueIds[i]));
		}
		regionSpinner = (Spinner) findViewById(R.id.spinner);
		// Rows are collected before the listener is attached, so the lists that showResults reads
		// are already full when any selection callback arrives.
		regionSpinner.setOnItemSelectedListener(new LotteryDemoSpinnerListener(this));
	    
		final Button startButton = (Button) findViewById(R.id.btn_demo);
		final Button stopButton = (Button) findViewById(R.id.btn_stop);
		startButton.setOnClickListener(new LotteryDemoStartListener(this, startButton, stopButton));
		stopButton.setOnClickListener(new LotteryDemoStopListener(this, startButton, stopButton));
		adsView = (ICSAdsView) findViewById(R.id.icsAds);		
		
        // A non-null ServiceUrls.lottery is passed straight to the ad view; only a null value
        // starts the ad loader.
        if (sysalin.common.ServiceUrls.lottery==null)
        	loadAds();
        else
        	adsView.setAd(sysalin.common.ServiceUrls.lottery);
    	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.lottery_by_region_menu, menu);
	    // Returning true makes the inflated menu show.
	    return true;
	}
	@Override 
	protected void onDestroy (){
		// Releases the ad view and cancels the Timer, which discards any scheduled drawing task
		// and ends its thread, before the activity is torn down.
		adsView.release();
		timer.cancel();
		super.onDestroy();
		 // Ends the tracking begun by activityStart in onStart.
		 EasyTracker.getInstance().activityStop(this);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.lottery_by_region_menu_item_back:
	            finish();
	            return true;
	        case R.id.lottery_by_region_menu_item_exit:
	        	// Back finishes without setting a result, so only exit reports result code 2 to
	        	// the activity that started this one.
	        	setResult(2);
	        	finish();
	            return true;
	        default:
	            // Returning false leaves unknown items to other handlers.
	            return false;
	    }
	}

    @Override
    public void onStart(){
            super.onStart();
            Log.i("log analytics", "logging");
            EasyTracker.getInstance().activityStart(this);
    }
}
