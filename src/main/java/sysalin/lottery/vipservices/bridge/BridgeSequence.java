/*
 * Groups BridgeItem objects under one length. getItems returns the internal list itself, so
 * changes made through it affect this sequence.
 */
package sysalin.lottery.vipservices.bridge;

import java.util.ArrayList;

public class BridgeSequence {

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
