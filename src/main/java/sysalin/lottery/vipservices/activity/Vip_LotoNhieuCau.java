/*
 * Lists loto numbers from one page of MultiCauLoader data, with each group under its own count
 * label followed by rows of buttons, and reloads when the user pages by swipe. onCreate sets the
 * title, reads an optional lotteryId extra, creates the shared loader, wires the views and calls
 * loadData only when online. loadData passes a progress dialog and this activity to
 * LotoNhieuCauLoadTask. bindData rebuilds mainLayout from loader.groups, and showCoinDialog shows
 * loader.result's text, so both need loader filled first. onTouch keeps pageIndex within 0 to 13
 * and changes it before each reload; bindData reads it to show or hide the paging buttons.
 */
package sysalin.lottery.vipservices.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.lottery.R;
import sysalin.lottery.vipservices.bridge.BridgeItem;
import sysalin.lottery.vipservices.bridge.MultiCauGroup;
import sysalin.lottery.vipservices.bridge.MultiCauLoader;

public class Vip_LotoNhieuCau extends Activity implements View.OnTouchListener {

	/**
	 * Package-private, so the same-package task and listeners that receive this activity can reach
	 * it.
	 */
	MultiCauLoader loader;

	private ScrollView scrollView;
	private TextView titleView;
	private TextView lotteryNameLabel;
	private TextView lotteryDateLabel;
	/**
	 * Read from the lotteryId intent extra; stays 0 when the extra is absent.
	 */
	int lotteryId = 0;

	/**
	 * Field default 0; onTouch keeps it between 0 and 13, which gives 14 pages.
	 */
	int pageIndex;
	private ImageButton previousButton;
	private ImageButton nextButton;
	ViewFlipper flipper;
	private LinearLayout mainLayout;
	private float touchStartX;

	/**
	 * One listener serves the paging buttons and every loto button; loto button ids encode both
	 * group and item.
	 */
	private View.OnClickListener clickListener = new LotoNhieuCauClickListener(this);

	public void initViews() {
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		// mainLayout both receives swipes and is the container that bindData empties and refills.
		mainLayout.setOnTouchListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollMain);

		lotteryNameLabel = (TextView) findViewById(R.id.lblLotteryName);
		lotteryDateLabel = (TextView) findViewById(R.id.lblLotteryDate);
		previousButton = (ImageButton) findViewById(R.id.btnPrevious);
		nextButton = (ImageButton) findViewById(R.id.btnNext);

		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	/**
	 * Any exception while creating or starting the task is only logged, leaving the current page
	 * on screen.
	 */
	public void loadData() {
		try {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Đang tải dữ liệu...");

			LotoNhieuCauLoadTask task = new LotoNhieuCauLoadTask(this, dialog);
			task.execute();
		} catch (Exception e) {
			Log.e("Vip_DanhSachCau.loadData", e.toString());
		}
	}

	/**
	 * Not cancelable, so only the top-up or cancel button closes it.
	 */
	public void showCoinDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Thông báo");
		builder.setMessage(loader.result.getText()).setCancelable(false).setPositiveButton("Nạp XU", new LotoNhieuCauAccountsListener(this)).setNegativeButton(" Hủy ", new LotoNhieuCauCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void bindData() {
		try {
			// Cleared before the empty check, so an empty result leaves the area blank and shows
			// the connection-error toast.
			mainLayout.removeAllViews();
			if (loader.groups.size() > 0) {
				lotteryNameLabel.setText(loader.cycleName);
				lotteryDateLabel.setText("Thống kê Loto có nhiều Cầu, ngày " + loader.dataForDay);

				// Columns per row: each button takes 50dp plus an 8dp gap, 58dp in all, so a
				// 360dp-wide screen gives 6. Under 58dp the result is 0, which col never equals,
				// so each group then fills a single row.
				int width = AppHelper.getScreenWidthDp(this) / 58;

				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				int widthDpi = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics));
				int heightDpi = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, displayMetrics));
				int margins = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics));

				for (int r = 0; r < loader.groups.size(); r++) {
					MultiCauGroup group = (MultiCauGroup) loader.groups.get(r);

					TextView groupLabel = new TextView(this);
					// Each group gets its own label, and col and the row layout restart for it, so
					// no row mixes items from two groups.
					groupLabel.setText(" + Loto có " + group.getCount() + " Cầu");
					groupLabel.setTextColor(getResources().getColor(R.color.black));
					LinearLayout.LayoutParams gParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					gParams.setMargins(0, 10, 0, 0);
					groupLabel.setLayoutParams(gParams);
					mainLayout.addView(groupLabel);

					int col = 0;
					LinearLayout horizontalLayout = new LinearLayout(this);
					horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					hParams.setMargins(0, 10, 0, 0);
					horizontalLayout.setLayoutParams(hParams);

					for (int i = 0; i < group.getItems().size(); i++) {
						col++;
						BridgeItem item = (BridgeItem) group.getItems().get(i);
						Button button = new Button(this);
						// The background marks items with any tickets, and red bold text marks
						// items with any prize tickets.
						if (item.getTotalTickets() > 0) {
							button.setBackgroundResource(R.drawable.loto_button_ve);
						} else {
							button.setBackgroundResource(R.drawable.loto_button);
						}
						button.setText(item.getLoto());
						if (item.getPrizeTickets() > 0) {
							button.setTextColor(getResources().getColor(R.color.red));
							button.setTypeface(null, Typeface.BOLD);
						} else {
							button.setTextColor(getResources().getColor(R.color.black));
						}
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthDpi, heightDpi);
						// The first button in a row gets half the gap; at density 2.0 that is 8 px
						// instead of 16 px.
						if (col > 1) {
							params.setMargins(margins, 0, 0, 0);
						} else {
							params.setMargins(margins / 2, 0, 0, 0);
						}
						button.setLayoutParams(params);
						button.setPadding(0, 0, 0, 0);
						button.setOnClickListener(clickListener);
						// The id packs group and item: group 2, item 5 gives 20005, and dividing
						// or taking the remainder by 10000 recovers both while a group has fewer
						// than 10000 items.
						button.setId(r * 10000 + i);
						horizontalLayout.addView(button);
						// A full row is attached and a fresh one started. With 6 columns, a group
						// of 8 items gives a row of 6 here and a row of 2 added after the loop.
						if (col == width) {
							col = 0;
							mainLayout.addView(horizontalLayout);
							horizontalLayout = new LinearLayout(this);
							hParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							hParams.setMargins(0, 10, 0, 0);
							horizontalLayout.setLayoutParams(hParams);
						}
					}// end loop items
					if (col > 0) {
						mainLayout.addView(horizontalLayout);
					}
				} // end loop groups

				// Added after every group, so the note always sits at the bottom of the page.
				TextView noteLabel = new TextView(this);
				noteLabel.setText(Html.fromHtml("<font color='red'><i><u>Chú ý:</u> Click vào Loto để xem chi tiết Cầu.</i></font>"));
				noteLabel.setTextColor(getResources().getColor(R.color.black));
				LinearLayout.LayoutParams nParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nParams.setMargins(0, 20, 0, 20);
				noteLabel.setLayoutParams(nParams);
				mainLayout.addView(noteLabel);

				// Jumps to the top without animation after each rebuild.
				scrollView.scrollTo(0, 0);

				// There is no later page from page 0, so the next button is hidden there.
				if (pageIndex == 0) {
					nextButton.setVisibility(View.GONE);
				} else {
					nextButton.setVisibility(View.VISIBLE);
				}
				// Previous is hidden at pageIndex 13, and a swipe stops there too.
				if (pageIndex == 13) {
					previousButton.setVisibility(View.GONE);
				} else {
					previousButton.setVisibility(View.VISIBLE);
				}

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
		setContentView(R.layout.vip_danhsachcau);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("Loto có nhiều Cầu");

		// getExtras returns null when the activity was started without extras, so lotteryId then
		// keeps its default.
		Bundle b = super.getIntent().getExtras();
		if (b != null) {
			lotteryId = b.getInt("lotteryId", 0);
		}

		// Created before any load, so bindData and showCoinDialog find a non-null loader. Offline,
		// only a toast appears.
		loader = new MultiCauLoader();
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
			// ACTION_CANCEL is handled like ACTION_UP; a swipe needs more than 20 px of horizontal
			// travel from the down position.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchStartX = event.getX();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					float currentX = event.getX();
					// Handling left to right screen swipe
					if (((event.getAction() == MotionEvent.ACTION_UP && currentX - touchStartX > 20) || (event.getAction() == MotionEvent.ACTION_CANCEL && currentX - touchStartX > 20)) && pageIndex < 13) {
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
		// Returning true consumes the event, so the rest of the gesture after ACTION_DOWN also
		// reaches this listener.
		return true;
	}
}
