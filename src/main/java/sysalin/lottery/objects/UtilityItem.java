/*
 * Holds one row of a utilities list: a name, a lottery id and a type id. isHeader and isStarred
 * both return the same flag, so a row is starred exactly when it is a header.
 */
package sysalin.lottery.objects;

/**
 * One row of a utilities list. Header rows are shown starred and do not open a screen.
 */
public class UtilityItem {
	private boolean header;
	private String name;
	private int lotteryId, typeId;

	public UtilityItem(boolean header, String name, int lotteryId, int typeId) {
		this.header = header;
		this.name = name;
		this.lotteryId = lotteryId;
		this.typeId = typeId;
	}

	public boolean isHeader() {
		return header;
	}

	public boolean isStarred() {
		return header;
	}

	public String getName() {
		return name;
	}

	public int getLotteryId() {
		return lotteryId;
	}

	public int getTypeId() {
		return typeId;
	}
}
