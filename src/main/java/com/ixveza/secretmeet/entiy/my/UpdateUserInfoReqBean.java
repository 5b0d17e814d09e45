/*
 * Gathers many profile fields as public strings, with no accessors, defaults or checks. Every
 * value, including numeric-looking ones such as age, the prices and the tag id lists, is text, and
 * any field left unassigned stays null.
 */
package com.ixveza.secretmeet.entiy.my;

public class UpdateUserInfoReqBean {
    public String nickname;

    public String avatar;
    public String background;
    public String age;
    public String weight;
    public String height;
    public String profession;//行业
    public String sign;
    public String voiceIntroduce;
    public String measurement;
    public String voicePrice;
    public String videoPrice;
    public String isHideOnline;
    public String isOrder;//在线约
    public String isChatOrder;//聊天约
    public String inputCityCode;//城市代号
    public String isHideIdentity;//是否隐藏身份
    public String isHidePosition;
    public String isHidePush;
    public String selfTagIds;
    public String interestTagIds;
    public String isHideBeauty;
    public String musicTagIds;
    public String clubTagIds;
    public String isAgvi;


    public String isAvi;
    public String isAvmi;

    public String tag;
}
