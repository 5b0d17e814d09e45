/*
 * Shows a paged list of incoming requests and lets the user accept one. initData reads the current
 * user from the application, asks the presenter for page 1, and sets up an ApplyAdapter over a
 * shared list with an empty view and load-more. The presenter answers through setList, which
 * appends rows and advances the page counter. Tapping a row's status view saves that row and its
 * position and asks the presenter to confirm it. confirmSuccess then uses the saved values to
 * update the row and react by request type. Taps on the avatar or the content open a user homepage
 * or the media viewer.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.ApplyData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.ClubListEvent;
import com.ixveza.secretmeet.event.FriendEvent;
import com.ixveza.secretmeet.presenter.club.ApplyContract;
import com.ixveza.secretmeet.presenter.club.ApplyPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.ApplyAdapter;
import com.ixveza.secretmeet.view.main.activity.VideoActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 被申请列表（申请通知）
 */
public class ApplyActivity extends BaseMvpActivity<ApplyPresenter> implements ApplyContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Backing list handed to the adapter; rows are added through adapter.addData rather than by
     * writing to this list.
     */
    private List<ApplyData> applyDataList = new ArrayList<>();
    private ApplyAdapter adapter;
    private UserInfo userInfo;
    /**
     * Next page to request; starts at 1 and setList increments it on every reply, even an empty
     * one.
     */
    private int page = 1;
    /**
     * targetPosition and targetApplyData are set on a status tap and read in confirmSuccess, so
     * only the last tapped row is tracked; a second tap before the reply replaces the first.
     */
    private int targetPosition;
    private ApplyData targetApplyData;

    @Override
    protected ApplyPresenter getPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("申请通知");
    }

    @Override
    protected void initData() {
        userInfo = MyApplication.getInstance().getUserData();

        // setList uses the adapter, so the reply to this request must not be delivered before the
        // adapter is created below.
        mPresenter.getApplyList(userInfo.getUserId(), userInfo.getToken(), page);

        adapter = new ApplyAdapter(applyDataList);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.layout_data, recycleView);

        // With this listener set, the adapter calls onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(this, recycleView);
    }

    @Override
    protected void onClick() {
        // The listener reads the adapter field, so this method must run after initData has created
        // it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar://头像
                        // The tapped row is read back from the adapter's data at the given
                        // position, not from applyDataList.
                        ApplyData applyData = (ApplyData) adapter.getData().get(position);
                        UserHomepageActivity.enterUserHomepageActivity(ApplyActivity.this, applyData.getUserId());
                        break;

                    case R.id.tv_apply_content://内容（查看图片/视频）
                        ApplyData data = (ApplyData) adapter.getData().get(position);
                        VideoActivity.enterVideoActivity(ApplyActivity.this, data.getPhoto());
                        break;

                    case R.id.tv_apply_status://同意/接受
                        targetPosition = position;
                        targetApplyData = (ApplyData) adapter.getData().get(position);
                        mPresenter.confirmApply(targetApplyData.getApplyId());
                        break;
                }
            }
        });
    }

    @Override
    public void setList(List<ApplyData> list) {
        // The page advances even on an empty reply: if page 3 returns nothing, page becomes 4, but
        // loadMoreEnd stops any further request.
        page++;
        // An empty page ends load-more; a non-empty page is appended and load-more is re-armed for
        // the next scroll.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void confirmSuccess() {
        // Status 2 marks the request as accepted; setData swaps the row at the saved position so
        // the list redraws it.
        targetApplyData.setStatus(2);//更新为已同意
        adapter.setData(targetPosition, targetApplyData);

        // Type 1 posts FriendEvent and sends a greeting text to the peer, whose chat id is the
        // user id with a fixed prefix. Type 2 only shows a toast. Type 3 posts ClubListEvent. Any
        // other type gets only the status update above.
        if (targetApplyData.getType() == 1) {//好友
            showToast("添加好友成功");
            EventBus.getDefault().post(new FriendEvent());

            String content = "我们已经是好友了";
            MessageUtil.sendTextMessage(content, "htho.user." + targetApplyData.getUserId());
        } else if (targetApplyData.getType() == 2) {
            showToast("同意加入俱乐部");
        } else if (targetApplyData.getType() == 3) {//入会申请
            showToast("加入俱乐部成功");
            EventBus.getDefault().post(new ClubListEvent());
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests whichever page the last setList left in page.
        mPresenter.getApplyList(userInfo.getUserId(), userInfo.getToken(), page);
    }

}
