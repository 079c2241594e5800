/*
 * Shows a fortune article for a birth date in a WebView. On creation it restores a saved birth
 * date from preferences into the date field. When one exists, it calls loadArticle, which starts a
 * BoiVanTrinhLoadTask only if the network is up; the task is given this activity, and showArticle
 * is the public method that renders a Horoscope. A date picker opened through dialog id 0 writes
 * the chosen date into the field as day/month/year. The ad comes from the shared
 * ServiceUrls.lottery or is fetched, and onStart and onDestroy bracket EasyTracker tracking.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Horoscope;

import java.util.Calendar;

public class BoiVanTrinhActivity extends Activity {
    private WebView webView;
    private Button searchButton;
    EditText dateSearchField;
    private TextView messageView;

    String birthDate = "";
    /**
     * Seed values for the DatePickerDialog built in onCreateDialog; nothing in this class changes
     * them from 0, and they are package-visible.
     */
    int year = 0;
    int month = 0;
    int day = 0;

    ICSAdsView adsView;

    private void fetchAds() {
        ActivityAdsTask adsTask = new ActivityAdsTask(this);
        adsTask.execute(this);
    }

    /**
     * A single listener instance, given this activity, is attached to both the search button and
     * the date field in onCreate.
     */
    private View.OnClickListener clickListener = new BoiVanTrinhClickListener(this);

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int monthOfYear, int dayOfMonth){
        	// DatePicker months are zero-based, so one is added before display: day 5 of the third
        	// month arrives as monthOfYear 2 and is written as "5/3/" followed by the year.
        	monthOfYear++;
        	dateSearchField.setText("" + dayOfMonth + "/" + monthOfYear + "/" + selectedYear);
        }
    };

    /**
     * Kept as a field and replaced on each loadArticle call, so onDestroy can dismiss it if it is
     * still showing.
     */
    private ProgressDialog loading;

    protected void loadArticle(){
        try {
            // Without a connection no task starts and only a toast with msgCheckNetworkConnect
            // appears.
            if (NetworkUtils.isNetworkConnected(getBaseContext())){
                loading = new ProgressDialog(this);
                loading.setMessage("loading ...");
                // The dialog is only created and given its message here; it is handed to the task
                // along with this activity.
                BoiVanTrinhLoadTask articleLoadTask = new BoiVanTrinhLoadTask(this, loading);
                articleLoadTask.execute();
            }
            else
                Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            // Any failure while starting the load is only logged, so the screen stays empty
            // without notice.
            Log.i(this.getClass().getSimpleName() + " at Article", e.toString());
        }
    }

    /**
     * The parameter of showArticle shadows this field, so showArticle never reads it.
     */
    Horoscope article = new Horoscope();
    public void showArticle(Horoscope article){
        try {
            String html = article.getOverallFortune();
            // The replacement is case-sensitive, so only lowercase "arial" becomes "tahoma". A
            // null fortune throws here and ends in the toast below.
            html = html.replace("arial", "tahoma");
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }catch (Exception e){
            Toast.makeText(getBaseContext(),"Lỗi ghi dữ liệu: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
   public void onCreate(Bundle savedInstanceState)
    {
       super.onCreate(savedInstanceState);
       // Must run before setContentView, or the window feature request fails.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.boivantrinh);

       webView = (WebView)findViewById(R.id.webView);
       dateSearchField = (EditText)findViewById(R.id.txtDateSearch);
       searchButton = (Button)findViewById(R.id.btnSearch);
       messageView = (TextView) findViewById(R.id.message);

       searchButton.setOnClickListener(clickListener);
       dateSearchField.setOnClickListener(clickListener);

       Calendar cal = Calendar.getInstance();
       messageView.setText("Xem Vận trình, Sự nghiệp, Tình duyên năm " + cal.get(Calendar.YEAR));

       // get from SharedPreferences
       birthDate = PrefsHelper.readString(this, "date_born", "");
       // Only a non-empty saved date triggers an automatic load.
       if (birthDate.length() > 0) { // day thang nam sinh
           dateSearchField.setText(birthDate);
           loadArticle();
       }
       try {
           adsView = (ICSAdsView)findViewById(R.id.icsAds);
           // ServiceUrls.lottery is a static ad shared across screens, and a fetch task starts
           // only while it is still null. Exceptions here, such as a missing icsAds view, are
           // printed and do not stop the activity.
           if(ServiceUrls.lottery == null){
               fetchAds();
           }
           else
               adsView.setAd(ServiceUrls.lottery);
       } catch (Exception ex){
           ex.printStackTrace();
       }
    }

    @Override
    protected Dialog onCreateDialog(int id){
        // Any id other than 0 yields null, which Activity treats as no dialog.
        Dialog dateDialog = null;
        switch(id){
            case 0:
                dateDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
                break;
        }
        return dateDialog;
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu){
	    getMenuInflater().inflate(R.menu.lottery_home_menu, menu);
	    return true;
	}

	@Override
	protected void onDestroy(){
		// A dialog still showing is dismissed before the window goes away, so it does not leak.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		adsView.release();
		super.onDestroy();
		// Pairs with activityStart in onStart.
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
        // Result 1 for home and 2 for exit tell the caller which item finished this screen; other
        // items return false so the framework can handle them.
        boolean proceed = true;
        switch (item.getItemId()) {
           case R.id.lottery_detail_menu_item_home:
               setResult(1);
               finish();
               break;
           case R.id.lottery_detail_menu_item_exit:
              setResult(2);
              finish();
              break;
           default:
              proceed = false;
              break;
        }
        return proceed;
	}

	// tracking app
	@Override
	public void onStart() {
	    super.onStart();
	    Log.i("log analytics", "logging");
	    EasyTracker.getInstance().activityStart(this);
	}

}
