/*
 * Holds a label and a drawable resource id, which VipIconTextAdapter reads to fill each row's text
 * and image.
 */
package sysalin.lottery.vipservices.bridge;

/**
 * A VIP service entry: its title and icon.
 */
public class IconItem {
	private String text;
	private int imageResource;

	public IconItem(String text, int imageResource) {
		this.text = text;
		this.imageResource = imageResource;
	}

	public String getText() {
		return text;
	}

	public int getImageResource() {
		return imageResource;
	}
}
