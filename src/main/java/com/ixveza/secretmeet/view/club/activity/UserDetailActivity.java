package com.ixveza.secretmeet.view.club.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.view.my.fragment.UserDetailFragment;

/**
 * Hosts one user's profile. Opened from a fragment (the chat), it is opened for a result: a
 * deleted friend closes it with RESULT_OK, and the chat then closes too.
 */
public class UserDetailActivity extends BaseActivity {

    /**
     * The chat treats RESULT_OK under this code as a deleted friend.
     */
    private static final int REQUEST_REMOVE_FRIEND = 99;

    public static void enterUserDetailActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("targetId", userId);
        // Opened this way, there is no result and "chatType" is absent.
        context.startActivity(intent);
    }

    public static void enterUserDetailActivity(Fragment fragment, String userId) {
        Intent intent = new Intent(fragment.getActivity(), UserDetailActivity.class);
        intent.putExtra("targetId", userId);
        // A chatType of 1 marks a profile opened from the chat and is passed on to the fragment.
        intent.putExtra("chatType", 1);
        fragment.startActivityForResult(intent, REQUEST_REMOVE_FRIEND);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A recreated screen keeps the fragment the system restored.
        if (savedInstanceState != null) {
            return;
        }
        UserDetailFragment fragment = UserDetailFragment.newInstance(getIntent().getStringExtra("targetId"));
        // chatType is added to the fragment's arguments before the commit, so the fragment sees it
        // when created. It is 0 when no chatType was passed.
        fragment.getArguments().putInt("chatType", getIntent().getIntExtra("chatType", 0));
        getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).commit();
    }

    @Override
    protected void onClick() {
    }
}
