/*
 * Carries the fields of one application log record, which LogPoster.postLog reads through the
 * getters and writes into a JSON body. Only requestPage, requestTime, identifier and appVersion
 * have setters here. The numeric ids, deviceId, clientIp and methodName have getters only and keep
 * their defaults of 0 or the empty string.
 */
package sysalin.lottery.logging;

public class AppInfo
{
    private long    logId;
    private short   applicationId;
    private short   platformId;
    private short   locationId;
    
    private String  deviceId        = "";
    private String  clientIp        = "";
    private String  requestPage     = "";
    /**
     * LogPoster uses this value three times: unencoded in the URL path, inside the MD5 signature,
     * and as the RequestTime field.
     */
    private String  requestTime     = "";
    private String  identifier      = "";
    private String  appVersion      = "";
    private String  methodName      = "";
    /**
     * These fixed defaults are sent as AppName and PlatformName, and no setter changes them.
     */
    private String  appName         = "livexoso";
    private String  platformName    = "android";
    
    public long getLogId()
    {
        return logId;
    }
    public void setRequestPage(String requestPage)
    {
        this.requestPage = requestPage;
    }
    public short getApplicationId()
    {
        return applicationId;
    }
    public void setRequestTime(String requestTime) 
    {
        this.requestTime = requestTime;
    }
    public short getPlatformId()
    {
        return platformId;
    }
    public void setIdentifier(String identifier) 
    {
        this.identifier = identifier;
    }
    public String getDeviceId()
    {
        return deviceId;
    }
    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }
    public String getClientIp()
    {
        return clientIp;
    }
    public String getRequestPage()
    {
        return requestPage;
    }
    public String getRequestTime()
    {
        return requestTime;
    }
    public short getLocationId()
    {
        return locationId;
    }
    public String getIdentifier()
    {
        return identifier;
    }
    public String getAppVersion()
    {
        return appVersion;
    }
    public String getMethodName()
    {
        return methodName;
    }
    public String getAppName()
    {
        return appName;
    }
    public String getPlatformName()
    {
        return platformName;
    }
}
