/*
 * Shows chat orders in a pull-to-refresh list whose header holds a banner and two shortcut tiles,
 * with a presenter loading both orders and banners. Every order change (first load, a swipe, the
 * accept dialog closing, a successful ignore, or an outside refreshList call) ends in another
 * getGirlChatOrder request. The success and failure callbacks both stop the refresh spinner, and
 * success replaces the list. The header must exist before banner data arrives, because
 * setBannerList writes into the banner view built in initHeaderView.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlContract;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlPresenter;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.adapter.OrderListAdapter;
import com.ixveza.secretmeet.view.microphone.dialog.SummonReplyDialogFragment;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseMvpFragment<SummonGirlPresenter> implements SummonGirlContract.View {
    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    OrderListAdapter orderListAdapter;
    private View headerView;
    private Banner banner;
    FrameLayout layoutVoiceMatch;
    FrameLayout layoutAccost;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected SummonGirlPresenter getPresenter() {
        return new SummonGirlPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        orderListAdapter = new OrderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderListAdapter);
        // Keeps the header shown while the empty-order layout is displayed, so the banner and
        // tiles stay reachable when there are no orders.
        orderListAdapter.setHeaderAndEmpty(true);
        orderListAdapter.setEmptyView(R.layout.layout_no_order, recyclerView);
        // First load; the result comes back through onGirlChatOrderSuccess or onGirlChatOrderFail.
        mPresenter.getGirlChatOrder();

        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        // A swipe only repeats the request; both result callbacks stop the spinner, so a failed
        // load does not leave it spinning.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getGirlChatOrder();
            }
        });



        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatOrderBean chatOrderBean  = (ChatOrderBean) adapter.getItem(position);
                // Ignores clicks on a position that has no data item.
                if(chatOrderBean == null){
                    return;
                }
                switch (view.getId()){
                    case R.id.tv_accept: //接受
                        SummonReplyDialogFragment dialog =  SummonReplyDialogFragment.newInstance(chatOrderBean);
                        dialog.show(getChildFragmentManager(),"SummonReplyDialogFragment");
                        // Both outcomes reload the list, so the order shows its new state whether
                        // the reply worked or not.
                        dialog.setDialogConfirmCallBack(new SummonReplyDialogFragment.DialogConfirmCallBack() {
                            @Override
                            public void onCommentSuccess() {
                                mPresenter.getGirlChatOrder();
                            }

                            @Override
                            public void onCommentFail() {
                                mPresenter.getGirlChatOrder();
                            }
                        });
                        break;
                    case R.id.iv_refuse: //拒绝
                        // The list is reloaded only after the ignore succeeds, in
                        // onChatOrderIgnoreSuccess.
                        mPresenter.chatOrderIgnore(chatOrderBean.getChatOrderId());
                        break;
                }
            }
        });

        initHeaderView();

        // Requested after initHeaderView so the banner view exists when setBannerList fills it.
        mPresenter.getBannerList();
    }

    private void initHeaderView(){
        // Inflated with the list as parent for layout params but not attached, because the adapter
        // adds it as its header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_list_header,recyclerView,false);
        layoutVoiceMatch = headerView.findViewById(R.id.layout_voice_match);
        layoutAccost = headerView.findViewById(R.id.layout_accost);
        banner = headerView.findViewById(R.id.banner);
        // Ties the banner's autoplay to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);

        layoutVoiceMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CallOrderActivity.class));
            }
        });

        layoutAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Switches the parent to its chat list tab; with no parent the click does nothing, and
            // the cast expects the parent to be a MicrophoneFragment.
            if(getParentFragment() != null){
                    ((MicrophoneFragment)getParentFragment()).chooseTabChatList();
                }
            }
        });

        orderListAdapter.setHeaderView(headerView);

    }

    /**
     * Empty because initView already starts both requests.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onGirlChatOrderSuccess(List<ChatOrderBean> chatOrderBeans) {
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // Replaces the whole list with the server result rather than appending to it.
        orderListAdapter.setNewData(chatOrderBeans);
    }

    @Override
    public void onChatOrderIgnoreSuccess() {
        mPresenter.getGirlChatOrder();
    }

    @Override
    public void setBannerList(List<BannerBean> list) {
        setBanner(list);
    }

    private void setBanner(List<BannerBean> bannerBeans) {
        // The URL list keeps the order of bannerBeans, so a click position indexes straight back
        // into bannerBeans.
        List<String> list = new ArrayList<>();
        for (BannerBean bannerBean : bannerBeans) {
            list.add(bannerBean.getPicUrl());
        }

        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                // Each image is centre-cropped and then given corners rounded with a 30-pixel
                // radius.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
                requestOptions.transform(new CenterCrop(), new RoundedCorners(30));
                Glide.with(holder.itemView).load(url).apply(requestOptions).into(holder.imageView);
            }

        });
        banner.setIndicator(new CircleIndicator(mActivity));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerBean bannerBean = bannerBeans.get(position);
                // Type 1 opens a web page with the current user id and token appended as query
                // parameters, e.g. content "page" for user 7 gives "page?user_id=7&token="
                // followed by the token; type 2 opens the user detail screen for the id in
                // content; type 3 starts WXEntryActivity; any other type does nothing.
                if (bannerBean.getType() == 1) {//H5
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    String url = bannerBean.getContent() + "?user_id=" + userData.getUserId() + "&token=" + userData.getToken();
                    WebviewActivity.enterWebViewActivity(mActivity, url);
                } else if (bannerBean.getType() == 2) {
                    UserDetailActivity.enterUserDetailActivity(mActivity, bannerBean.getContent());
                }else if (bannerBean.getType() == 3) {//微信
                    startActivity(new Intent(mActivity, WXEntryActivity.class));
                }
            }
        });
    }

    public void refreshList() {
       // Callable from outside this fragment, so it skips the reload while no presenter has been
       // set.
       if(mPresenter != null){
           mPresenter.getGirlChatOrder();
       }
     }

    /**
     * Contract callbacks this screen has no use for are left as no-ops.
     */
    @Override
    public void onGirlTaskList(List<AwardBean> awardBeans) {
    }

    @Override
    public void onIncomeSuccess(List<IncomeTypeBean> incomeTypeBeans) {
    }

    @Override
    public void onLastIncomeSuccess(LastIncomeBean lastIncomeBean) {
    }

    @Override
    public void onGirlTaskReceiveSuccess(TextView tvReceive) {
    }

    @Override
    public void onGetMyAccostTemplateSuccess(boolean alreadyExists) {
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {
    }

    @Override
    public void onGirlChatOrderFail() {
        // Only stops the spinner; the list already on screen stays as it was.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
