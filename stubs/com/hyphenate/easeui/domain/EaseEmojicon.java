/*
 * Stand-in for EaseIMKit's EaseEmojicon (EaseIMKit comes with the Hyphenate IM SDK, whose native
 * core the JVM cannot load). A plain bean for one big expression.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    public enum Type { BIG_EXPRESSION }

    private long bigIcon;
    private String bigIconPath;
    private Type type;

    public long getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(long bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
