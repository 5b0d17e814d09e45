package com.ixveza.secretmeet.event;

/**
 * 动态列表更新发表动态的状态
 */
public class DynamicEvent {
}
