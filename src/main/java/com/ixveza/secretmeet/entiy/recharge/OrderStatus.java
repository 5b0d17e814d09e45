/*
 * Carries two string values, an asset diamond figure and a pay status, through plain accessors,
 * and does not implement Serializable.
 */
package com.ixveza.secretmeet.entiy.recharge;

public class OrderStatus {

    /**
     * Both fields are package-private, so classes in this package can read them directly without
     * the accessors.
     */
    String assetDiamond;
    String payStatus;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
