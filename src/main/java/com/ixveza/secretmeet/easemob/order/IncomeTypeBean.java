/*
 * Plain holder of a key, name and value as strings, with getters only and no setters or
 * constructor.
 */
package com.ixveza.secretmeet.easemob.order;

/**
 * 收益类型
 */
public class IncomeTypeBean {
    private String key;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
