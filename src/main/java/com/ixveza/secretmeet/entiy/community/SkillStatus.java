/*
 * A serializable status snapshot for a skill: an int status with an optional fail reason, an
 * optional video URL, and a list of integer summon types. Setters store the references they are
 * given, so the list object is shared with whoever passed it in.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;
import java.util.List;

public class SkillStatus implements Serializable {
    private int status;
    private String failReason;
    private int skillCheckStatus;
    /**
     * Holds whatever list the setter received, or null if it was never set.
     */
    private List<Integer> summonTypeListOnShelves;
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getSkillCheckStatus() {
        return status;
    }

    public void setSkillCheckStatus(int status) {
        this.status = status;
    }

    public List<Integer> getSummonTypeListOnShelves() {
        return summonTypeListOnShelves;
    }

    public void setSummonTypeListOnShelves(List<Integer> summonTypeListOnShelves) {
        this.summonTypeListOnShelves = summonTypeListOnShelves;
    }
}
