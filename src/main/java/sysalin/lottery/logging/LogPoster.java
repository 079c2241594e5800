/*
 * Sends one AppInfo as a JSON log record by HTTP POST to the utility service. The URL carries the
 * request time and an MD5 signature, which hashes the service username, password, request time and
 * identifier. Every exception, including a network failure, is printed and swallowed.
 */
package sysalin.lottery.logging;

import sysalin.common.AppHelper;
import sysalin.common.ServiceUrls;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONStringer;

public class LogPoster extends AppInfo
{	
	public static LogResult postLog(AppInfo appInfo)
	{
		LogResult result = new LogResult();

		try {
		    String utilUrl      = ServiceUrls.getUtilServiceUrl();
		    String tranId       = appInfo.getIdentifier();
		    // The four parts are joined with no separator before hashing. For example, requestTime
		    // "T" and identifier "I" add "TI" after the credentials.
		    String signed       = AppHelper.md5Hex(ServiceUrls.getUsername() + ServiceUrls.getPassword() + appInfo.getRequestTime() + tranId );
            String apiUrl       = utilUrl + "/" + appInfo.getRequestTime() + "/" + signed + "/ApplicationLogsPost";
		    
			// Used in logging function
			BasicHttpParams timeout = new BasicHttpParams();
			// Only the connect phase is limited, to 25,000 ms; these params set no read timeout.
			HttpConnectionParams.setConnectionTimeout(timeout, 25000);
			DefaultHttpClient loggingProxy = new DefaultHttpClient(timeout);
			HttpPost logHttpPost = new HttpPost(apiUrl);

			JSONStringer json = new JSONStringer()
				.object()
					.key("ApplicationLogId").value(appInfo.getLogId())
					.key("ApplicationId").value(appInfo.getApplicationId())
					.key("PlatformId").value(appInfo.getPlatformId())
					.key("DeviceId").value(appInfo.getDeviceId())
					.key("ClientIP").value(appInfo.getClientIp())
					.key("RequestPage").value(appInfo.getRequestPage())
					.key("RequestTime").value(appInfo.getRequestTime())
					.key("LocationId").value(appInfo.getLocationId())
					.key("Identifier").value(appInfo.getIdentifier())
					.key("AppVersion").value(appInfo.getAppVersion())
					.key("MethodName").value(appInfo.getMethodName())
					.key("AppName").value(appInfo.getAppName())
					.key("PlatformName").value(appInfo.getPlatformName())
				.endObject();			
			
			logHttpPost.setEntity(new StringEntity(json.toString(), "UTF-8"));
			logHttpPost.setHeader("Accept", "application/json");
			logHttpPost.setHeader("Content-type", "application/json");
			
			// The response is neither read nor checked, so a non-2xx status passes without notice.
			loggingProxy.execute(logHttpPost);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// The result is returned unchanged whether the post succeeded or failed.
		return result;
	}	
}
