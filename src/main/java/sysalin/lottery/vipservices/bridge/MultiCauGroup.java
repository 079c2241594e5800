/*
 * Groups the items of one ItemsResponse element read by MultiCauLoader. count holds the server's
 * SoLuong value and is set apart from the items, so it need not equal getItems().size(); getItems
 * returns the live list rather than a copy.
 */
package sysalin.lottery.vipservices.bridge;

import java.util.ArrayList;

public class MultiCauGroup {
    private int count;
    private ArrayList<BridgeItem> items = new ArrayList<BridgeItem>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addItem(BridgeItem item) {
        items.add(item);
    }

    public ArrayList<BridgeItem> getItems() {
        return items;
    }
}
