/*
 * Holds one customer's loto entry, read from a single JSON object by the static parse method.
 * parse maps CustomerId, CustomerLotoId, DayPointTotal, LotoList, LotteryGroupId, LotteryId and
 * PlayDate onto the fields. parse never reads status, which changes only through setStatus.
 */
package sysalin.lottery.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLoto 
{
	@SuppressWarnings("unused")
	private String customerId;
	private int customerLotoId;
	@SuppressWarnings("unused")
	private int dayPointTotal;
	private String lotoList;
	@SuppressWarnings("unused")
	private String lotteryGroupId;
	@SuppressWarnings("unused")
	private int lotteryId;
	@SuppressWarnings("unused")
	private String playDate;
	@SuppressWarnings("unused")
	private int status;

	public CustomerLoto() {
		
	}
	
	/**
	 * Returns null for a null, empty or literal "null" reply, so callers must null-check the
	 * result.
	 */
	public static CustomerLoto parse(String respText)
	{
		CustomerLoto customerLoto = new CustomerLoto();
		if(respText == null || respText.equals("") || respText.equals("null")) 
		{
			customerLoto = null;
			return customerLoto;
		}
		try {
			// Text that is not a JSON object returns an object with every field at null or 0. A
			// missing or mistyped key prints the JSONException and returns the partly filled
			// object. For example, if DayPointTotal is absent, only customerId and customerLotoId
			// are set.
			JSONObject jObject  = new JSONObject(respText);
			customerLoto.setCustomerId(jObject.getString("CustomerId"));
			customerLoto.setCustomerLotoId(jObject.getInt("CustomerLotoId"));
			customerLoto.setDayPointTotal(jObject.getInt("DayPointTotal"));
			customerLoto.setLotoList(jObject.getString("LotoList"));
			customerLoto.setLotteryGroupId(jObject.getString("LotteryGroupId"));
			customerLoto.setLotteryId(jObject.getInt("LotteryId"));
			customerLoto.setPlayDate(jObject.getString("PlayDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return customerLoto;
	}

	public int getCustomerLotoId() {
		return customerLotoId;
	}

	public void setCustomerLotoId(int customerLotoId) {
		this.customerLotoId = customerLotoId;
	}
	
	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}
	
	public String getLotoList() {
		return lotoList;
	}

	public void setDayPointTotal(int dayPointTotal) {
		this.dayPointTotal = dayPointTotal;
	}
	
	public void setLotoList(String lotoList) {
		this.lotoList = lotoList;
	}

	public String getLotteryGroupId() {
		return lotteryGroupId;
	}
	
	public void setLotteryId(int lotteryId) {
		this.lotteryId = lotteryId;
	}

	public void setLotteryGroupId(String lotteryGroupId) {
		this.lotteryGroupId = lotteryGroupId;
	}
	
	public int getLotteryId() {
		return lotteryId;
	}
	
	public void setPlayDate(String playDate) {
		this.playDate = playDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
