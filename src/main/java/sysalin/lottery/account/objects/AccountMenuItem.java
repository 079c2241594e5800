/*
 * Holds one account menu entry: a title, a badge string and an icon resource id, set once in the
 * constructor and read through getters.
 */
package sysalin.lottery.account.objects;

public class AccountMenuItem {
	private String title, badge;
	private int iconResId;

	public AccountMenuItem(String title, String badge, int iconResId) {
		this.title = title;
		this.badge = badge;
		this.iconResId = iconResId;
	}
	public String getTitle() {
		return title;
	}
	public String getBadge() {
		return badge;
	}
	public int getIconResId() {
		return iconResId;
	}
}
