package com.ixveza.secretmeet.event;

//删除好友
public class RemoveFriendEvent {
}
