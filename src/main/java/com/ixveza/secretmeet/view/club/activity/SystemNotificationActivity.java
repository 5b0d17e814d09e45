/*
 * Lists the messages of the chat conversation with the id "admin" and clears its unread state.
 * initData opens that conversation through the Hyphenate chat manager, hands its messages to
 * SystemNotificationAdapter and then marks all of them read. routeToBaseFace asks for the video
 * permissions and opens RealCertificationActivity when they are granted, or offers the app
 * settings page when they are not.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.SystemNotificationAdapter;
import com.ixveza.secretmeet.view.login.activity.RealCertificationActivity;

/**
 * The system notices (the "admin" conversation) as a list; opening it marks them read.
 */
public class SystemNotificationActivity extends BaseActivity {

    private RecyclerView recycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initView() {
        recycleView = findViewById(R.id.recycleView);
        new TitleBar(this).setTitle("系统通知");
    }

    @Override
    protected void initData() {
        // The last argument true makes the SDK create the conversation when none exists, so an
        // empty inbox still gives a conversation and the empty layout is shown.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("admin", EMConversation.EMConversationType.Chat, true);
        SystemNotificationAdapter adapter = new SystemNotificationAdapter(conversation.getAllMessages());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        recycleView.setAdapter(adapter);
        // Clears the conversation's unread count once the list has been set up with its messages.
        conversation.markAllMessagesAsRead();
    }

    @Override
    protected void onClick() {
    }

    /**
     * 活体识别相关
     */
    public void routeToBaseFace() {
        // RxPermissions emits one value here, true only when every requested permission was
        // granted.
        new RxPermissions(this).request(PermissionUtils.getVideoRxPermissions()).subscribe(granted -> {
            if (!granted) {
                // The dialog's confirm action opens this app's system settings page so the user
                // can allow the camera again, then closes the dialog.
                DialogUtil.showNormalDialog(this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
                    CommonUtil.getAppDetailSettingIntent(this);
                    dialog.dismiss();
                }).show();
            } else {
                startActivity(new Intent(this, RealCertificationActivity.class));
            }
        });
    }
}
