/*
 * Builds every service endpoint URL and holds the request constants. Each getter joins a base
 * service URL to a fixed path. The base is rebuilt on every call from ServerConfigLoader.config:
 * it uses ConfigDomain (getDate) for the account, charging and util services, uses HostDomain
 * (getPrize) for the others, and uses a built-in host when config is null or the field is empty.
 * Because nothing is cached, all URLs switch hosts as soon as loadConfig stores a config. Paths
 * that end in "/" expect the caller to append the arguments.
 */
package sysalin.common;

import sysalin.lottery.objects.Advertisement;

public class ServiceUrls {

    static public String messageLikesPath = "/MessageLikesPost" ;
    static public String messagesPostPath = "/MessagesPost" ;
    static public String updateNickNamePath = "/Customers_UpdateNickName" ;
    static public String updateProfilePath = "/Customers_UpdateProfile" ;
    static public String notifyRegisterPath = "/NotifyRegistersPost" ;
    static public int pageSize = 20 ;
    public static Advertisement lottery = null;

       public static String getProvinceByDateUrl()
	{
	// The trailing slash lets the caller append the date or other arguments directly.
	return getLotServiceUrl() + "/getProvinceByDate/" ; 
	}

	public static String getLotteryGroupsByDateUrl()
	{
	return getLotServiceUrl() + "/getLotteryGroupsByDate/" ; 
	}

	public static String getStatisticsUrl()
	{
	return getLotServiceUrl() + "/thongKe/" ; 
	}

	public static String getApplicationLogerUrl()
	{
	return getLotServiceUrl() + "/ApplicationLoger/" ; 
	}

	public static String getReportLotoDisappearUrl()
	{
	return getLotServiceUrl() + "/ReportLotoDisappear/" ; 
	}

	public static String getBoiVanTrinhUrl()
	{
	return getLotServiceUrl() + "/BoiVanTrinh/" ; 
	}

	public static String getNguHanhUrl()
	{
	return getLotServiceUrl() + "/NguHanh/" ; 
	}

	public static String getLotoStatisticsByUrl()
	{
	return getLotServiceUrl() + "/LotoStatisticsBy/" ; 
	}

	public static String getDreamsListUrl()
	{
	return getLotServiceUrl() + "/Dreams_GetList/" ; 
	}

	public static String getServicePaymentUrl()
	{
	return getLotServiceUrl() + "/GetServicePayment/" ; 
	}

	public static String getBalanceUrl()
	{
	return getLotServiceUrl() + "/GetBalance/" ; 
	}

	public static String getThamKhaoXsmbUrl()
	{
	return getVipServiceUrl() + "/ThamKhaoXSMB/" ; 
	}

	public static String getThamKhaoXsmnUrl()
	{
	return getVipServiceUrl() + "/ThamKhaoXSMN/" ; 
	}


	public static String getAccountInitialUrl()
	{
	// This endpoint goes to the HostDomain-based LotService, not to the ConfigDomain-based
	// AccountService.
	return getLotServiceUrl() + "/AccountInitialLiveXoso/" ; 
	}

	public static String getCustomersInitialUrl()
	{
	// The {RequestTime} and {AppKey} segments come back as literal text. The caller must replace
	// them before sending the request.
	return getAccountServiceUrl() + "/{RequestTime}/{AppKey}/Customers_Initial" ; 
	}

	public static String getCommentsInsertUrl()
	{
	return getLotServiceUrl() + "/CommentsInsert" ; 
	}

	public static String getCardChargingLogsUrl()
	{
	return getCustomerServiceUrl() + "/CardChargingLogs_GetByCustomer/" ; 
	}

	public static String getSmsChargingLogsUrl()
	{
	return getCustomerServiceUrl() + "/SMSChargingLogs_GetByCustomer/" ; 
	}

	public static String getNotifyAppsPagingUrl()
	{
	return getUtilServiceUrl() + "/NotifyApps_GetByCustomerPaging/" ; 
	}

	public static String getNotifyMessagesPagingUrl()
	{
	return getCustomerServiceUrl() + "/NotifyMessages_GetByCustomerPaging/" ; 
	}

	public static String getNotifyAppsUrl()
	{
	return getUtilServiceUrl() + "/NotifyApps_Get/" ; 
	}

	public static String getPaymentPromotionTimesUrl()
	{
	return getCustomerServiceUrl() + "/PaymentPromotionTimes_GetByPaymentType/" ; 
	}

	public static String getCustomerLotosPagingUrl()
	{
	return getCustomerServiceUrl() + "/CustomerLotos_GetByCustomerPaging/" ; 
	}

	public static String getCustomerLotosByPlayDateUrl()
	{
	return getCustomerServiceUrl() + "/CustomerLotos_GetListByPlayDate/" ; 
	}

	public static String getGoldAndRateUrl()
	{
	// This uses the HostDomain-based util service, unlike the getters built on getUtilServiceUrl,
	// which use ConfigDomain.
	return getUtilServiceXsUrl() + "/GetGoldAndRateInfoByDate/" ; 
	}

	public static String getCustomerLotoPointsPagingUrl()
	{
	return getCustomerServiceUrl() + "/CustomerLotoPoints_GetPaging/" ; 
	}

	public static String getUtilServiceUrl()
	{
	// The host is ConfigDomain (stored via setDate) when present, otherwise a fixed default. The
	// path is "/jsonservices" in the plural.
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getDate().length() > 0 ? ServerConfigLoader.config.getDate() : "app.lotteryservice.example" )  + "/jsonservices/UtilService.svc" ; 
	}

	public static String getCustomerLotoPointsListPagingUrl()
	{
	return getCustomerServiceUrl() + "/CustomerLotoPoints_GetListPaging/" ; 
	}

	public static String getTopLotoUrl()
	{
	return getCustomerServiceUrl() + "/CustomerChoiceLotos_GetTopLoto/" ; 
	}

	public static String getCardChargingUrl()
	{
	return getCardChargingServiceUrl() + "/CardCharging" ; 
	}

	public static String getCardIssuersUrl()
	{
	return getCardChargingServiceUrl() + "/CardIssuers_GetList/" ; 
	}

	public static String getArticlesByCateUrl()
	{
	// Category 164 and a trailing comma are built into the path, so the caller appends only the
	// remaining comma-separated arguments.
	return getNewsServiceUrl() + "/GetArticlesByCate/164," ; 
	}

	public static String getArticlesByIdUrl()
	{
	return getNewsServiceUrl() + "/GetArticlesById/" ; 
	}

	public static String getTopicMessagesUrl()
	{
	return getForumServiceUrl() + "/Messages_GetByTopicPaging/" ; 
	}

	public static String getParentMessagesUrl()
	{
	return getForumServiceUrl() + "/Messages_GetByParentPaging/" ; 
	}

	public static String getReplyByCustomerLotoUrl()
	{
	return getForumServiceUrl() + "/Messages_GetReplyByCustomerLoto/" ; 
	}

	public static String getCustomersUrl()
	{
	return getForumServiceUrl() + "/Customers_Get/" ; 
	}

	public static String getTklSapDenChuKyUrl()
	{
	return getStatisticServiceUrl() + "/TKLTMBSapDenChuKyVe/" ; 
	}

	public static String getTklCoTheVeUrl()
	{
	return getStatisticServiceUrl() + "/TKLTMBCoTheVeSoVoiChuKyCucDai/" ; 
	}

	public static String getTklNgayNayNamXuaUrl()
	{
	return getStatisticServiceUrl() + "/TKLTMBNgayNayNamXua/" ; 
	}

	public static String getTklTheoChuKyUrl()
	{
	return getStatisticServiceUrl() + "/TKLTMBTheoChuKy/" ; 
	}

	public static String getTklLotoGanUrl()
	{
	return getStatisticServiceUrl() + "/TKLTMBLotoGanCucDai/" ; 
	}

	public static String getTkCauUrl()
	{
	return getStatisticServiceUrl() + "/TKCauXoSo/" ; 
	}

	public static String getTkCauNhieuCauUrl()
	{
	return getStatisticServiceUrl() + "/TKCauXoSoNhieuCau/" ; 
	}

	public static String getTkCauByLotoUrl()
	{
	return getStatisticServiceUrl() + "/TKCauXoSoByLoto/" ; 
	}

	public static String getTkCauChiTietUrl()
	{
	return getStatisticServiceUrl() + "/TKCauXoSoChiTiet/" ; 
	}

	public static String getChargeTypesUrl()
	{
	return getUtilServiceUrl() + "/ApplicationChargeTypes_GetList/" ; 
	}

	public static String getCustomerAppsPostUrl()
	{
	return getUtilServiceUrl() + "/{RequestTime}/{AppKey}/CustomerApps_Post" ; 
	}

	public static String getAppPlatformConfigsUrl()
	{
	// This uses the fixed defaultServiceUrl instead of config, because loadConfig calls it to
	// obtain config in the first place.
	return defaultServiceUrl + "/AppPlatformConfigs_Get/" ; 
	}

	public static String getCustomerAppChargeLogsUrl()
	{
	return getChargingServiceUrl() + "/CustomerAppChargeLogs_GetByCustomer/" ; 
	}



	/**
	 * Despite the name, this returns the GCMNotify_Project_ID value kept in result, or a fixed
	 * default when config is absent or that value is empty.
	 */
	public static String getSupportPhone()
	{
	return ServerConfigLoader.config != null && ServerConfigLoader.config.getResult().length() > 0 ?  ServerConfigLoader.config.getResult() : "YOUR_GCM_PROJECT_ID" ; 
	}

	public static String getAdsInfoUrl()
	{
	return getUtilServiceUrl() + "/Ads_GetInfo/" ; 
	}

	public static String getAccountServiceUrl()
	{
	// Same host choice as getUtilServiceUrl, which is ConfigDomain with a fixed fallback.
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getDate().length() > 0 ? ServerConfigLoader.config.getDate() : "app.lotteryservice.example" )  + "/jsonservices/AccountService.svc" ; 
	}

	public static String getChargingServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getDate().length() > 0 ? ServerConfigLoader.config.getDate() : "app.lotteryservice.example" )  + "/jsonservices/ChargingService.svc" ; 
	}

	public static String getVipServiceUrl()
	{
	// The host is HostDomain (stored via setPrize). Unlike the ConfigDomain services, this path
	// uses "/jsonservice" in the singular.
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/jsonservice/VIPService.svc" ; 
	}

	public static String getLotServiceUrl()
	{
	// The LotService base has no service-folder prefix. Most lottery, statistics and payment
	// getters above build on it.
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/LotService.svc" ; 
	}

	public static String getNewsServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/NewsJsonServices/NewsService.svc" ; 
	}

	public static String getCardChargingServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/vnptepay/CardChargingService.svc" ; 
	}

	public static String getForumServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/jsonservice/ForumServices.svc" ; 
	}

	public static String getCustomerServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/jsonservice/CustomerServices.svc" ; 
	}

	public static String getUtilServiceXsUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/jsonservice/UtilService.svc" ; 
	}

	public static String getCauXosoUrl()
	{
	// This is the only HostDomain getter with a different fallback host, and its path is a plain
	// folder rather than a .svc service.
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "lottery.example" )  + "/apprequest/cauxoso/" ; 
	}

	public static String getStatisticServiceUrl()
	{
	return "http://" + ( ServerConfigLoader.config != null && ServerConfigLoader.config.getPrize().length() > 0 ? ServerConfigLoader.config.getPrize() : "xs.lotteryservice.example" )  + "/jsonservice/StatisticService.svc" ; 
	}

	public static String getUsername()
	{
	// Returns the Username value that loadConfig stored in note, or a fixed default.
	return ServerConfigLoader.config != null && ServerConfigLoader.config.getNote().length() > 0 ? ServerConfigLoader.config.getNote() : "YOUR_ACCOUNT_NAME" ; 
	}

	public static String getPassword()
	{
	// Returns the Password value that loadConfig stored in province, or a fixed default.
	return ServerConfigLoader.config != null && ServerConfigLoader.config.getProvince().length() > 0 ? ServerConfigLoader.config.getProvince() : "YOUR_SERVICE_PASSWORD" ; 
	}

	public static String getLotteryLiveUrl()
	{
	return getLotServiceUrl() +  "/getLotteryLive/" ;
	}
    public static String getLinkAdvsUrl()
	{
	// The argument 1 is built in and there is no trailing slash, so the URL is complete as
	// returned.
	return getLotServiceUrl() +  "/LinkAdvs/1" ;
	}
	
	public static String getNearestUrl()
	{
	return getLotServiceUrl() +  "/getListNearest/" ;
	}

	public static String getLotteryTodayUrl()
	{
	return getLotServiceUrl() +  "/getLotteryToday/" ;
	}

	public static String getResultByLotIdAndDateUrl()
	{
	return getLotServiceUrl() + "/getResultByLotIdAndDate/" ;
	}

	public static String getVeItNhieuUrl()
	{
	return getLotServiceUrl()+"/thongKeVeItNhieu/";
	}

	public static String getDauDuoiUrl()
	{
	return getLotServiceUrl()+"/thongKeDauDuoi/";
	}

	public static String get0099Url()
	{
	return getLotServiceUrl()+"/thongKe0099/";
	}

	public static String getPageResultByDateUrl()
	{
	return getLotServiceUrl()+"/getPageResultByDate/";
	}

	public static String getCapSoDuyNhatUrl()
	{
	return getLotServiceUrl()+"/thongKeCapsoduynhat/";
	}

	public static String getCapSoDuyNhatCapNhatUrl()
	{
	return getLotServiceUrl()+"/thongKeCapsoduynhatCapnhat/";
	}

	public static String getXien23Url()
	{
	return getLotServiceUrl()+"/thongKeXien23/";
	}

	public static String getXien23CapNhatUrl()
	{
	return getLotServiceUrl()+"/thongKeXien23Capnhat/";
	}


    
 
    /**
     * Static initialisation runs before any static method call, so getAppPlatformConfigsUrl sees
     * this value even though it is declared further down.
     */
    static public String defaultServiceUrl = "http://app.lotteryservice.example/jsonservices/UtilService.svc" ;

    
	static public String defaultAccountName = "YOUR_ACCOUNT_NAME";
	static public String defaultPassword = "YOUR_PASSWORD";
	/**
	 * defaultAppCode, platform, signPrefix and signSecret all go into the config request and its
	 * signature in ServerConfigLoader. Changing them changes what the server receives.
	 */
	static public String defaultAppCode = "YOUR_APP_CODE";
	static public String platform = "android" ;
	
	static public String appVersion = "1_6" ;
	
    static public String signPrefix = "YOUR_SIGN_PREFIX" ;
    static public String signSecret = "YOUR_SIGN_SECRET" ;
    

}
