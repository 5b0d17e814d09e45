package com.ixveza.secretmeet.event;

//刷新招呼列表
public class RefreshAccostListEvent {
}
