/*
 * Holds a device id and its type, set once. The constructor takes type before deviceId, the
 * reverse of the field order.
 */
package com.ixveza.secretmeet.entiy.login;

/**
 * 设备
 */
public class DeviceData {
    private String deviceId;
    private String type;

    public DeviceData(String type, String deviceId) {
        this.type = type;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }
}
