/*
 * Groups two lists of UserInfo, a ranking from yesterday's voice activity and a matching list,
 * behind plain accessors. The getters return the stored list references, so changes made through
 * them alter this bean. Either list is null until set.
 */
package com.ixveza.secretmeet.entiy.summon;

import com.ixveza.secretmeet.entiy.login.UserInfo;

import java.util.List;

public class CallMatchBean {

    private List<UserInfo> yesterdayVoiceRankList; // 昨日语音排行榜
    private List<UserInfo> matchingGirlList; // 匹配的女生列表

    public List<UserInfo> getYesterdayVoiceRankList() {
        return yesterdayVoiceRankList;
    }

    public void setYesterdayVoiceRankList(List<UserInfo> yesterdayVoiceRankList) {
        this.yesterdayVoiceRankList = yesterdayVoiceRankList;
    }

    public List<UserInfo> getMatchingGirlList() {
        return matchingGirlList;
    }

    public void setMatchingGirlList(List<UserInfo> matchingGirlList) {
        this.matchingGirlList = matchingGirlList;
    }
}
