package com.ixveza.secretmeet.entiy.club;

/**
 * 省份
 */
public class ProvinceData {
}
