/*
 * Screen for inviting friends, built on the activity_share layout with an InviteFriendPresenter
 * attached. Clicks on the two share buttons and the download-picture button all arrive in
 * onClick(View), which is wired by the matching ViewBinding class and branches on the clicked
 * view's id.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.presenter.my.InviteFriendContract;
import com.ixveza.secretmeet.presenter.my.InviteFriendPresenter;

public class InviteFriendActivity extends BaseMvpActivity<InviteFriendPresenter> implements InviteFriendContract.View,View.OnClickListener {

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_friend_zone)
    TextView tvShareFriendZone;
    @BindView(R.id.tv_download_pic)
    TextView tvDownloadPic;


    @Override
    protected InviteFriendPresenter getPresenter() {
        return new InviteFriendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    @OnClick({R.id.tv_share_friend, R.id.tv_share_friend_zone, R.id.tv_download_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_friend_zone:
                break;
        }
    }
}
