/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.ixveza.secretmeet.event;

public class CancelAdminEvent {
}
