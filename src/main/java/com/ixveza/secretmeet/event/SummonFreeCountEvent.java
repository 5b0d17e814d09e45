package com.ixveza.secretmeet.event;

//新人免费召唤次数更新
public class SummonFreeCountEvent {
}
