/*
 * Records the lottery id of the chosen province in provinceIndex, which RangeStatisticsTask puts
 * into its request URL.
 */
package sysalin.lottery;

import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final thongke_loto host;
    ProvinceSelectedListener(thongke_loto host) {
        this.host = host;
    }
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes resultList, so spinner items must stay in resultList order.
        host.provinceIndex = ((LotteryListing) host.resultList.get(parent.getSelectedItemPosition())).getLotteryId();

    }

    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
