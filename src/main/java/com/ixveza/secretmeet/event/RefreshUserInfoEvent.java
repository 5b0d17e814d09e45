package com.ixveza.secretmeet.event;

/**
 * 刷新个人信息
 */
public class RefreshUserInfoEvent {
}
