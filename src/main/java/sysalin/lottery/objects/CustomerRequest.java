/*
 * Extends Customer with password, identifier, IMEI, MSISDN and gender fields. Only identifier and
 * imei have setters, and the platform id is computed rather than stored.
 */
package sysalin.lottery.objects;

import sysalin.common.ServerConfigLoader;

/**
 * Body of Customers_Initial: the Customer fields plus the device and platform fields.
 */
public class CustomerRequest extends Customer {
	private String customerPass, identifier, imei, msisdn;
	private int genderId;

	public String getCustomerPass() {
		return customerPass;
	}

	public int getGenderId() {
		return genderId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public int getAppPlatformId() {
		// Returns 21 while ServerConfigLoader.config is null; once it is set, the platform id is
		// whatever getCount returns.
		return ServerConfigLoader.config == null ? 21 : ServerConfigLoader.config.getCount();
	}
}
