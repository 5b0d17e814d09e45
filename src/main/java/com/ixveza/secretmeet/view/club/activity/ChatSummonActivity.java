/*
 * Shows the user's one-to-one conversations whose latest message carries a summon
 * ("chat_order_content") attribute, and lets the user open or bulk-clear them. refreshMessage
 * hands loadConversationList to a single background thread, which filters and sorts the SDK's
 * conversations into list_top_user. A MSG_REFRESH message then copies that list into the adapter
 * on the UI thread and clears isRequest so the next refresh can run. The message listener is added
 * in onResume and removed in onPause, so new messages refresh the list only while the screen is in
 * the foreground.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.ChatSummonAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 召唤消息 会话列表
 */
public class ChatSummonActivity extends BaseActivity {

    /**
     * Bound by ChatSummonActivity_ViewBinding; handleMessage returns early while it is null.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView; // 会话列表

    /**
     * Created in initData, so it is only usable after that call.
     */
    private ChatSummonAdapter chatSummonAdapter;
    //会话列表
    private List<EMConversation> conversationList = new ArrayList<>();
    //后台加载出的会话列表
    private List<EMConversation> list_top_user = new ArrayList<EMConversation>();
    /**
     * Holds the SDK's full conversation map as of the last background load; it is reassigned on
     * every load.
     */
    private Map<String, EMConversation> conversations;
    /**
     * Set before a load is queued and cleared in handleMessage after the adapter is updated, so
     * refresh requests arriving meanwhile are dropped instead of queuing overlapping loads.
     */
    private boolean isRequest;
    /**
     * Runs loads one at a time in submission order; refreshMessage recreates it if it is null.
     */
    private ExecutorService singleThreadPool;     //开辟单独线程来做耗时操作
    //消息监听器
    EMMessageListener messageListener = new EMMessageListener() {

        // Any incoming chat message may change the summon list, so the whole list is reloaded; the
        // other callbacks ignore their events.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    private static final int MSG_REFRESH = 2;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the UI
     * thread, so the adapter is touched only there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (recycleView == null) {
                return;
            }
            //刷新列表
            if (msg.what == MSG_REFRESH) {
                try {
                    // The adapter gets this UI-side list, not list_top_user, which the background
                    // thread replaces on each load.
                    conversationList.clear();
                    conversationList.addAll(list_top_user);
                    chatSummonAdapter.setList(conversationList);
                    isRequest = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also closes the progress dialog that deleteMessageTask opens, once the reloaded
                // list is shown.
                dismissProgress();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_summon;
    }

    @Override
    protected void initView() {

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("召唤消息");
        // The right-hand title button clears every listed conversation, but only after the user
        // confirms in the dialog.
        titleBar.getRight().setText("清空");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("确认删除所有召唤回复消息吗？", "确定", R.drawable.pink_button_gradient_shape_bg);
                commonDialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        deleteMessageTask();
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        // Created here because onResume, which calls refreshMessage, runs after initData.
        singleThreadPool = Executors.newSingleThreadExecutor();
        chatSummonAdapter = new ChatSummonAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(chatSummonAdapter);
        chatSummonAdapter.setEmptyView(R.layout.layout_data, recycleView);
        // Tapping a one-to-one conversation opens the chat, except one with the current user's own
        // ID, which does nothing; tapping a group conversation deletes it.
        chatSummonAdapter.setOnItemClickListener((baseQuickAdapter, v, pos) -> {
            EMConversation conversation = ((ChatSummonAdapter) baseQuickAdapter).getItem(pos);
            if (conversation == null) {
                return;
            }
            String username = conversation.conversationId();
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                // 单聊会话
                if (username.equals("admin")) {  //打开admin会话
                    ChatActivity.enterChatActivity(this, "admin");
                } else if (!username.equals(EMClient.getInstance().getCurrentUser())) {
                    //点击进入聊天界面
                    ChatActivity.enterChatActivity(this, username);
                }
            } else {
                //群会话直接删除
                deleteConversation(conversation.conversationId());
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume so the listener is not left on the shared chat
        // manager after the screen leaves the foreground.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads first, because messages that arrived while paused were not heard by the
        // listener.
        refreshMessage();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (singleThreadPool != null) {
            // shutdownNow interrupts a running load and drops any queued one.
            singleThreadPool.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Runs on the background thread. Each conversation passes a chain of filters, and any filter
     * that hides it skips it with continue. Hidden notification, same-sex and "groupsending"
     * conversations are first marked read so they add no unread count. Survivors are split by the
     * "is_top" ext field, each part is sorted newest first, and pinned ones are placed ahead.
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话
        conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        List<Pair<Long, EMConversation>> sortTopList = new ArrayList<>();
        // 过滤掉messages size为0的conversation
        for (EMConversation conversation : conversations.values()) {
            // Only empty one-to-one conversations are dropped here; group ones are handled further
            // down.
            if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getAllMessages().size() == 0) {
                continue;
            }
            if ("htho.user.3".equals(conversation.conversationId()) || "admin".equals(conversation.conversationId())) {
                continue;
            }
            if ("groupsending".equals(conversation.conversationId())) {
                if (conversation.getUnreadMsgCount() > 0) {
                    conversation.markAllMessagesAsRead();
                }
                continue;
            }
            // 删除群会话
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                // deleteConversation calls refreshMessage, which returns at once because isRequest
                // is still set for this load.
                deleteConversation(conversation.conversationId());
                continue;
            }
            // 去掉通知消息会话
            EMMessage message = conversation.getLastMessage();
            if (message != null) {
                String type = "text";
                try {
                    type = message.getStringAttribute("message_type");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // A notification-type conversation is hidden only while it has fewer than two
                // messages; with two or more it moves on to the later filters.
                if ("interactive_notification".equals(type) && conversation.getAllMsgCount() < 2) {
                    if (conversation.getUnreadMsgCount() > 0) {
                        conversation.markAllMessagesAsRead();
                    }
                    continue;
                }
            }
            // 只显示异性会话
            if (!String.valueOf(3).equals(MyApplication.getInstance().getUserData().getUserId())) {
                if (message != null && getUserSex(message).equals(String.valueOf(MyApplication.getInstance().getUserData().getSex()))) {
                    if (conversation.getUnreadMsgCount() > 0) {
                        conversation.markAllMessagesAsRead();
                    }
                    continue;
                }
            }
            //去掉没有召唤消息的会话
            if (message != null) {
                String call = "";
                try {
                    call = message.getStringAttribute("chat_order_content");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // A conversation is kept only when its last message has a non-empty summon
                // attribute; a conversation with no last message is also skipped.
                if (call.length() == 0) {
                    continue;
                }
            } else {
                continue;
            }
            //自动获取目标用户信息
            getTargetDetailByEasemobId(conversation);
            long msgTime = 0;
            try {
                msgTime = message != null ? message.getMsgTime() : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Conversations whose ext field is exactly "is_top" are treated as pinned.
            if (TextUtils.equals("is_top", conversation.getExtField())) {
                sortTopList.add(new Pair<Long, EMConversation>(msgTime, conversation));
            } else {
                sortList.add(new Pair<Long, EMConversation>(msgTime, conversation));
            }

        }
        try {
            //排序 最新消息在顶部
            // 会话List根据最后一条消息的时间排序
            sortConversationByLastChatTime(sortTopList);
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        //置顶会话放在前面
        for (int i = 0; i < sortTopList.size(); i++) {
            list.add(sortTopList.get(i).second);
        }
        //其它会话依次加在置顶会话后面
        for (int i = 0; i < sortList.size(); i++) {
            list.add(sortList.get(i).second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> usernames) {
        // Sorts in descending time order: with times 100 and 200, compare returns 1, so the 200
        // entry goes first, giving 200, 100.
        Collections.sort(usernames, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * 在本地联系人中获取对应环信ID的用户详情，无法获取则使用消息中的用户信息
     */
    private void getTargetDetailByEasemobId(EMConversation conversation) {
        // Only one-to-one conversations have a single peer to look up.
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            String easemobId = conversation.conversationId();
            // Contacts are keyed by the ID without the "htho.user." prefix, so "htho.user.42" is
            // looked up as "42".
            easemobId = easemobId.replace("htho.user.", "");
            if (DemoHelper.getInstance().getContactList().get(easemobId) == null) {
                if (!conversation.conversationId().equals("admin")) {
                    EMMessage emMessage = conversation.getLastMessage();
                    if (emMessage != null) {
                        getUserInfoByMessage(emMessage);
                    }
                }
            }
        }
    }

    /**
     * 根据EMMessage 获取userinfo
     */
    private void getUserInfoByMessage(EMMessage message) {
        // Only a received message carries the sender's profile; an outgoing one describes the
        // current user.
        if (message.direct() != EMMessage.Direct.RECEIVE) {
            return;
        }
        String type = "text";
        try {
            type = message.getStringAttribute("message_type");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // These two message types nest the profile inside the "content" JSON under
        // message_userinfo; other types carry it directly in "message_userinfo". If JSON parsing
        // or any Integer.parseInt of sex, charm level or VIP fails, the catch skips saving the
        // contact.
        if (type.equals("ETM_SendManyUsers") || type.equals("ETM_SendPm")) {
            try {
                String chat_order_content = message.getStringAttribute("content");
                String easemobId = message.getFrom();
                easemobId = easemobId.replace("htho.user.", "");
                String chat_userinfo = new Gson().fromJson(chat_order_content, MessageBean.class).getMessage_userinfo();
                EaseUser userinfo = new Gson().fromJson(chat_userinfo, EaseUser.class);
                MemberData userModel = new MemberData(easemobId, userinfo.getNickname(),
                        userinfo.getAvatar(), Integer.parseInt(userinfo.getSex()), Integer.parseInt(userinfo.getCharmLevel()), Integer.parseInt(userinfo.getVip()));
                userModel.setMoreParams(userModel, userinfo);
                DemoHelper.getInstance().saveContact(userModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String chat_userinfo = message.getStringAttribute("message_userinfo");
                String easemobId = message.getFrom();
                easemobId = easemobId.replace("htho.user.", "");
                EaseUser userinfo = new Gson().fromJson(chat_userinfo, EaseUser.class);
                MemberData userModel = new MemberData(easemobId, userinfo.getNickname(),
                        userinfo.getAvatar(), Integer.parseInt(userinfo.getSex()), Integer.parseInt(userinfo.getCharmLevel()), Integer.parseInt(userinfo.getVip()));
                userModel.setMoreParams(userModel, userinfo);
                DemoHelper.getInstance().saveContact(userModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据EMMessage 获取对方性别
     */
    private String getUserSex(EMMessage message) {
        // "0" is also the fallback when neither the contact cache nor the message has a sex.
        if (message.direct() != EMMessage.Direct.RECEIVE) {
            return "0";
        }
        String easemobId = message.getFrom();
        easemobId = easemobId.replace("htho.user.", "");
        // The cached contact is checked first, so the message's own user info is parsed only when
        // the cache has no entry.
        MemberData contact = DemoHelper.getInstance().getContactList().get(easemobId);
        if (contact != null) {
            return String.valueOf(contact.getSex());
        } else {
            try {
                String chat_userinfo = message.getStringAttribute("message_userinfo");
                EaseUser userinfo = new Gson().fromJson(chat_userinfo, EaseUser.class);
                if (userinfo != null && userinfo.getSex() != null) {
                    return userinfo.getSex();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        return "0";
    }

    /**
     * 删除会话及其聊天记录，并刷新列表
     */
    private void deleteConversation(String contact) {
        try {
            // The unread count is cleared before deletion; deleteConversation with true also
            // removes the stored messages.
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(contact, EMConversation.EMConversationType.GroupChat, false);
            if (emConversation.getUnreadMsgCount() > 0) {
                emConversation.markAllMessagesAsRead();
            }
            EMClient.getInstance().chatManager().deleteConversation(contact, true);
            refreshMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the UI thread by lifecycle, listener and delete paths. The queued task replaces
     * list_top_user with a fresh list, and the hasMessages check keeps at most one MSG_REFRESH
     * pending.
     */
    public void refreshMessage() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                list_top_user.clear();
                list_top_user = loadConversationList();
                if (!handler.hasMessages(MSG_REFRESH)) {
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        });
    }

    //删除召唤消息
    public void deleteMessageTask() {
        // Runs on the UI thread; the progress dialog is closed by handleMessage once the reload
        // that follows finishes.
        showProgress("正在处理中，请耐心等待~");
        // Works from the adapter's current items, so only conversations already shown are deleted,
        // each with its messages; one failure is logged and the loop goes on to the next.
        for (int i = 0; i < chatSummonAdapter.getItemCount(); i++) {
            try {
                EMConversation emConversation = chatSummonAdapter.getItem(i);
                if (emConversation != null) {
                    EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        refreshMessage();
    }


}
