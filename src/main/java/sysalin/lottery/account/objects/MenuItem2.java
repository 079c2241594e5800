package sysalin.lottery.account.objects;

public class MenuItem2 {
	private String title, badge;
	private int iconResId;

	public MenuItem2(String title, String badge, int iconResId) {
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
