/*
 * Holds three tag strings whose getters never return null. An unset or null field comes back as
 * the four-letter text "null", while the setters store whatever they are given, null included.
 */
package com.ixveza.secretmeet.entiy.my;

public class TagBean {
    String myTag;
    String likeTag;
    String bdsmTag;

    public String getMyTag() {
        return myTag == null ? "null" : myTag;
    }

    public void setMyTag(String myTag) {
        this.myTag = myTag;
    }

    public String getLikeTag() {
        return likeTag == null ? "null" : likeTag;
    }

    public void setLikeTag(String likeTag) {
        this.likeTag = likeTag;
    }

    public String getBdsmTag() {
        return bdsmTag == null ? "null" : bdsmTag;
    }

    public void setBdsmTag(String bdsmTag) {
        this.bdsmTag = bdsmTag;
    }
}
