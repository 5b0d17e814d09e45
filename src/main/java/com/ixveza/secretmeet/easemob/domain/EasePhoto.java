package com.ixveza.secretmeet.easemob.domain;

/**
 * The content of a burn-after-reading photo message (JSON "url"): the uploaded image.
 */
public class EasePhoto {
    private String url;

    /**
     * The url is kept exactly as given; null is not rejected here.
     */
    public EasePhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
