/*
 * Shows one page of a ranking: the first three entries fill three fixed top slots, and the rest go
 * to a RecyclerView adapter. The list, a type code and the award settings come from the arguments
 * that newInstance stores. Tapping an avatar or name opens that user's homepage, the gift icon
 * leads to sendGift, and chat opens a conversation; entries marked hidden respond only to the user
 * they belong to. Users whose sex value is 2 also see per-rank award rows, filled by setRankAward.
 * The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.community.YesterdayIncomeRankBean;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.rank.RankAwardBean;
import com.ixveza.secretmeet.event.LuckGiftEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.presenter.community.IncomeRankContract;
import com.ixveza.secretmeet.presenter.community.IncomeRankPresenter;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.community.adapter.YesterdayRankAdapter;
import com.ixveza.secretmeet.view.main.fragment.GiftCollectionDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeRankFragment extends BaseMvpFragment<IncomeRankPresenter> implements IncomeRankContract.View {

    @BindView(R.id.iv_rank_1)
    ImageView ivRank1;
    @BindView(R.id.iv_rank_2)
    ImageView ivRank2;
    @BindView(R.id.iv_rank_3)
    ImageView ivRank3;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.iv_rank_member_1)
    ImageView ivRankMember1;
    @BindView(R.id.iv_rank_member_2)
    ImageView ivRankMember2;
    @BindView(R.id.iv_rank_charm_1)
    ImageView ivRankCharm1;
    @BindView(R.id.iv_rank_charm_2)
    ImageView ivRankCharm2;
    @BindView(R.id.iv_rank_member_3)
    ImageView ivRankMember3;
    @BindView(R.id.iv_rank_charm_3)
    ImageView ivRankCharm3;
    @BindView(R.id.iv_rank_gift_1)
    ImageView ivRankGift1;
    @BindView(R.id.iv_rank_gift_2)
    ImageView ivRankGift2;
    @BindView(R.id.iv_rank_gift_3)
    ImageView ivRankGift3;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Holds only the entries from index 3 onward; the top three never reach it.
     */
    YesterdayRankAdapter adapter;

    @BindView(R.id.layout_award_frame_1)
    LinearLayout layoutAwardFrame1;
    @BindView(R.id.iv_award_frame_logo_1)
    ImageView ivAwardFrameLogo1;//排行奖励logo
    @BindView(R.id.tv_award_frame_1)
    TextView tvAwardFrame1;
    @BindView(R.id.tv_award_diamond_1)
    TextView tvAwardDiamond1;

    @BindView(R.id.layout_award_frame_2)
    LinearLayout layoutAwardFrame2;
    @BindView(R.id.iv_award_frame_logo_2)
    ImageView ivAwardFrameLogo2;
    @BindView(R.id.tv_award_frame_2)
    TextView tvAwardFrame2;
    @BindView(R.id.tv_award_diamond_2)
    TextView tvAwardDiamond2;

    @BindView(R.id.layout_award_frame_3)
    LinearLayout layoutAwardFrame3;
    @BindView(R.id.iv_award_frame_logo_3)
    ImageView ivAwardFrameLogo3;
    @BindView(R.id.tv_award_frame_3)
    TextView tvAwardFrame3;
    @BindView(R.id.tv_award_diamond_3)
    TextView tvAwardDiamond3;

    @BindView(R.id.layout_award_1)
    LinearLayout layoutAward1;
    @BindView(R.id.layout_award_2)
    LinearLayout layoutAward2;
    @BindView(R.id.layout_award_3)
    LinearLayout layoutAward3;

    @BindView(R.id.layout_rank_award)
    LinearLayout layoutRankAward;
    @BindView(R.id.tv_rank_award_more)
    TextView tvRankAwardMore;


    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList, or a ClassCastException is thrown here. The type value picks which award set
     * setRankAward shows (1, 2, 3 or anything else).
     */
    public static IncomeRankFragment newInstance(List<YesterdayIncomeRankBean> simpleRankList, int type, RankAwardBean rankAwardBean) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) simpleRankList);
        args.putInt("type", type);
        args.putSerializable("rankAward", rankAwardBean);
        IncomeRankFragment fragment = new IncomeRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_rank;
    }

    @Override
    protected IncomeRankPresenter getPresenter() {
        return new IncomeRankPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance.
        List<YesterdayIncomeRankBean> list = (List<YesterdayIncomeRankBean>) getArguments().getSerializable("list");
        RankAwardBean rankAwardBean = (RankAwardBean) getArguments().getSerializable("rankAward");
        int type = getArguments().getInt("type", 0);
        // Only for a sex value of 2 are the three award rows shown and filled; for other users
        // they keep whatever visibility the layout gives them.
        if (MyApplication.getInstance().getUserData().getSex() == 2) {
            layoutAward1.setVisibility(View.VISIBLE);
            layoutAward2.setVisibility(View.VISIBLE);
            layoutAward3.setVisibility(View.VISIBLE);
            setRankAward(type, rankAwardBean);
        }
        // All three slots are cleared first, so a list with fewer than three entries leaves the
        // unused slots with the default avatar, "--" and no click listeners.
        resetData(ivRank1, tvName1, ivRankMember1, ivRankCharm1, ivRankGift1);
        resetData(ivRank2, tvName2, ivRankMember2, ivRankCharm2, ivRankGift2);
        resetData(ivRank3, tvName3, ivRankMember3, ivRankCharm3, ivRankGift3);

        // A null list is handled as empty: every slot stays reset and the adapter gets an empty
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The first three entries fill the top slots, the rest go to the list
        List<YesterdayIncomeRankBean> other = new ArrayList<>();
        // With five entries, indexes 0, 1 and 2 go to slots 1, 2 and 3, and indexes 3 and 4 become
        // adapter positions 0 and 1.
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                switch (i) {
                    case 0:
                        setRankData(ivRank1, tvName1, ivRankMember1, ivRankCharm1, ivRankGift1, list.get(i));
                        break;
                    case 1:
                        setRankData(ivRank2, tvName2, ivRankMember2, ivRankCharm2, ivRankGift2, list.get(i));
                        break;
                    case 2:
                        setRankData(ivRank3, tvName3, ivRankMember3, ivRankCharm3, ivRankGift3, list.get(i));
                        break;
                }
            } else {
                other.add(list.get(i));
            }
        }

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new YesterdayRankAdapter();
        recycleView.setAdapter(adapter);
        // Item child clicks are told apart by view id below, so the item layout must mark these
        // ids as clickable children for the listener to receive them.
        adapter.setNewData(other);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                YesterdayIncomeRankBean item = (YesterdayIncomeRankBean) adapter.getItem(position);
                // getItem returns null for a position outside the data, and such a click is
                // ignored.
                if (item == null) return;
                // A hidden entry blocks every child action with a toast, unless the entry's user
                // id equals the signed-in user's id.
                if (item.isHide()) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    if (!item.getUserId().equals(userData.getUserId())) {
                        showToast("该用户为匿名用户");
                        return;
                    }
                }
                switch (view.getId()) {
                    case R.id.tv_rank_nickname:
                    case R.id.iv_rank_avatar:
                        UserHomepageActivity.enterUserHomepageActivity(IncomeRankFragment.this, item.getUserId());
                        break;
                    case R.id.iv_gift_item:
                        sendGift(item);
                        break;
                    case R.id.tv_rank_chat:
                        // Same gate as in sendGift: a user with sex value 2 whose community
                        // certification is still 0 gets a review-pending toast instead of a chat.
                        if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                            showToast("资料审核中，通过后解锁全部功能");
                            return;
                        }
                        // The conversation id is the fixed prefix plus the user id, for example
                        // user 42 becomes "htho.user.42".
                        ChatActivity.enterChatActivity(mActivity, "htho.user." + item.getUserId());
                        break;
                }
            }
        });

        tvRankAwardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed; a panel that is VISIBLE or INVISIBLE is set to
                // GONE on the next tap.
                if (layoutRankAward.getVisibility() == View.GONE) {
                    layoutRankAward.setVisibility(View.VISIBLE);
                } else {
                    layoutRankAward.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets one slot to its empty look. setRankData never makes the vip or charm icons visible
     * again, so they stay hidden once this has run.
     */
    private void resetData(ImageView ivAvatar, TextView tvName, ImageView vip, ImageView ivRankCharm, ImageView ivRankGift) {
        ivAvatar.setImageResource(R.mipmap.icon_image_default);
        ivAvatar.setOnClickListener(null);
        tvName.setText("--");
        vip.setVisibility(View.GONE);
        ivRankCharm.setVisibility(View.GONE);
        ivRankGift.setOnClickListener(null);
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
    }

    /**
     * Checks run in order: gifting oneself is refused, then the uncertified sex-2 case is refused,
     * and only then is the gift dialog shown. isSameSex is true only when the current user's sex
     * value is 2, and it also decides below whether a contact gets saved after a successful gift.
     */
    private void sendGift(YesterdayIncomeRankBean gameRankListBean) {
        if (MyApplication.getInstance().getUserData().getUserId().equals(gameRankListBean.getUserId())) {
            showToast("不能对自己送礼");
            return;
        }
        if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
            showToast("资料审核中，通过后解锁全部功能");
            return;
        }
        String userId = gameRankListBean.getUserId();
        boolean isSameSex = 2 == MyApplication.getInstance()
                .getUserData().getSex() ? true : false;
        GiftCollectionDialogFragment fragment = GiftCollectionDialogFragment.newInstance(userId, userId, 1, isSameSex, true);
        fragment.setGiftSuccessListener(new GiftCollectionDialogFragment.IGiftSuccessListener() {
            @Override
            public void onSendGiftSuccess(GiftTemplateData giftTemplateData, int i, GiftSendData giftSendData) {
                showToast("送礼成功");
                // Posted on every successful gift so that subscribers elsewhere can refresh their
                // message data.
                EventBus.getDefault().post(new MessageRefreshEvent());
                // For users whose sex value is not 2, the ranked user is added to the local
                // contact list when no contact exists for that id. The two null checks below
                // together mean a contact is saved exactly once, whether the sex value is 1 or
                // some other value.
                if (!isSameSex) {
                    MemberData contactData = DemoHelper.getInstance().getContactList().get(gameRankListBean.getUserId());
                    if (MyApplication.getInstance().getUserData().getSex() == 1 && contactData == null) {
                        // A new contact is built from the rank entry's id, nickname and avatar,
                        // and setMoreParams then adds further fields taken from the same entry.
                        contactData = new MemberData(gameRankListBean.getUserId(), gameRankListBean.getNickname(), gameRankListBean.getAvatar(), 2, 0, 0);
                        contactData.setMoreParams(contactData, gameRankListBean);
                        DemoHelper.getInstance().saveContact(contactData);
                    }
                    if (contactData == null) {
                        contactData = new MemberData(gameRankListBean.getUserId(), gameRankListBean.getNickname(), gameRankListBean.getAvatar(), 2, 0, 0);
                        contactData.setMoreParams(contactData, gameRankListBean);
                        DemoHelper.getInstance().saveContact(contactData);
                    }
                }
            }

            @Override
            public void onShowRecharge() {
                // Called by the gift dialog when the balance is too low; confirming the prompt
                // opens BoyAssetActivity.
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                dialogFragment.show(getChildFragmentManager(), "CommonDialogFragment1");
                dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(mActivity, BoyAssetActivity.class));
                    }
                });
            }
        });
        fragment.show(getChildFragmentManager(), "GiftDialogFragment");
    }

    /**
     * Fills one top slot from an entry and attaches the avatar and gift listeners. The anonymity
     * check lives inside each listener, so it runs at tap time against the user signed in at that
     * moment.
     */
    private void setRankData(ImageView ivAvatar, TextView tvName, ImageView vip, ImageView ivRankCharm, ImageView ivRankGift, YesterdayIncomeRankBean gameRankListBean) {
        GlideUtils.showImage(ivAvatar, gameRankListBean.getAvatar(), R.mipmap.icon_image_default);
        // The remark is used unless it equals the literal text "null", in which case the nickname
        // is shown instead.
        if (!"null".equals(gameRankListBean.getRemark())) {
            tvName.setText(gameRankListBean.getRemark());
        } else {
            tvName.setText(gameRankListBean.getNickname());
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameRankListBean.isHide()) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    if (!gameRankListBean.getUserId().equals(userData.getUserId())) {
                        showToast("该用户为匿名用户");
                        return;
                    }
                }
                UserHomepageActivity.enterUserHomepageActivity(IncomeRankFragment.this, gameRankListBean.getUserId());
            }
        });
        ivRankGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameRankListBean.isHide()) {
                    UserInfo userData = MyApplication.getInstance().getUserData();
                    if (!gameRankListBean.getUserId().equals(userData.getUserId())) {
                        showToast("该用户为匿名用户");
                        return;
                    }
                }
                sendGift(gameRankListBean);
            }
        });
    }

    @Override
    public void onList(YesterdayRankData data) {

    }

    @Override
    public void onIncomeSuccess(IncomeBean bean) {

    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onDestroy() {
        // The isRegistered check keeps unregister from being called on an instance that was never
        // registered, for example when initView did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Splits comma-separated award strings and writes the first three values into the three award
     * rows. For example, "500,300,100" sets rows 1, 2 and 3 to 500, 300 and 100. Extra values are
     * ignored, and with fewer values the remaining rows keep their old text.
     */
    public void setRankAward(int y, RankAwardBean rankAwardBean) {
        String[] diamonds = null;//钻石奖励
        String[] frames = null;//佩戴
        // Only the chat diamond string is checked. When it is null, nothing is filled for any
        // type, including the gift, weekly and default types.
        if (rankAwardBean.getChatAwardDiamonds() == null) {
            return;
        }
        // Only type 3 shows the frame rows and loads frame logos; types 1, 2 and any other value
        // hide all three frame rows.
        switch (y) {
            case 1: //收到礼物排行
                diamonds = rankAwardBean.getGiftAwardDiamonds().split(",");
                frames = rankAwardBean.getGiftAwardFrames().split(",");
                layoutAwardFrame1.setVisibility(View.GONE);
                layoutAwardFrame2.setVisibility(View.GONE);
                layoutAwardFrame3.setVisibility(View.GONE);
                break;
            case 2://聊天
                diamonds = rankAwardBean.getChatAwardDiamonds().split(",");
                frames = rankAwardBean.getChatAwardFrames().split(",");
                layoutAwardFrame1.setVisibility(View.GONE);
                layoutAwardFrame2.setVisibility(View.GONE);
                layoutAwardFrame3.setVisibility(View.GONE);
                break;
            case 3://周排行
                layoutAwardFrame1.setVisibility(View.VISIBLE);
                layoutAwardFrame2.setVisibility(View.VISIBLE);
                layoutAwardFrame3.setVisibility(View.VISIBLE);
                diamonds = rankAwardBean.getWeekAwardDiamonds().split(",");
                frames = rankAwardBean.getWeekAwardFrames().split(",");
                String[] frameLogos = rankAwardBean.getWeekAwardFrameLogos().split(",");
                // Each logo entry controls its own frame row. A fourth or later entry is ignored,
                // and rows with no matching entry stay VISIBLE from the lines above without a logo
                // loaded.
                for (int i = 0; i < frameLogos.length; i++) {
                    if (i == 0) {
                        // An entry containing this placeholder text hides its frame row instead of
                        // being loaded as an image URL.
                        if (!frameLogos[i].contains("奖励待配置")) {
                            layoutAwardFrame1.setVisibility(View.VISIBLE);
                            GlideUtils.showImage(ivAwardFrameLogo1,frameLogos[i]);
                        } else {
                            layoutAwardFrame1.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        if (!frameLogos[i].contains("奖励待配置")) {
                            layoutAwardFrame2.setVisibility(View.VISIBLE);
                            GlideUtils.showImage(ivAwardFrameLogo2,frameLogos[i]);
                        } else {
                            layoutAwardFrame2.setVisibility(View.GONE);
                        }
                    } else if (i == 2) {
                        if (!frameLogos[i].contains("奖励待配置")) {
                            layoutAwardFrame3.setVisibility(View.VISIBLE);
                            GlideUtils.showImage(ivAwardFrameLogo3,frameLogos[i]);
                        } else {
                            layoutAwardFrame3.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default://语音
                diamonds = rankAwardBean.getVoiceAwardDiamonds().split(",");
                frames = rankAwardBean.getVoiceAwardFrames().split(",");
                layoutAwardFrame1.setVisibility(View.GONE);
                layoutAwardFrame2.setVisibility(View.GONE);
                layoutAwardFrame3.setVisibility(View.GONE);
                break;
        }

        // A string with no commas still gives a one-element array, so row 1 always gets text once
        // this point is reached; an empty string sets row 1 to empty text.
        for (int i = 0; i < diamonds.length; i++) {
            if (i == 0) {
                tvAwardDiamond1.setText(diamonds[0]);
            } else if (i == 1) {
                tvAwardDiamond2.setText(diamonds[1]);
            } else if (i == 2) {
                tvAwardDiamond3.setText(diamonds[2]);
            }
        }

        // Frame names follow the same rule as the diamonds: at most three are used, by index
        // order.
        for (int i = 0; i < frames.length; i++) {
            if (i == 0) {
                tvAwardFrame1.setText(frames[0]);
            } else if (i == 1) {
                tvAwardFrame2.setText(frames[1]);
            } else if (i == 2) {
                tvAwardFrame3.setText(frames[2]);
            }
        }
    }
}
