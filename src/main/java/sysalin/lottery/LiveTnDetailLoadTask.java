/*
 * Refreshes the live draw screen of lottery_live_detail_tn. doInBackground puts the result of the
 * activity's loadPrices into cachedLists. onPostExecute derives one status from that list, redraws
 * the rows and sets the date line and progress bar, and stores finished results through
 * database.saveLotteryDate. Shared state lives on the activity: cachedLists, emptyText,
 * isAutoRefresh, fromwebService, xmlRespone, groupId and firstLoad. An AsyncTask runs only once,
 * so each refresh needs a new instance; firstLoad decides whether the dialog and the error toast
 * appear.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.lottery.objects.model.LotteryInfo;
import sysalin.lottery.objects.model.LotteryRecord;

/**
 * Loads the live results for the detail screen, shows the draw state, and writes finished results
 * to the database when they came from the network.
 */
class LiveTnDetailLoadTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Supplies loadPrices, showResults, the views, the database and every refresh flag this task
     * reads or sets.
     */
    final lottery_live_detail_tn activity;
    /**
     * Shown only on the first load. It is dismissed and set to null at most once per run in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    public LiveTnDetailLoadTask(lottery_live_detail_tn activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            // If loadPrices throws, the assignment never happens, so cachedLists keeps its
            // previous list and the result is false.
            activity.cachedLists = this.activity.loadPrices();

            return true;
        } catch (Exception e) {
            Log.e("viewLottery", "error", e);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        try {
            // false here means loadPrices threw.
            if (result) {
                if (activity.cachedLists.size() > 0) {
                    // the lowest status among the results decides what is shown
                    int status = 10;
                    // Set true before the status is known; the status handling below decides
                    // whether it stays true.
                    this.activity.isAutoRefresh = true;
                    for (int i = 0; i < this.activity.cachedLists.size(); i++) {
                        LotteryInfo lot = (LotteryInfo) activity.cachedLists.get(i);
                        // Statuses must be numeric strings: a non-numeric one throws, is caught
                        // below and skips the rest of the display. Starting at 10 means a list
                        // whose statuses are all 10 or more reports 10.
                        if (status > Integer.valueOf(lot.getStatus())) {
                            status = Integer.valueOf(lot.getStatus());
                        }
                    }
                    // Stored as text so the branches below compare strings. For example, statuses
                    // 2, 0 and 1 give "0".
                    activity.emptyText = String.valueOf(status);
                    // The rows are drawn before the status branches, so the date line and progress
                    // bar are updated after them.
                    this.activity.showResults(activity.cachedLists);
                    // Status "0" shows the tinted progress bar with the in-progress label.
                    if (activity.emptyText.equals("0")) {
                        ProgressBar progressBar1 = (ProgressBar) this.activity.findViewById(R.id.progressBar_1);
                        progressBar1.setVisibility(View.VISIBLE);
                        // Tints the indeterminate drawable by multiplying it with the given ARGB
                        // colour.
                        progressBar1.getIndeterminateDrawable().setColorFilter(0xff0000CD, PorterDuff.Mode.MULTIPLY);
                        activity.lotteryDateView.setText("Đang quay thưởng");

                    } else if (activity.emptyText.equals("2")) {
                        // Status 2 shows the first result's open time and leaves the progress bar
                        // as it was.
                        activity.lotteryDateView.setText("Bắt đầu quay vào lúc " + activity.cachedLists.get(0).getOpenPrizeTime());
                    } else {
                        // Any other status shows the first result's id on the date line.
                        activity.lotteryDateView.setText(activity.cachedLists.get(0).getLotteryId());
                        // Records are written only when fromwebService is true; otherwise the
                        // results are displayed but not stored.
                        if (activity.fromwebService == true) {
                            for (int i = 0; i < activity.cachedLists.size(); i++) {
                                LotteryInfo lot = activity.cachedLists.get(i);
                                // groupId must parse as an integer. It is parsed again for every
                                // row and becomes the record's index.
                                int groupNumber = Integer.valueOf(activity.groupId);
                                LotteryRecord articlerow = new LotteryRecord();
                                // createTime must hold an integer string, or parseInt throws and
                                // the remaining rows are not stored.
                                articlerow.setCount(Integer.parseInt(lot.getCreateTime()));
                                // The id must contain ", " followed by a dd/MM/yyyy date, which is
                                // stored as yyyy-MM-dd; without ", " the split has no second part
                                // and this throws.
                                articlerow.setTitle(AppHelper.reformatDate(lot.getLotteryId().split(", ")[1], "dd/MM/yyyy", "yyyy-MM-dd"));
                                // The date repeats the reformatted yyyy-MM-dd title.
                                articlerow.setDate(articlerow.getTitle());
                                articlerow.setStatus(1);
                                articlerow.setIndex(groupNumber);
                                // The note is taken from xmlRespone by index, so cachedLists
                                // must be in the same order as that response.
                                articlerow.setNote(lot.extractDetail(activity.xmlRespone, i));
                                // Saves happen one at a time, so a failure partway through leaves
                                // the rows already saved in place.
                                activity.database.saveLotteryDate(articlerow);
                            }
                        }
                    }
                    // Only status "1" leaves isAutoRefresh true, which stops refreshing and
                    // returns early.
                    if (!activity.emptyText.equals("1")) {
                        this.activity.isAutoRefresh = false;
                    } else {
                        // For status 1, hides the bar that status 0 made visible.
                        ProgressBar progressBar1 = (ProgressBar) this.activity.findViewById(R.id.progressBar_1);
                        progressBar1.setVisibility(View.GONE);
                    }
                    if (this.activity.isAutoRefresh == true) {
                        // On this path the dialog is closed here and the method returns, so the
                        // dismissal at the end is not reached.
                        this.activity.stopRefresh();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        return;
                    }
                } else {
                    // An empty result list only closes the dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    return;
                }
            } else {
                // A failed load is reported only on the first load; later refreshes fail without a
                // message.
                if (this.activity.firstLoad == true) {
                    Toast.makeText(this.activity, "Lỗi kết nối", Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            // Display errors are only logged; the dialog is still closed below.
            Log.i("error", "error dissmis");
        }

        // Reached after a failed load, after any status other than 1, and after a caught display
        // exception.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            // The dialog is shown only on the first load and only if it is not already up, so
            // refreshes run without it.
            if ((this.activity.firstLoad)) {
                if (progressDialog.isShowing() == false) {
                    progressDialog.setMessage(activity.getString(R.string.msgloading));
                    progressDialog.show();
                }
            }
        } catch (Exception ex) {
            Log.i("error", "error show");
        }
    }
}
