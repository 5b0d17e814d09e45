/*
 * Shows the local chat conversations in a checkable list and deletes the checked ones. initData
 * builds the adapter and calls refreshMessage, which runs loadConversationList on a single-thread
 * executor. That method filters and sorts the SDK's conversations into list_top_user and posts
 * MSG_REFRESH; the main-thread handler then copies the result into conversationList and hands it
 * to the adapter. The isRequest flag is set when a load starts and cleared by the handler, so
 * refresh calls in between do nothing. Deleting walks the adapter's checked array, removes those
 * conversations through the chat SDK, then reloads the list.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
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
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.ChatEditAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatEditActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_choose)
    TextView tvChoose;


    /**
     * Runs each load in turn on one background thread. It is created in initData, or by
     * refreshMessage if still null, and shut down in onDestroy.
     */
    private ExecutorService singleThreadPool;
    private ChatEditAdapter chatEditAdapter;
    /**
     * Snapshot of every conversation held by the chat SDK, replaced on each load.
     */
    private Map<String, EMConversation> conversations;
    /**
     * Backing list given to the adapter, refilled only by the handler on the main thread.
     */
    private List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * Result of the last background load; the worker replaces it with a new list, and the handler
     * copies it into conversationList.
     */
    private List<EMConversation> list_top_user = new ArrayList<EMConversation>();
    /**
     * True from the start of a load until the handler has applied its result; refreshMessage skips
     * while it is set.
     */
    private boolean isRequest;
    private static final int MSG_REFRESH = 2;

    /**
     * Created with the thread that builds the activity, so MSG_REFRESH from the worker is handled
     * there and the adapter is only touched on that thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Once the views are unbound the update is skipped, so a load that finishes after the
            // screen is gone leaves the adapter alone.
            if (recycleView == null) {
                return;
            }
            if (msg.what == MSG_REFRESH) {
                try {
                    conversationList.clear();
                    conversationList.addAll(list_top_user);
                    chatEditAdapter.setList(conversationList);
                    // Cleared here rather than in the worker, so another refresh can only start
                    // once this result is on screen.
                    isRequest = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the update threw, closing the progress shown by initData or
                // deleteMessageTask.
                dismissProgress();
            }
        }
    };

    /**
     * Direction of the next select-all click; flipped by each tvChoose click on a non-empty list.
     */
    private boolean allChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_edit;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("消息管理");
    }

    @Override
    protected void initData() {
        singleThreadPool = Executors.newSingleThreadExecutor();

        //初始化adapter
        chatEditAdapter = new ChatEditAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(chatEditAdapter);
        // The empty layout is shown while the adapter has no data.
        chatEditAdapter.setEmptyView(R.layout.layout_data, recycleView);

        showProgress("正在加载，请耐心等待~");
        //刷新
        refreshMessage();
        //点击行事件
        chatEditAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Updates the tapped row's check state, then colours the delete button by whether at
            // least one row is now checked.
            chatEditAdapter.setCheckedByPosition(position);
            if(isChooseAll()){
                tvDelete.setTextColor(getResources().getColor(R.color.red_click));
            }else{
                tvDelete.setTextColor(getResources().getColor(R.color.red_un_click));
            }
        });
        //全选
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatEditAdapter == null) {
                    return;
                }
                // With no rows there is nothing to select, so allChoose and the labels stay as
                // they are.
                if (chatEditAdapter.getData().size() == 0) {
                    return;
                }

                // When allChoose is true every check is cleared, otherwise every row is checked;
                // the flag flips afterwards.
                if (allChoose) {
                    chatEditAdapter.setAllUnCheck();
                    tvChoose.setText("全选");
                    tvDelete.setTextColor(getResources().getColor(R.color.red_un_click));
                } else {
                    chatEditAdapter.setAllCheck();
                    tvChoose.setText("取消全选");
                    tvDelete.setTextColor(getResources().getColor(R.color.red));
                }
                allChoose = !allChoose;
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only when at least one row is checked; with none checked the click does
                // nothing.
                if (ChatEditActivity.this.isChooseAll()) {
                    tvDelete.setTextColor(getResources().getColor(R.color.red_un_click));
                    deleteMessageTask();
                }
            }
        });
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected void onDestroy() {
        // Closes any open progress dialog and stops the worker; shutdownNow tries to interrupt a
        // running load and drops queued ones.
        dismissProgress();
        if (singleThreadPool != null) {
            singleThreadPool.shutdownNow();
        }
        super.onDestroy();
    }



    /**
     * Runs on the worker thread and returns the conversations to list. Hidden are empty one-to-one
     * chats, two fixed ids, the group-sending chat, group chats (deleted), a lone interactive
     * notification, and chats whose last received message is from the same sex. Also hidden are
     * some text messages when the user's sex is 2, and, under CommonUtil.isCheckVersion, received
     * chats without a cached contact or with few messages and unread ones. Many hidden chats are
     * first marked read. Kept chats are split by the "is_top" field, each part is sorted newest
     * first, and the pinned ones go first.
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话
        conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> unTopChatsList = new ArrayList<>();
        List<Pair<Long, EMConversation>> topChatsList = new ArrayList<>();
        List<EMConversation> list = new ArrayList<>();

        for (EMConversation conversation : conversations.values()) {
            // && binds tighter than ||, so the two fixed ids are skipped for any conversation
            // type, while the empty-message test applies only to one-to-one chats.
            if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getAllMessages().size() == 0
                    //  过滤指定ID
                    || "htho.user.3".equals(conversation.conversationId()) || "admin".equals(conversation.conversationId())) {
                //如果是聊天且会话没有内容，就不保存会话
                continue;
            }
            // Its unread messages are marked read before it is skipped, so they stop counting as
            // unread.
            if("groupsending".equals(conversation.conversationId())) {
                if(conversation.getUnreadMsgCount() > 0) {
                    conversation.markAllMessagesAsRead();
                }
                //如果是群发信息，就不保存
                continue;
            }else if( conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                // The deleteConversation call here also runs refreshMessage, which returns at once
                // because isRequest is still set.
                deleteConversation(conversation.conversationId());
                continue;
            }
            //判断是否有历史招呼信息和是否打招呼之前等 超级特权信息和没特权的特殊处理
            EMMessage emMessage = conversation.getLastMessage();
            if(emMessage != null) {
                String message_type = "text";
                try {
                    // If the attribute read throws, message_type stays "text".
                    message_type = emMessage.getStringAttribute("message_type");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // A chat whose last message is an interactive notification is hidden only while it
                // has fewer than two messages; with two or more it stays.
                if("interactive_notification".equals(message_type) && conversation.getAllMsgCount() < 2) {
                    if(conversation.getUnreadMsgCount() > 0) {
                        conversation.markAllMessagesAsRead();
                    }
                    continue;
                }
            }
            //过滤与自己性别相同的消息
            if(!"3".equals(MyApplication.getInstance().getUserData().getUserId()) && emMessage != null && this.getUserSex(emMessage).equals(String.valueOf(MyApplication.getInstance().getUserData().getSex()))) {
                if(conversation.getUnreadMsgCount() > 0) {
                    conversation.markAllMessagesAsRead();
                }
                continue;
            }
            if (emMessage != null) {
                //普通信息的  招呼信息，聊天后续投放的广播信息等
                String message_type = "text";
                try {
                    message_type = emMessage.getStringAttribute("message_type");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // Only a last message of type "text" reaches the two checks below; other types
                // pass on.
                if ("text".equals(message_type)) {
                    String _chatOrderContent = "";
                    try {
                        // If this read throws, _chatOrderContent keeps "" and the length test
                        // below is false.
                        _chatOrderContent = emMessage.getStringAttribute("chat_order_content");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    // For a user with sex 2, a last message carrying chat_order_content hides the
                    // chat.
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && _chatOrderContent.length()>0) {
                        //普通的一对一可选信息  一键招呼和群发
                        if (conversation.getUnreadMsgCount() > 0) {
                            conversation.markAllMessagesAsRead();
                        }
                        continue;
                    }
                    try {
                        // Also hidden for sex 2 when is_accost_some_message is "1"; if the read
                        // throws, the chat stays listed.
                        if ("1".equals(emMessage.getStringAttribute("is_accost_some_message")) && MyApplication.getInstance().getUserData().getSex() == 2) {
                            //不是可回复的消息，不保存会话
                            if (conversation.getUnreadMsgCount() > 0) {
                                conversation.markAllMessagesAsRead();
                            }
                            continue;
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
            //--------------------过滤广播的特殊处理方法-------------------
            if (CommonUtil.isCheckVersion(this)
                    && emMessage != null && emMessage.direct() == EMMessage.Direct.RECEIVE) {
                //接收的信息，只关注接收velues
                String userId = conversation.conversationId().replace("htho.user.", "");

                // With the version check on, a received last message needs a cached contact under
                // the id stripped of its "htho.user." prefix, else the chat is skipped.
                if(DemoHelper.getInstance().getContactList().get(userId) == null) {
                    //用户信息不存在就执行下一次循环
                    continue;
                }
                int countMessage = conversation.getAllMsgCount();
                // Also skipped while it has under three messages and some unread, e.g. 2 messages
                // with 1 unread; 3 messages with unread ones stay.
                if(countMessage < 3 && conversation.getUnreadMsgCount() > 0) {
                    continue;
                }
            } //---------------------特殊过滤结束--------------------------
            // Fills the contact cache from the last message when this one-to-one chat has no
            // cached contact.
            getTargetDetailByEasemobId(conversation);
            // A conversation with no last message sorts with time 0, so it lands at the end of its
            // group.
            long sortTime = 0;
            if (emMessage != null) {
                try {
                    sortTime = emMessage.getMsgTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Chats whose ext field is "is_top" are placed ahead of all others in the result.
            if (TextUtils.equals("is_top", conversation.getExtField())) {
                topChatsList.add(new Pair<>(sortTime, conversation));
            } else {
                unTopChatsList.add(new Pair<>(sortTime, conversation));
            }
        }
        try {
            // A sort failure is only logged, and both lists are still returned.
            sortConversationByLastChatTime(topChatsList);
            sortConversationByLastChatTime(unTopChatsList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < topChatsList.size(); i++) {
            list.add(topChatsList.get(i).second);
        }
        for (int i = 0; i < unTopChatsList.size(); i++) {
            list.add(unTopChatsList.get(i).second);
        }
        return list;
    }


    /**
     * 按最后聊天时间倒序排列
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts by descending time: for 100 and 200, con2 greater gives 1, so 200 comes first.
        // Equal times compare 0 and keep their order, because Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    //获取 无详情的用户详情数据缓存
    private void getTargetDetailByEasemobId(EMConversation singleEmConversation) {
        // Only one-to-one chats are checked; the id minus "htho.user." is the contact-cache key,
        // and "admin" is never looked up.
        if(singleEmConversation.getType() == EMConversation.EMConversationType.Chat) {
            //对单聊类型的消息处理判断 是否需要去从服务端获取信息
            String userId = singleEmConversation.conversationId().replace("htho.user.","");

            if(DemoHelper.getInstance().getContactList().get(userId) == null && !singleEmConversation.conversationId().equals("admin")) {
                //缓存中用户信息不存在,且不是官方消息，就使用上次存储的历史消息来存储用户数据
                EMMessage lastEmMessage = singleEmConversation.getLastMessage();
                if(lastEmMessage != null) {
                    //第一次是性别不同的信息，那也一定是主动携带了用户信息，可以直接解析用户数据
                    getUserInfoByMessage(lastEmMessage);
                }
            }
        }
    }

    /**
     * Builds a MemberData from user info carried in a received message and saves it with
     * DemoHelper; sent messages are ignored. ETM_SendManyUsers and ETM_SendPm carry the info as
     * message_userinfo JSON inside the JSON "content" attribute. Other types carry it directly as
     * the message_userinfo attribute. A parse error, a missing attribute or a non-numeric sex,
     * charm level or vip is caught and logged, and nothing is saved.
     */
    private void getUserInfoByMessage(EMMessage emMessage) {
        if(emMessage.direct() != EMMessage.Direct.RECEIVE) {
            return;
        }//暂时只处理 接收的信息
        String message_type = "text";
        try {
            message_type = emMessage.getStringAttribute("message_type");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if(message_type.equals("ETM_SendManyUsers") || message_type.equals("ETM_SendPm")) {
            //用户主动打招呼内容--携带用户信息
            try {
                String message_userinfo = "";
                String username = "";
                String contentStr = emMessage.getStringAttribute("content");
                username = emMessage.getFrom().replace("htho.user.","");
                MessageBean messageBean = new Gson().fromJson(contentStr,MessageBean.class);
                message_userinfo = messageBean.getMessage_userinfo();

                EaseUser easeUser = new Gson().fromJson(message_userinfo, EaseUser.class);
                // Sex, charm level and vip arrive as strings and are parsed to int, e.g. "2"
                // becomes 2.
                MemberData memberData = new MemberData(username, easeUser.getNickname(), easeUser.getAvatar(), Integer.parseInt(easeUser.getSex()), Integer.parseInt(easeUser.getCharmLevel()), Integer.parseInt(easeUser.getVip()));
                memberData.setMoreParams(memberData, easeUser);
                //存储用户数据到缓存
                DemoHelper.getInstance().saveContact(memberData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //非主动打招呼内容--携带用户信息
            try {
                String message_userinfo = "";
                String username = "";
                username = emMessage.getFrom().replace("htho.user.","");
                //解释用户消息体
                message_userinfo = emMessage.getStringAttribute("message_userinfo");
                EaseUser easeUser = new Gson().fromJson(message_userinfo, EaseUser.class);
                MemberData memberData = new MemberData(username, easeUser.getNickname(), easeUser.getAvatar(), Integer.parseInt(easeUser.getSex()), Integer.parseInt(easeUser.getCharmLevel()), Integer.parseInt(easeUser.getVip()));
                memberData.setMoreParams(memberData, easeUser);
                //存储用户数据到缓存
                DemoHelper.getInstance().saveContact(memberData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取会话用户性别
    private String getUserSex(EMMessage emMessage) {
        // Returns "0" for sent messages. For received ones it returns the cached contact's sex,
        // else the sex in the message_userinfo attribute, else "0".
        String sex = "0";
        if(emMessage.direct() != EMMessage.Direct.RECEIVE) {
            return sex;
        }//暂时只处理 接收的信息
        String userId = emMessage.getFrom().replace("htho.user.","");
        MemberData memberData = DemoHelper.getInstance().getContactList().get(userId);
        if(memberData != null) {
            return String.valueOf(memberData.getSex());
        } else {
            try {
                String message_userinfo = "";
                message_userinfo = emMessage.getStringAttribute("message_userinfo");
                EaseUser easeUser = new Gson().fromJson(message_userinfo, EaseUser.class);
                if (easeUser != null && easeUser.getSex() != null) {
                    sex = easeUser.getSex();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

        }
        return sex;
    }
    //删除会话
    private void deleteConversation(String conversationId) {
        try {
            // Looked up as a group chat without creating one (false); a missing one fails below
            // and the exception is logged.
            EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.GroupChat, false);
            if(emConversation.getUnreadMsgCount() > 0) {
                emConversation.markAllMessagesAsRead();
            }
            EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
            // When called from loadConversationList, this returns at once because isRequest is
            // still set.
            refreshMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one background load unless one is already under way.
     */
    public void refreshMessage() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        if (singleThreadPool == null){
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                list_top_user.clear();
                // The worker swaps in a new list; the handler copies whichever list is current
                // when it runs.
                list_top_user = loadConversationList();
                // Avoids queuing a second MSG_REFRESH while one is still waiting.
                if (!handler.hasMessages(MSG_REFRESH)) {
                    handler.sendEmptyMessage(MSG_REFRESH);
                }

            }
        });
    }

    //是否选了会话
    public boolean isChooseAll() {
        // Returns true when at least one entry of the adapter's check array is set, and false when
        // none is or the array is empty.
        if (chatEditAdapter == null) {
            return false;
        }

        boolean[] isCheckedArray = chatEditAdapter.getIsCheckedArray();
        boolean chooseAll = false;
        for (boolean check : isCheckedArray) {
            if (check) {
                chooseAll = true;
                break;
            }
        }
        return chooseAll;
    }

    /**
     * Runs on the calling thread. It deletes each checked row's conversation, logging and skipping
     * any that fail, then reloads through refreshMessage, whose handler closes the progress shown
     * here.
     */
    public void deleteMessageTask() {
        showProgress("正在处理中，请耐心等待~");
        boolean[] isCheckedArray = chatEditAdapter.getIsCheckedArray();

        // Index i in the check array is read as the same row as getItem(i).
        for (int i = 0; i < isCheckedArray.length; i++) {
            if (isCheckedArray[i]) {
                try {
                    EMConversation emConversation = chatEditAdapter.getItem(i);
                    if (emConversation != null) {
                        EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        refreshMessage();

    }
}
