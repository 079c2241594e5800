/*
 * Holds one customer's lottery play entry as parsed by CustomerLotoLoader: nick, score, daily
 * point total, loto list text, play date, and group and lottery ids. customerId and lotteryId have
 * setters only, so they cannot be read back through this class. Strings start empty and ints at 0,
 * which is what a reader sees for any field the loader did not set.
 */
package sysalin.lottery.account.objects;

public class CustomerLoto {

    private int customerLotoId;

    public int getCustomerLotoId() {
        return customerLotoId;
    }

    public void setCustomerLotoId(int value) {
        customerLotoId = value;
    }

    private String customerNick = "";

    public void setCustomerNick(String value) {
        customerNick = value;
    }

    public String getCustomerNick() {
        return customerNick;
    }


    /**
     * Kept as the raw string from the server's LotoList field; nothing here splits it.
     */
    private String lotoList = "";


    private int customerId;

    public void setLotoList(String value) {
        this.lotoList = value;
    }

    public void setCustomerId(int value) {
        customerId = value;
    }

    private int customerScore;

    public int getCustomerScore() {
        return customerScore;
    }

    public void setCustomerScore(int value) {
        customerScore = value;
    }

    private String playDate = "";

    public void setPlayDate(String s) {
        playDate = s;
    }

    private int dayPointTotal;

    public int getDayPointTotal() {
        return dayPointTotal;
    }

    public void setDayPointTotal(int value) {
        dayPointTotal = value;
    }

    public String getLotoList() {
        return lotoList;
    }

    private int lotteryGroupId;

    public void setLotteryGroupId(int lotteryGroupId) {
        this.lotteryGroupId = lotteryGroupId;
    }

    public int getLotteryGroupId() {
        return lotteryGroupId;
    }

    private int lotteryId;

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getPlayDate() {
        return playDate;
    }
}
