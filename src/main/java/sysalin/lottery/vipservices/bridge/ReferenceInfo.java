/*
 * Holds the reference data read by ReferenceLoader: several display strings, the lottery and
 * content ids, a timestamp string, and a list of head and tail pairs with a hasValues flag.
 * Strings default to empty and the pair list starts empty. ReferenceLoader sets hasValues itself
 * while it adds pairs, since addPair does not update the flag.
 */
package sysalin.lottery.vipservices.bridge;

import java.util.ArrayList;

public class ReferenceInfo {
    /**
     * True when at least one added pair has a non-empty second value, as ReferenceLoader sets it;
     * it stays false for a reply with no pairs.
     */
    private boolean hasValues = false;
    private int lotteryId;

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    private String crDateTime = "";
    private String head = "";

    /**
     * Appends without checking for duplicates or null.
     */
    public void addPair(sysalin.lottery.objects.StringPair pair) {
        pairs.add(pair);
    }

    public void setCrDateTime(String crDateTime) {
        this.crDateTime = crDateTime;
    }

    public void setHasValues(boolean hasValues) {
        this.hasValues = hasValues;
    }

    public boolean hasValues() {
        return hasValues;
    }

    public String getHead() {
        return head;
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

    /**
     * Returns the live list, so changes made by a caller are seen by every other holder of this
     * object.
     */
    public ArrayList<sysalin.lottery.objects.StringPair> getPairs() {
        return pairs;
    }

    /**
     * contentId, lotteryId and crDateTime have setters only and cannot be read back through this
     * class.
     */
    private int contentId ;
    private String lotoOnly = "";
    private String lotoPair = "";
    private String lotoSpecial = "";
    private String lotos = "";
    private String sumHt = "";
    private String tail = "";
    private ArrayList<sysalin.lottery.objects.StringPair> pairs =
            new ArrayList<sysalin.lottery.objects.StringPair>();

}
