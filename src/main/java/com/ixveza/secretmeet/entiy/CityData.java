package com.ixveza.secretmeet.entiy;

/**
 * 定位后的城市
 */
public class CityData {
}
