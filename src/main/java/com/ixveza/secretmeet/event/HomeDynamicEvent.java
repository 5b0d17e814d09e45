package com.ixveza.secretmeet.event;

//刷新首页最新消息
public class HomeDynamicEvent {
}
