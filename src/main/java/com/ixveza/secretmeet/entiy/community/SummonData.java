/*
 * A serializable bundle of one SummonDetail, its list of SummonListData comments, a first-time
 * flag and a free count.
 */
package com.ixveza.secretmeet.entiy.community;

import java.io.Serializable;
import java.util.List;

public class SummonData implements Serializable {
    private SummonDetail summon;
    private List<SummonListData> commentList;
    /**
     * A plain int flag with no range check.
     */
    private int isFirst;
    private int freeCount;

    /**
     * Sets only the summon, the comment list and the free count. isFirst stays at 0 until
     * setIsFirst is called, and the list reference is kept, not copied.
     */
    public SummonData(SummonDetail summon, List<SummonListData> commentList, int freeCount) {
        this.summon = summon;
        this.commentList = commentList;
        this.freeCount = freeCount;
    }

    public SummonDetail getSummon() {
        return summon;
    }

    public void setSummon(SummonDetail summon) {
        this.summon = summon;
    }

    public List<SummonListData> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<SummonListData> commentList) {
        this.commentList = commentList;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }
}
