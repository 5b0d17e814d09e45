package com.ixveza.secretmeet.entiy.club;

/**
 * 发布动态结果
 */
public class PublishDynamicData {
}
