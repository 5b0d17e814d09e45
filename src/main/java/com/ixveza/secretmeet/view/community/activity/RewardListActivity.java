/*
 * Shows a list of users who liked or tipped a post, with the whole list passed in through the
 * launching Intent. enterRewardListActivity packs a list type, a count and the user list as
 * extras. initData reads them back, builds the title from the type and count, and gives the list
 * to the adapter. Tapping a child view in a row opens that user's homepage.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.community.adapter.RewardListAdapter;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;

import java.io.Serializable;
import java.util.List;

public class RewardListActivity extends BaseActivity {
    TitleBar titleBar;
    RewardListAdapter adapter;
    List<UserInfo> userInfos;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    public static void enterRewardListActivity(Context context, int listType, int count, List<UserInfo> userInfos) {
        Intent intent = new Intent(context, RewardListActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("count", count);
        // The list travels as a Serializable extra, so the cast throws unless the given List
        // implementation is Serializable.
        intent.putExtra("userList", (Serializable) userInfos);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleBar = new TitleBar(this);
    }

    @Override
    protected void initData() {
        int listType = getIntent().getIntExtra("listType", 0);
        int count = getIntent().getIntExtra("count", 0);
        userInfos = (List<UserInfo>) getIntent().getSerializableExtra("userList");
        // Type 0 titles the screen as likes and any other value as rewards; the number shown is
        // the count passed in, not the size of the list.
        if (listType == 0) {
            titleBar.setTitle("点赞(" + count + ")");
        } else {
            titleBar.setTitle("打赏(" + count + ")");
        }
        adapter = new RewardListAdapter(listType, userInfos);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onClick() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfo userInfo = (UserInfo) adapter.getItem(position);
            UserHomepageActivity.enterUserHomepageActivity(this, userInfo.getUserId());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_list;
    }
}
