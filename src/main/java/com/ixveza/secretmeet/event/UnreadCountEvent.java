package com.ixveza.secretmeet.event;

//未读消息更新
public class UnreadCountEvent {
}
