/*
 * Holds one key and value pair, both readable only.
 */
package com.ixveza.secretmeet.entiy.club;

/**
 * 关键词
 */
public class KeywordBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
