/*
 * Carries the text and gift details behind one remark entry: the dynamic's content and photo, the
 * remark and comment text, a content type, and a gift's name, logo, count and diamond value. Every
 * field is a String that starts as null and is stored exactly as set, with no parsing or checks.
 */
package com.ixveza.secretmeet.entiy.community;

public class RemarkData {
    private String dynamicContent;
    private String dynamicPhoto;
    private String remark;
    private String commentContent;
    private String contentType;
    private String giftName;
    private String giftLogo;
    /**
     * Count and diamond value are kept as text, so any arithmetic or comparison needs the caller
     * to parse them first and to handle null or non-numeric input.
     */
    private String giftCount;
    private String diamond;

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicPhoto() {
        return dynamicPhoto;
    }

    public void setDynamicPhoto(String dynamicPhoto) {
        this.dynamicPhoto = dynamicPhoto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
