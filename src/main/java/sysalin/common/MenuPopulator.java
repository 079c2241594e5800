/*
 * Fills the side-menu ListView with nine titles and nine matching platform icons through
 * IconTextAdapter.
 */
package sysalin.common;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import sysalin.lottery.adapter.IconTextAdapter;

public class MenuPopulator {
	// Side-menu entries in the order MainMenuItemClickListener handles them by position.
	public static void populate(Context context, ListView list) {
		// titles and icons are parallel lists: entry i of one belongs to entry i of the other. An
		// item must be added or moved in both lists and in the click handling by position.
		ArrayList titles = new ArrayList(Arrays.asList("Giới thiệu", "Hướng dẫn", "Cài đặt", "Góp ý", "Đánh giá ứng dụng",
				"Chia sẻ ứng dụng", "Liên hệ", "Ứng dụng khác", "Gỡ bỏ quảng cáo"));
		// Only android.R drawables are used, one per title.
		ArrayList icons = new ArrayList(Arrays.asList(android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_help,
				android.R.drawable.ic_menu_preferences, android.R.drawable.ic_dialog_email, android.R.drawable.star_big_on,
				android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_more,
				android.R.drawable.ic_menu_close_clear_cancel));
		list.setAdapter(new IconTextAdapter(context, 0, titles, icons));
	}
}
