/*
 * Shows the date picker layout and, when the network is up, starts a DateRefreshTask; otherwise it
 * shows a toast. reportUsage builds a usage-log URL and fetches it through AppHelper. The URL is
 * the logger base followed by an app tag, the device maker, a screen tag and the ANDROID_ID.
 */
package sysalin.lottery;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import sysalin.common.AppHelper;
import sysalin.common.NetworkUtils;
import sysalin.common.ServiceUrls;

public class SelectDate extends Activity
{
	
	protected void reportUsage() {
		String deviceId = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.ANDROID_ID);
		String manufacturer = Build.MANUFACTURER;
		
		// Fields are joined with commas, giving base + "livexoso,android," + maker +
		// ",Tra_cuu_theo_ngay," + id.
		AppHelper.fetchPage(ServiceUrls.getApplicationLogerUrl() + "livexoso,android," + manufacturer +
		",Tra_cuu_theo_ngay," + deviceId);

	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.date_picker);
    	
		boolean bb=NetworkUtils.isNetworkAvailable(getBaseContext());
		if (bb)
		{			
	    	DateRefreshTask dateRefreshTask = new DateRefreshTask(this);
	    	dateRefreshTask.execute(new String[0]);
		}else
		{					
			Toast.makeText(getBaseContext(), R.string.msgCheckNetworkConnect, Toast.LENGTH_LONG).show();						
		}
    }

}
