package com.ixveza.secretmeet.entiy.club;

/**
 * 私信记录
 */
public class ConversationListBean {
}
