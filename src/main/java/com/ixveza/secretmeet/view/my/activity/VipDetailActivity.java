/*
 * Shows the signed-in user's VIP membership page: avatar, name, a grid of nine perk rows, an
 * expiry line and one main button. From here the user can buy membership with diamonds or toggle
 * six hide options. initData sizes the grid and asks the presenter for the membership status and
 * the template list. The presenter answers through the View callbacks, which redraw the rows. Row
 * taps call back into the presenter, and the rows change only when its update, exchange or
 * recharge reply comes back to these callbacks.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;
import com.ixveza.secretmeet.entiy.member.MemberTemplateBean;
import com.ixveza.secretmeet.presenter.my.VipDetailContract;
import com.ixveza.secretmeet.presenter.my.VipDetailPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.view.my.dialog.UserVipDialogFragment;

import java.util.List;

public class VipDetailActivity extends BaseMvpActivity<VipDetailPresenter> implements
    VipDetailContract.View {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip_detail)
    ImageView ivVipDetail;
    @BindView(R.id.layout_name_vip)
    LinearLayout layoutNameVip;
    @BindView(R.id.tv_name_vip)
    TextView tvNameVip;
    @BindView(R.id.layout_retract_message)
    LinearLayout layoutRetractMessage;
    @BindView(R.id.tv_retract_message)
    TextView tvRetractMessage;
    @BindView(R.id.layout_hide_online)
    LinearLayout layoutHideOnline;
    @BindView(R.id.tv_hide_online)
    TextView tvHideOnline;
    @BindView(R.id.layout_hide_rank)
    LinearLayout layoutHideRank;
    @BindView(R.id.tv_hide_rank)
    TextView tvHideRank;
    @BindView(R.id.layout_hide_history)
    LinearLayout layoutHideHistory;
    @BindView(R.id.tv_hide_history)
    TextView tvHideHistory;
    @BindView(R.id.layout_more_emoji)
    LinearLayout layoutMoreEmoji;
    @BindView(R.id.tv_more_emoji)
    TextView tvMoreEmoji;
    @BindView(R.id.layout_hide_gift_wall)
    LinearLayout layoutHideGiftWall;
    @BindView(R.id.tv_hide_gift_wall)
    TextView tvHideGiftWall;
    @BindView(R.id.layout_hide_rich)
    LinearLayout layoutHideRich;
    @BindView(R.id.tv_hide_rich)
    TextView tvHideRich;
    @BindView(R.id.iv_hide_rich)
    ImageView ivHideRich;
    @BindView(R.id.layout_hide_location)
    LinearLayout layoutHideLocation;
    @BindView(R.id.tv_hide_location)
    TextView tvHideLocation;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_button)
    TextView tvButton;

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Membership templates from the last onVipTemplateList call. The field is null until then, and
     * while it is null showVipTemplate refetches instead of opening a dialog.
     */
    List<MemberTemplateBean> templateBeans;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected void initData() {
        // The screen draws under the status bar, so the title bar is pushed down by the status-bar
        // height. The cast requires rlTitle's layout params to be LinearLayout.LayoutParams.
        CommonUtil.setDarkFullScreen(this);
        int statusHeightPx = CommonUtil.getStatusHeightPx(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.setMargins(0, statusHeightPx, 0, 0);
        rlTitle.setLayoutParams(layoutParams);

        int screenWidth = CommonUtil.getScreenWidth(this);
        int dimen_56 = getResources().getDimensionPixelOffset(R.dimen.dimen_56);
        // Lays the perk rows out three across: the dimen_56 offset comes off the screen width and
        // the rest is split in three, with integer division dropping any remainder. On a 1080 px
        // screen where the dimen resolves to 168 px, each row is (1080 - 168) / 3 = 304 px wide.
        int itemWidth = (screenWidth - dimen_56) / 3;

        setViewWidth(layoutNameVip, itemWidth);
        setViewWidth(layoutRetractMessage, itemWidth);
        setViewWidth(layoutHideRank, itemWidth);
        setViewWidth(layoutHideOnline, itemWidth);
        setViewWidth(layoutHideHistory, itemWidth);
        setViewWidth(layoutMoreEmoji, itemWidth);
        setViewWidth(layoutHideGiftWall, itemWidth);
        setViewWidth(layoutHideRich, itemWidth);
        setViewWidth(layoutHideLocation, itemWidth);

        // Avatar and name come from the locally cached user, not the status reply, so they show
        // before the presenter answers.
        UserInfo userData = MyApplication.getInstance().getUserData();
        GlideUtils.showImage(ivAvatar, userData.getAvatar());
        tvName.setText(userData.getNickname());

        // Both requests only start here; their results arrive later through onVipStatus and
        // onVipTemplateList.
        mPresenter.getVipStatus();
        mPresenter.getVipTemplate();

        // For sex code 1 the hide-online row is removed and the hide-rich icon is swapped.
        // onVipStatus still wires that row's toggle, but it cannot be reached while the row is
        // gone.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            ivHideRich.setImageResource(R.mipmap.ch_icon_my_member_equity_08);
            layoutHideOnline.setVisibility(View.GONE);
        } else {
            ivHideRich.setImageResource(R.mipmap.ch_icon_my_member_equity_girl);
            layoutHideOnline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overwrites only the width and keeps the existing height and margins in the params.
     */
    private void setViewWidth(LinearLayout layout, int width) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onClick() {
        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The main button opens the template picker in every membership state, so renewing and
        // first purchase share one path.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipTemplate();
            }
        });
    }



    @Override
    protected VipDetailPresenter getPresenter() {
        return new VipDetailPresenter();
    }

    @Override
    public void onVipStatus(MemberDetailBean bean) {
        // Membership counts as active only when a bean came back and its expire time has not
        // passed. A null bean draws the non-member state.
        if (bean != null && !TimeUtil.isExpired(bean.getExpireTime())) {
            tvButton.setText("立即续费");
            tvVipTime.setText("有效期至：" + TimeUtil.changeVipTimeFormat(String.valueOf(bean.getExpireTime())));
            // Nickname, message retraction and extra emoji have no switch, so they are only marked
            // in effect, and setButtonUsed removes their click listeners.
            setButtonUsed(1, tvNameVip);
            setButtonUsed(1, tvRetractMessage);
            setButtonUsed(1, tvMoreEmoji);

            // The indices 0 to 5 are the item codes later sent in updateItem and must match the
            // branches in onUpdateSuccess. Each flag string is "1" when that hide option is on.
            setButtonOpenClick(0, bean.getIsHideOnline(), tvHideOnline);
            setButtonOpenClick(1, bean.getIsHideVisitor(), tvHideHistory);
            setButtonOpenClick(2, bean.getIsHideRank(), tvHideRank);
            setButtonOpenClick(3, bean.getIsHideWall(), tvHideGiftWall);
            setButtonOpenClick(4, bean.getIsHideLevel(), tvHideRich);
            setButtonOpenClick(5, bean.getIsHideIp(), tvHideLocation);

            tvName.setTextColor(getResources().getColor(R.color.vip_detail_text_color));
            ivVipDetail.setVisibility(View.VISIBLE);
        } else {
            tvButton.setText("立即兑换");
            tvVipTime.setText("兑换VIP享特权");
            // Every row, the six toggles included, becomes an offer that opens the template
            // picker.
            setAllNoVipClick();

            tvName.setTextColor(Color.parseColor("#FFFFFF"));
            ivVipDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateSuccess(int type, String isHide) {

        // Redraws only the toggle whose code was updated, using the new flag. A code outside 0 to
        // 5 is ignored.
        if (type == 0) {
            setButtonOpenClick(type, isHide, tvHideOnline);
        } else if (type == 1) {
            setButtonOpenClick(type, isHide, tvHideHistory);
        } else if (type == 2) {
            setButtonOpenClick(type, isHide, tvHideRank);
        } else if (type == 3) {
            setButtonOpenClick(type, isHide, tvHideGiftWall);
        } else if (type == 4) {
            setButtonOpenClick(type, isHide, tvHideRich);
        } else if (type == 5) {
            setButtonOpenClick(type, isHide, tvHideLocation);
        }
    }

    @Override
    public void onExchangeSuccess() {
        // Marks the cached user as super VIP and saves it, so the stored user matches the new
        // membership. The status refetch then redraws the page.
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        allUserData.getUserInfo().setSuperVip(true);
        MyApplication.getInstance().saveUserData(allUserData);
        mPresenter.getVipStatus();
    }

    @Override
    public void onVipTemplateList(List<MemberTemplateBean> bean) {
        this.templateBeans = bean;
    }

    @Override
    public void onShowRecharge() {

        // The confirm callback is attached after show; confirming opens BoyAssetActivity.
        CommonDialogFragment commonSampleDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值",
                R.drawable.ch_bg_dialog_single_confirm);
        commonSampleDialogFragment.show(getSupportFragmentManager(),
                "CommonSampleDialogFragment");
        commonSampleDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(VipDetailActivity.this, BoyAssetActivity.class));
            }
        });
    }

    /**
     * 没开通
     */
    public void setAllNoVipClick() {
        setButtonUsed(0, tvNameVip);
        setButtonUsed(0, tvRetractMessage);
        setButtonUsed(0, tvHideOnline);
        setButtonUsed(0, tvHideRank);
        setButtonUsed(0, tvHideHistory);
        setButtonUsed(0, tvMoreEmoji);
        setButtonUsed(0, tvHideGiftWall);
        setButtonUsed(0, tvHideRich);
        setButtonUsed(0, tvHideLocation);
    }

    public void setButtonUsed(int type, TextView textView) {
        // Type 1 draws an in-effect label and removes any click listener. Any other value draws
        // the offer, whose tap opens the template picker.
        if (type == 1) {
            textView.setBackgroundResource(R.drawable.ch_member_ing_bg);
            textView.setTextColor(Color.parseColor("#FFB3E6"));
            textView.setText("生效中");
            textView.setOnClickListener(null);
        } else {
            textView.setBackgroundResource(R.drawable.ch_member_open_bg);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText("开通立享");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVipTemplate();
                }
            });
        }
    }

    public void setButtonOpenClick(int type, String isHide, TextView textView) {
        // A flag of "1" means the option is on, so the button offers to close it. A null or any
        // other value offers to open it.
        if ("1".equals(isHide)) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.ch_member_close_bg);
            textView.setText("点击关闭");
        } else {
            textView.setBackgroundResource(R.drawable.ch_member_open_bg);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText("立即开启");
        }

        // The listener captures this call's flag and sends its opposite; for example, a flag of
        // "1" sends "0". The label changes only when onUpdateSuccess rebinds with the new flag, so
        // tapping twice before a reply sends the same request twice.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.updateItem(type, "1".equals(isHide) ? "0" : "1");
            }
        });
    }

    public void showVipTemplate() {
        // With no template list yet, a fetch starts and nothing is shown. The user has to tap
        // again after onVipTemplateList has stored the list.
        if (templateBeans != null) {
            UserVipDialogFragment userVipDialogFragment = UserVipDialogFragment.newInstance(templateBeans);
            userVipDialogFragment.show(getSupportFragmentManager(), "UserVipDialogFragment");
            userVipDialogFragment.setDialogClickListener(new UserVipDialogFragment.DialogClickListener() {
                @Override
                public void onClick(int position) {
                    if (templateBeans == null) return;
                    // position is read against templateBeans at tap time. That is the list handed
                    // to the picker, unless onVipTemplateList has replaced it in the meantime.
                    MemberTemplateBean memberTemplateBean = templateBeans.get(position);
                    // The confirmation text shows the template's diamond price through
                    // CommonUtil.getIntMoney, plus its name. Only confirming calls vipExchange;
                    // closing the dialog any other way spends nothing.
                    CommonDialogFragment commonSampleDialogFragment = CommonDialogFragment.newInstance(String.format("你正在使用%s钻石兑换%s，该行为不可撤销", CommonUtil.getIntMoney(memberTemplateBean.getDiamond()), memberTemplateBean.getName()), "立即兑换",
                        R.drawable.pink_button_gradient_shape_bg);
                    commonSampleDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            mPresenter.vipExchange(memberTemplateBean.getVipTemplateId());
                        }
                    });
                    commonSampleDialogFragment.show(getSupportFragmentManager(), "CommonSampleDialogFragment");
                }
            });
        } else {
            mPresenter.getVipTemplate();
        }
    }
}
