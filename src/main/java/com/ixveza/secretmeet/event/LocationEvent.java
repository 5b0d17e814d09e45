package com.ixveza.secretmeet.event;

/**
 * 定位信息
 */
public class LocationEvent {
}
