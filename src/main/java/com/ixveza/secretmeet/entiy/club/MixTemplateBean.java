/*
 * Holds one template's content text and its integer type code, both read-only.
 */
package com.ixveza.secretmeet.entiy.club;

/**
 * 混合模板
 */
public class MixTemplateBean {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
