/*
 * Shows one user's posts as a paged list and handles taps on them. The presenter loads pages keyed
 * by topTimestamp, which holds the id of the last post received, with "0" meaning the first page.
 * onDynamicListSuccess either replaces or appends the adapter data and then advances that cursor.
 * Child taps play a voice post through the host activity, open a chat, open the gift dialog or
 * send a like; the like and gift paths record targetPosition so the later success callbacks update
 * the right row. EventBus events reload the list from the first page when the relation changes or
 * the viewer's own posts change.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.event.HomeDynamicEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.event.RemarkEvent;
import com.ixveza.secretmeet.event.TalkRelationAttentionEvent;
import com.ixveza.secretmeet.presenter.my.UserDynamicContract;
import com.ixveza.secretmeet.presenter.my.UserDynamicPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.adapter.MyDynamicAdapter;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDynamicFragment extends BaseMvpFragment<UserDynamicPresenter> implements UserDynamicContract.View {

    /**
     * Adapter position that onPraiseSuccess, onRewardSuccess and the gift success listener update;
     * it is set on each like or gift tap, so it always holds the most recent one.
     */
    private int targetPosition;
    private List<DynamicData> dynamicDataList = new ArrayList<>();
    /**
     * Paging cursor sent to dynamicList: "0" requests the first page, and after a non-empty page
     * it holds that page's last dynamicId.
     */
    private String topTimestamp = "0";
    private MyDynamicAdapter dynamicAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView rvDynamic;
    private UserData userData;
    private TextView tvUnlock;

    /**
     * Stores the title under "type" and the profile under "userData"; initView reads only the
     * profile back.
     */
    public static UserDynamicFragment newInstance(String title, UserData userBean) {
        Bundle args = new Bundle();
        UserDynamicFragment f = new UserDynamicFragment();
        args.putString("type", title);
        args.putSerializable("userData",userBean);
        f.setArguments(args);
        return f;
    }

    @Override
    protected UserDynamicPresenter getPresenter() {
        return new UserDynamicPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Registration comes before the null check below, so onDestroy has something to unregister
        // whenever initView has run.
        EventBus.getDefault().register(this);
        userData= (UserData) getArguments().getSerializable("userData");
        // Without a profile, the adapter and listeners are never set up and no page is requested.
        if(userData==null)return;
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicAdapter = new MyDynamicAdapter(dynamicDataList,true);
        dynamicAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Lets the empty view show together with header and footer views, such as the footers
        // added in onDynamicListSuccess.
        dynamicAdapter.setHeaderAndEmpty(true);
        rvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);

        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicData dynamicData = (DynamicData) adapter.getItem(position);
                // Opens the detail screen for the tapped post and passes its list position along.
                CommunityDetailActivity.enterCommunityDetailActivity(mActivity,dynamicData.getDynamicId(),position);
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicData dynamicData = dynamicAdapter.getData().get(position);
                if(dynamicData==null){
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_voice:
                        String jsonString = dynamicData.getPhoto();
                        // A photo field holding the literal string "null" means there is no voice
                        // data, so nothing plays.
                        if ("null".equals(jsonString)) {
                            return;
                        }
                        LottieAnimationView animationView = view.findViewById(R.id.iv_voice);
                        ImageView imageView = view.findViewById(R.id.iv_voice_control);
                        // The cast requires the host to be UserHomepageActivity; any other host
                        // type throws ClassCastException here, while a detached fragment gets null
                        // and returns.
                        UserHomepageActivity activity = (UserHomepageActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.fragmentStartVoice(dynamicData, animationView, null);
                        break;
                    case R.id.tv_dynamic_chat:
                        // A logged-in user with sex 2 whose community certification is 0 gets a
                        // toast instead of the chat screen.
                        if(MyApplication.getInstance().getUserData().getSex()==2&&MyApplication.getInstance().getUserData().getIsCommunityCertification()==0){
                            showToast("资料审核中，通过后解锁全部功能");
                            return;
                        }
                        // Chat ids are the user id with the "htho.user." prefix; the gift message
                        // below uses the same form.
                        ChatActivity.enterChatActivity(mActivity, "htho.user." + dynamicData.getUserId());
                        break;
                    case R.id.tv_gift:
                        // A gift to one's own post is refused with a toast before any dialog
                        // opens.
                        if(MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())){
                            showToast("不能对自己送礼");
                            return;
                        }
                        targetPosition = position;
                        // True when the post author and the logged-in user have the same sex. It
                        // is passed to the dialog and to the interactive message, and a contact
                        // record is ensured only when it is false.
                        boolean animation=dynamicData.getUserBox().getSex()==MyApplication.getInstance().getUserData().getSex();
                        GiftCollectionDialogFragment fragment;
                        // When the profile is present, the dialog also gets its talk-relation
                        // flag.
                        if(userData!=null){
                            fragment = GiftCollectionDialogFragment.newInstance(dynamicData.getUserId(), dynamicData.getDynamicId(), 2,animation,false,userData.getUserInfo().getIsTalkRelation());
                        }else {
                            fragment = GiftCollectionDialogFragment.newInstance(dynamicData.getUserId(), dynamicData.getDynamicId(), 2,animation,false);
                        }

                        String userId=dynamicData.getUserId();
                        fragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
                            @Override
                            public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int selectCount, GiftSendData giftSendData) {
                                showToast("送礼成功");
                                EventBus.getDefault().post(new MessageRefreshEvent());
                                boolean animation=dynamicData.getUserBox().getSex()==MyApplication.getInstance().getUserData().getSex();
                                // Marks the post as gifted on the first gift; later gifts leave
                                // the flag at 1.
                                if(dynamicData.getIsSendGift()==0){
                                    dynamicData.setIsSendGift(1);
                                }
                                // Example: a 10-diamond gift sent 3 times gives "30", which is
                                // then added to the post's received total; both CommonUtil helpers
                                // take and return strings.
                                String giftDiamond = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(selectCount));
                                String total = CommonUtil.getTotalDiamondAdd(dynamicData.getReceiveDiamond(), giftDiamond);
                                dynamicData.setReceiveDiamond(total);
                                // Writes the updated post back at targetPosition so that row
                                // rebinds with the new gift state.
                                dynamicAdapter.setData(targetPosition,dynamicData);
                                MessageUtil.sendInteractiveMessage("有人在你的瞬间里赠送了礼物，快去看看吧", "htho.user." + userId,animation);
                                if(!animation){
                                    // Looks up a saved contact for the author. The first check
                                    // applies only when the logged-in user has sex 1, and either
                                    // check ends with a contact saved when none was found.
                                    MemberData memberData = DemoHelper.getInstance().getContactList().get(dynamicData.getUserId());
                                    if(MyApplication.getInstance().getUserData().getSex()==1&&memberData==null){
                                        memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getCharmValue(),dynamicData.getUserBox().getVip());
                                        DemoHelper.getInstance().saveContact(memberData);
                                    }
                                    if (memberData==null) {
                                        MemberData userBean = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(),dynamicData.getUserBox().getCharmValue(),dynamicData.getUserBox().getVip());
                                        DemoHelper.getInstance().saveContact(userBean);
                                    }
                                }

                            }

                            @Override
                            public void onShowRecharge() {

                                // Shown when the balance is short; confirming opens
                                // BoyAssetActivity.
                                CommonDialogFragment dialogFragment= CommonDialogFragment.newInstance("您的余额不足，请前往充值","充值",R.drawable.ch_bg_dialog_single_confirm);
                                dialogFragment.show(getChildFragmentManager(),"CommonDialogFragment1");
                                dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                                    }
                                });
                            }
                        });
                        // The child fragment manager ties the dialog to this fragment rather than
                        // to the host activity.
                        fragment.show(getChildFragmentManager(),"GiftDialogFragment");
                        break;
                    case R.id.tv_like:
                        if(MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())){
                            showToast("不能对自己点赞");
                            return;
                        }
                        targetPosition = position;
                        // Sends the current like state; onPraiseSuccess flips it locally once the
                        // presenter reports success.
                        mPresenter.praiseDynamic(dynamicData.getDynamicId(), dynamicData.getUserId(), dynamicData.getIsLike());
                        break;
                }
            }
        });

        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips the request if no presenter is attached.
                if (mPresenter == null) {
                    return;
                }
                // Requests the page after the cursor; the result is appended by
                // onDynamicListSuccess.
                mPresenter.dynamicList(userData.getUserInfo().getUserId(), topTimestamp);

            }
        }, rvDynamic);


        // First load, made with the cursor still at "0".
        mPresenter.dynamicList(userData.getUserInfo().getUserId(),topTimestamp);
    }

    @Override
    public void onDestroy() {
        // The guard covers the case where initView never ran and the fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TalkRelationAttentionEvent event) {
        // Reacts only to a relation event for the user whose posts are shown here.
        if (event.getUserId().equals(userData.getUserInfo().getUserId())) {
            onAttentionSuccess();
        }
    }

    @Subscribe
    public void onEvent(HomeDynamicEvent event) {
        // Reloads from the first page only when the profile shown belongs to the logged-in user.
        if(MyApplication.getInstance().getUserData().getUserId().equals(userData.getUserInfo().getUserId())){
            topTimestamp="0";
            mPresenter.dynamicList(userData.getUserInfo().getUserId(),topTimestamp);
        }

    }
    @Override
    public void onDynamicListSuccess(List<DynamicData> dynamicList) {

        // An empty page ends paging and leaves the cursor unchanged.
        if (dynamicList.size() == 0) {
            dynamicAdapter.loadMoreEnd();
        } else {
            if ("0".equals(topTimestamp)) {
                // The first page is cut to three posts only when all of these hold: the viewer is
                // not the owner, more than three posts came back, CommonUtil.isAteenService is
                // false for the owner, and the owner's loveValue is below 88.
                if(!userData.getUserInfo().getUserId().equals(MyApplication.getInstance().getUserData().getUserId())&&dynamicList.size()>3&&!CommonUtil.isAteenService(userData.getUserInfo().getUserId())&& userData.getUserInfo().getLoveValue()<88){
                    // Only the first three entries are shown until a relation exists
                    List<DynamicData> subList = dynamicList.subList(0,3);
                    // The footer layout is picked by whether the owner and the viewer have the
                    // same sex.
                    if(userData.getUserInfo().getSex()==MyApplication.getInstance().getUserData().getSex()){

                        View footView= LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_footer_not_friend, rvDynamic,false);
                        dynamicAdapter.setFooterView(footView);
                    }else {
                        View footView= LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_footer_relation, rvDynamic,false);
                        dynamicAdapter.setFooterView(footView);
                    }
                    dynamicAdapter.setNewData(subList);
                    // Passing true to loadMoreEnd ends paging after the cut list, so no further
                    // pages load until the cursor is reset to "0".
                    dynamicAdapter.loadMoreEnd(true);
                }else {
                    dynamicAdapter.setNewData(dynamicList);
                    dynamicAdapter.loadMoreComplete();
                }
            } else {
                // Later pages are appended after the rows already shown.
                dynamicAdapter.addData(dynamicList);
                dynamicAdapter.loadMoreComplete();
            }
            // The cursor comes from the full page, not from the cut list. Example: a first page of
            // five posts shows three, yet the cursor becomes the fifth post's id.
            topTimestamp = dynamicList.get(dynamicList.size() - 1).getDynamicId();
        }
    }


    @Override
    public void onDynamicListFailed() {

    }

    @Override
    public void onAttentionSuccess() {
        // Drops the relation or not-friend footer, marks the relation and reloads from the first
        // page.
        dynamicAdapter.removeAllFooterView();
        userData.getUserInfo().setIsTalkRelation(1);
        topTimestamp="0";
        mPresenter.dynamicList(userData.getUserInfo().getUserId(),topTimestamp);
        MemberData remarkData = new MemberData(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(), userData.getUserInfo().getAvatar(), userData.getUserInfo().getSex(),userData.getUserInfo().getCharmValue(),userData.getUserInfo().getVip());
        // Saves the shown user as a contact, then posts RemarkEvent(true) for other listeners.
        DemoHelper.getInstance().saveContact(remarkData);
        EventBus.getDefault().post(new RemarkEvent(true));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void onPraiseSuccess() {
        DynamicData dynamicData = dynamicAdapter.getItem(targetPosition);
        // Returns without change when no item is found at targetPosition.
        if (dynamicData == null) {
            return;
        }
        int likeCount;
        // Toggles the like state. Example: isLike 1 with likeCount 5 becomes isLike 0 with
        // likeCount 4; isLike 0 with 5 becomes 1 with 6.
        if (dynamicData.getIsLike() == 1) {
            likeCount = dynamicData.getLikeCount() - 1;
            dynamicData.setIsLike(0);
        } else {
            likeCount = dynamicData.getLikeCount() + 1;
            dynamicData.setIsLike(1);
        }
        dynamicData.setLikeCount(likeCount);
        dynamicAdapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void onRewardSuccess() {
        DynamicData dynamicData = dynamicAdapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        // Each success sets the reward flag and adds one to the reward count, then rebinds the
        // row.
        dynamicData.setIsReward(1);
        int rewardCount = dynamicData.getRewardCount() + 1;
        dynamicData.setRewardCount(rewardCount);
        dynamicAdapter.setData(targetPosition, dynamicData);
    }
}
