/*
 * Stand-in for EaseIMKit's EaseUser (EaseIMKit comes with the Hyphenate IM SDK, whose native core
 * the JVM cannot load). The app keeps its own user class; this one only carries a nickname.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String nickname;

    public EaseUser(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
