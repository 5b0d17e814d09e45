/*
 * Holds one catch result: totalAwardDiamond and assetDiamond strings plus a list of
 * FishLotteryBean entries, each behind plain accessors.
 */
package com.ixveza.secretmeet.entiy.fish;

import java.util.List;

public class FishCatchBean {
    private String totalAwardDiamond;
    private String assetDiamond;
    private List<FishLotteryBean> fishLotteryResultList;

    public String getTotalAwardDiamond() {
        return totalAwardDiamond;
    }

    public void setTotalAwardDiamond(String totalAwardDiamond) {
        this.totalAwardDiamond = totalAwardDiamond;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here. It is null
     * until setFishLotteryResultList runs, so check for null before iterating.
     */
    public List<FishLotteryBean> getFishLotteryResultList() {
        return fishLotteryResultList;
    }

    public void setFishLotteryResultList(List<FishLotteryBean> fishLotteryResultList) {
        this.fishLotteryResultList = fishLotteryResultList;
    }
}
