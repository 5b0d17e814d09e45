/*
 * Holds the diamond figures from signing in, both kept as Strings with plain accessors.
 */
package com.ixveza.secretmeet.entiy.task;

public class SignBean {
    /**
     "assetDiamond":钻石（总计）
     “awardDiamond":钻石（签到获得）*/
    String assetDiamond;
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    String awardDiamond;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public String getAwardDiamond() {
        return awardDiamond;
    }

    public void setAwardDiamond(String awardDiamond) {
        this.awardDiamond = awardDiamond;
    }
}
