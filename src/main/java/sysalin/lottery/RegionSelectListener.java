/*
 * Handles the region spinner on the thongketheotong screen. The first entry fills the province
 * spinner locally with a single fixed listing, and any other entry sets defaultSelection and loads
 * the province list through TongProvinceListTask.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import sysalin.lottery.objects.model.LotteryListing;

class RegionSelectListener implements AdapterView.OnItemSelectedListener {
    final thongketheotong activity;

    RegionSelectListener(thongketheotong thongketheotong) {
        activity = thongketheotong;
    }

    public void onItemSelected(AdapterView<?> arg0, View arg1, int selectedItemPosition, long arg3) {
        int selectionIndex = arg0.getSelectedItemPosition(); // index 0: North

        // This entry makes no network request, and its listing uses group 1 and lottery id 0.
        if (selectionIndex == 0) {
            final LotteryListing l = new LotteryListing();
            l.setGroupId(1);
            l.setLotteryId(0);
            l.setName("Miền Bắc");
            activity.selectionList.clear();
            activity.selectionList.add("Miền Bắc");
            activity.resultRows.clear();
            activity.resultRows.add(l);
            activity.fillSpinner(activity.provinceSpinner, activity.selectionList);
        } else {
            // Index 1 maps to "3" and every later index to "2". The task started below reads this
            // value.
            if (selectionIndex == 1)
                activity.defaultSelection = "3";
            else
                activity.defaultSelection = "2";
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("loading ...");
            new TongProvinceListTask(activity, dialog).execute();
        }

    }

    public void onNothingSelected(AdapterView<?> arg0) {
        // Do nothing

    }

}
