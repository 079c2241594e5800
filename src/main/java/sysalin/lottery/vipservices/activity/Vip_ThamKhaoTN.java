/*
 * Shows one day's reference lottery summaries for a region group and lets the user step between
 * days with buttons or horizontal swipes. dayOffset counts days back from today. loadData turns it
 * into dateText and starts a ThamKhaoTNLoadTask, which fills thamKhaoData from cachedResults or
 * the network and then calls bindData on the UI thread. bindData turns each ReferenceSummary into
 * seven list rows. The group comes from the GroupId extra and defaults to 2.
 */
package sysalin.lottery.vipservices.activity;

import android.view.Window;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.adapter.TitleRowAdapter;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.vipservices.bridge.ReferenceSummary;
import sysalin.lottery.vipservices.bridge.ThamKhaoLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Vip_ThamKhaoTN extends Activity implements View.OnTouchListener {
	/**
	 * The current day's loader: the load task replaces it, and bindData and showDepositDialog read
	 * it.
	 */
	ThamKhaoLoader thamKhaoData;
	/**
	 * Loaders indexed by dayOffset: index 0 is today, index 1 the day before, and so on. Only the
	 * load task adds to it.
	 */
	ArrayList cachedResults;
	private ArrayList items;
	private TextView lotteryNameLabel;
	private TextView dateLabel;
	private ListView resultList;
	private TitleRowAdapter resultAdapter;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private ScrollView scrollView;
	/**
	 * Days before today, where 0 is today. Previous or a right swipe raises it; Next or a left
	 * swipe lowers it.
	 */
	int dayOffset = 0;
	/**
	 * Passed to the loader; in bindData a value of 2 gives the Nam label and any other value gives
	 * Trung.
	 */
	int groupId = 2;
	/**
	 * Set by loadData before the task starts, then read by both the task's loader and bindData.
	 */
	String dateText;
	ViewFlipper viewFlipper;
	private LinearLayout mainLayout;
	private float touchStartX;
	private View.OnClickListener navListener;

	public Vip_ThamKhaoTN() {
		dayOffset = 0;
		groupId = 2;
		// The listener is created here so that initViews can attach it to both buttons.
		navListener = new ThamKhaoTNNavListener(this);
	}

	public void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollMain);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// The layout and the list both send touches to onTouch, so a swipe works over either.
		mainLayout.setOnTouchListener(this);
		lotteryNameLabel = (TextView) findViewById(R.id.lblLotteryName);
		dateLabel = (TextView) findViewById(R.id.lblLotteryDate);
		resultList = (ListView) findViewById(R.id.listViewTK);
		resultList.setOnTouchListener(this);
		items = new ArrayList();
		resultAdapter = new TitleRowAdapter(this, R.layout.vip_thamkhao_customview, items);
		resultList.setAdapter(resultAdapter);
		resultList.setCacheColorHint(-1);
		previousButton = (ImageButton) findViewById(R.id.btnPrevious);
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		previousButton.setOnClickListener(navListener);
		nextButton.setOnClickListener(navListener);

	}

	public void loadData() {
		SimpleDateFormat dateFormat;
		Date curDate;
		Calendar cal;

		try {
			// Example: dayOffset 2 moves cal back two days from the device's current date, and
			// format writes that day as two-digit day, two-digit month and four-digit year joined
			// by dashes.
			dateFormat = new SimpleDateFormat("dd-MM-yyyy");
			curDate = new Date();
			cal = Calendar.getInstance();
			cal.setTime(curDate);
			cal.add(Calendar.DATE, -1 * dayOffset);
			curDate = cal.getTime();
			dateText = dateFormat.format(curDate);
			// A new dialog is made for each load; the task shows it in onPreExecute and dismisses
			// it once the result is handled.
			ProgressDialog progDialog = new ProgressDialog(this);
			progDialog.setMessage("Đang tải dữ liệu...");
			(new ThamKhaoTNLoadTask(this, progDialog)).execute(new String[0]);
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.loadData", e.toString());
		}

	}

	public void showDepositDialog() {
		// Called by the task on result code 3. The dialog shows the loader's result text and
		// cannot be cancelled; its positive button opens Accounts and its negative button cancels,
		// and both finish this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(thamKhaoData.result.getText()).setCancelable(false)
				.setPositiveButton("Nạp XU", new ThamKhaoTNOpenAccountsListener(this))
				.setNegativeButton(" Hủy ", new ThamKhaoTNCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void bindData() {
		try {
			String groupName;
			if (groupId == 2)
				groupName = "Nam";
			else
				groupName = "Trung";
			lotteryNameLabel.setText((new StringBuilder("Tham khảo XS Miền "))
					.append(groupName).toString());
			// The dashes in dateText are turned into slashes for display only; the loader gets the
			// dashed form.
			dateLabel.setText((new StringBuilder("Ngày ")).append(dateText.replace("-", "/")).toString());
			// The list is cleared and refreshed before it is rebuilt, so an empty result leaves it
			// empty beside the error toast.
			items.clear();
			resultAdapter.notifyDataSetChanged();
			if (thamKhaoData.results.size() > 0) {
				for (int i = 0; i < thamKhaoData.results.size(); i++) {
					ReferenceSummary refObj = (ReferenceSummary) thamKhaoData.results.get(i);
					// Each summary adds seven rows: a TK_TITLE row with its name, then six
					// label/value rows; two summaries give fourteen rows.
					items.add(new StringPair("TK_TITLE",
							(new StringBuilder("Tham khảo XS ")).append(refObj.getName())
									.toString()));
					items.add(new StringPair("Đầu(Giải 8)", refObj.getHead()));
					items.add(new StringPair("Đuôi(ĐB)", refObj.getTail()));
					items.add(new StringPair("Đầu đuôi", refObj.getSumHt()));
					items.add(new StringPair("Loto", refObj.getLotos()));
					items.add(new StringPair("Đặc biệt", refObj.getLotoSpecial()));
					items.add(new StringPair("Số đẹp", refObj.getLotoOnly()));
				}

				resultAdapter.notifyDataSetChanged();
				DisplayHelper.fixListViewHeight(resultList);
				// Today is the newest day, so Next is hidden at offset 0.
				if (dayOffset == 0)
					nextButton.setVisibility(View.GONE);
				else
					nextButton.setVisibility(View.VISIBLE);
				// Each newly bound day is shown from the top of the scroll view.
				scrollView.smoothScrollTo(0, 0);
			} else {
				AppHelper.showToast(this,
						getResources().getString(R.string.connect_err));
			}
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.bindData", e.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_thamkhaotn);
		Bundle extras = super.getIntent().getExtras();
		// Without extras, groupId keeps its default of 2; with extras but no GroupId key, getInt
		// returns 0.
		if (extras != null)
			groupId = extras.getInt("GroupId");
		// The cache must exist before the first load, because the task reads its size.
		cachedResults = new ArrayList();
		thamKhaoData = new ThamKhaoLoader();
		initViews();
		// check network connection
		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
			loadData();
		} else {
			AppHelper.showToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		try {
			// Only the horizontal distance between DOWN and the UP or CANCEL that follows counts;
			// vertical movement is ignored.
			switch (event.getAction()) {
				// The start x is kept for the UP or CANCEL that follows.
				case MotionEvent.ACTION_DOWN:
					touchStartX = event.getX();
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					float xPos = event.getX();
					// On UP as on CANCEL, a rightward move of more than 20 px goes one day back.
					if (event.getAction() == MotionEvent.ACTION_UP && xPos - touchStartX > 20F || event.getAction() == MotionEvent.ACTION_CANCEL && xPos - touchStartX > 20F) {
						viewFlipper.setInAnimation(this, R.anim.view_transition_in_right);
						viewFlipper.setOutAnimation(this, R.anim.view_transition_out_right);
						viewFlipper.showPrevious();
						dayOffset++;
						loadData();
					}
					// Example: start x 200 and end x 150 is a 50 px leftward move, so from offset
					// 1 the view returns to 0; at offset 0 the check stops this swipe from going
					// past today.
					if ((event.getAction() == MotionEvent.ACTION_UP && touchStartX - xPos > 20F || event.getAction() == MotionEvent.ACTION_CANCEL && touchStartX - xPos > 20F)
							&& dayOffset > 0) {
						viewFlipper.setInAnimation(this, R.anim.view_transition_in_left);
						viewFlipper.setOutAnimation(this, R.anim.view_transition_out_left);
						viewFlipper.showNext();
						dayOffset--;
						loadData();
					}
					break;

				default:
					break;
			}
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName(), ex.toString());
		}
		// Returning true consumes every event, so the rest of each gesture is delivered here and
		// the view's own touch handling does not run.
		return true;
	}

}
