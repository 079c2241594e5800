/*
 * Refreshes the province spinner of thongketheotong for the group in defaultSelection.
 * onPreExecute shows the dialog and hides mainLayout. doInBackground fetches getLotteriesByGroup
 * into resultRows. onPostExecute closes the dialog and rebuilds selectionList from those rows
 * before passing it to fillSpinner. TongProvinceSelectListener reads resultRows by spinner
 * position.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Reloads the province list for activity.defaultSelection and refills provinceSpinner with it.
 */
class TongProvinceListTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Used for one run; onPostExecute dismisses it and sets it to null.
     */
    private ProgressDialog dialog;
    final thongketheotong activity;

    public TongProvinceListTask(thongketheotong context, ProgressDialog pDialog) {
        this.activity = context;
        this.dialog = pDialog;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        try {

            // resultRows is replaced on the worker thread; on an exception it is logged and the
            // previous list stays.
            activity.resultRows = activity.database.getLotteriesByGroup(activity.defaultSelection);

            return true;
        } catch (Exception e) {
            Log.e("LotteryProvince", "error", e);
            return false;
        }

    }

    @Override
    protected void onPreExecute() {
        // Failures to show or dismiss the dialog are only logged, so the list update still runs.
        try {
            dialog.setMessage(activity.getString(R.string.msgloading));
            dialog.show();
        } catch (Exception e) {
            Log.i("error", "error show");
        }
        // This task never shows mainLayout again; a statistics search that returns rows makes it
        // visible.
        activity.mainLayout.setVisibility(LinearLayout.INVISIBLE);
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            Log.i("error", "error dissmis");
        }
        if (activity.resultRows != null && activity.resultRows.size() > 0) {
            // Cleared first so names from an earlier group do not remain; a row named "Xổ số X" is
            // listed as "X".
            activity.selectionList.clear();
            for (int i = 0; i < activity.resultRows.size(); i++) {
                // selectionList is rebuilt in resultRows order with the fixed prefix removed,
                // keeping positions aligned for TongProvinceSelectListener.
                activity.selectionList.add(activity.resultRows.get(i).getName().replace("Xổ số ", ""));
            }
            activity.fillSpinner(activity.provinceSpinner, activity.selectionList);
        }
    }

}
