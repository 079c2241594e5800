/*
 * Shows one day's northern reference data. onCreate binds views and, when online, calls loadData.
 * loadData turns dayOffset into a dd-MM-yyyy string in dateText and starts ThamKhaoMBLoadTask with
 * a progress dialog. bindData fills two lists from resultHolder.info, and showTopUpDialog shows
 * the text in resultHolder.result. Horizontal swipes change dayOffset and reload; the previous and
 * next buttons share navClickListener. dayOffset, dateText, flipper and resultHolder are
 * package-private, so the helper classes in this package can read and change them.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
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
import sysalin.lottery.adapter.HighlightRowAdapter;
import sysalin.lottery.adapter.TitleRowAdapter;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.vipservices.bridge.ReferenceLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Xử lý chức năng Vip Tham khảo miền Bắc
 */
public class Vip_ThamKhaoMB extends Activity implements OnTouchListener {
	/**
	 * Created once in onCreate and reused for every day loaded. bindData reads its info and
	 * showTopUpDialog reads its result.
	 */
	ReferenceLoader resultHolder;
	ArrayList allItems;

	ViewFlipper flipper;

	private ListView headTailList, referenceList;
	private HighlightRowAdapter headTailAdapter;
	private TitleRowAdapter referenceAdapter;
	private TextView lotteryNameLabel, lotteryDateLabel;
	private ImageButton previousButton, nextButton;
	private LinearLayout resultContainer;
	private ArrayList headTailItems;
	private ArrayList referenceItems;
	/**
	 * Days back from today: 0 means today and 1 means yesterday. The swipe code decrements it only
	 * while it is above 0.
	 */
	int dayOffset = 0;
	int pageOffset = 0;
	/**
	 * The x coordinate recorded on ACTION_DOWN, compared on ACTION_UP or ACTION_CANCEL to detect a
	 * swipe.
	 */
	private float touchDownX;
	/**
	 * Built during field initialization, before onCreate, and handed this activity so it can reach
	 * the shared fields.
	 */
	private OnClickListener navClickListener = new ThamKhaoMBNavListener(this);

	private LinearLayout mainLayout;
	private ScrollView mainScroll;
	String dateText;

	/** Khởi tạo các tham số màn hình*/
	public void bindViews() {
		this.mainScroll = (ScrollView) this.findViewById(R.id.scrollMain);
		this.flipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);
		this.mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// The main layout and both lists get this activity as touch listener, so a swipe over any
		// of them changes the day.
		this.mainLayout.setOnTouchListener(this);
		this.lotteryNameLabel = (TextView) this.findViewById(R.id.lblLotteryName);
		this.lotteryDateLabel = (TextView) this.findViewById(R.id.lblLotteryDate);
		this.resultContainer = (LinearLayout) this.findViewById(R.id.resultLayout);

		this.headTailList = (ListView) this.findViewById(R.id.listView);
		this.headTailList.setOnTouchListener(this);
		this.headTailItems = new ArrayList();
		this.headTailAdapter = new HighlightRowAdapter(this,
				R.layout.vip_lotoheadtail_customview, headTailItems);
		this.headTailList.setAdapter(this.headTailAdapter);
		// -1 as a color int is 0xFFFFFFFF, opaque white.
		this.headTailList.setCacheColorHint(-1);

		this.referenceList = (ListView) this.findViewById(R.id.listViewTK);
		this.referenceList.setOnTouchListener(this);
		this.referenceItems = new ArrayList();
		this.referenceAdapter = new TitleRowAdapter(this,
				R.layout.vip_thamkhao_customview, referenceItems);
		this.referenceList.setAdapter(this.referenceAdapter);
		this.referenceList.setCacheColorHint(-1);

		this.previousButton = (ImageButton) this.findViewById(R.id.btnPrevious);
		this.nextButton = (ImageButton) this.findViewById(R.id.btnNext);
		// Both buttons share one listener, so it must tell them apart by the clicked view.
		this.previousButton.setOnClickListener(this.navClickListener);
		this.nextButton.setOnClickListener(this.navClickListener);
	}

	/** Tải dữ liệu về */
	public void loadData() {
		try {
			// The "-" separators matter: bindData replaces them with "/" for display.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date currentDate = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTime(currentDate);
			// Subtracts dayOffset days from the current date. For example, an offset of 2 gives
			// the day before yesterday, and Calendar handles month and year rollover.
			cal.add(Calendar.DATE, -1 * this.dayOffset);

			this.dateText = sdf.format(cal.getTime());

			// A new dialog and task are built on every call, so each swipe or button press starts
			// its own load.
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");
			ThamKhaoMBLoadTask task = new ThamKhaoMBLoadTask(this, dialog);
			task.execute();
		} catch (Exception ex) {
			// Any failure is only logged, and the screen keeps showing the previous day's data.
			Log.e("Vip_DanhSachCau.loadData", ex.toString());
		}
	}

	/** Hiển thị hộp thoại thông báo nạp XU */
	public void showTopUpDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Thông báo");
		// The message is the server text held in resultHolder.result. The dialog cannot be
		// cancelled by back or outside touch, so the user must choose one of the two buttons.
		dialog.setMessage(this.resultHolder.result.getText())
				.setCancelable(false)
				.setPositiveButton("Nạp XU",
						new ThamKhaoMBOpenAccountsListener(this))
				.setNegativeButton(" Hủy ", new ThamKhaoMBCancelListener(this));

		AlertDialog waitDialog = dialog.create();
		waitDialog.show();
	}

	/** Hiển thị dữ liệu lên màn hình */
	public void bindData() {
		try {
			this.lotteryNameLabel.setText("Tham khảo XS Miền Bắc");
			// dateText is in dd-MM-yyyy form; it is shown with slashes instead of dashes.
			this.lotteryDateLabel.setText("Ngày "
					+ this.dateText.replace("-", "/"));

			// A null or empty head counts as a failed load: both lists keep their old rows, and
			// only a connection-error toast appears.
			if (resultHolder.info.getHead() != null && resultHolder.info.getHead().length() > 0) {
				referenceItems.clear();
				referenceItems.add(new StringPair("Đầu", resultHolder.info.getHead()));
				referenceItems.add(new StringPair("Đuôi", resultHolder.info.getTail()));
				referenceItems.add(new StringPair("Tổng", resultHolder.info.getSumHt()));
				referenceItems.add(new StringPair("Đặc biệt", resultHolder.info.getLotoSpecial()));
				referenceItems.add(new StringPair("Loto", resultHolder.info.getLotos()));
				referenceItems.add(new StringPair("Xiên", resultHolder.info.getLotoPair()));
				referenceItems.add(new StringPair("Bạch thủ", resultHolder.info.getLotoOnly()));
				referenceAdapter.notifyDataSetChanged();
				// Runs after the adapter has been notified, so it works on the updated row set.
				DisplayHelper.fixListViewHeight(this.referenceList);

				// When pairs exist, the result block is shown and root_layout stops taking swipes.
				// Otherwise the block is hidden and root_layout takes swipes, so an empty screen
				// can still be swiped to another day.
				if (resultHolder.info.hasValues()) {
					this.headTailItems.clear();
					for (int i = 0; i < resultHolder.info.getPairs().size(); i++) {
						this.headTailItems.add((StringPair) resultHolder.info.getPairs().get(i));
					}
					this.headTailAdapter.notifyDataSetChanged();
					DisplayHelper.fixListViewHeight(this.headTailList);
					this.resultContainer.setVisibility(View.VISIBLE);
					((LinearLayout) findViewById(R.id.root_layout)).setOnTouchListener(null);

				} else {
					this.resultContainer.setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.root_layout)).setOnTouchListener(this);
				}
				// Next is hidden at offset 0 because the swipe logic never moves past today.
				if (this.dayOffset == 0) {
					this.nextButton.setVisibility(View.GONE);
				} else {
					this.nextButton.setVisibility(View.VISIBLE);
				}
				// Returns to the top so each newly loaded day starts from the first row.
				this.mainScroll.smoothScrollTo(0, 0);
			} else
				AppHelper.showToast(this, getResources().getString(R.string.connect_err));
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.bindData", e.toString());
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_thamkhaomb);
		this.allItems = new ArrayList();
		resultHolder = new ReferenceLoader();
		this.bindViews();
		// With no connection only a toast is shown and nothing loads. Later swipes still call
		// loadData without this check.
		if (NetworkUtils.isConnected(getBaseContext()))
    		this.loadData();
		else
			AppHelper.showToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
	}

	public boolean onTouch(View arg0, MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchDownX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float currentDown = event.getX();
				// On ACTION_UP as on ACTION_CANCEL more than 20 px is needed.
				if (((event.getAction() == MotionEvent.ACTION_UP) && ((currentDown - this.touchDownX) > 20.0F))
						|| ((event.getAction() == MotionEvent.ACTION_CANCEL) && ((currentDown - this.touchDownX) > 20.0F))) {
					this.flipper.setInAnimation(this,
							R.anim.view_transition_in_right);
					this.flipper.setOutAnimation(this,
							R.anim.view_transition_out_right);
					this.flipper.showPrevious();
					this.dayOffset++;
					this.loadData();
				}
				// A left move of more than 20 px goes toward today, but only while dayOffset > 0.
				// At offset 0 the gesture does nothing.
				if (((event.getAction() == MotionEvent.ACTION_UP) && ((this.touchDownX - currentDown) > 20.0F))
						|| ((event.getAction() == MotionEvent.ACTION_CANCEL) && ((this.touchDownX - currentDown) > 20.0F))) {
					if (this.dayOffset > 0) {
						this.flipper.setInAnimation(this,
								R.anim.view_transition_in_left);
						this.flipper.setOutAnimation(this,
								R.anim.view_transition_out_left);
						this.flipper.showNext();
						this.dayOffset--;
						this.loadData();
					}
				}
				break;
			}
		} catch (Exception e) {
			// Errors are logged at info level, and the event is still reported as handled.
			Log.i(this.getClass().getSimpleName(), e.toString());
		}
		// Returning true consumes every touch on these views, so the ListViews do not process the
		// events themselves (their own scrolling and item clicks).
		return true;
	}
}
