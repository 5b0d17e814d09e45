/*
 * Marker event with no fields; posting its type is the whole message.
 */
package com.ixveza.secretmeet.event;

public class FreeSummonCountEvent {
}
