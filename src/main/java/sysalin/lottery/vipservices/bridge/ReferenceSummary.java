/*
 * Holds reference summary values: lottery and content ids, a date-time string, several display
 * strings, a name and a validity string. Strings default to empty except summary, which stays null
 * until setLotteryName is called. Only the display strings and the name have getters; the ids,
 * dateTime and isValid can be written but not read back here.
 */
package sysalin.lottery.vipservices.bridge;

public class ReferenceSummary {

    private int contentId;
    private String dateTime = "";
    private String head = "";

    public String getHead() {
        return head;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getLotoOnly() {
        return lotoOnly;
    }

    public void setLotoOnly(String lotoOnly) {
        this.lotoOnly = lotoOnly;
    }

    public String getLotoPair() {
        return lotoPair;
    }

    public void setLotoPair(String lotoPair) {
        this.lotoPair = lotoPair;
    }

    public String getLotoSpecial() {
        return lotoSpecial;
    }

    public void setLotoSpecial(String lotoSpecial) {
        this.lotoSpecial = lotoSpecial;
    }

    public String getLotos() {
        return lotos;
    }

    public void setLotos(String lotos) {
        this.lotos = lotos;
    }

    public String getSumHt() {
        return sumHt;
    }

    public void setSumHt(String sumHt) {
        this.sumHt = sumHt;
    }

    public String getTail() {
        return tail;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }

    private int lotteryId;
    private String lotoOnly = "";
    private String lotoPair = "";
    private String lotoSpecial = "";
    private String lotos = "";
    private String sumHt = "";
    private String tail = "";

    /**
     * The value passed here is what getName returns; both use the summary field.
     */
    public void setLotteryName(String summary) {
        this.summary = summary;
    }

    public String getName() {
        return summary;
    }

    /**
     * Stored as given; nothing in this class reads it.
     */
    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    private String summary;
    private String isValid = "";
}
