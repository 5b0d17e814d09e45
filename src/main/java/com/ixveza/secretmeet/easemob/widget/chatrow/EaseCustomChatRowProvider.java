package com.ixveza.secretmeet.easemob.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.easemob.widget.presenter.EaseChatRowPresenter;

/**
 * Lets a chat screen draw some messages with its own rows. Type 0 means the default row; every
 * type returned must stay below getCustomChatRowTypeCount().
 */
public interface EaseCustomChatRowProvider {

    /**
     * Types run from 0 up to one less than this count, so a count of 3 allows types 0, 1 and 2.
     */
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    /**
     * Null draws the message with the default row.
     */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
