/*
 * Checks MainActivity after a fresh start. The start-up chain must store an account id, a push
 * token that the stub server has registered, the ad preferences and the default text size. Each of
 * the twelve grid positions must start its own screen class. Back first closes the side menu, then
 * asks before exiting. Every test calls AppHost.home(), so each runs as a new device against the
 * shared server.
 */
package sysalin.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sysalin.common.PrefsHelper;

/** The start-up chain, the grid, the side menu's slide and Back (side-menu entries and bottom-bar buttons: in their jobs' tests). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void startUpChainRegistersAccountPushAndAds() throws Exception {
		MainActivity activity = AppHost.home();
		// The default "0" makes a missing account id fail, since only a positive id passes.
		assertTrue(Integer.parseInt(PrefsHelper.readString(activity, "account_id", "0")) > 0);
		// The stored token must be a key of the server's registrations, which holds only if the
		// app posted it.
		assertTrue(AppHost.server.pushRegistrations().containsKey(PrefsHelper.readString(activity, "push_token", "")));
		assertFalse(PrefsHelper.readString(activity, "adv_des", "").isEmpty());
		assertTrue(PrefsHelper.readString(activity, "adv_url", "").startsWith("http"));
		assertEquals(16, PrefsHelper.readInt(activity, "text_size", 0));
		assertEquals(View.VISIBLE, activity.adsView.getVisibility());
	}

	@Test
	public void gridOpensItsTwelveScreens() throws Exception {
		MainActivity activity = AppHost.home();
		GridView grid = (GridView) activity.findViewById(R.id.Menu);
		Class<?>[] screens = { lottery_main_tab.class, lottery_today_tab.class, lottery_main.class, lottery_live_main_tab.class,
				lottery_thongke_list.class, lottery_demo.class, lottery_dudoan_main.class, Lottery_Vipservices.class,
				lottery_dream.class, NguHanhActivity.class, lottery_search_main.class, Utilities.class };
		assertEquals(12, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// Position and id are both i. getNextStartedActivity consumes each intent, so every
			// iteration sees only the activity its own click started.
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backClosesTheMenuThenAsksBeforeExit() throws Exception {
		MainActivity activity = AppHost.home();
		activity.moreButton.performClick();
		// menuOpen is static; freshProcess resets it to false in each home().
		assertTrue(MainActivity.menuOpen);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(MainActivity.menuOpen);
		// The first Back only closes the menu and does not finish the activity.
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.Exit_msg), shadowOf(dialog).getMessage().toString());
		// Confirming the dialog exits; settle() lets any posted work run before isFinishing is
		// checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertTrue(activity.isFinishing());
	}
}
