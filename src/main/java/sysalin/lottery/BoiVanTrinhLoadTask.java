/*
 * Loads a fortune for the birth date typed into BoiVanTrinhActivity. onPreExecute shows the
 * progress dialog. doInBackground saves the date, builds the request URL and replaces
 * activity.article with the parsed result. onPostExecute closes the dialog and shows either the
 * article or a connection error toast. The task reads and writes birthDate and article on the
 * activity directly.
 */
package sysalin.lottery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;

class BoiVanTrinhLoadTask extends AsyncTask<String, Void, Boolean> {
    final BoiVanTrinhActivity activity;
    /**
     * Supplied by the activity; shown here before the work and dismissed afterwards.
     */
    private ProgressDialog progressDialog;

    public BoiVanTrinhLoadTask(BoiVanTrinhActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try {
            // The date is saved as typed, then every slash becomes a dash for the URL, so a/b/c is
            // sent as a-b-c.
            activity.birthDate = (activity.dateSearchField).getText().toString();
            PrefsHelper.saveString(activity, "date_born", activity.birthDate);
            activity.birthDate = activity.birthDate.replace("/","-");
            // Fields are joined with commas after the base URL: the date, the fixed platform name,
            // then the uid and pwd string resources.
            String url = ServiceUrls.getBoiVanTrinhUrl() + activity.birthDate + "," + "android" + ","
                    + activity.getString(R.string.uid) + "," +  activity.getString(R.string.pwd);
            // article must already be non-null, since parseFortune is called on it and its result
            // replaces it.
            activity.article = activity.article.parseFortune(url);
            return true;
        } catch (Exception e) {
            // Any failure, including a null article, is logged and turned into false.
            Log.e("viewArticle", "error", e);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Checked so that a dialog already closed elsewhere is not dismissed again.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Success is judged by the result flag and a non-empty fortune, so a failed load
        // does not show an article left from before.
        if (result && activity.article.getOverallFortune() != null && activity.article.getOverallFortune().length() > 0){
            activity.showArticle(activity.article);
        }else{
            // Shown on any failure, including a call that succeeded but returned an empty fortune.
            Toast.makeText(activity.getBaseContext(), "Lỗi kết nối ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is up while the request runs.
        progressDialog.setMessage(activity.getString(R.string.msgloading));
        progressDialog.show();
    }
}
