package sysalin.common;

/**
 * Plain holder. Strings start as "" and ints as 0. title has a setter but no getter. As the
 * server config, count (ApplicationPlatformId, 21 where no config is loaded) is also read as the
 * version and client id, and sortOrder (AppPlatformConfigId) as the SMS type and customer id.
 */
public class LotteryRecord {
	private String title = "";
	private String date = "";
	private String result = "";
	private String prize = "";
	private String province = "";
	private String note = "";
	private int count;
	private int sortOrder;
	
	public int getCount() {
		return count;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public int getVersion() {
		return count;
	}
	public int getSmsType() {
		return sortOrder;
	}
	public int getClientId() {
		return count;
	}
	public int getCustomerId() {
		return sortOrder;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getDate() {
		return date;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getPrize() {
		return prize;
	}
	public void setPrize(String prize) {
		this.prize = prize;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
}
