/*
 * A serializable container for one ranking response. It holds lists of YesterdayIncomeRankBean
 * rows, each for a period such as today, yesterday, this week or last week, and for a category
 * such as charm, talkative, voice or new girl. It also holds text amounts for income and for gaps
 * between ranks. No method here fills, sorts or trims the lists. Accessors store and return the
 * exact list objects, so changes made through a returned list show in this object. Any list that
 * was never set is null, so callers must check before iterating.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;
import java.util.List;

public class YesterdayRankData implements Serializable {
    private List<YesterdayIncomeRankBean> dayRankList;
    private List<YesterdayIncomeRankBean> monthRankList;
    private List<YesterdayIncomeRankBean> weekRankList;
    private List<YesterdayIncomeRankBean> yesterdayRankList;
    private List<YesterdayIncomeRankBean> lastWeekRankList;
    private List<YesterdayIncomeRankBean> yesterdayGiftIncomeRankList;
    private List<YesterdayIncomeRankBean> yesterdayTalkIncomeRankList;
    private List<YesterdayIncomeRankBean> yesterdayVoiceIncomeRankList;
    private List<YesterdayIncomeRankBean> todayTalkativeRankList;
    private List<YesterdayIncomeRankBean> yesterdayTalkativeRankList;
    private List<YesterdayIncomeRankBean> todayVoiceRankList;
    private List<YesterdayIncomeRankBean> yesterdayVoiceRankList;
    /**
     * Today and yesterday lists for the same category are separate fields, and setting one never
     * touches the other. Rank order is whatever order the list arrived in; nothing here sorts by
     * income.
     */
    private List<YesterdayIncomeRankBean> todayCharmRankList;
    private List<YesterdayIncomeRankBean> yesterdayCharmRankList;
    private List<YesterdayIncomeRankBean> todayNewGirlRankList;
    private List<YesterdayIncomeRankBean> yesterdayNewGirlRankList;
    /**
     * Gap and income amounts are Strings, so arithmetic such as comparing a gap of "120.5" with an
     * income of "300" needs both parsed to numbers first. A null or non-numeric value must be
     * handled by the caller.
     */
    private String distanceFromLastVoiceRank; // 距离上一名的流水
    private String distanceFromLastCharmRank; // 距离上一名的流水
    private String distanceFromLastTalkativeRank; // 距离上一名的流水
    private String todayVoiceIncome;
    private String todayCharmIncome;
    private String todayTalkativeIncome;
    private String distanceFromLastWeekRank; // 距离上一名的流水
    /**
     * Pairs with distanceFromLastWeekRank and the week lists. Like the other amounts, it is stored
     * as text with no format check.
     */
    private String weekIncome;

    /**
     * Returns the stored list itself, so edits the caller makes change this object's state too.
     */
    public List<YesterdayIncomeRankBean> getTodayCharmRankList() {
        return todayCharmRankList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here;
     * passing null clears the field.
     */
    public void setTodayCharmRankList(List<YesterdayIncomeRankBean> todayCharmRankList) {
        this.todayCharmRankList = todayCharmRankList;
    }

    public List<YesterdayIncomeRankBean> getYesterdayCharmRankList() {
        return yesterdayCharmRankList;
    }

    public void setYesterdayCharmRankList(List<YesterdayIncomeRankBean> yesterdayCharmRankList) {
        this.yesterdayCharmRankList = yesterdayCharmRankList;
    }

    public List<YesterdayIncomeRankBean> getTodayTalkativeRankList() {
        return todayTalkativeRankList;
    }

    public void setTodayTalkativeRankList(List<YesterdayIncomeRankBean> todayTalkativeRankList) {
        this.todayTalkativeRankList = todayTalkativeRankList;
    }

    public List<YesterdayIncomeRankBean> getYesterdayTalkativeRankList() {
        return yesterdayTalkativeRankList;
    }

    public void setYesterdayTalkativeRankList(List<YesterdayIncomeRankBean> yesterdayTalkativeRankList) {
        this.yesterdayTalkativeRankList = yesterdayTalkativeRankList;
    }

    public List<YesterdayIncomeRankBean> getTodayVoiceRankList() {
        return todayVoiceRankList;
    }

    public void setTodayVoiceRankList(List<YesterdayIncomeRankBean> todayVoiceRankList) {
        this.todayVoiceRankList = todayVoiceRankList;
    }

    /**
     * The week lists follow the same rules as the daily ones: null until set, kept in the order
     * given, and shared by reference.
     */
    public List<YesterdayIncomeRankBean> getWeekRankList() {
        return weekRankList;
    }

    public void setWeekRankList(List<YesterdayIncomeRankBean> weekRankList) {
        this.weekRankList = weekRankList;
    }

    public List<YesterdayIncomeRankBean> getLastWeekRankList() {
        return lastWeekRankList;
    }

    public void setLastWeekRankList(List<YesterdayIncomeRankBean> lastWeekRankList) {
        this.lastWeekRankList = lastWeekRankList;
    }

    public List<YesterdayIncomeRankBean> getYesterdayVoiceRankList() {
        return yesterdayVoiceRankList;
    }

    public void setYesterdayVoiceRankList(List<YesterdayIncomeRankBean> yesterdayVoiceRankList) {
        this.yesterdayVoiceRankList = yesterdayVoiceRankList;
    }

    /**
     * Null until set. An empty list and a null list are different states, and a caller must handle
     * both.
     */
    public List<YesterdayIncomeRankBean> getTodayNewGirlRankList() {
        return todayNewGirlRankList;
    }

    public void setTodayNewGirlRankList(List<YesterdayIncomeRankBean> todayNewGirlRankList) {
        this.todayNewGirlRankList = todayNewGirlRankList;
    }

    public List<YesterdayIncomeRankBean> getYesterdayNewGirlRankList() {
        return yesterdayNewGirlRankList;
    }

    public void setYesterdayNewGirlRankList(List<YesterdayIncomeRankBean> yesterdayNewGirlRankList) {
        this.yesterdayNewGirlRankList = yesterdayNewGirlRankList;
    }

    /**
     * Each distance field stands alone; nothing recomputes it when the matching rank list changes.
     * The caller must keep a list and its gap value in step through their setters.
     */
    public String getDistanceFromLastVoiceRank() {
        return distanceFromLastVoiceRank;
    }

    public void setDistanceFromLastVoiceRank(String distanceFromLastVoiceRank) {
        this.distanceFromLastVoiceRank = distanceFromLastVoiceRank;
    }

    public String getDistanceFromLastCharmRank() {
        return distanceFromLastCharmRank;
    }

    public void setDistanceFromLastCharmRank(String distanceFromLastCharmRank) {
        this.distanceFromLastCharmRank = distanceFromLastCharmRank;
    }

    public String getDistanceFromLastTalkativeRank() {
        return distanceFromLastTalkativeRank;
    }

    public void setDistanceFromLastTalkativeRank(String distanceFromLastTalkativeRank) {
        this.distanceFromLastTalkativeRank = distanceFromLastTalkativeRank;
    }

    /**
     * Today's income strings for voice, charm and talkative sit beside the three distance fields.
     * Like them, they are never derived from the rank lists.
     */
    public String getTodayVoiceIncome() {
        return todayVoiceIncome;
    }

    public void setTodayVoiceIncome(String todayVoiceIncome) {
        this.todayVoiceIncome = todayVoiceIncome;
    }

    public String getTodayCharmIncome() {
        return todayCharmIncome;
    }

    public void setTodayCharmIncome(String todayCharmIncome) {
        this.todayCharmIncome = todayCharmIncome;
    }

    public String getTodayTalkativeIncome() {
        return todayTalkativeIncome;
    }

    public void setTodayTalkativeIncome(String todayTalkativeIncome) {
        this.todayTalkativeIncome = todayTalkativeIncome;
    }

    public String getDistanceFromLastWeekRank() {
        return distanceFromLastWeekRank;
    }

    public void setDistanceFromLastWeekRank(String distanceFromLastWeekRank) {
        this.distanceFromLastWeekRank = distanceFromLastWeekRank;
    }

    /**
     * Returned exactly as set, including null.
     */
    public String getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }
}
