package com.ixveza.secretmeet.view.club.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.easemob.widget.EaseConversationList;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;

import java.util.List;

/**
 * 消息列表: the one-to-one conversations, refreshed as messages arrive. A bar asks to turn on
 * notifications while they are off, and another shows while the network is down.
 */
public class ClubMessageFragment extends BaseFragment implements EMMessageListener {

    TextView tvOpenNotice;
    ImageView imNoticeHide;
    LinearLayout layoutOpenNotice;
    EaseConversationList conversationListView;
    LinearLayout layoutNetworkAvailable;

    /**
     * Set once the user closes the notice bar; it stays closed for this fragment.
     */
    private boolean noticeHidden;

    public static ClubMessageFragment newInstance() {
        return new ClubMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_message;
    }

    @Override
    protected void initView() {
        // false loads every conversation. MessageUnreadFragment passes true for the unread ones
        // only.
        conversationListView.init(EaseConversationList.loadConversationList(false));
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatActivity.enterChatActivity(mActivity, conversationListView.getItem(position).conversationId());
            }
        });
        // Registered for each new view and removed in onDestroyView, so a recreated view does not
        // register twice.
        EMClient.getInstance().chatManager().addMessageListener(this);
        showBars();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes, so no new message callback reaches a destroyed list.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * Reloads the list; does nothing before the view exists.
     */
    public void refreshMessage() {
        if (conversationListView == null) {
            return;
        }
        conversationListView.refresh(EaseConversationList.loadConversationList(false));
        // The bars are checked again on every refresh, so they follow the notification setting and
        // the network as messages arrive.
        showBars();
    }

    private void showBars() {
        boolean notificationsOn = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        // The notice bar shows only while notifications are off and the user has not closed it.
        layoutOpenNotice.setVisibility(notificationsOn || noticeHidden ? View.GONE : View.VISIBLE);
        layoutNetworkAvailable.setVisibility(EaseCommonUtils.isNetWorkConnected(mActivity) ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the notice bar's two controls. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_open_notice) {
            // The system page where this app's notifications are turned on.
            CommonUtil.getAppDetailSettingIntent(mActivity);
        } else if (id == R.id.im_notice_hide) {
            // The flag keeps showBars from bringing the bar back on later refreshes.
            noticeHidden = true;
            layoutOpenNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Listeners may run off the main thread.
        mActivity.runOnUiThread(this::refreshMessage);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        // A recall changes what the list shows, so it is reloaded like a new message.
        mActivity.runOnUiThread(this::refreshMessage);
    }

}
