/*
 * Shows the list of incoming chat orders on the girl's side, with pull-to-refresh. Every change
 * reloads the whole list through getGirlChatOrder: screen start, a pull, either result of the
 * reply dialog, and a successful ignore. onGirlChatOrderSuccess then replaces the adapter data and
 * stops the refresh spinner. The accept button on a row opens SummonReplyDialogFragment for that
 * order, and the refuse button asks the presenter to ignore it by order id.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlContract;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlPresenter;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.microphone.adapter.OrderListAdapter;
import com.ixveza.secretmeet.view.microphone.dialog.SummonReplyDialogFragment;

import java.util.List;

/**
 * 召唤-女生端-新的召唤单
 */
public class GirlOrderActivity extends BaseMvpActivity<SummonGirlPresenter> implements SummonGirlContract.View {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Not a bound view; created in initData before it is attached to the RecyclerView.
     */
    OrderListAdapter orderListAdapter;
    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("召唤单");
        orderListAdapter = new OrderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderListAdapter);
        // Shown by the adapter when the order list it holds is empty.
        orderListAdapter.setEmptyView(R.layout.layout_no_order, recyclerView);
        //获取列表信息
        mPresenter.getGirlChatOrder();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getGirlChatOrder();
            }
        });

        //列表中各个按钮的监听
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, in which case the click
                // is ignored.
                ChatOrderBean chatOrderBean = (ChatOrderBean) adapter.getItem(position);
                if (chatOrderBean == null) return;
                switch (view.getId()) {
                    case R.id.tv_accept://去应约
                        SummonReplyDialogFragment dialogFragment = SummonReplyDialogFragment.newInstance(chatOrderBean);
                        dialogFragment.show(getSupportFragmentManager(), "SummonReplyDialogFragment");
                        // Both the success and the failure callback reload the list, so the row
                        // reflects the server state either way.
                        dialogFragment.setDialogConfirmCallBack(new SummonReplyDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onCommentSuccess() {//成功后刷新列表
                                mPresenter.getGirlChatOrder();
                            }

                            @Override
                            public void onCommentFail() {
                                mPresenter.getGirlChatOrder();
                            }
                        });
                        break;
                    // The list is reloaded only through onChatOrderIgnoreSuccess.
                    case R.id.iv_refuse://忽略
                        mPresenter.chatOrderIgnore(chatOrderBean.getChatOrderId());
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_girl_order;
    }

    @Override
    protected SummonGirlPresenter getPresenter() {
        return new SummonGirlPresenter();
    }

    @Override
    public void onGirlChatOrderSuccess(List<ChatOrderBean> list) {
        // Clears the spinner started by a pull; a load started from initData or a callback has no
        // spinner to clear.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        // setNewData replaces the whole list rather than appending, because each reload fetches
        // the full set.
        orderListAdapter.setNewData(list);
    }

    @Override
    public void onGirlChatOrderFail() {

    }

    @Override
    public void onChatOrderIgnoreSuccess() {
        mPresenter.getGirlChatOrder();
    }

    @Override
    public void onGetMyAccostTemplateSuccess(boolean b) {

    }

    @Override
    public void onIncomeSuccess(List<IncomeTypeBean> list) {

    }

    @Override
    public void onLastIncomeSuccess(LastIncomeBean lastIncomeBean) {

    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {

    }

    @Override
    public void onGirlTaskList(List<AwardBean> list) {

    }

    @Override
    public void onGirlTaskReceiveSuccess(TextView textView) {

    }

    @Override
    public void setBannerList(List<BannerBean> list) {

    }
}
