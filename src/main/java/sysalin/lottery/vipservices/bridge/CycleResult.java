/*
 * Holds one row from CycleStatsLoader: cycle, date id, loto, draw date and count. Only cycle and
 * drawDate have getters. loto and drawDate default to empty strings, not null.
 */
package sysalin.lottery.vipservices.bridge;

public class CycleResult {
	
	private int cycle;
	private int dateId; 
	private int count; 
	private String loto = "";
	private String drawDate = "";
	
	public int getCycle() {
		return cycle;
	}
	public void setCycle(int cycle) {
		this.cycle = cycle;
	}
	
	public void setLoto(String loto) {
		this.loto = loto;
	}
	public String getDrawDate() {
		return drawDate;
	}
	
	public void setDateId(int dateId ) {
		this.dateId =  dateId;
	}
	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
