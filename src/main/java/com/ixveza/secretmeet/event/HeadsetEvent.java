package com.ixveza.secretmeet.event;

/**
 * 耳机插拔
 */
public class HeadsetEvent {
}
