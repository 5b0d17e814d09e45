package com.ixveza.secretmeet.event;

//圈子消息刷新
public class ClubMessageRefreshEvent {
}
