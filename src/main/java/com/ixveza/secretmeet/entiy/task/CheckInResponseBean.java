/*
 * Carries a check-in result: the total diamond asset kept as a String, and the lottery reward as a
 * CheckinLotteryBean.
 */
package com.ixveza.secretmeet.entiy.task;

public class CheckInResponseBean {
    /**
     * Fields are public, so callers can set them directly as well as through the setters.
     */
    public String assetDiamond;
    public CheckinLotteryBean checkinLotteryResult;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public CheckinLotteryBean getCheckinLotteryResult() {
        return checkinLotteryResult;
    }

    public void setCheckinLotteryResult(CheckinLotteryBean checkinLotteryResult) {
        this.checkinLotteryResult = checkinLotteryResult;
    }
}
