/*
 * Shows one conversation's messages. init binds the conversation to a new adapter. Each refresh
 * posts a message to a main-looper handler, which reloads the full message list from the
 * conversation, notifies the adapter and may move the selection. Repeated refresh or select-last
 * requests are merged by removing the pending ones first, while seek requests are each kept. Rows
 * come from presenters, chosen per message by an optional custom row provider, and are recycled by
 * view type.
 */
package com.ixveza.secretmeet.easemob.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.easemob.widget.chatrow.EaseCustomChatRowProvider;
import com.ixveza.secretmeet.easemob.widget.presenter.EaseChatRowPresenter;
import com.ixveza.secretmeet.entiy.club.MemberData;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first, in a ListView under a pull-to-refresh layout.
 * Refreshes may be asked for from any thread; they run on the main thread.
 */
public class EaseChatMessageList extends RelativeLayout {

    /**
     * Handler codes: reload only, reload and select the last message, and reload and select the
     * position in arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EMConversation conversation;
    protected boolean showUserNick;
    private MessageAdapter messageAdapter;
    private MessageListItemClickListener itemClickListener;

    /**
     * Bound to the main looper, so refresh calls from any thread touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A refresh that arrives before init finds no adapter and is dropped. init sets the
            // conversation and the adapter together.
            if (messageAdapter == null) {
                return;
            }
            // Each run replaces the adapter's list with whatever the conversation currently holds
            // in memory.
            messageAdapter.messages = conversation.getAllMessages();
            messageAdapter.notifyDataSetChanged();
            switch (msg.what) {
                case HANDLER_MESSAGE_SELECT_LAST:
                    // The size check keeps an empty conversation from selecting position -1.
                    if (messageAdapter.messages.size() > 0) {
                        listView.setSelection(messageAdapter.messages.size() - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    listView.setSelection(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        // In normal transcript mode the list scrolls down on new data only when its last row is
        // already visible. A reader scrolled up to older messages stays in place.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the conversation with toChatUsername, creating it if needed, and selects the last message.
     * members (group chats only) name and draw the senders.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider, List<MemberData> members) {
        // The final true creates the conversation if it does not exist yet. chatType is mapped to
        // the SDK conversation type.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        messageAdapter = new MessageAdapter(customChatRowProvider, members);
        listView.setAdapter(messageAdapter);
        // Loading is deferred to the handler, so the list fills, and jumps to the newest message,
        // after init returns.
        refreshSelectLast();
    }

    public void refresh() {
        // Removing the pending request first merges bursts. For example, three refresh calls made
        // before the handler runs produce one reload.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendEmptyMessage(HANDLER_MESSAGE_REFRESH_LIST);
    }

    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessage(HANDLER_MESSAGE_SELECT_LAST);
    }

    /**
     * Not merged: each call queues its own reload and seek, and they run in order, so the last
     * position wins.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO, position, 0));
    }

    /**
     * Drops refreshes still waiting, e.g. when the screen goes away.
     */
    public void removeAllHandleMessage() {
        // A null token removes every pending message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Rows are told apart by custom type and by direction, since sent and received rows use
     * different layouts; custom type 0 is the default row.
     */
    private class MessageAdapter extends BaseAdapter {

        private final EaseCustomChatRowProvider customChatRowProvider;
        private final List<MemberData> members;
        /**
         * Starts empty, so the list shows no rows until the first handler run.
         */
        private List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(EaseCustomChatRowProvider customChatRowProvider, List<MemberData> members) {
            this.customChatRowProvider = customChatRowProvider;
            this.members = members;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            // Returns null outside the range instead of throwing.
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            int customCount = customChatRowProvider != null ? customChatRowProvider.getCustomChatRowTypeCount() : 0;
            // Two view types per custom type, with at least two. For example, no provider gives 2,
            // and a provider reporting 3 gives 6.
            return 2 * Math.max(customCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int customType = customChatRowProvider != null ? customChatRowProvider.getCustomChatRowType(message) : 0;
            // Even values are sent rows and odd values received rows. For example, custom type 0
            // received gives 1, and custom type 2 sent gives 4.
            return 2 * customType + (message.direct() == EMMessage.Direct.RECEIVE ? 1 : 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowPresenter presenter;
            if (convertView == null) {
                presenter = null;
                // Only a positive custom type asks the provider for a presenter. A null result
                // falls back to the default presenter.
                if (customChatRowProvider != null && customChatRowProvider.getCustomChatRowType(message) > 0) {
                    presenter = customChatRowProvider.getCustomChatRow(message, position, this);
                }
                if (presenter == null) {
                    presenter = new EaseChatRowPresenter();
                }
                convertView = presenter.createChatRow(getContext(), message, position, this, members);
                // The presenter is kept on the view. A recycled view of the same view type reuses
                // it, so its row layout matches the message.
                convertView.setTag(presenter);
            } else {
                presenter = (EaseChatRowPresenter) convertView.getTag();
            }
            // Runs for new and recycled rows alike, binding the current message, position and
            // click listener.
            presenter.setup(message, position, itemClickListener, null);
            View nick = convertView.findViewById(R.id.tv_userid);
            if (nick != null) {
                // Set on every bind, because a recycled row keeps its previous visibility. Rows
                // without this view are left alone.
                nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }
    }

    public interface MessageListItemClickListener {

        /**
         * True when the click is handled and the row's own action is skipped.
         */
        boolean onBubbleClick(View v, EMMessage message);

        /**
         * The result tells the row whether the screen handled the resend.
         */
        boolean onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(MemberData memberData);

        void onFinishVideoClick(EMMessage message);

        void onRecharge();

        void onCall();

        void onOperateClubJoin(EMMessage message);

        void onWelcome(EMMessage message);

        void onLikeClick(EMMessage message);

        void onGroupTopicClick(String groupName);

        void onRealTalkAnswerClick(View v, EMMessage message);

        /**
         * A sent message is still on its way; the screen sets its status callback on it.
         */
        void onMessageInProgress(EMMessage message);
    }
}
