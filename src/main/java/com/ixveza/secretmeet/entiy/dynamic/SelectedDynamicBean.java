/*
 * Holds a list of posts and one integer type code, both read-only.
 */
package com.ixveza.secretmeet.entiy.dynamic;

import java.util.List;

/**
 * 精选动态
 */
public class SelectedDynamicBean {
    private List<DynamicData> dynamicList;
    private int type;

    public List<DynamicData> getDynamicList() {
        return dynamicList;
    }

    public int getType() {
        return type;
    }
}
