/*
 * Holds one notification as filled by NotifyRepository, which sets different fields for app
 * notices and for customer messages.
 */
package sysalin.lottery.account.objects;

public class NotifyItem {
	
	/**
	 * These ints default to 0 until set. customerId, customerLotoId, messageId and notifyMessageId
	 * are set only by the message parser.
	 */
	private int notifyMessageId,customerId,customerLotoId,messageId,
				notifyTypeId,notifyStatusId;
	/**
	 * This field starts as null, unlike the other strings, so getSendCusNick returns null for app
	 * notices, which never set it.
	 */
	private String sendCusNick;

	/**
	 * App notices store their own id here, while messages reuse NotifyMessageId. The strings below
	 * start empty, so an item whose fetch failed returns "" rather than null.
	 */
	private int notifyAppId  = 0;
	private String notifyTitle  = "";
	private String notifySummary  = "";
	private String notifyContent  = "";
	private String notifyDate  = "";

	public int getNotifyAppId() {
		return notifyAppId;
	}
	public void setNotifyAppId(int notifyAppId) {
		this.notifyAppId = notifyAppId;
	}
	public void setNotifyTitle(String notifyTitle) {
		this.notifyTitle = notifyTitle;
	}
	public String getNotifyTitle(){
		return notifyTitle;
	}
	public void setNotifyStatusId(int notifyStatusId) {
		this.notifyStatusId = notifyStatusId;
	}
	public void setNotifySummary(String notifySummary) {
		this.notifySummary = notifySummary;
	}
	public String getNotifySummary() {
		return notifySummary;
	}
	public void setNotifyTypeId(int notifyTypeId) {
		this.notifyTypeId = notifyTypeId;
	}
	public void setNotifyContent(String notifyContent) {
		this.notifyContent = notifyContent;
	}
	public String getNotifyContent() {
		return notifyContent;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public void setNotifyDate(String notifyDate) {
		this.notifyDate = notifyDate;
	}
	public String getNotifyDate() {
		return notifyDate;
	}
	public void setCustomerLotoId(int customerLotoId) {
		this.customerLotoId = customerLotoId;
	}
	public void setSendCusNick(String sendCusNick) {
		this.sendCusNick = sendCusNick;
	}
	public int getNotifyStatusId() {
		return notifyStatusId;
	}
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	public int getNotifyTypeId() {
		return notifyTypeId;
	}
	public void setNotifyMessageId(int notifyMessageId) {
		this.notifyMessageId = notifyMessageId;
	}
	public int getMessageId() {
		return messageId;
	}
	public String getSendCusNick() {
		return sendCusNick;
	}

}
