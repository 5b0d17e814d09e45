package com.ixveza.secretmeet.event;

/**
 * 刷新消息条目信息
 */
public class MessageRefreshEvent {
}
