/*
 * Carries one read-only boolean connection status.
 */
package com.ixveza.secretmeet.event;

/**
 * 蓝牙耳机连接状态
 */
public class BluetoothConnectionEvent {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
