/*
 * Holds one record's round, count, index, title, date, status and note; the ints start at 0 and
 * the strings at null until their setters run.
 */
package sysalin.lottery.objects.model;

public class LotteryRecord {
private int round;
private int count;
private int index;
private String title;
private String date;
public int getCount() {
	return count;
}
public void setRound(int round) {
	this.round = round;
}
public void setTitle(String title) {
	this.title = title;
}
public int getIndex() {
	return this.index;
}
public void setCount(int count) {
	this.count = count;
}

public void setDate(String date) {
	this.date = date;
}
public String getTitle() {
	return this.title;
}

public void setIndex(int index) {
	this.index = index;
}

public void setNote(String note) {
	this.note = note;
}
public String getDate() {
	return this.date;
}
/**
 * status is an int here, unlike the string status in LotteryInfo.
 */
private int status;
public void setStatus(int status) {
	this.status = status;
}
public int getStatus() {
	return status;
}
public String getNote() {
	return note;
}
private String note;
}
