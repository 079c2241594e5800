/*
 * Screen that shows one customer's loto pick (date, numbers, points) together with its comment
 * thread, and lets the user post, like and set a nickname. onCreate reads the pick's details from
 * intent extras, builds the views, then starts CustomerLotoMessageLoadTask and resolves the
 * account. Account resolution runs a login task when no id is stored, then a nickname task when no
 * nickname is stored. Several package-private fields (pageIndex, loadState, canLoadMore, messages,
 * adapter, progressDialog, message) are shared with the tasks and listeners that receive this
 * activity. Scrolling to the end of the list requests the next page.
 */
package sysalin.lottery.discussion;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

import com.handmark.pulltorefresh.Mode;
import com.handmark.pulltorefresh.PullToRefreshExpandableListView;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.lottery.R;
import sysalin.lottery.adapter.CommentListAdapter;
import sysalin.lottery.objects.CustomerLoto;
import sysalin.lottery.objects.messages.Message;

import java.util.ArrayList;

public class MessageByCustomerLoto extends Activity implements AbsListView.OnScrollListener, View.OnClickListener {

	private TextView topicTitle;
	PullToRefreshExpandableListView topicList;
	View loadingFooter;
	/**
	 * pageIndex is the page to request next. loadState and canLoadMore together gate further page
	 * loads in onScroll. customerLotoId identifies the pick whose comments are shown.
	 */
	int pageIndex = 0, loadState = 1, customerLotoId = 0;
	private int dayPointTotal = 0;
	ProgressDialog progressDialog;
	/**
	 * likeIds holds the id of the message most recently liked, as a string, so the like task can
	 * refer to it.
	 */
	String accountId = "", accountNickname = "", likeIds = "";
	ExpandableListView listView;
	boolean canLoadMore = true;
	CustomerLotoMessageLoadTask loadTask;
	DeleteMessageTask sendTask;
	/**
	 * Rebuilt in initViews; the load task is expected to fill it with the fetched comments.
	 */
	ArrayList messages = new ArrayList();
	CommentListAdapter adapter;
	Button confirmButton;
	Message message;
	EditText contentInput;
	private String lotoList;
	/**
	 * Used as the parent id of posted comments.
	 */
	int pointsValue;
	private TextView selectedDate, selectedLotoList, selectedScore;
	private String playDate;
	private String customerNick;

	private Button updateNickConfirm, updateNickCancel;
	private LinearLayout updateNickLayout;
	private TextView updateNickMessage, nickInput;

	/**
	 * Handles taps on the post button, the nickname confirm and cancel buttons, and the nickname
	 * panel. Two separate switches are used, so one view id can match a case in each.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_message_btn_confirm:
			sendMessage();
			break;
		default:
			break;
		}

		switch (v.getId()) {
		case R.id.update_nick_btn_confirm:
			String newNick = nickInput.getText().toString().trim();
			String validation = AppHelper.validateNickname(newNick, this);

			// AppHelper.validateNickname returns an empty string for a valid name. A non-empty
			// value is an error text to show. A null result also falls to the toast branch.
			if (validation != null && validation.length() <= 0) {
				new NicknameUpdateTask(this).execute(newNick);
			} else {
				Toast.makeText(getBaseContext(), validation, Toast.LENGTH_LONG)
						.show();
			}
			break;
		// Cancelling the nickname panel closes the whole screen rather than just hiding the panel.
		case R.id.update_nick_btn_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_by_customer_loto);
		// The launching intent must carry these extras. getExtras() is used directly, so a missing
		// bundle fails here.
		customerLotoId = getIntent().getExtras().getInt("CustomerLotoId");
		customerNick = getIntent().getExtras().getString("CustomerNick");
		playDate = getIntent().getExtras().getString("PlayDate");
		lotoList = getIntent().getExtras().getString("LotoList");
		dayPointTotal = getIntent().getExtras().getInt("DayPointTotal");
		initViews();

		// The loading dialog, the comment load and the account lookup all start only when a
		// network is available. Offline, the screen stays empty apart from a toast.
		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
			progressDialog.setMessage(getString(R.string.msgloading));
			progressDialog.show();
			loadTask = new CustomerLotoMessageLoadTask(this);
			loadTask.execute();
			// Runs after the comment load has been started, so comments and account resolution
			// proceed in parallel.
			loadAccountId();
		} else {
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();
		}
	}

	private void loadAccountId() {
		// "0" is the default for a missing id and is treated as "not registered yet".
		accountId = PrefsHelper.readString(this, "account_id", "0");

		if (accountId.equals("0")) {
			CustomerLotoLoginTask mLogin = new CustomerLotoLoginTask(this);
			mLogin.execute();
		} else {
			loadNickname();
		}
	}

	/**
	 * Called again by the login task after a successful login. A network lookup happens only when
	 * no nickname is stored; otherwise the stored one is used as is.
	 */
	final void loadNickname() {
		accountNickname = PrefsHelper.readString(this, "account_nickname", "");

		if (accountNickname.equals("")) {
			new NicknameTask(this).execute();
		}
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);

		// Post message area.
		contentInput = (EditText) findViewById(R.id.post_message_content);
		confirmButton = (Button) findViewById(R.id.post_message_btn_confirm);
		confirmButton.setOnClickListener(this);

		// Topic list.
		topicTitle = (TextView) findViewById(R.id.topic_title);
		topicTitle.setText("Lịch sử chọn Loto");

		selectedDate = (TextView) findViewById(R.id.selected_date);
		selectedDate.setText(Html.fromHtml("Ngày " + "<font color=\"black\"><b>"
				+ playDate + "</b></font>"));
		selectedLotoList = (TextView) findViewById(R.id.selected_lotolist);
		selectedLotoList.setText(Html.fromHtml("<font color=\"blue\"><b>"
				+ customerNick + "<b></font> đã chọn " + "<b>" + lotoList
				+ "</b>"));
		selectedScore = (TextView) findViewById(R.id.selected_score);
		selectedScore.setText(Html.fromHtml("  - " + "<font color=\"black\"><b>"
				+ dayPointTotal + "</b></font>" + " điểm."));
		topicList = (PullToRefreshExpandableListView) findViewById(R.id.listTopic);
		topicList.setMode(Mode.PULL_FROM_START);
		topicList
				.setOnRefreshListener(new MessageByCustomerRefreshListener(this));
		listView = topicList.getRefreshableView();
		listView.setGroupIndicator(null);
		listView.setChildIndicator(null);
		// Cache colour hint 0 stops the list from drawing its cached background during scrolling.
		listView.setCacheColorHint(0);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added hidden and non-selectable. The load tasks can show it while another
		// page is being fetched.
		loadingFooter = inflater.inflate(R.layout.listview_loading, null, false);
		loadingFooter.setVisibility(View.GONE);
		listView.addFooterView(loadingFooter, null, false);
		messages = new ArrayList();
		adapter = new CommentListAdapter(this,
				CommentListAdapter.MODE_HIDE_DETAIL);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		// Nickname area.
		nickInput = (EditText) findViewById(R.id.ed_update_nick);
		updateNickConfirm = (Button) findViewById(R.id.update_nick_btn_confirm);
		updateNickConfirm.setOnClickListener(this);
		updateNickCancel = (Button) findViewById(R.id.update_nick_btn_cancel);
		updateNickCancel.setOnClickListener(this);
		updateNickMessage = (TextView) findViewById(R.id.update_nick_message);
		// Tapping the nickname message opens the mail detail screen.
		updateNickMessage
				.setOnClickListener(new CustomerLotoMailClickListener(this));
		updateNickLayout = (LinearLayout) findViewById(R.id.layout_update_nick);
		// The panel itself is registered so taps on it reach onClick; its id matches no case, so
		// nothing happens.
		updateNickLayout.setOnClickListener(this);
	}

	private void sendMessage() {
		String msgContent = "";

		msgContent = contentInput.getText().toString().trim();
		// Empty or whitespace-only input is rejected before any network check.
		if (msgContent.length() < 1) {
			Toast.makeText(getBaseContext(), "Hãy nhập bình luận của bạn!",
					Toast.LENGTH_LONG).show();
			return;
		} else {
			if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
				// The attached CustomerLoto is a blank placeholder (ids 0, empty loto list)
				// carrying only the poster's account id.
				CustomerLoto lotoArr = new CustomerLoto();
				lotoArr.setCustomerLotoId(0);
				lotoArr.setCustomerId(accountId);
				lotoArr.setLotoList("");
				lotoArr.setLotteryGroupId("0");
				lotoArr.setLotteryId(0);

				message = new Message();
				// Comments posted here always go to topic "42".
				message.setTopicId("42");
				message.setMessageTitle("");
				message.setMessageContent(msgContent);
				message.setCustomerId(accountId);
				message.setAuthor(accountNickname);
				message.setLotoArr(lotoArr);
				message.setParentId(pointsValue);
				message.setCreated(AppHelper.formatCurrentDate("hh:mm dd/MM"));

				// The built message is left in the message field for DeleteMessageTask to send.
				sendTask = new DeleteMessageTask(this);
				sendTask.execute();
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.msgCheckNetworkConnect),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Relies on some view currently having focus; its window token is used to dismiss the soft
	 * keyboard.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Fades the nickname panel out (opacity 1.0 to 0.1) or in (0.1 to 1.0) over 200 ms, then flips
	 * its visibility between VISIBLE and GONE.
	 */
	final void toggleUpdateNickPanel() {
		if (updateNickLayout.getVisibility() == View.VISIBLE) {
			Animation a = new AlphaAnimation(1.00f, 0.10f);
			a.setDuration(200);
			updateNickLayout.startAnimation(a);
		} else {
			Animation a = new AlphaAnimation(0.10f, 1.00f);
			a.setDuration(200);
			updateNickLayout.startAnimation(a);
		}

		updateNickLayout.setVisibility(updateNickLayout.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
	}

	/**
	 * Like buttons are expected to carry their group position as a string tag. A button without a
	 * tag is ignored.
	 */
	public void btnLikeClick(View v) {
		if (v.getTag() != null) {
			// Disabled at once so repeated taps do not send the same like twice.
			v.setEnabled(false);
			int i = Integer.parseInt(v.getTag().toString());
			Message m = adapter.getGroupComment(i);
			likeIds = String.valueOf(m.getMessageId());
			new LikeMessageTask(this).execute(likeIds);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True once the last row is visible. For example, 20 items with first visible 12 and 8
		// visible gives 20 <= 20.
		if (totalItemCount <= firstVisibleItem + visibleItemCount) {
			// A new page is requested only when loadState is 1 and canLoadMore is false. Each
			// request advances pageIndex by one before the task starts.
			if (loadState == 1 && !canLoadMore) {
				pageIndex++;
				loadTask = new CustomerLotoMessageLoadTask(this);
				loadTask.execute();
			}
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
