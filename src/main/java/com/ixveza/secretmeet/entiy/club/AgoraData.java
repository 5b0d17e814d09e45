package com.ixveza.secretmeet.entiy.club;

/**
 * 语音频道令牌
 */
public class AgoraData {
}
