/*
 * Shows live lottery results for the one group whose id arrives in the "GroupId" intent extra.
 * onCreate reads the ad text and URL from preferences, opens the database and starts a Timer that
 * runs LiveRefreshTask first at once and then every AppHelper.randomTimeout() milliseconds.
 * loadGroups builds the group list from today's finished rows in the database or, failing that,
 * from the live service. refreshResults walks whatever list is held in groups, updates labels and
 * progress bars, saves finished network results and redraws each group through showGroup; once
 * every group reports status "1" it stops the timer. The options menu returns result codes, shares
 * a screenshot or changes the text size.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.db.LotteryDatabase;
import sysalin.lottery.objects.StringPair;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryPrize;
import sysalin.lottery.objects.model.LotteryRecord;
import sysalin.lottery.views.LotoRowView;
import sysalin.lottery.views.PrizeRow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief 	  Chi tiết kết quả trực tiếp
 *
 */
public class lottery_live_detail extends Activity {
	
	ProgressDialog progressDialog;
	private TableLayout prizeTable; 	// Khung hiển thị giải xổ số 
	private TableLayout lotoTable; 	// Khung hiển thị đầu đuôi
	private TextView groupNameView; 		// Tên điểm xổ số
	private TextView lotteryDateView; 	// Ngày xổ số
	private TextView advView; 			// Quảng cáo
	private LotteryDatabase database; 	// Bộ điều khiển cơ sở dữ liệu
	/**
	 * Last raw reply from the live service; refreshResults passes it with the group index to
	 * extractDetail so the stored note comes from the same reply that was parsed.
	 */
	private String rawResponse;
	Timer refreshTimer; 				// Bộ định thời làm tươi kết quả
	TimerTask refreshTask;				// Đối tượng làm tươi kết quả
	
	/**
	 * Each id array holds a single entry, so showGroup and refreshResults can only use position 0;
	 * an index of 1 or more throws, which their catch blocks absorb.
	 */
	int []progressBarIds = { R.id.progressBar_1}; 				// Mảng các thanh tiến trình
	int []mainLayoutIds = { R.id.main_layout_1}; 	// Mảng các khung chứa chính
	int []prizeTableIds = { R.id.tbl_prize_1}; 		// Mảng các khung giải xổ số
	int []lotoTableIds = { R.id.tbl_dauduoi_1}; 	// Mảng các khung đầu đuôi
	int []dateViewIds = { R.id.lotteryDate_1}; 		// Mảng các ngày xổ số
	int []groupNameIds = { R.id.groupName_1}; 			// Mảng các tên điểm xổ số
	final Handler handler = new Handler(); 
	/**
	 * Reset to true at the start of every refreshResults run and cleared by any group whose status
	 * is not "1".
	 */
	boolean allDone = true; 					// Biến boolean để báo rằng đã lấy kết quả thành công
	/**
	 * Status codes handled below: "0" shows the progress bar, "2" puts the start time in the date
	 * label, and "1" marks a finished drawing that may be saved.
	 */
	String status = ""; 						// Trạng thái quay số
	String groupId = "1"; 						// Mã điểm xổ số
	private String advText = ""; 			// Nội dung quảng cáo
	String advUrl = ""; 					// Đường dẫn tới URL quảng cáo
	boolean running = true; 
	ArrayList groups = new  ArrayList(); 
	private SimpleDateFormat dateFormat 
	    = new SimpleDateFormat("dd-MM-yyyy"); 	// Khuôn dạng ngày 
	/**
	 * Default 20; showGroup rereads it from the "text_size" preference on every call, and the size
	 * dialog caps it at 40.
	 */
	int textSize = 20; 							// Cỡ chữ
	/**
	 * Set only by loadGroups after a network fetch; refreshResults saves finished groups to the
	 * database only while it is true, so results read back from storage are not written again.
	 */
	private boolean fromNetwork = false; 		// Biến boolean để báo có phải lấy kết quả từ mạng không
	private View.OnClickListener advClickListener = new LiveDetailClickListener(this);; // Sự kiện click quảng cáo
	
	/**
	 * Changes the title and ad texts, captures total_layout through its drawing cache, writes a
	 * JPEG at quality 100 to temporary_file.jpg on external storage, restores both texts, then
	 * opens a send chooser pointing at that file.
	 */
	private Intent shareResult() {
		TextView Title=(TextView)findViewById(R.id.tvtitle);
		TextView Adv=(TextView)findViewById(R.id.btnAdvs);
		Adv.setText(getString(R.string.Adv_Share));
		Title.setText("Live Xo so");
		
		RelativeLayout layout=(RelativeLayout) findViewById(R.id.total_layout);
		layout.setDrawingCacheEnabled(true);
        Bitmap bitmap=layout.getDrawingCache();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File sendImage = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");

		try {
			// If writing fails, the IOException is only printed and the chooser still opens with
			// whatever the file holds.
			sendImage.createNewFile();

			FileOutputStream fo;

			fo = new FileOutputStream(sendImage);

			fo.write(bytes.toByteArray());

		} catch (IOException e) {

			e.printStackTrace();
		}
		Adv.setText(advText);
		Title.setText("Kết quả xổ số");
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(sendImage));
		startActivity(Intent.createChooser(share, "Chia sẻ qua"));
		// The chooser has already been started here; the menu handler ignores this return value.
		return share;
	}
	
	/**
	 * @fn      loadGroups()
	 * @brief   Lấy kết quả trực tiếp của tất cả các điểm xổ số
	 * @return  Danh sách điểm xổ số
	 */
	public ArrayList loadGroups() {
		// Stays empty when there is no connection or any step throws, so callers must handle an
		// empty list.
		ArrayList lvGroups = new ArrayList();
		try {
			// Request key is the live URL followed by the group id, then the platform and uid
			// strings, then the password string, with commas between.
			String urlString = ServiceUrls.getLotteryLiveUrl() + groupId + "," + 
					getString(R.string.platformscr) + getString(R.string.uid) + "," + 
					getString(R.string.pwd);
			LotteryInfo lotteryInfo = new LotteryInfo();
			Calendar calendar = Calendar.getInstance();
			String currentDate 
		      = dateFormat.format(calendar.getTime());
			ArrayList daysOnStoreList = new ArrayList();
			// Final rows stored for today are used first; otherwise the network is asked, and
			// only then is fromNetwork set.
			daysOnStoreList = database.getLotteryDatesOnDate(groupId, currentDate);
			// Only the first stored record's status is checked; status 1 is what refreshResults
			// writes for a finished drawing, and each record's note is the detail text it saved.
			if(daysOnStoreList != null && daysOnStoreList.size() > 0 && ((LotteryRecord) daysOnStoreList.get(0)).getStatus() == 1) {
				for(LotteryRecord day : (ArrayList<LotteryRecord>) daysOnStoreList) {
					lvGroups.add(lotteryInfo.parseDetail(day.getNote()));
				}
			} else {
				if (NetworkUtils.isConnected(getBaseContext())) {					
					// Lấy nội dung trả về và ép kiểu thành thông tin xổ số
					rawResponse = lotteryInfo.decodeString(urlString);
					lvGroups = lotteryInfo.parseLotteryList(rawResponse);
					fromNetwork = true;
				} else {
					Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lvGroups;
	}
	
	/**
	 * @fn      showGroup(LotteryInfo lottery, int position)
	 * @brief   Hiển thị kết quả xổ số
	 * @param 	lottery
	 * 			Đối tượng chứa kết quả xổ số
	 * @param 	position
	 * 			Vị trí điểm xổ số
	 */	
	public void showGroup(LotteryInfo lottery, int position) {
		// position picks the view ids from the id arrays; both tables are emptied first so
		// repeated refreshes rebuild rather than append.
		try {
			String giai;
			String kq;
			
			textSize = PrefsHelper.readInt(this, "text_size", 20);
			
			groupNameView = (TextView)findViewById(groupNameIds[position]);
			lotteryDateView = (TextView)findViewById(dateViewIds[position]);
			prizeTable = (TableLayout)findViewById(prizeTableIds[position]);
			lotoTable = (TableLayout)findViewById(lotoTableIds[position]); 
			prizeTable.removeAllViews();
			lotoTable.removeAllViews();
			
			groupNameView.setText(lottery.getLotteryName());
			lotteryDateView.setText(lottery.getLotteryId());

			ArrayList lvPrizes = new ArrayList();
			
			lvPrizes = lottery.getPrizes();
			
			for(int i = 0; i < lvPrizes.size(); i++) {
				giai = ((LotteryPrize)lvPrizes.get(i)).getPrize();
				kq = ((LotteryPrize)lvPrizes.get(i)).getRange();
				PrizeRow aRow = new PrizeRow(this);
				aRow.labelView.setText(giai);
				aRow.valueView.setText(kq);		
				aRow.valueView.setTextSize(textSize);
				// Upper-casing happens after the label is set, so the shown label keeps its case
				// while the match for the special prize ignores case.
				giai = giai.toUpperCase();
				if(giai.contains("DB") || giai.contains("ĐB") || 
				   giai.contains("ĐẶC BIỆT") || giai.contains("DAC BIET")) {
					aRow.valueView.setTextSize(textSize+4);
					aRow.valueView.setTypeface(null, Typeface.BOLD);
					
					aRow.valueView.setTextColor(getResources().getColor(R.color.red));
					aRow.labelView.setTextSize(16);
					aRow.labelView.setTypeface(null, Typeface.BOLD);
				}
				
				// Rows alternate colours by index: rows 0, 2, 4 get prize_color and rows 1, 3, 5
				// get white.
				if(i%2 == 0) {
					aRow.setBackgroundColor(getResources().getColor(R.color.prize_color));
				} else {
					aRow.setBackgroundColor(Color.WHITE);
				}				
				
				prizeTable.addView(aRow);
			}
			
			ArrayList lvManVao = new ArrayList();
			ArrayList lvManRa = new ArrayList();
			lvManVao = lottery.getLotos();
			lvManRa = lottery.getTailTable();
			
			// Thêm hàng tiêu đề bảng đầu đuôi
			LotoRowView headerRow = new LotoRowView(this);
			headerRow.dau1View.setText("Đầu");				
			headerRow.duoi1View.setText("Đuôi  ");
			headerRow.dau2View.setText("Đuôi");
			headerRow.duoi2View.setText("Đầu");
			headerRow.setBackgroundColor(getResources().getColor(R.color.prize_color));	
			lotoTable.addView(headerRow);
			// Row count comes from the head list; the tail list needs at least as many entries,
			// otherwise get(i) throws and the catch shows the error toast with the table left
			// partly built.
			int so_dong=lvManVao.size();
			LotoRowView aRow1 = new LotoRowView(this);
			for(int i = 0; i< so_dong; i++) {
				aRow1 = new LotoRowView(this);
				aRow1.dau1View.setText(((StringPair)lvManVao.get(i)).getFirst());
				aRow1.dau1View.setTextSize(textSize);
				aRow1.duoi1View.setText(((StringPair)lvManVao.get(i)).getSecond());
				aRow1.duoi1View.setTextSize(textSize);
				aRow1.dau2View.setText(((StringPair)lvManRa.get(i)).getFirst());
				aRow1.dau2View.setTextSize(textSize);
				aRow1.duoi2View.setText(((StringPair)lvManRa.get(i)).getSecond());
				aRow1.duoi2View.setTextSize(textSize);
								
				lotoTable.addView(aRow1);
			}
			// The group block becomes visible only after both tables are filled.
			LinearLayout mainLayout 
			    = (LinearLayout)findViewById(mainLayoutIds[position]);
			mainLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "Lỗi ghi dữ liệu: " + e.toString(), Toast.LENGTH_LONG).show();
		}		
	}
	
	/**
	 * @fn      refreshResults()
	 * @brief   Cập nhật kết quả xổ số
	 */	
	public void refreshResults() {
		try {
			// Returning here leaves the timer running, so a later run can still draw once groups
			// is filled.
			if(groups == null || groups.size() < 1) {
				return;
			}
			allDone = true;
			ProgressBar progressBar;
			for (int i = 0; i < groups.size(); i++) {
				LotteryInfo lottery = (LotteryInfo)groups.get(i);
				status = lottery.getStatus();
				if (status.equals("0")) {
					progressBar = (ProgressBar)findViewById(progressBarIds[i]);
					progressBar.setVisibility(View.VISIBLE);
					progressBar.getIndeterminateDrawable().setColorFilter(0xff0000cd, android.graphics.PorterDuff.Mode.MULTIPLY);

					String text = "Xổ số " + lottery.getLotteryName();
					lottery.setLotteryId("Đang quay thường");
				}
				String text;
				if (status.equals("2")) {
					text = "Xổ số " + lottery.getLotteryName();
					lottery.setLotteryId("Bắt đầu quay vào lúc " + lottery.getOpenPrizeTime());
				} else {
					text = "Xổ số " + lottery.getLotteryName();
				}
				if (!status.equals("1")) {
					allDone = false;
				} else {
					progressBar = (ProgressBar)findViewById(progressBarIds[i]);
					progressBar.setVisibility(View.GONE);
					
					// Builds a record from the finished result: count from the create time, title
					// and date from the text after ", " in the lottery id reformatted from
					// dd/MM/yyyy to yyyy-MM-dd, index from groupId, and status 1 so loadGroups
					// takes the stored branch next time.
					if(fromNetwork) {
						LotteryInfo lotteryInfo = (LotteryInfo) groups.get(i);
						LotteryRecord singleRecord = new LotteryRecord();
						singleRecord.setCount(Integer.parseInt(lotteryInfo.getCreateTime()));
						// An id without ", " makes split return one element and index 1 throws,
						// which ends the whole loop through the outer catch.
						singleRecord.setTitle(AppHelper.reformatDate(lotteryInfo.getLotteryId().split(", ")[1], "dd/MM/yyyy", "yyyy-MM-dd"));
						singleRecord.setDate(singleRecord.getTitle());
						singleRecord.setStatus(1);
						singleRecord.setIndex(Integer.parseInt(groupId));
						singleRecord.setNote(lotteryInfo.extractDetail(rawResponse, i));
						database.saveLotteryDate(singleRecord);
					}
				}
				lottery.setLotteryName(text);
				
				// Every group is redrawn on each run, whatever its status.
				showGroup(lottery, i);
			}
			// Only a full pass with every status "1" stops the timer; otherwise the next scheduled
			// run repeats the work.
			if(allDone) {
				 stopRefresh();
			} else {
				running = false;
			}
		 } catch (Exception e) {
			 e.printStackTrace();
		 }	
	}
	
	/**
	 * @fn      startRefresh()
	 * @brief   Bắt đầu tự động làm mới kết quả
	 */	
	public void startRefresh() {
		// Fresh task and timer objects are made each call; calling this twice without stopRefresh
		// would replace the fields and leave the first timer running.
		refreshTask = new LiveRefreshTask(this);
		refreshTimer = new Timer();
		refreshTimer.schedule(refreshTask, 0, AppHelper.randomTimeout());
	}

	/**
	 * @fn      stopRefresh()
	 * @brief   Dừng bật tự động làm mới kết quả
	 */	
	public void stopRefresh() {
		// Null checks make repeated calls harmless, since both refreshResults and onDestroy may
		// call this.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lottery_live_detail);

		advView = (TextView)findViewById(R.id.btnAdvs);
		advView.setOnClickListener(advClickListener);
		advText = PrefsHelper.readString(this, "adv_des", "");
		advUrl = PrefsHelper.readString(this, "adv_url", "");
		advView.setText(advText);
		
		// getExtras must not be null here, so the starting intent has to carry extras.
		Bundle bundle = super.getIntent().getExtras();
		groupId = bundle.getString("GroupId");
		
		database = LotteryDatabase.getInstance(this);
		advView.setSelected(true);
		progressDialog = new ProgressDialog(this);
		// Started last because the first run fires with zero delay and needs groupId and database
		// already set.
		startRefresh();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lottery_share_menu, menu);
		return true;
    }
	
	@Override
	public void onDestroy() {
		stopRefresh();
		super.onDestroy();
		// Pairs with activityStart in onStart for the analytics session.
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * @fn      onOptionsItemSelected(MenuItem item)
	 * @brief   Phương thức xử lý khi thao tác menu ở tầng cuối
	 */	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.lottery_detail_menu_item_home: {
				// Result code 1 for home and 2 for exit tell the calling activity which action to
				// take after finish.
				setResult(1);
				finish();
				return true;
			}
	        case R.id.lottery_detail_menu_item_exit: {
	        	setResult(2);
				finish();
	            return true;
	        }
	        case R.id.lottery_share: {
	        	shareResult();
	            return true;
	        }
	        case R.id.lottery_detail_menu_item_textsize: {
	        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Cỡ chữ");
				dialog.setMessage("Trượt để chọn cỡ chữ");
				
				LinearLayout mainLayout = new LinearLayout(this);
				mainLayout.setOrientation(LinearLayout.VERTICAL);
				
				final TextView textLabel = new TextView(this);
				textLabel.setPadding(10, 10, 10, 10);
				
				final SeekBar seekBar = new SeekBar(this);
				// Range is 0 to 40; a stored size of 0 or less shows 20 instead.
				seekBar.setMax(40);

				if(textSize > 0) {
					seekBar.setProgress(textSize);
					textLabel.setText("Cỡ chứ đã chọn: " + textSize + "/40");
				} else {
					seekBar.setProgress(20);
					textLabel.setText("Cỡ chứ đã chọn: 20/40");
				}

				seekBar.setPadding(10, 0, 10, 0);
				seekBar.setOnSeekBarChangeListener(new LiveTextSizeSeekListener(this, textLabel, seekBar));
				
				mainLayout.addView(seekBar);
				mainLayout.addView(textLabel);
				
				dialog.setView(mainLayout);
				String ok = "Ok";
				// The Ok listener receives the seek bar so it can read the chosen value when the
				// dialog closes.
				dialog.setPositiveButton(ok, new LiveTextSizeDialogListener(this, seekBar));
				dialog.setNegativeButton("Hủy", new LiveDialogDismissListener(this));
				dialog.show();
									
	            return false;
	        }
	        default: {
	            return false;
	        }
        }
	}

	@Override
	public void onStart() {
	    super.onStart();

	    EasyTracker.getInstance().activityStart(this);
	}
}
