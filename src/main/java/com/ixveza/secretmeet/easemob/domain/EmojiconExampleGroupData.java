/*
 * Turns a list of emoji beans into one big-expression emoji group with a fixed name and icon.
 * getData is the public entry point and delegates to createData.
 */
package com.ixveza.secretmeet.easemob.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.EmojiBean;

import java.util.Arrays;
import java.util.List;

public class EmojiconExampleGroupData {

    private static EaseEmojiconGroupEntity createData(List<EmojiBean> data) {
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[data.size()];
        EmojiBean emojiBean;
        // Each bean's emojiId must parse as a long, or Long.parseLong throws NumberFormatException
        // and no group is returned. An empty list yields a group with an empty emoji list.
        for(int i = 0; i < data.size(); i++){
            emojiBean = data.get(i);
            datas[i] = new EaseEmojicon();
            datas[i].setBigIcon(Long.parseLong(emojiBean.getEmojiId()));
            datas[i].setBigIconPath(emojiBean.getPicUrl());
            datas[i].setType(EaseEmojicon.Type.BIG_EXPRESSION);
        }
        // Arrays.asList wraps the array as a fixed-size list, so adding or removing emojis on it
        // later throws UnsupportedOperationException.
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        emojiconGroupEntity.setName("自定义");
        emojiconGroupEntity.setIcon(R.mipmap.ch_icon_chat_emj_love);
        emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return emojiconGroupEntity;
    }

    public static EaseEmojiconGroupEntity getData(List<EmojiBean> data) {
        return createData(data);
    }

}
