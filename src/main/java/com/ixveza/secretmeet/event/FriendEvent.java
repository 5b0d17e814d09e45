package com.ixveza.secretmeet.event;

/**
 * 刷新常规好友
 */
public class FriendEvent {
}
