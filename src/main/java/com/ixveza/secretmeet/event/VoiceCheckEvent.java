package com.ixveza.secretmeet.event;

//回声审核
public class VoiceCheckEvent {
}
