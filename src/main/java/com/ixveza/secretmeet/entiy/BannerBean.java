/*
 * Holds one banner entry: its content, picture address and an integer type code, read through
 * getters only.
 */
package com.ixveza.secretmeet.entiy;

/**
 * 轮播图
 */
public class BannerBean {
    private String content;
    private String picUrl;
    private int type;

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }
}
