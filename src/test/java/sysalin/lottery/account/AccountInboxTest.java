/*
 * Tests the two inboxes on the account home: entry 5 lists admin notices and entry 4 lists
 * members' replies to the user's comments. A new account first gets a welcome notice, whose body
 * names the account id. The test then posts a comment as the home phone and finds its id among
 * topic "42" messages. Two other devices then reply to it. Replies are listed newest first once
 * the list is refreshed, and tapping one starts MessageByParent with the topic and the parent id.
 */
package sysalin.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.handmark.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sysalin.lottery.AppHost;
import sysalin.lottery.R;
import sysalin.lottery.discussion.MessageByParent;
import sysalin.lottery.objects.messages.Message;

/** The inbox of members' replies (opening the thread) and of admin notices (opening the notice). */
@RunWith(RobolectricTestRunner.class)
public class AccountInboxTest {
	@Test
	public void repliesAndNotices() throws Exception {
		Activity home = AccountMainTest.home();
		String me = AccountMainTest.me();
		Activity notices = AccountMainTest.open(home, 5);
		assertTrue(AppHost.texts(notices).contains("Tài khoản " + me + " đã được tạo."));
		// Position 1 of the notice list holds the welcome notice.
		Activity notice = AccountBoardsTest.tap(notices, R.id.listInbox, 1);
		List<String> t = AppHost.texts(notice);
		assertTrue(t.contains("Chào mừng bạn") && t.get(t.indexOf("Chào mừng bạn") + 1).startsWith("Từ: Ban quản trị - Lúc: 20:00 "));
		assertTrue(shadowOf((WebView) notice.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL().data.contains("tài khoản của bạn là <b>" + me));
		AccountBoardsTest.post(Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID), "HoaMai", "", 0, "Hôm nay về 12");
		// The loop keeps the last message by this account in the topic, or 0 if there is none.
		int mine = 0;
		for (Object m : new Message().getMessagesByTopic(home, "42", 0))
			if (((Message) m).getCustomerId().equals(me))
				mine = ((Message) m).getMessageId();
		// Passing mine as parentId makes this a reply to the home phone's comment rather than a
		// new one.
		AccountBoardsTest.post("inbox-b", "ThuHa2", "", mine, "Chuẩn luôn");
		Activity replies = AccountMainTest.open(home, 4);
		t = AppHost.texts(replies);
		assertTrue(t.get(t.indexOf("ThuHa2: Chuẩn luôn") - 1).startsWith("ThuHa2 đã phản hồi cho bình luận \"Hôm nay về 12\" của bạn (20:00 "));
		AccountBoardsTest.post("inbox-c", "QuocBao7", "", mine, "Mai về 45");
		((PullToRefreshListView) replies.findViewById(R.id.listInbox)).setRefreshing();
		AppHost.settle();
		t = AppHost.texts(replies);
		assertTrue(t.indexOf("QuocBao7: Mai về 45") >= 0 && t.indexOf("QuocBao7: Mai về 45") < t.indexOf("ThuHa2: Chuẩn luôn"));
		AccountBoardsTest.list(replies, R.id.listInbox).performItemClick(null, 2, 2);
		Intent i = shadowOf(replies).getNextStartedActivity();
		assertEquals(MessageByParent.class.getName(), i.getComponent().getClassName());
		// List.of compares a String and an Integer with the extras, so topicId must be the string
		// "42" and parentId the int found above.
		assertEquals(List.of("42", mine), List.of(i.getStringExtra("topicId"), i.getIntExtra("parentId", 0)));
	}
}
