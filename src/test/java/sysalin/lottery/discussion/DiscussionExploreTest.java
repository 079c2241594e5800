package sysalin.lottery.discussion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sysalin.lottery.AppHost;
import sysalin.lottery.MainActivity;
import sysalin.lottery.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DiscussionExploreTest {
	@Test
	public void explore() throws Exception {
		AppHost.backend();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHost.settle();
		m.findViewById(R.id.btnThaoluan).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		TabHost host = Robolectric.buildActivity(MainDiscussion.class, i).setup().get().getTabHost();
		System.out.println("TAB " + host.getCurrentTab());
		Intent ti = org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowTabHost.ShadowTabSpec>extract(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		System.out.println("INTENT " + ti.getExtras());
		DiscussionGroup g = Robolectric.buildActivity(DiscussionGroup.class, ti).setup().get();
		AppHost.settle();
		System.out.println("T1 " + AppHost.texts(g) + " toast " + ShadowToast.getTextOfLatestToast() + " acct " + g.accountId + " nick " + g.nickname + " dl " + (g.choiceDeadline == null ? null : g.choiceDeadline.getTime()));
		((EditText) g.findViewById(R.id.ed_update_nick)).setText("ab");
		g.findViewById(R.id.update_nick_btn_confirm).performClick();
		AppHost.settle();
		System.out.println("T2 toast " + ShadowToast.getTextOfLatestToast());
		((EditText) g.findViewById(R.id.ed_update_nick)).setText("Bao Ngoc");
		g.findViewById(R.id.update_nick_btn_confirm).performClick();
		AppHost.settle();
		System.out.println("T3 " + AppHost.texts(g) + " toast " + ShadowToast.getTextOfLatestToast() + " nick " + g.nickname);
		g.findViewById(R.id.btn_toggle_popup_message).performClick();
		g.findViewById(R.id.post_message_btn_confirm).performClick();
		System.out.println("T4 toast " + ShadowToast.getTextOfLatestToast());
		g.numberInput1.setText("7");
		g.numberInput2.setText("12");
		g.numberInput3.setText("12");
		g.numberInput4.setText("45");
		g.contentInput.setText("Hôm nay về 12");
		g.findViewById(R.id.post_message_btn_confirm).performClick();
		AppHost.settle();
		System.out.println("T5 " + AppHost.texts(g) + " toast " + ShadowToast.getTextOfLatestToast());
		AppHost.writeScreen(g, new File("/tmp/w12/board.png"));
	}
}
