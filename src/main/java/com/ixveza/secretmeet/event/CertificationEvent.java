package com.ixveza.secretmeet.event;

//认证结果通知
public class CertificationEvent {
}
