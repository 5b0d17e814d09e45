/*
 * Hosts the chat screen for one peer. The two enterChatActivity variants pass the peer id with
 * chatType 1, or with chatType 2 together with ClubData. initView stores this activity in a static
 * field, secures the window unless the user's type is 2, and adds a ChatFragment that receives the
 * intent extras as arguments. After recreation it reuses the fragment restored under its tag.
 * onNewIntent keeps the screen for the same peer but restarts it for another one, and back presses
 * go to the fragment.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.hyphenate.util.EasyUtils;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.fragment.ChatFragment;
import com.ixveza.secretmeet.view.club.fragment.EaseChatFragment;

/**
 * 私信
 */
public class ChatActivity extends BaseActivity {
    /**
     * Reference to the most recently created instance, set in initView and not cleared anywhere in
     * this class.
     */
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;
    String toChatUsername;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    public static void enterChatActivity(Activity activity, String userId, ClubData clubData) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", userId);
        intent.putExtra("clubDetail", clubData);
        activity.startActivity(intent);
    }

    public static void enterChatActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        activityInstance = this;

        // Without extras no fragment is added, so chatFragment stays null and onBackPressed does
        // nothing.
        if (getIntent().getExtras() == null) {
            return;
        }

        UserInfo userInfo = MyApplication.getInstance().getUserData();
        //防止截屏
        if (userInfo.getType() != 2) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        toChatUsername = getIntent().getExtras().getString("userId");

        if (toChatUsername == null) {
            return;
        }
        // After recreation the FragmentManager has already restored the fragment; finding it by
        // tag prevents a second copy being added.
        if (savedInstanceState != null) {
            chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentByTag("ChatFragment");
        }

        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "ChatFragment").commit();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (toChatUsername == null) {
            return;
        }
        String username = intent.getStringExtra("userId");
        // The same peer keeps this screen; a different peer finishes it and starts a new one with
        // the incoming intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment, the press is swallowed and the activity is not closed here.
        if (chatFragment == null) {
            return;
        }
        chatFragment.onBackPressed();

        // When EasyUtils reports this as the task's only activity, MainActivity is started so
        // there is a screen behind the chat.
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onClick() {

    }
}
