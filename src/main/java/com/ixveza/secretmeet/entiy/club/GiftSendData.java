/*
 * Collects a diamond balance as a String, a list of award strings, a CommentData, a bonus total, a
 * lottery flag and three lottery results of different shapes. Each value is stored and returned
 * exactly as given.
 */
package com.ixveza.secretmeet.entiy.club;

import com.ixveza.secretmeet.entiy.community.CommentData;

import java.util.List;

public class GiftSendData {

    /**
     * assetDiamond and totalBonus are Strings, so callers must parse them before doing arithmetic.
     */
    private String assetDiamond;
    private List<String> luckGiftPondAwardList;
    private CommentData comment;
    /**
     * The three lottery results differ in shape: a single GiftTemplateData here, a list of
     * LuckStarListData below, and a GiftTemplateData wrapped in GiftSendActivityData. Any of them
     * reads null when unset.
     */
    private GiftTemplateData blindLotteryResult;
    private String totalBonus;
    /**
     * This is a boolean, so it reads false when unset. Its getter is isLottery, which gives the
     * bean property name lottery.
     */
    private boolean lottery;
    private List<LuckStarListData> luckyStarLotteryResult;
    private GiftSendActivityData activityLotteryResult;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public List<String> getLuckGiftPondAwardList() {
        return luckGiftPondAwardList;
    }

    public void setLuckGiftPondAwardList(List<String> luckGiftPondAwardList) {
        this.luckGiftPondAwardList = luckGiftPondAwardList;
    }

    public CommentData getComment() {
        return comment;
    }

    public void setComment(CommentData comment) {
        this.comment = comment;
    }

    public GiftTemplateData getBlindLotteryResult() {
        return blindLotteryResult;
    }

    public void setBlindLotteryResult(GiftTemplateData blindLotteryResult) {
        this.blindLotteryResult = blindLotteryResult;
    }

    public String getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(String totalBonus) {
        this.totalBonus = totalBonus;
    }

    public boolean isLottery() {
        return lottery;
    }

    public void setLottery(boolean lottery) {
        this.lottery = lottery;
    }

    public List<LuckStarListData> getLuckyStarLotteryResult() {
        return luckyStarLotteryResult;
    }

    public void setLuckyStarLotteryResult(List<LuckStarListData> luckyStarLotteryResult) {
        this.luckyStarLotteryResult = luckyStarLotteryResult;
    }

    public GiftSendActivityData getActivityLotteryResult() {
        return activityLotteryResult;
    }

    public void setActivityLotteryResult(GiftSendActivityData activityLotteryResult) {
        this.activityLotteryResult = activityLotteryResult;
    }
}
