/*
 * Describes a paid service option: a command code, a service number, and a fee and coin amount
 * that both default to 1000. parseServicePayments, called on any instance, unwraps the response
 * body, wraps it under a made-up key so org.json can read it as an object, and parses each array
 * element again into a new ServicePayment.
 */
package sysalin.lottery.objects;

import java.util.ArrayList;

import sysalin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayment {
	private String commandCode = "";
	private String serviceNumber = "";
	/**
	 * Both amounts keep 1000 on directly created instances. Parsed instances always overwrite them
	 * from the response.
	 */
	private int serviceFee = 1000;
	private int serviceCoint = 1000;

	public String getCommandCode() {
		return commandCode;
	}

	public void setServiceFee(int serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceCoint(int serviceCoint) {
		this.serviceCoint = serviceCoint;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public int getServiceFee() {
		return serviceFee;
	}

	public ArrayList parseServicePayments(String jsonString) {
		ArrayList payments = new ArrayList();
		String json = AppHelper.unwrapJsonBody(jsonString);
		// An empty body skips parsing and returns an empty list.
		if (json.length() > 0) {
			json = "{\"ServicePayment\":" + json + "}";
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json);
				JSONArray jsonArray;
				jsonArray = jsonObj.getJSONArray("ServicePayment");
				for (int i = 0; i < jsonArray.length(); i++) {
					ServicePayment payment = new ServicePayment();
					String s = jsonArray.getString(i);
					JSONObject job = new JSONObject(s);
					payment.setCommandCode(job.getString("CommandCode"));
					payment.setServiceNumber(job.getString("ServiceNumber"));
					// Fee and coin arrive as strings. A NumberFormatException from parseInt is not
					// a JSONException, so it leaves this method instead of being printed.
					payment.setServiceFee(Integer.parseInt(job
							.getString("ServiceFee")));
					payment.setServiceCoint(Integer.parseInt(job
							.getString("ServiceCoint")));
					payments.add(payment);
				}
			} catch (JSONException e) {
				// Error parsing data
				e.printStackTrace();
			}
		}
		return payments;
	}

	public int getServiceCoint() {
		return serviceCoint;
	}
}
