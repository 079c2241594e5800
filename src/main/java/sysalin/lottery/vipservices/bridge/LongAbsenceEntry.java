/*
 * Holds one row of the LongAbsenceLoader reply. Getter names differ from field names:
 * getIntervalDays returns the value stored by setStartDate, getIntervalNote the one from
 * setEndDate, getMissedCount the one from setDaysSinceWin and getMaxThreshold the one from
 * setMaxGapDays, so callers must pair them by this mapping.
 */
package sysalin.lottery.vipservices.bridge;

public class LongAbsenceEntry {
    private String loto = "";

    public String getLoto() {
        return loto;
    }

    public void setDaysSinceWin(int daysSinceWin) {
        this.daysSinceWin = daysSinceWin;
    }

    public void setLoto(String loto) {
        this.loto = loto;
    }

    public String getIntervalDays() {
        return startDate;
    }

    public void setMaxGapDays(int maxGapDays) {
        this.maxGapDays = maxGapDays;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    private String startDate = "";

    private int maxGapDays;

    public String getIntervalNote() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    private String endDate = "";

    public String getLastWinDate() {
        return lastWinDate;
    }

    public void setLastWinDate(String lastWinDate) {
        this.lastWinDate = lastWinDate;
    }

    private String lastWinDate = "";

    public int getMissedCount() {
        return daysSinceWin;
    }

    public int getMaxThreshold() {
        return maxGapDays;
    }

    private int daysSinceWin;

}
