/*
 * Passes a tap on a statistics list row to the list screen's openStatisticsScreen, with the row
 * position unchanged.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

class ThongkeItemClickListener implements AdapterView.OnItemClickListener {
    final lottery_thongke_list thongkeList;

    ThongkeItemClickListener(lottery_thongke_list list) {
        thongkeList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        thongkeList.openStatisticsScreen(position);
    }
}
