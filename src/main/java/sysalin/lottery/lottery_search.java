/*
 * Lets the user pick a province and type a draw date, then renders a draw's prize list and a
 * two-column head/tail table. initViews binds the views and starts SearchLoadTask when a network
 * is available. It also wires the province spinner and the shared click listener, and fills an
 * advert label from saved preferences. validateInput checks the typed date and stores it in
 * searchDate, search passes selectedProvinceId and that date to SearchTask, and showResults
 * rebuilds both tables from a LotteryInfo. The date picker for the search field is built in
 * onCreateDialog under id 0.
 */
package sysalin.lottery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryListing;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.views.LotoRowView;
import sysalin.lottery.views.PrizeRow;

import java.util.ArrayList;
import java.util.List;

public class lottery_search extends Activity {

	Spinner provinceSpinner;

	LotteryDatabase database;

	/**
	 * Starts at 0 and is sent to SearchTask as a decimal string, so 5 becomes "5".
	 */
	int selectedProvinceId = 0;

	private TableLayout prizeTable, headTailTable;

	private TextView messageView;

	/**
	 * Set by validateInput from the trimmed input and read by search, so validateInput must run
	 * first for search to use the current text.
	 */
	private String searchDate = "";

	ProgressDialog progressDialog;

	private Button searchButton;

	private int loopCount = 1;

	private String advertText = "";

	String advertUrl = "";

	EditText searchDateInput;

	private View.OnClickListener clickListener = new LotterySearchClickListener(this);

	private DatePickerDialog.OnDateSetListener dateSetListener = new SearchDateListener(
			this);

	int searchYear = 0, searchMonth = 0, searchDay = 0;

	ArrayList<LotteryListing> provinces = new ArrayList<>();

	/**
	 * Maps each LotteryListing to its name for the adapter; an element of any other type throws
	 * ClassCastException, and an empty list gives an empty spinner.
	 */
	final void fillSpinner(Spinner spinner, ArrayList list) {
		List<String> list2 = new ArrayList<String>();

		for (int i = 0; i < list.size(); i++)
			list2.add(((LotteryListing) list.get(i)).getName());

		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list2);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public void initViews() {
		try {
			progressDialog = new ProgressDialog(this);
			provinceSpinner = (Spinner) findViewById(R.id.spProvinces);
			searchDateInput = (EditText) findViewById(R.id.txtDateSearch);
			searchButton = (Button) findViewById(R.id.btnSearch);
			messageView = (TextView) findViewById(R.id.tvMessage);

			searchButton.setOnClickListener(clickListener);
			searchDateInput.setOnClickListener(clickListener);

			// The initial load starts only when a network connection is reported; when offline a
			// toast is shown instead.
			if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
				ProgressDialog progress = new ProgressDialog(this);
				progress.setMessage("loading ...");
				(new SearchLoadTask(this, progress)).execute();
			} else
				Toast.makeText(getBaseContext(),
						R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG)
						.show();

			provinceSpinner.setOnItemSelectedListener(new SearchSelectListener(
					this));

			messageView.setVisibility(View.GONE);
			// Advert text and link come from preferences under the keys adv_des and adv_url, and
			// fall back to empty strings when unset.
			advertText = PrefsHelper.readString(this, "adv_des", "");
			advertUrl = PrefsHelper.readString(this, "adv_url", "");
			TextView btnAd = (TextView) findViewById(R.id.btnAdvs);
			btnAd.setText(advertText);
			btnAd.setSelected(true);
			// The advert label uses the same click listener as the search button and the date
			// field.
			btnAd.setOnClickListener(clickListener);

		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Lỗi tại initElemntes: " + e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void showResults(LotteryInfo result) {
		try {
			prizeTable = (TableLayout) this.findViewById(R.id.tbl_prize);
			headTailTable = (TableLayout) this.findViewById(R.id.tbl_dauduoi);

			// Both tables are cleared first, so each call replaces the previous result instead of
			// appending to it.
			prizeTable.removeAllViews();
			headTailTable.removeAllViews();

			ArrayList prizeNameList = new ArrayList();
			ArrayList lastTwoHeadList = new ArrayList();
			ArrayList lastTwoTailList = new ArrayList();

			prizeNameList = result.getPrizes();
			ArrayList prizeList = result.getPrizes();
			// One PrizeRow is added per prize, in the order getPrizes returns them.
			for (int i = 0; i < prizeList.size(); i++) {
				String pName = ((LotteryPrize) prizeList.get(i)).getPrize();
				String pRange = ((LotteryPrize) prizeList.get(i)).getRange();

				PrizeRow prRow = null;
				prRow = new PrizeRow(this);
				prRow.nameView.setText(pName);
				prRow.rangeView.setText(pRange);

				// Upper-casing happens after the original text is set on the row, so it affects
				// only the test below and not what is displayed.
				pName = pName.toUpperCase();
				// A label containing any of these special-prize spellings, with or without
				// diacritics, gets larger bold red range text and a bold label.
				if (pName.contains("DB") || pName.contains("ĐB")
						|| pName.contains("ĐẶC BIỆT")
						|| pName.contains("DAC BIET")) {
					prRow.rangeView.setTextSize(22);
					prRow.rangeView.setTypeface(null, Typeface.BOLD);
					prRow.rangeView.setTextColor(getResources().getColor(
							R.color.red));
					prRow.nameView.setTextSize(16);
					prRow.nameView.setTypeface(null, Typeface.BOLD);
				}
				// Even indexes 0, 2, 4 get the prize_color background, which gives striped rows.
				if (i % 2 == 0)
					prRow.setBackgroundColor(getResources().getColor(
							R.color.prize_color));

				prizeTable.addView(prRow);
			}

			lastTwoHeadList = result.getLotos();
			lastTwoTailList = result.getTailTable();

			// Header row: the first pair of columns is labelled head then tail, and the second
			// pair tail then head.
			LotoRowView lr1 = new LotoRowView(this);
			lr1.dau1View.setText("Đầu");
			lr1.duoi1View.setText("Đuôi  ");
			lr1.dau2View.setText("Đuôi");
			lr1.duoi2View.setText("Đầu  ");
			lr1.setBackgroundColor(getResources().getColor(R.color.prize_color));
			headTailTable.addView(lr1);
			int headListSize = lastTwoHeadList.size();
			// Row count follows the head list, and the tail list is read at the same index, so it
			// must be at least as long; otherwise the IndexOutOfBoundsException lands in the catch
			// below and only a toast appears.
			for (int i = 0; i < headListSize; i++) {
				LotoRowView lotoRow = new LotoRowView(this);
				lotoRow.dau1View.setText(((StringPair) lastTwoHeadList.get(i))
						.getFirst());
				lotoRow.duoi1View
						.setText(((StringPair) lastTwoHeadList.get(i))
								.getSecond());
				lotoRow.dau2View.setText(((StringPair) lastTwoTailList.get(i))
						.getFirst());
				lotoRow.duoi2View.setText(((StringPair) lastTwoTailList.get(i))
						.getSecond());
				headTailTable.addView(lotoRow);
			}
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(),
					"Lỗi ghi dữ liệu: " + ex.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	protected boolean validateInput() {
		try {
			// The trimmed text is stored in searchDate even when validation then fails.
			searchDate = searchDateInput.getText().toString().trim();
			if (searchDate.equals("")) {
				messageView.setVisibility(View.VISIBLE);
				messageView.setText("Chưa nhập ngày mở thưởng!");
				return false;
			} else {
				// Each character must be a digit or '/'; for example 01-02-2012 fails at the first
				// '-'.
				for (int z = 0; z < searchDate.length(); z++) {
					if ("0123456789/".contains(searchDate.charAt(z) + ""))
						continue;
					else {
						messageView.setVisibility(View.VISIBLE);
						messageView
								.setText("Ngày mở thưởng không đúng định dạng(VD: 01/02/2012)!");
						return false;
					}
				}
			}
			// Requires exactly three slash-separated parts with a four-character year: 1/2/2012
			// passes, 1/2/12 fails on the year, and 1/2/ fails on the part count because split
			// drops the trailing empty part.
			String[] parts = searchDate.split("/");
			if (parts.length != 3) {
				messageView.setVisibility(View.VISIBLE);
				messageView
						.setText("Ngày mở thưởng không đúng định dạng(VD: 01/02/2012)!");
				return false;
			} else if (parts[2].length() != 4) {
				messageView.setVisibility(View.VISIBLE);
				messageView
						.setText("Ngày mở thưởng không đúng định dạng(VD: 01/02/2012)!");
				return false;
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Lỗi tại checkValidate: " + e.toString(), Toast.LENGTH_LONG)
					.show();
		}

		// Reaching here hides any earlier error message before reporting success.
		messageView.setVisibility(View.GONE);
		return true;
	}

	protected void search() {
		try {
			if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
				SearchTask search = new SearchTask(this, this, false);
				// Arguments are the province id as a string and the date text stored by
				// validateInput.
				search.execute(selectedProvinceId + "", searchDate);
			} else
				Toast.makeText(this, R.string.msgCheckNetworkConnect,
						Toast.LENGTH_LONG).show();

		} catch (Exception ex) {
			Toast.makeText(this, R.string.msgSystemError, Toast.LENGTH_LONG)
					.show();
			ex.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		database = LotteryDatabase.getInstance(this);
		loopCount = getResources().getInteger(R.integer.loopcount);
		initViews();

		// Runs after initViews, whose own network check also shows the connection toast when
		// offline.
		if (!NetworkUtils.isNetworkAvailable(this.getBaseContext()))
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, dateSetListener, searchYear,
					searchMonth, searchDay);
			break;

		case 1:
			break;
		}

		return dialog;
	}
}
