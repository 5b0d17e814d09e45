/*
 * Holds a result string, three diamond values kept as Strings, and a CommentData, each stored and
 * returned unchanged.
 */
package com.ixveza.secretmeet.entiy.club;

import com.ixveza.secretmeet.entiy.community.CommentData;

/**
 * 抢红包返回的数据
 */

public class GrabData {
    private String result;
    /**
     * All three diamond amounts are Strings, so any sum or comparison needs parsing first.
     */
    private String singleDiamond;
    private String assetDiamond;
    private String finalGetDiamond;
    private CommentData comment;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSingleDiamond() {
        return singleDiamond;
    }

    public void setSingleDiamond(String singleDiamond) {
        this.singleDiamond = singleDiamond;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public String getFinalGetDiamond() {
        return finalGetDiamond;
    }

    public void setFinalGetDiamond(String finalGetDiamond) {
        this.finalGetDiamond = finalGetDiamond;
    }

    /**
     * The accessors are named for commentData while the field is comment. Tools that map by field
     * see comment, and tools that map by getter see commentData.
     */
    public CommentData getCommentData() {
        return comment;
    }

    public void setCommentData(CommentData commentData) {
        comment = commentData;
    }
}
