/*
 * Holds income figures for display: a predicted and actual monthly total, today's total with its
 * voice, talk and gift parts, and four ranked per-user income lists. Every member is a plain field
 * behind a getter and setter, with no parsing, validation or computation. Amounts stay strings
 * exactly as assigned, so any arithmetic or formatting happens in callers. All four lists share
 * the nested IncomeRankListBean element type. String and list fields stay null until set, and
 * setters keep the caller's list reference rather than copying it.
 */
package com.ixveza.secretmeet.easemob.order;

import com.ixveza.secretmeet.entiy.my.LabelData;

import java.util.List;

public class IncomeBean {

    /**
     * Null until set, like every String field here; an unset figure is never replaced by a zero or
     * empty default.
     */
    private String predictThisMonthIncome;
    private String todayIncome;
    private String todayVoiceIncome;
    private String todayTalkIncome;
    private String todayGiftIncome;
    private String thisMonthIncome;
    /**
     * Overall ranking; the talk, voice and gift lists below hold the same element type per income
     * source. No sorting or size check happens here, so the list order is whatever the setter
     * received.
     */
    private List<IncomeRankListBean> incomeRankList;
    private List<IncomeRankListBean> talkIncomeRankList;
    private List<IncomeRankListBean> voiceIncomeRankList;
    private List<IncomeRankListBean> giftIncomeRankList;

    public String getPredictThisMonthIncome() {
        return predictThisMonthIncome;
    }

    public void setPredictThisMonthIncome(String predictThisMonthIncome) {
        this.predictThisMonthIncome = predictThisMonthIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public List<IncomeRankListBean> getIncomeRankList() {
        return incomeRankList;
    }

    public void setIncomeRankList(List<IncomeRankListBean> incomeRankList) {
        this.incomeRankList = incomeRankList;
    }

    public String getTodayVoiceIncome() {
        return todayVoiceIncome;
    }

    public void setTodayVoiceIncome(String todayVoiceIncome) {
        this.todayVoiceIncome = todayVoiceIncome;
    }

    public String getTodayTalkIncome() {
        return todayTalkIncome;
    }

    public void setTodayTalkIncome(String todayTalkIncome) {
        this.todayTalkIncome = todayTalkIncome;
    }

    public String getTodayGiftIncome() {
        return todayGiftIncome;
    }

    public void setTodayGiftIncome(String todayGiftIncome) {
        this.todayGiftIncome = todayGiftIncome;
    }

    public List<IncomeRankListBean> getTalkIncomeRankList() {
        return talkIncomeRankList;
    }

    public void setTalkIncomeRankList(List<IncomeRankListBean> talkIncomeRankList) {
        this.talkIncomeRankList = talkIncomeRankList;
    }

    public List<IncomeRankListBean> getVoiceIncomeRankList() {
        return voiceIncomeRankList;
    }

    public void setVoiceIncomeRankList(List<IncomeRankListBean> voiceIncomeRankList) {
        this.voiceIncomeRankList = voiceIncomeRankList;
    }

    public List<IncomeRankListBean> getGiftIncomeRankList() {
        return giftIncomeRankList;
    }

    public void setGiftIncomeRankList(List<IncomeRankListBean> giftIncomeRankList) {
        this.giftIncomeRankList = giftIncomeRankList;
    }

    public String getThisMonthIncome() {
        return thisMonthIncome;
    }

    public void setThisMonthIncome(String thisMonthIncome) {
        this.thisMonthIncome = thisMonthIncome;
    }

    /**
     * Static nested type, so entries can be built and filled without an enclosing IncomeBean
     * instance.
     */
    public static class IncomeRankListBean {

        private String userId;
        /**
         * Primitive int, so an entry whose sex was never set reads back 0 rather than null.
         */
        private int sex;
        private String cityCode;
        private String cityName;
        /**
         * This user's own income for today, separate from the outer todayIncome total.
         */
        private String todayIncome;
        private List<LabelData> selfTagList;
        private List<LabelData> interestTagList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(String todayIncome) {
            this.todayIncome = todayIncome;
        }

        /**
         * The setter takes List<LabelData> but this getter returns List<?>, so callers get the
         * same list yet must cast elements to reach LabelData members.
         */
        public List<?> getSelfTagList() {
            return selfTagList;
        }

        public void setSelfTagList(List<LabelData> selfTagList) {
            this.selfTagList = selfTagList;
        }

        public List<LabelData> getInterestTagList() {
            return interestTagList;
        }

        public void setInterestTagList(List<LabelData> interestTagList) {
            this.interestTagList = interestTagList;
        }
    }
}
