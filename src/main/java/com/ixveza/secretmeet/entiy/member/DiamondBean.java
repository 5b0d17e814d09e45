/*
 * Holds one diamond asset value as text behind a plain getter and setter, with no parsing or
 * checks.
 */
package com.ixveza.secretmeet.entiy.member;

public class DiamondBean {
    String assetDiamond;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }
}
