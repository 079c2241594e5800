/*
 * Shows one page of absence-cycle loto data as a grid of buttons plus an optional list of head
 * rows, and reloads when the user pages with swipes. onCreate creates the shared loader in data,
 * wires the views in initViews, and calls loadData only when online. loadData hands a progress
 * dialog and this activity to SoVoiCucDaiLoadTask. bindData redraws the views from data, and
 * showCoinDialog shows data.result's text, so both need data filled first. onTouch moves pageIndex
 * before each reload, and bindData reads it to hide the next button on page 0.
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
import sysalin.lottery.vipservices.bridge.AbsenceCoverageLoader;
import sysalin.lottery.vipservices.bridge.AbsenceStat;

import java.util.ArrayList;

public class Vip_LotoDenKySoVoiCucDai extends Activity implements View.OnTouchListener {
	/**
	 * Package-private, so the same-package task and listeners that receive this activity can reach
	 * it.
	 */
	AbsenceCoverageLoader data;
	ArrayList<AbsenceCoverageLoader> items;
	private LinearLayout lotoLayout;
	private LinearLayout resultLayout;
	private TextView lotteryNameLabel;
	private TextView lotteryDateLabel;
	private ListView listView;
	private ScrollView scrollView;
	private HighlightRowAdapter adapter;
	/**
	 * Raw list shared by reference with the adapter, so bindData only has to clear and refill it
	 * with StringPair rows and then call notifyDataSetChanged.
	 */
	private ArrayList rows;
	/**
	 * Page offset starting at 0; each swipe changes it by one before loadData runs.
	 */
	int pageIndex = 0;
	private ImageButton previousButton;
	private ImageButton nextButton;
	/**
	 * X position from the last ACTION_DOWN, compared with the ACTION_UP or ACTION_CANCEL position
	 * to detect a swipe.
	 */
	private float touchStartX;
	ViewFlipper flipper;
	private LinearLayout mainLayout;

	/**
	 * One listener serves the previous and next buttons and every loto button; loto buttons carry
	 * their record index as id, so a click can be mapped back to data.records.
	 */
	private View.OnClickListener clickListener = new SoVoiCucDaiClickListener(this);

	public void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollMain);
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// Both the main layout and the list view forward touches to onTouch, so a swipe that
		// starts on either one pages the data.
		mainLayout.setOnTouchListener(this);

		lotteryNameLabel = (TextView) findViewById(R.id.lblLotteryName);
		lotteryDateLabel = (TextView) findViewById(R.id.lblLotteryDate);
		lotoLayout = (LinearLayout) findViewById(R.id.lotoLayout);
		resultLayout = (LinearLayout) findViewById(R.id.resultLayout);

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnTouchListener(this);
		rows = new ArrayList();
		adapter = new HighlightRowAdapter(this, R.layout.vip_lotoheadtail_customview, rows);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.WHITE);

		previousButton = (ImageButton) findViewById(R.id.btnPrevious);
		nextButton = (ImageButton) findViewById(R.id.btnNext);

		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	/**
	 * Any exception while creating or starting the task is only logged, so onCreate and onTouch
	 * carry on with the current page left on screen.
	 */
	public void loadData() {
		try {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");
			SoVoiCucDaiLoadTask task = new SoVoiCucDaiLoadTask(this, dialog);
			task.execute();
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.loadData", e.toString());
		}
	}

	/**
	 * Not cancelable, so the dialog closes only through the top-up or cancel button, each handled
	 * by a listener given this activity.
	 */
	public void showCoinDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(data.result.getText()).setCancelable(false).setPositiveButton("Nạp XU", new SoVoiCucDaiAccountsListener(this)).setNegativeButton(" Hủy ", new SoVoiCucDaiCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void bindData() {
		try {
			// Cleared before the empty check, so an empty result leaves the grid blank and shows
			// the connection-error toast.
			lotoLayout.removeAllViews();
			if (data.records.size() > 0) {
				lotteryNameLabel.setText("Xổ số Miền Bắc");
				lotteryDateLabel.setText("Những cặp Loto rơi vào chu kỳ có khả năng về cao so với chu kỳ cực đại, Ngày " + data.dataForDay);

				// Columns per row: each button takes 50dp plus a 10dp gap, 60dp in all, so a
				// 360dp-wide screen gives 6. A screen under 60dp gives 0, which col never equals,
				// so all buttons then share one row.
				int width = AppHelper.getScreenWidthDp(this) / 60;

				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				// The dp sizes become pixels for this screen; at density 2.0 buttons are 100 by 72
				// px with 20 px gaps.
				int widthDpi = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics));
				int heightDpi = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, displayMetrics));
				int margins = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));

				int col = 0;
				LinearLayout horizontalLayout = new LinearLayout(this);
				horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				hParams.setMargins(0, 10, 0, 0);
				horizontalLayout.setLayoutParams(hParams);

				for (int i = 0; i < data.records.size(); i++) {
					col++;
					AbsenceStat item = (AbsenceStat) data.records.get(i);
					Button button = new Button(this);
					// The background marks records with any total wins, and red bold text marks
					// records with any special wins.
					if (item.getTotalWins() > 0) {
						button.setBackgroundResource(R.drawable.loto_button_ve);
					} else {
						button.setBackgroundResource(R.drawable.loto_button);
					}
					button.setText(item.getLoto());
					if (item.getSpecialWins() > 0) {
						button.setTextColor(getResources().getColor(R.color.red));
						button.setTypeface(null, Typeface.BOLD);
					} else {
						button.setTextColor(getResources().getColor(R.color.black));
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthDpi, heightDpi);
					// Only buttons after the first in a row get the left gap, so each row starts
					// flush with the layout edge.
					if (col > 1) {
						params.setMargins(margins, 0, 0, 0);
					}
					button.setLayoutParams(params);
					button.setPadding(0, 0, 0, 0);
					button.setOnClickListener(clickListener);
					button.setId(i);
					horizontalLayout.addView(button);
					// A full row is attached, and a new one is started with col reset. With 6
					// columns and 14 records this adds two rows of 6, and the last 2 buttons are
					// added after the loop.
					if (col == width) {
						lotoLayout.addView(horizontalLayout);
						horizontalLayout = new LinearLayout(this);
						hParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						hParams.setMargins(0, 10, 0, 0);
						horizontalLayout.setLayoutParams(hParams);
						col = 0;
					}
				}
				if (col > 0) {
					lotoLayout.addView(horizontalLayout);
				}

				// root_layout loses its touch listener while the head list shows and regains it
				// when the list is hidden.
				if (data.hasHead) {
					rows.clear();
					for (int i = 0; i < data.heads.size(); i++) {
						rows.add((StringPair) data.heads.get(i));
					}
					adapter.notifyDataSetChanged();
					DisplayHelper.fixListViewHeight(listView);
					resultLayout.setVisibility(View.VISIBLE);
					LinearLayout layout = (LinearLayout) findViewById(R.id.root_layout);
					layout.setOnTouchListener(null);
				} else {
					resultLayout.setVisibility(View.GONE);
					LinearLayout layout = (LinearLayout) findViewById(R.id.root_layout);
					layout.setOnTouchListener(this);
				}

				if (pageIndex == 0) {
					nextButton.setVisibility(View.GONE);
				} else {
					nextButton.setVisibility(View.VISIBLE);
				}

				scrollView.smoothScrollTo(0, 0);
			} else {
				AppHelper.showToast(this, getResources().getString(R.string.connect_err));
			}
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.bindData", e.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_lotodenky);
		items = new ArrayList<AbsenceCoverageLoader>();
		// Created before any load, so bindData and showCoinDialog find a non-null loader. Offline,
		// no load runs and only a toast appears.
		data = new AbsenceCoverageLoader();
		initViews();
		if (NetworkUtils.isOnline(getBaseContext())) {
			loadData();
		} else {
			AppHelper.showToast(this, getResources().getString(R.string.msgCheckNetworkConnect));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// ACTION_CANCEL is handled like ACTION_UP; both need more than 20 px of horizontal
			// travel from the down position.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchStartX = event.getX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					float currentX = event.getX();
					// Handling left to right screen swipe
					if ((event.getAction() == MotionEvent.ACTION_UP && currentX - touchStartX > 20) || (event.getAction() == MotionEvent.ACTION_CANCEL && currentX - touchStartX > 20)) {
						flipper.setInAnimation(this, R.anim.view_transition_in_right);
						flipper.setOutAnimation(this, R.anim.view_transition_out_right);
						flipper.showPrevious();
						pageIndex += 1;
						loadData();
					}

					// Handling right to left screen swipe
					if (((event.getAction() == MotionEvent.ACTION_UP && touchStartX - currentX > 20) || (event.getAction() == MotionEvent.ACTION_CANCEL && touchStartX - currentX > 20)) && pageIndex > 0) {
						flipper.setInAnimation(this, R.anim.view_transition_in_left);
						flipper.setOutAnimation(this, R.anim.view_transition_out_left);
						flipper.showNext();
						pageIndex -= 1;
						loadData();
					}
				}
				break;
			}
		} catch (Exception ex) {
			Log.i(getClass().getSimpleName(), ex.toString());
		}
		// Returning true consumes the event, which also makes the view deliver the rest of the
		// gesture after ACTION_DOWN.
		return true;
	}

}
