/*
 * Holds two diamond figures as strings, a user's asset total and an award amount, with plain
 * accessors and no arithmetic between them.
 */
package com.ixveza.secretmeet.entiy.summon;

public class AwardReceiveBean {

    private String assetDiamond; // 用户资产
    private String awardDiamond; // 奖励钻石数量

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
