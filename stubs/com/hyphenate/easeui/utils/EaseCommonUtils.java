/*
 * Stand-in for EaseIMKit's EaseCommonUtils (EaseIMKit comes with the Hyphenate IM SDK, whose native
 * core the JVM cannot load).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // chatType 1 is a chat, 2 a group, anything else a chat room.
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    // A big expression travels as text (its name) with the two attributes forwarding reads back.
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName,
                                                    String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage(expressionName, toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        if (identityCode != null) {
            message.setAttribute("em_expression_id", identityCode);
        }
        return message;
    }
}
