/*
 * Pairs an emoji id with a picture URL. The only constructor requires the id, and picUrl stays
 * null until setPicUrl is called.
 */
package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    private String emojiId;
    private String picUrl;

    public EmojiBean(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
