/*
 * Stand-in for EaseIMKit's EaseEmojiconGroupEntity (EaseIMKit comes with the Hyphenate IM SDK,
 * whose native core the JVM cannot load). A plain bean for one tab of expressions.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {

    private List<EaseEmojicon> emojiconList;
    private String name;
    private int icon;
    private EaseEmojicon.Type type;

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }
}
