package com.ixveza.secretmeet.entiy.club;

/**
 * 幸运星抽奖结果
 */
public class LuckStarListData {
}
