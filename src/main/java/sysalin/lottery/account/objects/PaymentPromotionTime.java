/*
 * Holds one promotion window for a payment type: begin and end times as strings, a status, a
 * percentage and a description. Only the description can be read back.
 */
package sysalin.lottery.account.objects;

public class PaymentPromotionTime {
	private int paymentPromotionTimeId  = 0;
	private String beginTime  = "";
	private String endTime  = "";
	private int paymentTypeId  = 0;
	private int statusId  = 0;
	/**
	 * An int filled from PromotionPercent, and 0 until a response sets it.
	 */
	private int promotionPercent  = 0;
	private String promotionDesc  = "";

	public String getPromotionDesc() {
		return promotionDesc;
	}
	public void setPaymentPromotionTimeId(int paymentPromotionTimeId) {
		this.paymentPromotionTimeId = paymentPromotionTimeId;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}
	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}
	public void setPromotionPercent(int promotionPercent) {
		this.promotionPercent = promotionPercent;
	}

}
