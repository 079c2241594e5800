/*
 * Tests the region boards, reply threads and comments on a pick against the forum backend, under a
 * fixed 360 by 640 dp screen. board starts the backend and sets the wall clock first, so the
 * screen reads that time when it is created. It then opens MainActivity and the tab from the
 * discussion button. type writes into a focused input and taps a button. pull scrolls a list to
 * one end and drags past it to refresh, and row finds a laid-out row by text. Posting times and
 * pick locking depend on the clock each test sets.
 */
package sysalin.lottery.discussion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import sysalin.common.PrefsHelper;
import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;
import sysalin.lottery.SendComment;

/** The region boards, reply threads and comments on a pick, against the stand-in's forum (state kept across tests). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DiscussionTest {
	/** A new phone opens the bottom "Chém gió" button's board tab at a wall-clock time. */
	static DiscussionGroup board(LocalTime at, int tab) throws Exception {
		// The backend and the clock must be in place before the activity is built, since both are
		// read while it starts.
		AppHost.backend();
		AppHost.wallClock(at);
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(R.id.btnThaoluan).performClick();
		return (DiscussionGroup) AppHost.tab((TabActivity) AppHost.next(m), tab);
	}

	/** Types into an input (which takes the focus) and taps a button. */
	static void type(Activity a, int input, String text, int button) {
		EditText e = (EditText) a.findViewById(input);
		// The input is made the activity's current focus, as tapping it on a device would do,
		// before text and button are applied.
		shadowOf(a).setCurrentFocus(e);
		e.setText(text);
		a.findViewById(button).performClick();
		AppHost.settle();
	}

	/** Scrolls the list to its edge and drags the pull-to-refresh view on by dy. */
	static void pull(PullToRefreshBase v, int dy) {
		AbsListView l = (AbsListView) v.getRefreshableView();
		// This scrolls until the list can move no further opposite to dy, at most 50 steps: a
		// negative dy first scrolls to the bottom, a positive one to the top.
		for (int k = 0; k < 50 && l.canScrollVertically(-dy); k++)
			l.scrollListBy(-dy);
		long t = SystemClock.uptimeMillis();
		// There are twelve events: DOWN at y 300, ten MOVEs covering dy in tenths, and UP at the
		// last point. For dy -400, y runs 300, 260 and so on down to -100.
		for (int k = 0; k <= 11; k++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, k == 0 ? MotionEvent.ACTION_DOWN : k == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					100, 300 + dy * Math.min(k, 10) / 10, 0));
		AppHost.settle();
	}

	/** The list row showing text. */
	static View row(ViewGroup list, String text) {
		// Only rows now laid out are searched, and null means the text is not on screen.
		for (int i = 0; i < list.getChildCount(); i++)
			if (AppHost.texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		return null;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The nickname prompt's "xem quy định" opens the same rules notice for every customer. */
	@Test
	public void nicknamePromptOpensTheRules() throws Exception {
		DiscussionGroup g = board(LocalTime.of(10, 0), 0);
		g.findViewById(R.id.update_nick_message).performClick();
		Activity rules = AppHost.next(g);
		assertTrue(AppHost.texts(rules).contains("Quy định đặt nickname"));
		assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL().data.contains("dài từ 3 đến 20 ký tự"));
	}

	@Test
	public void boardTakesNicknamePostsWithPicksAndLikes() throws Exception {
		DiscussionGroup g = board(LocalTime.of(10, 0), 0);
		assertTrue(AppHost.texts(g).contains("Chọn nickname của bạn"));
		type(g, R.id.ed_update_nick, "ab", R.id.update_nick_btn_confirm);
		assertEquals("Nickname phải dài từ 3 đến 20 ký tự", toast());
		type(g, R.id.ed_update_nick, "HaiLua", R.id.update_nick_btn_confirm);
		assertFalse(AppHost.texts(g).contains("Chọn nickname của bạn"));
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		assertTrue(AppHost.texts(g).contains("Chọn các số Loto bạn kết hôm nay:"));
		type(g, R.id.post_message_content, " ", R.id.post_message_btn_confirm);
		assertEquals("Hãy nhập bình luận của bạn!", toast());
		// "7" is expected back as "07", and the 12 repeated in the third box is dropped, leaving
		// it blank.
		g.numberInput1.setText("7");
		g.numberInput2.setText("12");
		// Two digits in the second box move the focus to the third.
		assertTrue(g.numberInput3.isFocused());
		g.numberInput3.setText("12");
		g.numberInput4.setText("45");
		type(g, R.id.post_message_content, "Hôm nay về 12", R.id.post_message_btn_confirm);
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		assertEquals("07 12  45", g.numberInput1.getText() + " " + g.numberInput2.getText() + " " + g.numberInput3.getText() + " " + g.numberInput4.getText());
		// After a post the picks already sent are locked and the free box stays open; the second
		// post then carries only 33.
		assertTrue(g.numberInput3.isEnabled() && !g.numberInput1.isEnabled() && !g.numberInput4.isEnabled());
		g.numberInput3.setText("33");
		type(g, R.id.post_message_content, "Thêm 33", R.id.post_message_btn_confirm);
		pull(g.topicList, -400);
		List<String> t = AppHost.texts(g.listview);
		// lastIndexOf picks the newest copy in case the board already holds earlier posts with
		// this text.
		int i = t.lastIndexOf("Hôm nay về 12");
		// The row is nickname, reputation, picks, text, time with the UTC day, likes and reply
		// count, followed by the next post.
		assertEquals(List.of("HaiLua", "(Điểm uy tín: 0)", "Số chọn: 07,12,45", "Hôm nay về 12", "10:00 " + LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd/MM")), "0", "0 trả lời",
				"HaiLua", "(Điểm uy tín: 0)", "Số chọn: 33", "Thêm 33"), t.subList(i - 3, i + 8));
		row(g.listview, "Hôm nay về 12").findViewById(R.id.btnLike).performClick();
		AppHost.settle();
		pull(g.topicList, -400);
		View like = row(g.listview, "Hôm nay về 12").findViewById(R.id.btnLike);
		assertEquals("1", AppHost.texts(like).get(0));
		// One like raises the count to 1 and disables the button.
		assertFalse(like.isEnabled());
		row(g.listview, "Thêm 33").findViewById(R.id.btnDetail).performClick();
		assertEquals(MessageByParent.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		g.findViewById(R.id.post_message_loto).performClick();
		// The two pick buttons open the picks screen on tabs 2 and 3 through the activeTab extra.
		assertEquals(2, shadowOf(g).getNextStartedActivity().getIntExtra("activeTab", 0));
		g.findViewById(R.id.post_message_loto_report).performClick();
		assertEquals(3, shadowOf(g).getNextStartedActivity().getIntExtra("activeTab", 0));
	}

	@Test
	public void afterTheDrawDeadlinePicksAreLockedAndOnlyTheTextIsPosted() throws Exception {
		// At 20:00 the pick boxes are disabled and their prompt hidden, and the post is shown with
		// an empty pick list.
		DiscussionGroup g = board(LocalTime.of(20, 0), 0);
		type(g, R.id.ed_update_nick, "DemMuon", R.id.update_nick_btn_confirm);
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		assertFalse(g.numberInput1.isEnabled() || g.numberInput2.isEnabled() || g.numberInput3.isEnabled() || g.numberInput4.isEnabled());
		assertFalse(AppHost.texts(g).contains("Chọn các số Loto bạn kết hôm nay:"));
		type(g, R.id.post_message_content, "Tối rồi", R.id.post_message_btn_confirm);
		pull(g.topicList, -400);
		assertTrue(AppHost.texts(row(g.listview, "Tối rồi")).contains("Số chọn: "));
	}

	@Test
	public void boardPagesOlderMessagesInAtTheTop() throws Exception {
		DiscussionGroup g = board(LocalTime.of(9, 0), 2);
		type(g, R.id.ed_update_nick, "NamBo", R.id.update_nick_btn_confirm);
		for (int i = 1; i <= 21; i++) {
			g.findViewById(R.id.btn_toggle_popup_message).performClick();
			type(g, R.id.post_message_content, "Tin " + i, R.id.post_message_btn_confirm);
		}
		pull(g.topicList, -400);
		// The first load holds 20 posts, so the first of the 21 is left out.
		assertEquals(20, g.messageAdapter.getGroupCount());
		// "Tin 21" is followed by three texts in its row, hence the fourth text from the end.
		assertEquals("Tin 21", AppHost.texts(g.listview).get(AppHost.texts(g.listview).size() - 4));
		// Scrolling to the top loads the older post, which becomes group 0.
		while (g.listview.canScrollVertically(-1))
			g.listview.scrollListBy(-500);
		AppHost.settle();
		assertEquals(21, g.messageAdapter.getGroupCount());
		assertEquals("Tin 1", g.messageAdapter.getGroupComment(0).getMessageContent());
	}

	@Test
	public void replyThreadReadsPostsAndLikes() throws Exception {
		DiscussionGroup g = board(LocalTime.of(11, 0), 1);
		type(g, R.id.ed_update_nick, "CayKhe", R.id.update_nick_btn_confirm);
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		type(g, R.id.post_message_content, "Ai theo 68?", R.id.post_message_btn_confirm);
		pull(g.topicList, -400);
		row(g.listview, "Ai theo 68?").findViewById(R.id.btnDetail).performClick();
		MessageByParent p = (MessageByParent) AppHost.next(g);
		type(p, R.id.post_message_content, "Theo luôn", R.id.post_message_btn_confirm);
		type(p, R.id.post_message_content, "Mình nữa", R.id.post_message_btn_confirm);
		// The first btnLike in the thread belongs to the parent comment, which is why the like
		// count after its time shows 1.
		p.listView.findViewById(R.id.btnLike).performClick();
		AppHost.settle();
		pull(p.topicList, 400);
		// Reply rows show " - 11:00 dd/MM", and the parent row shows the same text without the
		// leading " - ".
		String at = " - 11:00 " + LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd/MM"));
		assertEquals("CayKhe|(Điểm uy tín: 0)|Số chọn: |Ai theo 68?|" + at.substring(3) + "|1|CayKhe|(0 điểm)|" + at + "|Theo luôn|CayKhe|(0 điểm)|" + at + "|Mình nữa",
				String.join("|", AppHost.texts(p.listView)));
		pull(g.topicList, -400);
		// The two replies are counted on the board row.
		assertTrue(AppHost.texts(row(g.listview, "Ai theo 68?")).contains("2 trả lời"));
	}

	@Test
	public void anotherPhoneCommentsOnADailyPick() throws Exception {
		DiscussionGroup g = board(LocalTime.of(12, 0), 0);
		type(g, R.id.ed_update_nick, "SoDep", R.id.update_nick_btn_confirm);
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		g.numberInput1.setText("39");
		type(g, R.id.post_message_content, "Kết 39", R.id.post_message_btn_confirm);
		// Swapping the device id and clearing the saved account and nickname makes the app act as
		// a phone that has never registered.
		Settings.Secure.putString(g.getContentResolver(), Settings.Secure.ANDROID_ID, "w12-fan");
		PrefsHelper.saveString(g, "account_id", "0");
		PrefsHelper.saveString(g, "account_nickname", "");
		g.findViewById(R.id.post_message_loto).performClick();
		Activity day = AppHost.tab((TabActivity) AppHost.next(g), 2);
		// The rows are in the inner list, android.R.id.list, inside the pull-to-refresh view.
		ListView days = (ListView) day.findViewById(R.id.pullToRefreshListView).findViewById(android.R.id.list);
		View pick = row(days, "SoDep đã gửi cặp số kết 39");
		// Adding the first visible position turns the row's child index into its adapter position.
		days.performItemClick(pick, days.indexOfChild(pick) + days.getFirstVisiblePosition(), 0);
		MessageByCustomerLoto c = (MessageByCustomerLoto) AppHost.next(day);
		assertTrue(AppHost.texts(c).contains("Chọn nickname của bạn"));
		type(c, R.id.ed_update_nick, "Fan 39", R.id.update_nick_btn_confirm);
		// "Fan 39" contains a space, which the nickname rule refuses.
		assertEquals("Nickname chỉ gồm chữ cái, chữ số, dấu chấm và dấu gạch dưới", toast());
		type(c, R.id.ed_update_nick, "Fan39", R.id.update_nick_btn_confirm);
		type(c, R.id.post_message_content, "Chúc may mắn", R.id.post_message_btn_confirm);
		c.listView.findViewById(R.id.btnLike).performClick();
		AppHost.settle();
		pull(c.topicList, 400);
		List<String> t = AppHost.texts(c.listView);
		// These indexes skip the reputation and time texts and check owner, pick, text, likes,
		// commenter and comment.
		assertEquals(List.of("SoDep", "Số chọn: 39", "Kết 39", "1", "Fan39", "Chúc may mắn"), List.of(t.get(0), t.get(2), t.get(3), t.get(5), t.get(6), t.get(9)));
		assertTrue(AppHost.texts(c).contains("SoDep đã chọn 39"));
	}

	@Test
	public void sendCommentStartedByIntentPostsFeedback() throws Exception {
		// home starts the app first, then SendComment is built directly; sending with empty fields
		// only shows a toast.
		AppHost.home();
		SendComment s = Robolectric.buildActivity(SendComment.class).setup().get();
		s.findViewById(R.id.buttonSend).performClick();
		assertEquals("Hãy nhập đầy đủ thông tin!", toast());
		((EditText) s.findViewById(R.id.editTextTo)).setText("ban@example.com");
		((EditText) s.findViewById(R.id.editTextSubject)).setText("Góp ý");
		((EditText) s.findViewById(R.id.editTextMessage)).setText("Thêm kết quả Vietlott");
		s.findViewById(R.id.buttonSend).performClick();
		AppHost.settle();
		assertEquals("Gửi góp ý thành công. Cảm ơn bạn!", toast());
	}
}
