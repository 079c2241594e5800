/*
 * Looks up a birth-date based result and shows its HTML in a WebView, reusing the boivantrinh
 * layout with its own title and message. onCreate restores the saved birth date from preferences;
 * if present, it fills the field and searches at once. onCreateDialog builds a DatePickerDialog
 * for id 0 from the year, month and day fields. NguHanhClickListener handles the field and button
 * taps. startSearch runs NguHanhLoadTask when the network is up, and showResult renders the
 * returned Horoscope. The ad view is filled from ServiceUrls.lottery or left to AdsCheckTask.
 */
package sysalin.lottery;

import com.google.analytics.tracking.android.EasyTracker;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import sysalin.common.NetworkUtils;
import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.Horoscope;

public class NguHanhActivity extends Activity {
	private Button searchButton;
	private WebView webView;

    private TextView titleView;
    private TextView messageView;
    EditText dateInput;
    ICSAdsView adsView;
    private View.OnClickListener clickListener = new NguHanhClickListener(this);
	String birthDate="";
	/**
	 * All zero until a date is picked or seeded; onCreateDialog passes them to the picker in year,
	 * month, day order.
	 */
	int year = 0,month = 0,day = 0;

	Horoscope fortuneModel = new Horoscope();

    private void loadAds() {
        new AdsCheckTask(this).execute(new Context[]{this});
    }

	protected void startSearch() {
		try	{			
			boolean bb=NetworkUtils.isNetworkAvailable(getBaseContext());
			if (bb)
			{
				
						// The progress dialog is built but not shown here; it is handed to
						// NguHanhLoadTask together with this activity.
						ProgressDialog pd=new ProgressDialog(this);
						pd.setMessage("loading ...");					
						NguHanhLoadTask nguHanhLoadTask = new NguHanhLoadTask(this, pd);
						nguHanhLoadTask.execute(new String[0]);
						

			}else
			{

				Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();
			}

		}catch (Exception e)
		{
			Log.i(this.getClass().getSimpleName()+ " at Article", e.toString());			

		}

	}

    public void showResult(Horoscope fortune)
    {try
        {
        	// Only the overall-fortune text is rendered, with a case-sensitive "arial" to "tahoma"
        	// swap. Any failure, such as a null text, ends in a toast carrying the exception text.
        	String temp = fortune.getOverallFortune();
	        	temp=temp.replace("arial","tahoma");
	
	        	webView.loadDataWithBaseURL(null,temp,"text/html","UTF-8",null);
        	
        } catch (Exception e)
        {
            Toast.makeText(getBaseContext(), "Lỗi ghi dữ liệu: "+e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.boivantrinh);

    	webView = (WebView) this.findViewById(R.id.webView);

    	dateInput = (EditText)findViewById(R.id.txtDateSearch);
    	searchButton = (Button)findViewById(R.id.btnSearch);
    	titleView = (TextView)findViewById(R.id.title);
    	messageView = (TextView)findViewById(R.id.message);
    	messageView.setText("Những con số trong ngày theo Ngũ Hành dựa vào ngày sinh");
    	titleView.setText("Ngũ Hành");
    	searchButton.setOnClickListener(clickListener);    	
    	dateInput.setOnClickListener(clickListener);
        birthDate = PrefsHelper.readString(this, "date_born", "");
        
        // An empty saved date leaves the field blank and starts no search.
        if(birthDate.length() > 0)
        {
        	dateInput.setText(birthDate);
        	startSearch();
        }

        try
        {
        	adsView = (ICSAdsView) findViewById(R.id.icsAds);
            // ServiceUrls.lottery serves as a shared ad cache: when set it is shown directly, and
            // when null AdsCheckTask is started instead.
            if(ServiceUrls.lottery == null) {
                loadAds();
            }
            else {
                adsView.setAd(ServiceUrls.lottery);
            }
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }

    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 0:
            // Only id 0 has a dialog; dateSetListener receives the chosen date, and any other id
            // falls through to null.
            return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.lottery_home_menu, menu);
		return true;
	}
    @Override
    protected void onDestroy()
    {
        adsView.release();

    	super.onDestroy();
        EasyTracker.getInstance().activityStop(this);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.lottery_detail_menu_item_home:	
			
			// Result 1 (home) and 2 (exit) tell the starting activity which menu item closed this
			// screen; Utilities, for example, copies either code to its own result and finishes.
			this.setResult(1);
			finish();						
			
			return true;
		case R.id.lottery_detail_menu_item_exit:
			this.setResult(2);
			finish();
			
			return true;
		default:
			return false;
		}
	}

    @Override
    public void onStart()
    {
        super.onStart();
        Log.i("log analytics", "logging");
        EasyTracker.getInstance().activityStart(this);
    }
}
