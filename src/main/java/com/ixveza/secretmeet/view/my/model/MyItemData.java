/*
 * Immutable pair of a name and an int logo value, both set once in the constructor and read
 * through getters.
 */
package com.ixveza.secretmeet.view.my.model;

/**
 * 我的页面条目
 */
public class MyItemData {
    private String name;
    private int logo;

    public MyItemData(String name, int logo) {
        this.name = name;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }
}
