/*
 * Stand-in for the Hyphenate IM SDK's EMMessage: the real SDK's core is a native library the JVM
 * cannot load. A plain in-memory message: body, ends, times, status and attributes. Parcelable, as
 * the app passes messages in intents.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {

    public enum Type { TXT, IMAGE, VIDEO, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Type type;
    private final Direct direct;
    private String msgId;
    private EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;
    private long msgTime;
    private long localTime;
    private final Map<String, Object> attributes = Collections.synchronizedMap(new HashMap<>());
    EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        msgId = System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet();
        msgTime = System.currentTimeMillis();
        localTime = msgTime;
        if (direct == Direct.SEND) {
            from = EMClient.getInstance().getCurrentUser();
        } else {
            to = EMClient.getInstance().getCurrentUser();
            unread = true;
        }
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        // The sendOriginalImage flag is ignored here, while the SDK records it on the image body.
        return createSendMessage(Type.IMAGE, to, new EMImageMessageBody(imagePath));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        // timeLength is dropped and a plain file body is used, where the SDK builds a voice body
        // that keeps the length.
        return createSendMessage(Type.VOICE, to, new EMFileMessageBody(filePath));
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        // thumbPath and timeLength are dropped, where the SDK builds a video body that holds both.
        return createSendMessage(Type.VIDEO, to, new EMFileMessageBody(videoPath));
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createSendMessage(Type.FILE, to, new EMFileMessageBody(filePath));
    }

    private static EMMessage createSendMessage(Type type, String to, EMMessageBody body) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.to = to;
        message.body = body;
        return message;
    }

    // The copy that lands in the recipient's conversation: same id and content, unread.
    EMMessage copyForRecipient() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.msgTime = msgTime;
        copy.localTime = localTime;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    // Group and room messages are filed under the group; a chat under the other party.
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    // No group read acks arrive in-process.
    public int groupAckCount() {
        // This stub always returns 0, while the SDK counts the group members who have read the
        // message.
        return 0;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    // Kept as its JSON text.
    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value.toString());
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return String.valueOf(attribute(key, Object.class));
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        return attribute(key, Boolean.class);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIntAttribute(String key) throws HyphenateException {
        return attribute(key, Number.class).intValue();
    }

    private <T> T attribute(String key, Class<T> kind) throws HyphenateException {
        Object value = attributes.get(key);
        if (!kind.isInstance(value)) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return kind.cast(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The status callback stays behind.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type.name());
        out.writeString(direct.name());
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(chatType.name());
        out.writeString(status.name());
        out.writeInt(unread ? 1 : 0);
        out.writeLong(msgTime);
        out.writeLong(localTime);
        out.writeMap(new HashMap<>(attributes));
        int kind = 0;
        String text = null;
        if (body instanceof EMTextMessageBody) {
            kind = 1;
            text = ((EMTextMessageBody) body).getMessage();
        } else if (body instanceof EMCmdMessageBody) {
            kind = 2;
            text = ((EMCmdMessageBody) body).action();
        } else if (body instanceof EMImageMessageBody) {
            kind = 3;
            text = ((EMImageMessageBody) body).getLocalUrl();
        } else if (body instanceof EMFileMessageBody) {
            kind = 4;
            text = ((EMFileMessageBody) body).getLocalUrl();
        }
        out.writeInt(kind);
        out.writeString(text);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message =
                    new EMMessage(Type.valueOf(in.readString()), Direct.valueOf(in.readString()));
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.chatType = ChatType.valueOf(in.readString());
            message.status = Status.valueOf(in.readString());
            message.unread = in.readInt() == 1;
            message.msgTime = in.readLong();
            message.localTime = in.readLong();
            in.readMap(message.attributes, EMMessage.class.getClassLoader());
            int kind = in.readInt();
            String text = in.readString();
            if (kind == 1) {
                message.body = new EMTextMessageBody(text);
            } else if (kind == 2) {
                message.body = new EMCmdMessageBody(text);
            } else if (kind == 3) {
                message.body = new EMImageMessageBody(text);
            } else if (kind == 4) {
                message.body = new EMFileMessageBody(text);
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
