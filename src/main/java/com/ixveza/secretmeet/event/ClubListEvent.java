package com.ixveza.secretmeet.event;

/**
 * 更新圈子列表
 */
public class ClubListEvent {
}
