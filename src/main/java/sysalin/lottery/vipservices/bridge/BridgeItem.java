/*
 * Holds one bridge: a loto string, two position numbers and two ticket counts. BridgeStatsLoader
 * sets all five from the server. LotoBridgeQuery sets only loto and the positions, so both counts
 * stay 0 there. loto defaults to an empty string, not null.
 */
package sysalin.lottery.vipservices.bridge;

public class BridgeItem {
	
	private int position1;
	private int position2;
	private int totalTickets;	// tong so da ve
	private int prizeTickets;   // so ve giai dac biet
	private String loto = "";
	
	public String getLoto() {
		return loto;
	}
	public void setPosition1(int position1) {
		this.position1 = position1;
	}
	public void setLoto(String loto) {
		this.loto = loto;
	}
	public int getPosition1() {
		return position1;
	}
	public void setPosition2(int position2) {
		this.position2 = position2;
	}
	public int getPosition2() {
		return position2;
	}
	public void setTotalTickets(int  totalTickets) {
		this.totalTickets = totalTickets;
	}
	public int  getTotalTickets() { return totalTickets; }
	public void setPrizeTickets(int  prizeTickets) {
		this.prizeTickets = prizeTickets;
	}
	public int  getPrizeTickets() { return prizeTickets; }
	
	
}
