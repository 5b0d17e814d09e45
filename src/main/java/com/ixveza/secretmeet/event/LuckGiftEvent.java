package com.ixveza.secretmeet.event;

/**
 * 幸运礼物
 */
public class LuckGiftEvent {
}
