/*
 * Builds one comma-joined request string from the ad-links URL and the uid and pwd string
 * resources, passes it to WebLink.parseLinks on the background thread, and stores the returned
 * title and url in preferences under "adv_des" and "adv_url"; any exception makes the result
 * false.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.common.PrefsHelper;
import sysalin.common.ServiceUrls;
import sysalin.lottery.objects.WebLink;

class AdLoadTask extends AsyncTask<String, Void, Boolean> {
	
	final MainActivity activity;


	public AdLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean ret;
		try {
			StringBuilder builder = new StringBuilder();
			
			builder.append(ServiceUrls.getLinkAdvsUrl());
			builder.append(",");
			builder.append(activity.getString(R.string.uid));
			builder.append(",");
			builder.append(activity.getString(R.string.pwd));
			
			String extraText =  builder.toString();
			
			WebLink link = new WebLink();
			// The parsed WebLink returned by parseLinks replaces the empty instance, so the saved
			// values come from the parse result.
			link = link.parseLinks(extraText);
			PrefsHelper.saveString(activity, "adv_des", link.getTitle());
			PrefsHelper.saveString(activity, "adv_url", link.getUrl());
			ret = true;
		} catch (Exception e) {
			ret = false;
		}

		return ret;
	}
}
