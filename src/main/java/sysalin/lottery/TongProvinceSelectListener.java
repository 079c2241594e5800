/*
 * Records the lottery id of the province picked in thongketheotong's spinner in its pendingCount
 * field.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class TongProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    final thongketheotong activity;

    TongProvinceSelectListener(thongketheotong thongketheotong) {
        activity = thongketheotong;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // The position is read from parent rather than from the pos argument.
        int selectionIndex = parent.getSelectedItemPosition();
        // The spinner position indexes resultRows directly, so spinner entries must stay in
        // resultRows order. The lottery id is stored in pendingCount.
        activity.pendingCount = activity.resultRows.get(selectionIndex).getLotteryId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Do nothing

    }

}
