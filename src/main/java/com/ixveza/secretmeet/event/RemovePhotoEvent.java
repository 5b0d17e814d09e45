package com.ixveza.secretmeet.event;

/**
 * 刷新社区认证本地化照片
 */
public class RemovePhotoEvent {
}
