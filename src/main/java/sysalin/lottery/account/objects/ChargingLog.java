/*
 * Holds one charging record as filled by ChargingLogRepository: card logs set amount, id, status,
 * time and code, while SMS logs set amount, id, user id, time and code.
 */
package sysalin.lottery.account.objects;

public class ChargingLog {	
	private int chargingLogId  = 0;
	private int amount  = 0;
	private String dateTime  = "";
	private String code  = "";
	/**
	 * Stays -1 for SMS charging logs, since only the card parser sets a status.
	 */
	private int status  = -1;
	private String userId = "";
	
	public int getAmount() {
		return amount;
	}
	public void setChargingLogId(int chargingLogId) {
		this.chargingLogId = chargingLogId;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
