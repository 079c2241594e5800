/*
 * Screen that shows the replies under one parent message and lets the user post a reply or like a
 * reply. onCreate reads topicId and parentId from the intent extras and reads the account id and
 * nickname from preferences; it never runs a login. It then starts ParentMessageLoadTask when
 * online. Package-private fields such as pageIndex, loadState, canLoadMore, messages, adapter and
 * sentMessage are shared with the parent-specific tasks and refresh listener. Scrolling to the end
 * of the list requests the next page.
 */
package sysalin.lottery.discussion;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

public class MessageByParent extends Activity implements
		AbsListView.OnScrollListener, View.OnClickListener {

	PullToRefreshExpandableListView topicList;
	View loadingFooter;
	/**
	 * pageIndex is the page to request next, and loadState with canLoadMore gates paging in
	 * onScroll. parentId is the message whose replies are listed and becomes the parent of new
	 * posts.
	 */
	int pageIndex = 0, loadState = 1, parentId;
	ProgressDialog progressDialog;
	/**
	 * Without a stored account, accountId stays "0" and accountNickname stays empty, and these
	 * values are still used when posting.
	 */
	String accountId = "", accountNickname = "", likeIds = "";
	ExpandableListView listView;
	boolean canLoadMore = true;
	ParentMessageLoadTask loadTask;
	ParentDeleteMessageTask sendTask;
	ArrayList messages = new ArrayList();
	CommentListAdapter adapter;
	private Button confirmButton;
	/**
	 * Holds the reply being posted so that ParentDeleteMessageTask can send it.
	 */
	Message sentMessage;
	EditText contentInput;
	private String topicId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_message_btn_confirm:
			sendMessage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_by_parent);

		// The launching intent must carry a bundle with topicId and parentId.
		topicId = getIntent().getExtras().getString("topicId");
		parentId = getIntent().getExtras().getInt("parentId");
		accountId = PrefsHelper.readString(this, "account_id", "0");
		accountNickname = PrefsHelper.readString(this, "account_nickname", "");

		initViews();

		// Loading starts only when a network is available. Offline, only a toast is shown.
		if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
			progressDialog.setMessage(getString(R.string.msgloading));
			progressDialog.show();
			loadTask = new ParentMessageLoadTask(this);
			loadTask.execute();
		} else {
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect,
					Toast.LENGTH_LONG).show();
		}
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);

		// Post message area.
		contentInput = (EditText) findViewById(R.id.post_message_content);
		confirmButton = (Button) findViewById(R.id.post_message_btn_confirm);
		confirmButton.setOnClickListener(this);

		// Topic list.
		topicList = (PullToRefreshExpandableListView) findViewById(R.id.listTopic);
		topicList.setMode(Mode.PULL_FROM_START);
		topicList
				.setOnRefreshListener(new MessageByParentRefreshListener(this));
		listView = topicList.getRefreshableView();
		listView.setGroupIndicator(null);
		listView.setChildIndicator(null);
		listView.setCacheColorHint(0);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer starts hidden and is not selectable. The load task can reveal it while a
		// further page is loading.
		loadingFooter = inflater.inflate(
				R.layout.listview_loading, null, false);
		loadingFooter.setVisibility(View.GONE);
		listView.addFooterView(loadingFooter, null, false);
		messages = new ArrayList();
		// The adapter is created in reply-hiding mode, so replies are not offered again inside
		// this thread view.
		adapter = new CommentListAdapter(this,
				CommentListAdapter.MODE_HIDE_REPLY);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	private void sendMessage() {
		String msgContent = "";

		msgContent = contentInput.getText().toString().trim();
		// Blank or whitespace-only input is rejected with a toast before any network check.
		if (msgContent.length() < 1) {
			Toast.makeText(getBaseContext(), "Hãy nhập bình luận của bạn!",
					Toast.LENGTH_LONG).show();
			return;
		} else {
			if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
				// The attached CustomerLoto is a blank placeholder with zero ids and an empty loto
				// list; only the account id is filled in.
				CustomerLoto lotoArr = new CustomerLoto();
				lotoArr.setCustomerLotoId(0);
				lotoArr.setCustomerId(accountId);
				lotoArr.setLotoList("");
				lotoArr.setLotteryGroupId("0");
				lotoArr.setLotteryId(0);

				sentMessage = new Message();
				sentMessage.setTopicId(topicId);

				sentMessage.setMessageTitle("");
				sentMessage.setMessageContent(msgContent);
				sentMessage.setCustomerId(accountId);
				sentMessage.setAuthor(accountNickname);
				sentMessage.setLotoArr(lotoArr);
				// Ties the new post to the message whose replies are shown, so it appears in this
				// thread.
				sentMessage.setParentId(parentId);
				sentMessage.setCreated(AppHelper.formatCurrentDate("hh:mm dd/MM"));

				// Sending is done by ParentDeleteMessageTask, which reads sentMessage from this
				// activity.
				sendTask = new ParentDeleteMessageTask(this);
				sendTask.execute();
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.msgCheckNetworkConnect),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Needs a focused view, whose window token is used to close the soft keyboard.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The tapped button's tag must hold the group position as a string. The button is disabled
	 * first so one tap sends only one like.
	 */
	public void btnLikeClick(View v) {
		if (v.getTag() != null) {
			v.setEnabled(false);
			int i = Integer.parseInt(v.getTag().toString());
			Message m = adapter.getGroupComment(i);
			likeIds = String.valueOf(m.getMessageId());
			new ParentLikeMessageTask(this).execute(likeIds);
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
		// Fires when the last row is visible, e.g. 30 items with first visible 25 and 5 visible. A
		// load starts only when loadState is 1 and canLoadMore is false.
		if (totalItemCount <= firstVisibleItem + visibleItemCount) {
			if (loadState == 1 && !canLoadMore) {
				pageIndex++;
				loadTask = new ParentMessageLoadTask(this);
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
