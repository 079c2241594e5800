/*
 * Reacts to the region spinner. Position 0 fills the province spinner locally; every other
 * position sets selectedProvince and starts LoadProvincesTask to fetch that region's provinces.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class RegionSelectedListener implements AdapterView.OnItemSelectedListener {

    final thongke_loto host;
    RegionSelectedListener(thongke_loto host) {
        this.host = host;
    }
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int current_tab = parent.getSelectedItemPosition();
        // Position 0 builds one entry with group 1 and lottery id 0, with no network request.
        // historyItems and resultList are rebuilt together so their indexes match.
        if (current_tab == 0) {
            // fill spinner
            LotteryListing provinceCategory = new LotteryListing();
            provinceCategory.setGroupId(1);
            provinceCategory.setLotteryId(0);
            provinceCategory.setName("Miền Bắc");

            host.historyItems.clear();
            host.historyItems.add("Miền Bắc");
            host.resultList.clear();
            host.resultList.add(provinceCategory);
            host.fillSpinner(host.provinceSpinner, host.historyItems);
        }else {
            // Position 1 requests region "3", and every later position requests "2".
            if (current_tab == 1) {
                host.selectedProvince = "3";

            } else {
                host.selectedProvince = "2";

            }
            ProgressDialog progressDialog = new ProgressDialog(host);
            // LoadProvincesTask.onPreExecute replaces this message before the dialog is shown.
            progressDialog.setMessage("loading ...");
            new LoadProvincesTask(host, progressDialog).execute();
        }

    }
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
