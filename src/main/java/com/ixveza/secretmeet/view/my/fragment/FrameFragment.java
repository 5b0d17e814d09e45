/*
 * Lists frames in a selectable three-column grid with a footer for buying, giving or getting the
 * selected one. The frame list comes in as a serialized argument. An item click stores the frame
 * in targetFrame, fills the footer and moves the selection mark, and the footer buttons read
 * targetFrame to open a purchase dialog, a contact picker or a web page. Purchases go through
 * FramePresenter.buyFrame. Its callbacks, onBuyFrameSuccess and onRecharge, then point the user to
 * the bag, send a gift chat message to the chosen contact, or offer a recharge.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AvatarFrameBean;
import com.ixveza.secretmeet.entiy.my.FrameMapBean;
import com.ixveza.secretmeet.presenter.my.FrameContract;
import com.ixveza.secretmeet.presenter.my.FramePresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.view.club.activity.GroupPickContactsActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.BagActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.adapter.FrameAdapter;
import com.ixveza.secretmeet.view.my.dialog.BuyFrameDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 头像框
 */
public class FrameFragment extends BaseMvpFragment<FramePresenter> implements View.OnClickListener , FrameContract.View {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    private int currentPage;
    private List<AvatarFrameBean> mParam1;
    private FrameAdapter adapter;
    /**
     * Frame last clicked in the grid, null until the first click; read by the footer buttons, the
     * picker result and the purchase callbacks.
     */
    AvatarFrameBean targetFrame;
    String targetFrameId;
    public FrameFragment() { }

    public static FrameFragment newInstance(List<AvatarFrameBean> data) {
        FrameFragment fragment = new FrameFragment();
        Bundle args = new Bundle();
        // The list must be serializable, such as an ArrayList, or the cast throws
        // ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FramePresenter getPresenter() {
        return new FramePresenter();
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onFrameList(FrameMapBean frameMapBean) {

    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mParam1 = (List<AvatarFrameBean>) getArguments().getSerializable(ARG_PARAM1);
            // The screen width less dimen_58 is split into three; e.g. a 1080 px screen with
            // dimen_58 at 174 px gives (1080 - 174) / 3 = 302 px per item.
            int itemWidth = (CommonUtil.getScreenWidth(mActivity) - getResources().getDimensionPixelOffset(R.dimen.dimen_58)) / 3;
            adapter = new FrameAdapter(itemWidth);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0, (int) getResources().getDimension(R.dimen.dimen_12)));
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(R.layout.layout_data, recyclerView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AvatarFrameBean frameBean = (AvatarFrameBean) adapter.getItem(position);
                    if (frameBean == null) return;
                    targetFrame = frameBean;
                    // getType 1 marks a frame sold for diamonds: the footer shows a ring icon, the
                    // price, "/", the valid days and 天, plus the give button and 购买. Any other
                    // getType shows the intro text, hides give and offers 立即获取.
                    if (frameBean.getGetType() == 1) {
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_ring_16, 0, 0, 0);
                        tvDesc.setText(String.format("%s/%s天", CommonUtil.getIntMoney(frameBean.getDiamond()), frameBean.getValidDay()));
                        tvGive.setVisibility(View.VISIBLE);
                        tvBuy.setText("购买");
                    } else {
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvDesc.setText(frameBean.getIntro());
                        tvGive.setVisibility(View.GONE);
                        tvBuy.setText("立即获取");
                    }
                    footer.setVisibility(View.VISIBLE);
                    // Clears the mark on every selected row, then marks the clicked one,
                    // refreshing each changed row through setData so only one stays highlighted.
                    List<AvatarFrameBean> frameBeanList = adapter.getData();
                    for (int i = 0; i< frameBeanList.size(); i++) {
                        if (frameBeanList.get(i).isSelected()) {
                            frameBeanList.get(i).setSelected(false);
                            adapter.setData(i, frameBeanList.get(i));
                        }
                    }
                    frameBeanList.get(position).setSelected(true);
                    adapter.setData(position, frameBeanList.get(position));
                }
            });
            adapter.setNewData(mParam1);
            // The button listeners are attached only when arguments exist, together with the grid.
            tvGive.setOnClickListener(this);
            tvBuy.setOnClickListener(this);
        }
    }

    @Override
    public void onBuyFrameSuccess(String targetUserId) {
        // A null targetUserId comes from the buy button's self purchase; the dialog then offers to
        // open BagActivity.
        if (targetUserId == null) {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("商品已放入我的背包里，快去使用吧！",
                    "前往使用", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(mActivity, BagActivity.class));
                }
            });
        } else {
            // For a gift, a chat gift message built from targetFrame is sent to the contact id
            // prefixed with "htho.user."; frames of type 2 are tagged "bubble".
            EaseGift giftRe1 = new EaseGift(targetFrame.getLogo(),targetFrame.getName(), "赠送", "null", "1");
            giftRe1.setLabelUrl("");
            if(targetFrame.getType() == 2 )
            {
                giftRe1.setType("bubble");
            }
            MessageUtil.sendGiftMessage(giftRe1, "htho.user." + targetUserId);
            showToast("赠送成功");
        }
    }

    @Override
    public void onRecharge() {
        // Offered when a purchase cannot be paid from the balance; confirming opens
        // BoyAssetActivity.
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
        dialogFragment.show(getChildFragmentManager(), "CommonSampleDialogFragment");
        dialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(mActivity, BoyAssetActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 100 with RESULT_OK, a result intent and a selected frame; the
        // intent supplies targetUserId and targetAvatar.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && targetFrame != null) {
            final String targetUserId = data.getStringExtra("targetUserId");
            String targetUserImage = data.getStringExtra("targetAvatar");
            BuyFrameDialogFragment dialogFragment = BuyFrameDialogFragment.newInstance(targetFrame, "赠送", targetUserImage);
            dialogFragment.show(getChildFragmentManager(), "BuyFrameDialogFragment");
            dialogFragment.setDialogConfirmCallBack(new BuyFrameDialogFragment.DialogConfirmCallBack() {
                @Override
                public void onFirstClick() {

                }

                @Override
                public void onConfirm() {
                    // Buys targetFrame for the picked contact, whose id then reaches
                    // onBuyFrameSuccess and selects the gift message branch.
                    mPresenter.buyFrame(targetUserId, targetFrame.getFrameTemplateId());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_frame;
    }

    @Override
    public void onClick(View v) {
        // Both buttons do nothing until a frame has been selected.
        if (targetFrame == null) return;
        switch (v.getId()) {
            case R.id.tv_buy:
                if (targetFrame.getGetType() == 1) {
                    final UserInfo userData = MyApplication.getInstance().getUserData();
                    // The purchase dialog shows the user's own avatar; confirming calls buyFrame
                    // with a null recipient, which onBuyFrameSuccess treats as a self purchase.
                    final BuyFrameDialogFragment dialogFragment = BuyFrameDialogFragment.newInstance(targetFrame, "购买", userData.getAvatar());
                    dialogFragment.show(getChildFragmentManager(), "BuyFrameDialogFragment");
                    dialogFragment.setDialogConfirmCallBack(new BuyFrameDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onFirstClick() {

                        }

                        @Override
                        public void onConfirm() {
                            mPresenter.buyFrame(null, targetFrame.getFrameTemplateId());
                        }
                    });
                } else {
                    final UserInfo userInfo1 = MyApplication.getInstance().getUserData();
                    // Frames not sold for diamonds open their introduce page with the user's id
                    // and token appended as user_id and token query parameters.
                    String url = targetFrame.getIntroduceUrl()+"?user_id="+userInfo1.getUserId()+"&token="+userInfo1.getToken();
                    WebviewActivity.enterWebViewActivity(mActivity, url);
                }
                break;
            case R.id.tv_give:
                if (targetFrame.getGetType() == 1) {
                    // Giving starts contact picking; the picked contact comes back through
                    // onActivityResult.
                    GroupPickContactsActivity.enterGroupPickContactsActivity(this);
                }
                break;
        }
    }
}
