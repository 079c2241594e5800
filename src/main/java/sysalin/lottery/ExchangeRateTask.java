/*
 * Fetches messages for the tygia_giavang screen on a background thread and fills its rate list on
 * the UI thread. onPreExecute shows the passed dialog, doInBackground builds a signed request URL
 * and retries the fetch into activity.items, and onPostExecute copies those items into
 * activity.rates and refreshes the adapter. The data passes through fields shared with the
 * activity rather than through the task's result.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.DisplayHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ExchangeRateTask extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog dialog;
    final tygia_giavang activity;

    public ExchangeRateTask(tygia_giavang context, ProgressDialog pDialog) {
        this.activity = context;
        this.dialog = pDialog;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // pageIndex counts days back from today, so pageIndex 2 selects the day two days
            // before today, formatted as dd-MM-yyyy.
            cal.add(Calendar.DATE, activity.pageIndex * -1);
            Date lastDate = cal.getTime();
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
            String _date = format1.format(lastDate);
            format1 = new SimpleDateFormat("yyyyMMddHHmmss");
            String s = format1.format(new Date());
            // The key hashes the credentials, the request timestamp s and the account id together,
            // so each request carries a key tied to its own timestamp.
            String authKey = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + s + activity.accountId);
            String url = ServiceUrls.getGoldAndRateUrl() + _date + "," + s +
                    "," + activity.accountId + "," + ServiceUrls.defaultAppCode + "," + ServiceUrls.platform + "," + authKey + "," + DisplayHelper.getAppVersion(activity);
            Message message = new Message();
            // The fetch runs up to loopCount times with a one-second sleep after each empty
            // result, so loopCount 3 with no data means three fetches and about three seconds of
            // sleeping.
            for (int i = 0; i < activity.loopCount; i++) {
                activity.items = message.parseMessages(url);
                if (activity.items.size() > 0)
                    break;
                else Thread.sleep(1000);
            }
            // True is returned even when every attempt came back empty, because onPostExecute
            // judges the outcome by activity.items.
            return true;
        } catch (Exception e) {
            Log.e("l_ExchangeRate", "error", e);
            return false;
        }

    }

    @Override
    protected void onPreExecute() {
        try {
            dialog.setMessage(activity.getString(R.string.msgloading));
            dialog.show();
        } catch (Exception e) {
            Log.i("error", "error show");
        }
    }

    protected void updateProgress(Void... progress) {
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
        // An empty or missing list shows a not-found toast and leaves the previous rates on
        // screen.
        if (activity.items != null && activity.items.size() != 0) {
            activity.rates.clear();
            for (int i = 0; i < activity.items.size(); i++) {
                Message m = activity.items.get(i);
                activity.rates.add(m);

            }
            activity.rateAdapter.notifyDataSetChanged();
            DisplayHelper.fixListViewHeight(activity.rateList);

        } else
            Toast.makeText(activity.getBaseContext(), "Không tìm thấy kết quả ", Toast.LENGTH_LONG).show();
    }

}
