/*
 * Holds a list of rank entries. Each nested GameRankListBean carries one user's id, nickname and
 * avatar, with income kept as text.
 */
package com.ixveza.secretmeet.entiy.community;

import java.util.List;

/**
 * 游戏收益排行
 */
public class ActivityRankData {
    private List<GameRankListBean> gameRankList;

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class GameRankListBean {
        private String avatar;
        private String gameIncome;
        private String nickname;
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public String getGameIncome() {
            return gameIncome;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }
    }
}
