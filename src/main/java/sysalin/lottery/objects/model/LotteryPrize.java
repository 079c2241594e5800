/*
 * Holds one prize row's prize and range text, both null until set, as filled by LotteryInfo's
 * parsers.
 */
package sysalin.lottery.objects.model;

public class LotteryPrize {
	private String prize;
	private String range;
	public String getPrize() {
		return prize;
	}
	public void setPrize(String prize) {
		this.prize = prize;
	}
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}

}
