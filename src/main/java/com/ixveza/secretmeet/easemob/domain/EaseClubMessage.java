/*
 * Pairs a club data object given at construction with a chat conversation that stays null until
 * setConversation is called. Both are held by reference and can be replaced, so readers must
 * null-check getConversation.
 */
package com.ixveza.secretmeet.easemob.domain;

import com.hyphenate.chat.EMConversation;
import com.ixveza.secretmeet.entiy.club.ClubData;

public class EaseClubMessage {
    private ClubData clubData;
    private EMConversation conversation;

    public EaseClubMessage(ClubData clubData) {
        this.clubData = clubData;
    }

    public ClubData getClubData() {
        return clubData;
    }

    public void setClubData(ClubData clubData) {
        this.clubData = clubData;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}
