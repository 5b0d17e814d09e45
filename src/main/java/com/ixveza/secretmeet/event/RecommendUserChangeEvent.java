/*
 * Event wrapping the UserInfo passed to its constructor; there is no setter, so the reference
 * cannot be replaced.
 */
package com.ixveza.secretmeet.event;

import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * 刷新当前参与的推荐人
 */
public class RecommendUserChangeEvent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RecommendUserChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
