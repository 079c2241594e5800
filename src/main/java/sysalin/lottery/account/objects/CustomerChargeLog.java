/*
 * Holds one charge history record filled by ChargeLogLoader. Only crDateTime, chargingAmount and
 * applicationChargeTypeId have getters. The id, status, expiry, customer and application name are
 * set but never read back through this class. Strings start empty and ints at 0, so untouched
 * fields keep those values.
 */
package sysalin.lottery.account.objects;

public class CustomerChargeLog {

    private int logId;

    public String getCrDateTime() {
        return this.crDateTime;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    private String crDateTime = "";
    private String chargingStatusId = "";
    private int chargingAmount;
    private String expiredDate = "";
    private String applicationChargeTypeId = "";
    private int customerId;
    private String applicationName = "";


    public void setChargingStatusId(String value) {
        chargingStatusId = value;
    }

    public int getChargingAmount() {
        return chargingAmount;
    }

    public void setChargingAmount(int value) {
        chargingAmount = value;
    }

    public void setCrDateTime(String value) {
        crDateTime = value;
    }

    public String getApplicationChargeTypeId() {
        return applicationChargeTypeId;
    }

    public void setCustomerId(int value) {
        customerId = value;
    }

    public void setExpiredDate(String value) {
        expiredDate = value;
    }

    public void setApplicationChargeTypeId(String value) {
        applicationChargeTypeId = value;
    }

    public void setApplicationName(String value) {
        applicationName = value;
    }

}
