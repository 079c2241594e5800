/*
 * Holds one row of the date list parsed by DateListLoader, with string fields defaulting to empty.
 * getDescription returns the DateDesc text, getDate the DateFull text and getPrizeName the
 * GiaiDacBiet text; dateId and items have no getter.
 */
package sysalin.lottery.vipservices.bridge;

import java.util.ArrayList;

public class DateEntry {
    private int dateId;

    public String getDescription() {
        return dateDesc;
    }

    public void setDateId(int dateId) {
        this.dateId = dateId;
    }

    private String dateDesc = "";
    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public String getDate() {
        return dateFull;
    }

    public void setDateFull(String dateFull) {
        this.dateFull = dateFull;
    }

    public String getPrizeName() {
        return giaiDacBiet;
    }

    public void setGiaiDacBiet(String giaiDacBiet) {
        this.giaiDacBiet = giaiDacBiet;
    }

    private String dateFull = "";
    private String giaiDacBiet = "";
    private ArrayList<Object> items = new ArrayList<Object>();

}
