package com.ixveza.secretmeet.event;

/**
 * 刷新搭讪列表
 */
public class AccostRefreshEvent {
}
