package com.ixveza.secretmeet.easemob.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseChatRow;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseChatRowText;
import com.ixveza.secretmeet.entiy.club.MemberData;

import java.util.List;

/**
 * Creates one chat row and fills it for each message the list binds to it. The default row is
 * EaseChatRowText, which draws every message type the app sends.
 */
public class EaseChatRowPresenter implements EaseChatRow.EaseChatRowActionCallback {

    /**
     * Only createChatRow sets this, so it must run before setup or any bound callback.
     */
    private EaseChatRow chatRow;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, List<MemberData> members) {
        chatRow = onCreateChatRow(context, message, position, adapter, members);
        return chatRow;
    }

    /**
     * Subclasses override this to supply another row; the default row is the text row.
     */
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, List<MemberData> members) {
        return new EaseChatRowText(context, message, position, adapter, members);
    }

    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        // Kept so that onResendClick can forward to the listener given here.
        this.itemClickListener = itemClickListener;
        chatRow.setUpView(message, position, itemClickListener, this, itemStyle);
        // Sent messages show their status; one still in progress gets the screen's status callback.
        if (message.direct() == EMMessage.Direct.SEND) {
            chatRow.updateView(message);
            if (message.status() == EMMessage.Status.INPROGRESS && itemClickListener != null) {
                itemClickListener.onMessageInProgress(message);
            }
        }
    }

    @Override
    public void onBubbleClick(View view, EMMessage message) {
        // The text row has no action of its own.
    }

    /**
     * Nothing is held that needs releasing when the row leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * A resend is dropped when setup was given no listener.
     */
    @Override
    public void onResendClick(EMMessage message) {
        if (itemClickListener != null) {
            itemClickListener.onResendClick(message);
        }
    }
}
