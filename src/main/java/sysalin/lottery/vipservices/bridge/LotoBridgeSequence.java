/*
 * Same shape as BridgeSequence and used by LotoBridgeQuery. getItems returns the internal list, so
 * callers share it and can change it.
 */
package sysalin.lottery.vipservices.bridge;

import java.util.ArrayList;

public class LotoBridgeSequence {

	private int length;
	private ArrayList items =  new ArrayList();
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public void addItem(BridgeItem bridgeItem){
		this.items.add(bridgeItem);
	}
	public ArrayList getItems(){
		return this.items;
	}
}
