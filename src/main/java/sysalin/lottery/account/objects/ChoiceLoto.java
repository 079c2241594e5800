/*
 * Holds one lotto number in the top-choice ranking: its number, its win total and the drawable id
 * of the star icon that ChoiceLotoRepository picks for it.
 */
package sysalin.lottery.account.objects;

public class ChoiceLoto {
	private int choiceLotoId=0;
	private int lotoNumber=0;
	private int winTotal=0;
	private int rank=0;
	/**
	 * Android drawable resource id, where 0 means no star was assigned.
	 */
	private int iconResId=0;
	private String label="";
	
	public int getLotoNumber() {
		return lotoNumber;
	}
	public void setChoiceLotoId(int choiceLotoId) {
		this.choiceLotoId = choiceLotoId;
	}
	public int getWinTotal() {
		return winTotal;
	}
	public void setLotoNumber(int lotoNumber) {
		this.lotoNumber = lotoNumber;
	}
	public int getIconResId() {
		return iconResId;
	}
	public void setWinTotal(int winTotal) {
		this.winTotal = winTotal;
	}

	public ChoiceLoto(int lotoNumber, int winTotal, int rank, int iconResId,
			String label) {
		super();
		this.lotoNumber = lotoNumber;
		this.winTotal = winTotal;
		this.rank = rank;
		this.iconResId = iconResId;
		this.label = label;
	}
	/**
	 * Leaves every number at 0, so iconResId stays 0 until a tier is chosen.
	 */
	public ChoiceLoto() {
		super();
		this.label="";
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}	
}
