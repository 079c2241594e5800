/*
 * Plain holder for one item of the report parsed by AbsenceCoverageLoader: four strings that
 * default to empty and four ints that default to zero, filled only through setters. Only loto,
 * totalWins and specialWins have getters, so the dates, threshold and daysSinceWin can be written
 * but not read back through this class.
 */
package sysalin.lottery.vipservices.bridge;

public class AbsenceStat {
    public String getLoto() {
        return loto;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getTotalWins() {
        return totalWins;
    }

    public void setDaysSinceWin(int daysSinceWin) {
        this.daysSinceWin = daysSinceWin;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public int getSpecialWins() {
        return specialWins;
    }

    public void setTotalWins(int totalWins) {
        this.totalWins = totalWins;
    }

    private int threshold;
    private String toDate = "";
    private int daysSinceWin;

    private String fromDate = "";

    public void setLoto(String loto) {
        this.loto = loto;
    }

    public void setSpecialWins(int specialWins) {
        this.specialWins = specialWins;
    }

    private String loto = "";
    private int totalWins;
    private int specialWins;
    public void setLastWinDate(String lastWinDate) {
        this.lastWinDate = lastWinDate;
    }

    private String lastWinDate = "";
}
