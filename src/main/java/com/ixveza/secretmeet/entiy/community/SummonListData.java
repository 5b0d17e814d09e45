/*
 * Holds one reply to a summon: the replier's id, nickname, avatar and charm value, the reply text,
 * and two city names, cityName and inputCityName. loginTimestamp is kept as a String, so a caller
 * must parse it before comparing times.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;

/**
 * 召唤回复
 */
public class SummonListData implements Serializable {
    private String avatar;
    private int charmValue;
    private String cityName;
    private String content;
    private String inputCityName;
    private String loginTimestamp;
    private String nickname;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContent() {
        return content;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public String getLoginTimestamp() {
        return loginTimestamp;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }
}
