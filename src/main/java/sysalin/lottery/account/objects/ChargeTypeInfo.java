/*
 * Holds one purchasable charge type as read by ChargeTypeLoader: amount, alive days, description
 * and ids. applicationId and platformId have setters but no getters, so they are stored and never
 * read back through this class. description starts as an empty string while the ints start at 0.
 */
package sysalin.lottery.account.objects;

public class ChargeTypeInfo {

    private int aliveDays;

    public void setAliveDays(int aliveDays) {
        this.aliveDays = aliveDays;
    }

    public int getAliveDays() {
        return aliveDays;
    }

    private int applicationChargeTypeId;

    public int getApplicationChargeTypeId() {
        return applicationChargeTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    private int applicationId;

    public int getChargeTypeId() {
        return this.chargeTypeId;
    }

    public void setApplicationChargeTypeId(int applicationChargeTypeId) {
        this.applicationChargeTypeId = applicationChargeTypeId;
    }

    private int chargingAmount;

    public int getChargingAmount() {
        return this.chargingAmount;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    private int chargeTypeId;

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public void setChargingAmount(int chargingAmount) {
        this.chargingAmount = chargingAmount;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    private String description = "";

    private int platformId;

}
