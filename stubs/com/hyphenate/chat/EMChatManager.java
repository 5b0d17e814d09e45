/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager: the real SDK's core is a native library the
 * JVM cannot load, and it sends through Hyphenate's servers. In-process, in memory: each user has
 * conversations; a chat message sent lands in the sender's and the recipient's conversations, and
 * the app's listeners hear of it when the recipient is the signed-in user.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    // user -> conversation id -> conversation
    private final Map<String, Map<String, EMConversation>> users = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations(currentUser()).get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return conversations(currentUser()).get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversations(currentUser());
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    // A copy, so callers may delete conversations while they walk it.
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations(currentUser()));
    }

    // Everything is in memory already.
    public void loadAllConversations() {
    }

    /**
     * deleteMessages is ignored and the messages go with the conversation, where the SDK keeps
     * stored messages when it is false.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations(currentUser()).remove(id) != null;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations(currentUser()).values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations(currentUser()).values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized void saveMessage(EMMessage message) {
        file(conversations(currentUser()), message);
    }

    public synchronized void updateMessage(EMMessage message) {
        EMConversation conversation = conversations(currentUser()).get(message.conversationId());
        if (conversation != null) {
            conversation.updateMessage(message);
        }
    }

    // Commands are not kept in conversations. Group and room messages stay with the sender: there
    // are no member lists in-process. Listeners and the status callback run on the calling thread.
    public void sendMessage(EMMessage message) {
        synchronized (this) {
            // Always SUCCESS and onError is never called, unlike the SDK, which sends in the
            // background and may fail.
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() != EMMessage.Type.CMD) {
                file(conversations(currentUser()), message);
            }
        }
        deliver(message);
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    // The recipient's part of a send: also how the stand-in backend relays the messages the app
    // hands to its chat server.
    public void deliver(EMMessage message) {
        EMMessage received = null;
        synchronized (this) {
            if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null) {
                received = message.copyForRecipient();
                if (received.getType() != EMMessage.Type.CMD
                        && !TextUtils.equals(received.getTo(), received.getFrom())) {
                    file(conversations(received.getTo()), received);
                }
            }
        }
        if (received != null && TextUtils.equals(received.getTo(), currentUser())) {
            List<EMMessage> messages = new ArrayList<>();
            messages.add(received);
            for (EMMessageListener listener : listeners) {
                if (received.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        }
    }

    // Takes the message back from both conversations.
    public synchronized void recallMessage(EMMessage message) throws HyphenateException {
        EMConversation mine = conversations(currentUser()).get(message.conversationId());
        if (mine != null) {
            mine.removeMessage(message.getMsgId());
        }
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            EMConversation theirs = conversations(sent ? message.getTo() : message.getFrom())
                    .get(sent ? message.getFrom() : message.getTo());
            if (theirs != null) {
                theirs.removeMessage(message.getMsgId());
            }
        }
    }

    // There is no server history: every message is already in the local conversations.
    public void fetchHistoryMessages(String id, EMConversation.EMConversationType type, int pageSize,
                                     String startMsgId) throws HyphenateException {
    }

    private static String currentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    private Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> conversations = users.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            users.put(user, conversations);
        }
        return conversations;
    }

    private static void file(Map<String, EMConversation> conversations, EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id,
                    EMConversation.EMConversationType.valueOf(message.getChatType().name()));
            conversations.put(id, conversation);
        }
        conversation.insert(message);
    }
}
