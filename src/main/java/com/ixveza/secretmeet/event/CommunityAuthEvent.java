package com.ixveza.secretmeet.event;

/**
 * 刷新社区认证
 */
public class CommunityAuthEvent {
}
