package com.ixveza.secretmeet.event;

/**
 * 新召唤单
 */
public class NewOrderEvent {
}
