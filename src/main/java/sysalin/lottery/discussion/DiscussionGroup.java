/*
 * Shows one discussion topic as a pull-to-refresh expandable comment list, with slide-in panels
 * for posting a comment (optionally with up to four chosen numbers) and for setting a nickname.
 * onCreate reads the group, topic and title extras, builds the views, then (only when online)
 * starts the message load, the time load for the group and the account lookup. The tasks receive
 * the activity itself and share its package-visible fields, such as pendingMessage, pageIndex,
 * canLoadMore and choiceDeadline. Posting runs submitMessage, which validates the content and
 * numbers, fills pendingMessage and then starts the post task.
 */
package sysalin.lottery.discussion;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.PullToRefreshExpandableListView;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.account.activity.Account_TopReputation_CusLotoByDay_Tab;
import sysalin.lottery.adapter.CommentListAdapter;
import sysalin.lottery.objects.CustomerLoto;
import sysalin.lottery.objects.messages.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DiscussionGroup extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	private TextView txtTopicTitle, txtPostPopupMessage, txtNickPopupMessage;
	private EditText edtNic;
	
	EditText numberInput1, numberInput2, numberInput3, numberInput4, contentInput;
	
	String number4;
	
	ProgressDialog progressDialog;
	PullToRefreshExpandableListView topicList;
	ExpandableListView listview;
	View listFooter;

	Message pendingMessage;
	/**
	 * Replaced by a fresh list in initViews.
	 */
	ArrayList messages = new ArrayList();; // datasource of listview
	CommentListAdapter messageAdapter;
	MessageLoadTask topicsTask;
	private DiscussionGroupResetTask postTask;
	LinearLayout layoutPostPopup;
	private LinearLayout layoutChooseLoto;
	private LinearLayout layoutUpdateNick;
	
	private Button btnTogglePostPopup;
	private Button btnPost;
	private Button btnEsc;
	private Button btnUpdateNickConfirm;
	private Button btnUpdateNickCancel;
	private Button btnChooseLoto;
	private Button btnToggleTopLotoClick;
	
	String groupId;
	String topicId;
	private String topicTitle;
	String number1;
	String number2;
	String number3;

	 
	/**
	 * Page counter for paged loading; onScroll increments it before starting another
	 * MessageLoadTask.
	 */
	int pageIndex = 0;
	/**
	 * onScroll only loads more while this equals 1.
	 */
	int scrollMode = 1;
	/**
	 * Parent message id for the next post: 0 for a top-level comment, set by btnReplyClick and
	 * reset to 0 when the post panel is opened from the toggle button.
	 */
	private int replyParentId = 0;

	/**
	 * "0" (the stored default) means no account is saved yet; see loadAccountId.
	 */
	String accountId = "";
	String nickname = "";
	String likedMessageId = "";
	
	/**
	 * Starts as the instant the activity object is built, so until something assigns it, number
	 * choices count as past the deadline in submitMessage and onClick.
	 */
	Calendar choiceDeadline = Calendar.getInstance();
	
	/**
	 * Starts true; onScroll loads another page only when it is false.
	 */
	boolean canLoadMore = true;
	
	/**
	 * Must run after setContentView and after topicTitle is read from the intent, since it looks
	 * up every view by id and sets the title text.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
		
		btnTogglePostPopup = (Button) findViewById(R.id.btn_toggle_popup_message);
		btnTogglePostPopup.setOnClickListener(this);

		btnToggleTopLotoClick = (Button) findViewById(R.id.post_message_loto_report);
		btnToggleTopLotoClick.setOnClickListener(this);
		
		btnChooseLoto = (Button) findViewById(R.id.post_message_loto);
		btnChooseLoto.setOnClickListener(this);

		
		txtPostPopupMessage = (TextView) findViewById(R.id.post_message_title);
		
		numberInput1 = (EditText)findViewById(R.id.choose_loto1);
		numberInput2 = (EditText)findViewById(R.id.choose_loto2);
		numberInput3 = (EditText)findViewById(R.id.choose_loto3);
		numberInput4 = (EditText)findViewById(R.id.choose_loto4);
		
		numberInput1.addTextChangedListener(new FirstNumberWatcher(this));
		numberInput2.addTextChangedListener(new SecondNumberWatcher(this));
		numberInput3.addTextChangedListener(new ThirdNumberWatcher(this));
		numberInput4.addTextChangedListener(new FourthNumberWatcher(this));
		
		contentInput = (EditText) findViewById(R.id.post_message_content);
		
		btnPost = (Button) findViewById(R.id.post_message_btn_confirm);
		btnPost.setOnClickListener(this);
		
		btnEsc = (Button) findViewById(R.id.post_message_btn_cancel);
		btnEsc.setOnClickListener(this);
		
		layoutPostPopup = (LinearLayout) findViewById(R.id.layout_post_message);
		layoutPostPopup.setOnClickListener(this);
		layoutChooseLoto = (LinearLayout) findViewById(R.id.layout_choose_loto);
		
		edtNic = (EditText) findViewById(R.id.ed_update_nick);
		
		btnUpdateNickConfirm = (Button) findViewById(R.id.update_nick_btn_confirm);
		btnUpdateNickConfirm.setOnClickListener(this);
		
		btnUpdateNickCancel = (Button) findViewById(R.id.update_nick_btn_cancel);
		btnUpdateNickCancel.setOnClickListener(this);
		
		txtNickPopupMessage = (TextView) findViewById(R.id.update_nick_message);
		txtNickPopupMessage.setOnClickListener(new MailDetailClickListener(this));
		layoutUpdateNick = (LinearLayout) findViewById(R.id.layout_update_nick);
		layoutUpdateNick.setOnClickListener(this);
		
		txtTopicTitle = (TextView) findViewById(R.id.topic_title);
		txtTopicTitle.setText(topicTitle);
		
		topicList = (PullToRefreshExpandableListView) findViewById(R.id.listTopic);
		// Refresh is triggered by pulling at the end of the list; DiscussionRefreshListener
		// receives the activity.
		topicList.setMode(com.handmark.pulltorefresh.Mode.PULL_FROM_END);
		topicList.setOnRefreshListener(new DiscussionRefreshListener(this));
		
		listview = topicList.getRefreshableView();
		listview.setGroupIndicator(null);
		listview.setChildIndicator(null);
		listview.setCacheColorHint(0);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listFooter = inflater.inflate(R.layout.listview_loading, null, false);
        listFooter.setVisibility(View.GONE);
        // The loading view is added as a hidden, non-selectable header (despite its name), so it
        // sits above the first comment rather than after the last.
        listview.addHeaderView(listFooter, null, false);
		
		messages = new ArrayList();
		messageAdapter = new CommentListAdapter(this);
		listview.setAdapter(messageAdapter);
		listview.setOnScrollListener(this);
	}
	
	/**
	 * A missing account id falls back to "0", which starts LoginTask; otherwise the nickname is
	 * loaded from preferences.
	 */
	private void loadAccountId(){
		accountId = PrefsHelper.readString(this, "account_id", "0");
		if (accountId.equals("0")) new LoginTask(this).execute();
		else loadNickname();
	}
	
	final void loadNickname(){
		nickname = PrefsHelper.readString(this, "account_nickname", "");
		// An empty stored nickname triggers NicknameLoadTask to fetch one.
		if (nickname.equals("")) new NicknameLoadTask(this).execute();
	}
	
	/**
	 * Restores today's stored number choices into the four inputs and resets them when the stored
	 * date is stale.
	 */
	private void loadLotoNumbers(){
		String dateNumberStr = PrefsHelper.readString(this, "loto_choose_date", "01/01/2013");
		Calendar dateNumber = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// If parsing fails, the exception is printed and dateNumber keeps the current time, so
			// the comparison below treats the stored choices as today's.
			dateNumber.setTime(format.parse(dateNumberStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long dayTen = DisplayHelper.daysBetween(Calendar.getInstance(), dateNumber);
		// A positive day count between now and the stored date clears all four stored numbers and
		// stamps today's date, so older choices do not carry over.
		if (dayTen > 0) {
			PrefsHelper.saveString(this, "loto_choose_number1", "");
			PrefsHelper.saveString(this, "loto_choose_number2", "");
			PrefsHelper.saveString(this, "loto_choose_number3", "");
			PrefsHelper.saveString(this, "loto_choose_number4", "");
			PrefsHelper.saveString(this, "loto_choose_date", format.format(Calendar.getInstance().getTime()));
		}
		number1 = PrefsHelper.readString(this, "loto_choose_number1", "");
		number2 = PrefsHelper.readString(this, "loto_choose_number2", "");
		number3 = PrefsHelper.readString(this, "loto_choose_number3", "");
		number4 = PrefsHelper.readString(this, "loto_choose_number4", "");
		
		numberInput1.setText(number1);
		numberInput2.setText(number2);
		numberInput3.setText(number3);
		numberInput4.setText(number4);
		
		// An input is editable only while it is empty, so numbers already saved for the day are
		// locked and only blank slots can be filled.
		numberInput1.setEnabled(numberInput1.getText().toString().equals(""));
		numberInput2.setEnabled(numberInput2.getText().toString().equals(""));
		numberInput3.setEnabled(numberInput3.getText().toString().equals(""));
        numberInput4.setEnabled(numberInput4.getText().toString().equals(""));
	}
	
	/**
	 * Builds pendingMessage from the comment text and the enabled number inputs, then starts
	 * DiscussionGroupResetTask; nothing is sent when the content is blank or the device is
	 * offline.
	 */
	private void submitMessage(){
		String messageContent = contentInput.getText().toString().trim();
		if (messageContent.length()<1){
			Toast.makeText(getBaseContext(), "Hãy nhập bình luận của bạn!", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (NetworkUtils.isConnected(getBaseContext())){
			//validate input numbers
			String numbers = "";
			
			// Whether repeated numbers are allowed comes from the isAlowDuplicate string resource,
			// which must equal exactly "true".
			boolean numberCanReuse = getString(R.string.isAlowDuplicate).equals("true");
			if (numberInput1.isEnabled()) {
				number1 = numberInput1.getText().toString().trim();
				// Single digits are zero-padded, e.g. "7" becomes "07"; longer input is kept as
				// typed.
				if (number1.length() == 1) number1 = "0" + number1;
				numbers = number1;
			}
			if (numberInput2.isEnabled()) {
				number2 = numberInput2.getText().toString().trim();
				if (number2.length() == 1) number2 = "0" + number2;
				if (!numberCanReuse) {
					// A number already contained in the joined list, or equal to the raw text of
					// an earlier input, is blanked. E.g. inputs "12" and "2": "2" pads to "02",
					// which is not found in "12", so numbers becomes "12,02".
					if ((numbers.indexOf(number2) >= 0)
							|| numberInput1.getText().toString().equals(number2))
						number2 = "";
				}
				// A comma is added only when the list is non-empty and does not already end with
				// one. E.g. "12" with a blanked second number gives "12,"; a third number "34"
				// then gives "12,34" without a doubled comma.
				numbers += (numbers.equals("") || numbers.endsWith(",")) ? "" : ",";
				numbers += number2;
			}
			if (numberInput3.isEnabled()) {
				number3 = numberInput3.getText().toString().trim();
				if (number3.length() == 1) number3 = "0" + number3;
				if (!numberCanReuse) {
					if ((numbers.indexOf(number3) >= 0)
							|| numberInput1.getText().toString().equals(number3)
							|| numberInput2.getText().toString().equals(number3))
						number3 = "";
				}
				numbers += (numbers.equals("") || numbers.endsWith(",")) ? "" : ",";
				numbers += number3;
			}
			if (numberInput4.isEnabled()) {
				number4 = numberInput4.getText().toString().trim();
				if (number4.length() == 1) number4 = "0" + number4;
				if (!numberCanReuse) {
					if ((numbers.indexOf(number4) >= 0)
							|| numberInput1.getText().toString().equals(number4)
							|| numberInput2.getText().toString().equals(number4)
							|| numberInput3.getText().toString().equals(number4))
						number4 = "";
				}
				numbers += (numbers.equals("") || numbers.endsWith(",")) ? "" : ",";
				numbers += number4;
			}
			//deadline checking
			if (choiceDeadline.before(Calendar.getInstance()) && (numbers.length() > 0)) {
				Toast.makeText(this, "Đã hết giờ chọn số.", Toast.LENGTH_LONG).show();
				numbers = "";
			}
			
			//submit post
			CustomerLoto lotoModel = new CustomerLoto();
			lotoModel.setCustomerLotoId(0);
			lotoModel.setCustomerId(accountId);
			lotoModel.setLotoList(numbers);
			lotoModel.setLotteryGroupId(groupId);
			lotoModel.setStatus(0);
			
			// The message is kept in a field rather than passed to the task; the task gets the
			// activity and reads it from there.
			pendingMessage = new Message();
			pendingMessage.setTopicId(topicId);
			pendingMessage.setMessageTitle("");
			// Created time is formatted on the device as hours:minutes day/month.
			pendingMessage.setCreated(AppHelper.formatCurrentDate("hh:mm dd/MM"));
			pendingMessage.setLotoList(numbers);
			pendingMessage.setMessageContent(messageContent);
			pendingMessage.setCustomerId(accountId);
			pendingMessage.setAuthor(nickname);
			pendingMessage.setLotoArr(lotoModel);
			// 0 posts a top-level comment; a value from btnReplyClick posts a reply.
			pendingMessage.setParentId(replyParentId);
			
			postTask = new DiscussionGroupResetTask(this);
			postTask.execute();
		}
		else Toast.makeText(getBaseContext(), getString(R.string.msgCheckNetworkConnect), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Fades the post panel out or in for 200 ms, depending on whether it is visible before the
	 * call, then flips its visibility between VISIBLE and GONE.
	 */
	final void togglePostPanel() {
		if (layoutPostPopup.getVisibility() == View.VISIBLE) {
			Animation fade = new AlphaAnimation(1, 0.1f);
			fade.setDuration(200);
			layoutPostPopup.startAnimation(fade);
		} else {
			Animation fade = new AlphaAnimation(0.1f, 1);
			fade.setDuration(200);
			layoutPostPopup.startAnimation(fade);
		}		
		 
		// The visibility check above must happen before this flip, or the fade would run in the
		// wrong direction.
		layoutPostPopup.setVisibility(layoutPostPopup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Same fade-and-flip pattern as togglePostPanel, applied to the nickname panel.
	 */
	final void toggleNickPanel() {
		if (layoutUpdateNick.getVisibility() == View.VISIBLE) {
			Animation fade = new AlphaAnimation(1, 0.1f);
			fade.setDuration(200);
			layoutUpdateNick.startAnimation(fade);
		} else {
			Animation fade = new AlphaAnimation(0.1f, 1);
			fade.setDuration(200);
			layoutUpdateNick.startAnimation(fade);
		}
		
		layoutUpdateNick.setVisibility(layoutUpdateNick.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
	
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the currently focused view.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/*
	 * Event Handlers Starts Here
	 */
	/**
	 * Xem chi tiet
	 * @param v
	 */
	public void btnDetailClick(View v) {
		// The view's tag holds the comment's group position as a string; untagged views are
		// ignored.
		if (v.getTag() == null) return;
		Intent commentDetailActivity = new Intent(this, MessageByParent.class);
		Message comment = messageAdapter.getGroupComment(Integer.parseInt(v.getTag().toString()));
		commentDetailActivity.putExtra("topicId", topicId);
		// The detail screen receives the topic and the tapped comment's id as the parent, so it
		// can list that comment's replies.
		commentDetailActivity.putExtra("parentId", comment.getMessageId());
		startActivity(commentDetailActivity);		
	}

	/**
	 * Thich binh luan
	 * @param v
	 */
	public void btnLikeClick(View v) {
		if (v.getTag() == null) return;
		// The button stays disabled after the tap, so the same comment cannot be liked again from
		// this view.
		v.setEnabled(false);
		Message comment = messageAdapter.getGroupComment(Integer.parseInt(v.getTag().toString()));
		likedMessageId = comment.getMessageId() + "";
		new DiscussionLikeTask(this).execute(likedMessageId);
	}
	
	public void btnReplyClick(View v) {
		if (v.getTag() ==null) return;
		Message comment = messageAdapter.getGroupComment(Integer.parseInt(v.getTag().toString()));
		// Later posts from the panel become replies to this comment until the toggle button resets
		// replyParentId to 0.
		replyParentId = comment.getMessageId();
        txtPostPopupMessage.setText(" \"" + comment.getMessageContent() + "\"");
        // Replies hide the number-selection area and show the quoted comment text in the panel
        // header.
        layoutChooseLoto.setVisibility(View.GONE);
        
                
        //show the popup panel
    	togglePostPanel();
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the nickname panel first, then the post panel, and only leaves the activity
		// when neither is open.
		if (layoutUpdateNick.getVisibility() == View.VISIBLE) toggleNickPanel();
		else if (layoutPostPopup.getVisibility() == View.VISIBLE) togglePostPanel();
		else super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_toggle_popup_message:
			replyParentId = 0;
			
			// Only group "1" shows number selection. Past the deadline, all four inputs are
			// disabled after loadLotoNumbers, which overrides the empty-slot enabling it just
			// applied.
			if(groupId.equals("1")){
				
			layoutChooseLoto.setVisibility(View.VISIBLE);
			btnChooseLoto.setVisibility(View.VISIBLE);
			btnToggleTopLotoClick.setVisibility(View.VISIBLE);
			
			loadLotoNumbers();
			if (choiceDeadline.after(Calendar.getInstance()))
				txtPostPopupMessage.setText(R.string.msgSelectLoto);
			else {
				txtPostPopupMessage.setText(R.string.empty);
				numberInput1.setEnabled(false);
				numberInput2.setEnabled(false);
				numberInput3.setEnabled(false);
				numberInput4.setEnabled(false);
			}
			}
			else{
				txtPostPopupMessage.setText(R.string.empty);
			layoutChooseLoto.setVisibility(View.GONE);
			btnChooseLoto.setVisibility(View.GONE);
			btnToggleTopLotoClick.setVisibility(View.GONE);
			}
			
			togglePostPanel();
			break;
		case R.id.post_message_loto:
			
			Intent intentGroup = new Intent(this, Account_TopReputation_CusLotoByDay_Tab.class);
			// Opens the same tab activity as the report button, but on tab index 2 instead of 3.
			intentGroup.putExtra("activeTab", 2);
			startActivity(intentGroup);
			break;
		case R.id.post_message_btn_confirm:
			submitMessage();
			break;
		case R.id.post_message_btn_cancel:
			// Cancelling clears the inputs and comment text but leaves the stored numbers in
			// preferences untouched.
			numberInput1.setText("");
			numberInput2.setText("");
			numberInput3.setText("");
			numberInput4.setText("");
			contentInput.setText("");
 
			
			togglePostPanel();
			break;
		case R.id.post_message_loto_report:
			Intent intentHome = new Intent(this, Account_TopReputation_CusLotoByDay_Tab.class);
			intentHome.putExtra("activeTab", 3);
			startActivity(intentHome);
			break;
		case R.id.update_nick_btn_confirm:
			String nick = edtNic.getText().toString().trim();
			String checkNickMessage = AppHelper.validateNickname(nick, this);
			// validateNickname returns an empty string for a valid nickname; null or any message
			// text blocks the update and shows that text.
			if (checkNickMessage==null || checkNickMessage.length()>0) {
				Toast.makeText(getBaseContext(), checkNickMessage, Toast.LENGTH_LONG).show();
				return;
			}
			new DiscussionNickUpdateTask(this).execute(nick);
			break;
		case R.id.update_nick_btn_cancel:
			// Cancelling the nickname panel closes the whole activity, not just the panel.
			this.finish();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discussion_group);
		// The groupId, topicId and topicTitle extras are required; getExtras() is dereferenced
		// directly.
		groupId = getIntent().getExtras().getString("groupId");
		topicId = getIntent().getExtras().getString("topicId");
		topicTitle = getIntent().getExtras().getString("topicTitle");

		initViews();
		
		
		if (NetworkUtils.isConnected(getBaseContext())) {
			progressDialog.setMessage(getString(R.string.msgloading));
			progressDialog.show();
			topicsTask = new MessageLoadTask(this);
			topicsTask.execute();			
			
			new TimeLoadTask(this).execute(groupId);
			// The account lookup also runs only when online, so offline the account id and
			// nickname stay empty strings.
			loadAccountId(); 
		}
		else Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 
		// Analytics tracking stops here in onDestroy, paired with activityStart in onStart.
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the same three extras from the intent on every resume.
		groupId = getIntent().getExtras().getString("groupId");
		topicId = getIntent().getExtras().getString("topicId");
		topicTitle = getIntent().getExtras().getString("topicTitle");
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Checked on every scroll callback: while the top item is visible, scrollMode is 1 and
		// canLoadMore is false, each callback increments pageIndex and starts another
		// MessageLoadTask.
		if (firstVisibleItem == 0 && scrollMode == 1)
		if (!canLoadMore) {
			pageIndex++;
			topicsTask = new MessageLoadTask(DiscussionGroup.this);
			topicsTask.execute();
			
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
 
	}
	
	 
	@Override
	public void onStart() {
		super.onStart();
 
		Log.i("log analytics", "logging");
		EasyTracker.getInstance().activityStart(this);
	}
 
}
