/*
 * Shows a paged, pull-to-refresh list of users who can be voice-called, and lets the viewer open a
 * profile or start a paid voice call. initView wires the adapter and asks the presenter for page
 * 1. The presenter answers through setList, which replaces the data on page 1, appends it
 * otherwise, and advances the shared page counter. Tapping a row's child view opens a confirmation
 * dialog. On confirm, sendCallMessage runs the account and blacklist checks, then
 * checkVoicePermission obtains the call permissions, and then callPermissionSuccess checks the
 * server connection and, for sex 1, the diamond balance before starting the call through
 * EaseCallKit.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.VoiceListBean;
import com.ixveza.secretmeet.presenter.club.VoiceContract;
import com.ixveza.secretmeet.presenter.club.VoicePresenter;
import com.ixveza.secretmeet.utils.CheckAudioPermission;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DialogUtil;
import com.ixveza.secretmeet.utils.PermissionUtils;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.adapter.VoiceAdapter;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.microphone.dialog.VoiceCallConfirmFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.List;

public class VoiceFragment extends BaseMvpFragment<VoicePresenter> implements VoiceContract.View {


    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private VoiceAdapter voiceAdapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is incremented only
     * after a non-empty page arrives in setList, so load-more always asks for the page after the
     * last one received.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }

    @Override
    protected VoicePresenter getPresenter() {
        return new VoicePresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next setList replace the adapter data instead of
                // appending to it.
                page = 1;
                mPresenter.getList(page);
            }
        });
        voiceAdapter = new VoiceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        voiceAdapter.setLoadMoreView(new CustomLoadMoreView());
        voiceAdapter.setEmptyView(R.layout.layout_data, recyclerView);
        recyclerView.setAdapter(voiceAdapter);

        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when the adapter has no item at this position, so the profile is
                // never opened for a missing row.
                VoiceListBean voiceListBean = (VoiceListBean) adapter.getItem(position);
                if(voiceListBean == null) {
                    return;
                }
                UserInfo userInfo = voiceListBean.getUserBox();
                UserDetailActivity.enterUserDetailActivity(mActivity, userInfo.getUserId());
            }
        });
        voiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceListBean voiceListBean = (VoiceListBean) adapter.getItem(position);
                if(voiceListBean == null) {
                    return;
                }
                UserInfo userInfo = voiceListBean.getUserBox();
                // The call is not placed here; it proceeds only if the user confirms in this
                // dialog, which receives the avatar, price and user id.
                VoiceCallConfirmFragment fragment = VoiceCallConfirmFragment.newInstance(userInfo.getAvatar(), userInfo.getVoicePrice(), userInfo.getUserId());
                fragment.setHideSuccessListener(new VoiceCallConfirmFragment.HideSuccessListener() {
                    @Override
                    public void onConfirm() {
                        sendCallMessage(userInfo);
                    }
                });
                fragment.show(getChildFragmentManager(),"voiceCallConfirmFragment");
            }
        });
        voiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(mPresenter != null) {
                    // page has already been advanced past the last loaded page by setList, so this
                    // fetches the following page.
                    mPresenter.getList(page);
                }
            }
        }, recyclerView);

        // First load; page is 1 here, so setList treats the result as fresh data.
        mPresenter.getList(page);
    }

    @Override
    public void setList(List<VoiceListBean> list) {
        // Stops the spinner for results from refresh and load-more alike.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty page ends load-more without touching page or the data. For example, if pages 1
        // and 2 had rows and page 3 is empty, page stays 3 and loadMoreEnd is called.
        if(list.isEmpty()) {
            voiceAdapter.loadMoreEnd();
        } else {
            // After a refresh page is 1, so setNewData replaces the list; page then becomes 2, and
            // the next non-empty result is appended with addData.
            if(page == 1) {
                voiceAdapter.setNewData(list);
            } else {
                voiceAdapter.addData(list);
            }
            voiceAdapter.loadMoreComplete();
            page ++;
        }

    }

    /**
     * Checks run in order, and the first one that fails shows a toast and returns; the permission
     * step is reached only when every check passes.
     */
    private void sendCallMessage(UserInfo otherUserInfo) {
        // Blocks callers whose own data has sex 2 and community certification 0.
        if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
            //非正式用户，没有实名认证的女生，不能去发聊天信息的
            showToast("资料审核中，通过后解锁全部功能");
            return;
        }

        if (otherUserInfo.getIsTargetInMyBlacklist() == 1) {
            showToast("对方已被拉黑，请先取消拉黑");
            return;
        }

        if (otherUserInfo.getIsMeInTargetBlacklist() == 1) {
            showToast("您已被对方拉黑，暂时无法拨打");
            return;
        }

        // A target whose availability flag is 0 cannot be called.
        if (otherUserInfo.getIsAvi() == 0) {
            showToast("对方已设为勿扰模式，先说点什么吧");
            return;
        }

        //正在通话中，不能再进行通话
        if(MyApplication.getInstance().isInVoice){
            showToast("正在通话中");
            return;
        }

        checkVoicePermission(otherUserInfo);
    }

    /**
     * 检测语音通话权限
     */
    private void checkVoicePermission(UserInfo otherUserInfo) {
        // When permission is already held, the runtime request is skipped.
        if(CheckAudioPermission.isHasVoicePermission(mActivity)){
            callPermissionSuccess(otherUserInfo);
        } else {
            // mActivity is cast because RxPermissions is built from a FragmentActivity.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
            rxPermissions.request(PermissionUtils.getVoiceCallRxPermissions())
                    .subscribe(granted -> {
                        // On denial, no call is made; the dialog's positive button opens the app's
                        // system settings page.
                        if (!granted) {
                            DialogUtil.showNormalDialog(mActivity, "授权相机和录音权限", "相机和录音权限无法获取，不能进行通话，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }).show();
                        } else {
                            callPermissionSuccess(otherUserInfo);
                        }
                    });
        }
    }

    /**
     * 相机录音权限申请成功后调用
     */
    private void callPermissionSuccess(UserInfo otherUserInfo) {

        // The permission result can arrive after the fragment is detached; getActivity is null
        // then and nothing should be shown.
        if(getActivity() == null) {
            return;
        }

        // Without a chat server connection only a toast is shown and no call starts.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {

            UserInfo userInfo = MyApplication.getInstance().getUserData();
            // 如果是男生，判断余额是不是足够
            if (userInfo.getSex() == 1) {
                // Balance and price are parsed as doubles and compared. For example, balance "30"
                // and price "50" give 30 < 50, so the dialog shows and the method returns; an
                // equal balance passes.
                double myDiamond = Double.parseDouble(userInfo.getAssetDiamond());
                String price = otherUserInfo.getVoicePrice();
                double callDiamond = Double.parseDouble(price);
                if (myDiamond < callDiamond){
                    // The message uses CommonUtil.getIntMoney(price), while the dialog itself
                    // receives the raw price string.
                    String text = CommonUtil.getIntMoney(price);
                    HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.
                            newInstance(price, "为防止因余额不足至突然断线，钱包中预留至少" + text + "钻石后发语音通话");
                    dialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    // The listener is attached after show; choosing to recharge opens
                    // BoyAssetActivity.
                    dialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                        @Override
                        public void onRechargeBalanceNotEnough() {
                            startActivity(new Intent(mActivity, BoyAssetActivity.class));
                        }
                    });
                    return;
                }
            }

            // If the target is missing from DemoHelper's contact list, the presenter creates the
            // relation; the call below starts right away without waiting for that request.
            if(DemoHelper.getInstance().getContactList().get(otherUserInfo.getUserId()) == null){
                //建立联系人关系
                mPresenter.talkRelation(otherUserInfo.getUserId());
            }
            // Starts a single voice call to the account formed from this prefix plus the target's
            // user id, with VideoCallActivity as the call screen.
            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "htho.user." + otherUserInfo.getUserId(), null, VideoCallActivity.class, 1, null);
        }
    }

    @Override
    protected void loadData() {

    }

}
