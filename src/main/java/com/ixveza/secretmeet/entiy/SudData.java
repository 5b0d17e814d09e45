package com.ixveza.secretmeet.entiy;

/**
 * 小游戏登录码
 */
public class SudData {
}
