/*
 * Keeps a party's id, bar logo, bar name, time and award as strings given to the constructor, plus
 * an apply id that only its setter sets. It implements Serializable, and since every field is a
 * String the whole object serializes without extra handling.
 */
package com.ixveza.secretmeet.easemob.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * members changes that id, and data serialized before the change can no longer be read.
 */
public class EaseParty implements Serializable {
    private String party_id;
    private String bar_logo;
    private String bar_name;
    private String party_time;
    private String party_award;
    /**
     * This is not a constructor argument, so it is null until setPartyApplyId runs.
     */
    private String partyApplyId;// 报名id

    public EaseParty(String party_id, String bar_logo, String bar_name, String party_time, String party_award) {
        this.party_id = party_id;
        this.bar_logo = bar_logo;
        this.bar_name = bar_name;
        this.party_time = party_time;
        this.party_award = party_award;
    }

    public String getParty_id() {
        return party_id;
    }

    public void setParty_id(String party_id) {
        this.party_id = party_id;
    }

    public String getBar_logo() {
        return bar_logo;
    }

    public void setBar_logo(String bar_logo) {
        this.bar_logo = bar_logo;
    }

    public String getBar_name() {
        return bar_name;
    }

    public void setBar_name(String bar_name) {
        this.bar_name = bar_name;
    }

    public String getParty_time() {
        return party_time;
    }

    public void setParty_time(String party_time) {
        this.party_time = party_time;
    }

    public String getParty_award() {
        return party_award;
    }

    public void setParty_award(String party_award) {
        this.party_award = party_award;
    }

    public String getPartyApplyId() {
        return partyApplyId;
    }

    public void setPartyApplyId(String partyApplyId) {
        this.partyApplyId = partyApplyId;
    }
}
