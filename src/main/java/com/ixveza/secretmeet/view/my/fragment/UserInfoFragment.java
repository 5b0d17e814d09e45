/*
 * Fills a profile detail screen from the UserData passed in its arguments; all the work happens in
 * initView, and loadData does nothing. initView shows or hides the certification badges and parses
 * the user's tag JSON with Gson into a TagBean to fill the three tag lines. It then sets height,
 * weight, job and city, putting a fixed placeholder wherever the value is the string "null". The
 * dark-mode flag from SPUtil chooses the font color inside the HTML of each tag line.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.user_info_tv_name_auth)
    TextView userInfoTvNameAuth;
    @BindView(R.id.tv_user_bdsm)
    TextView tvUserBdsm;
    @BindView(R.id.tv_my_label)
    TextView tvMyLabel;
    @BindView(R.id.tv_like_label)
    TextView tvLikeLabel;
    @BindView(R.id.tv_user_info_height)
    TextView tvUserInfoHeight;
    @BindView(R.id.tv_user_info_weight)
    TextView tvUserInfoWeight;
    @BindView(R.id.tv_user_info_job)
    TextView tvUserInfoJob;
    @BindView(R.id.tv_user_info_city)
    TextView tvUserInfoCity;
    @BindView(R.id.user_info_tv_voice_auth)
    TextView userInfoTvVoiceAuth;
    @BindView(R.id.user_info_tv_real_auth)
    TextView userInfoTvRealAuth;
    UserData userBean;
    @BindView(R.id.user_info_flexbox)
    FlexboxLayout userInfoFlexBox;
    @BindView(R.id.user_info_tv_label_title)
    TextView userInfoLabelTitle;

    public static UserInfoFragment newInstance(UserData userBean) {
        Bundle args = new Bundle();
        UserInfoFragment f = new UserInfoFragment();
        args.putSerializable("userBean", userBean);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // The argument must be present; a null profile makes the calls below throw
        // NullPointerException.
        userBean = (UserData) getArguments().getSerializable("userBean");

        // The real-person badge shows only for sex 2 together with community certification 1.
        userInfoTvRealAuth.setVisibility(userBean.getUserInfo().getSex() == 2 && userBean.getUserInfo().getIsCommunityCertification() == 1 ? View.VISIBLE : View.GONE);

        // The ID-card badge shows only when its certification flag is 1.
        userInfoTvNameAuth.setVisibility(userBean.getUserInfo().getIsIdCardCertification() == 1 ? View.VISIBLE : View.GONE);
        // On the "oppo" channel, when CommonUtil.isCheckVersion returns true, all three tag lines
        // are hidden and the tag is not read.
        if ("oppo".equals(CommonUtil.getChannelName())&& CommonUtil.isCheckVersion(mActivity)){
            tvUserBdsm.setVisibility(View.GONE);
            tvMyLabel.setVisibility(View.GONE);
            tvLikeLabel.setVisibility(View.GONE);
        }else {
            String tag = userBean.getUserInfo().getTag();
            // Both a null tag and the literal string "null" hide all three lines, and Gson is
            // never called.
            if (tag == null || tag.equals("null")) {
                tvUserBdsm.setVisibility(View.GONE);
                tvMyLabel.setVisibility(View.GONE);
                tvLikeLabel.setVisibility(View.GONE);
            } else {
                // Each part of the parsed tag is checked on its own, so one missing part hides
                // only its own line.
                TagBean tagBean = new Gson().fromJson(tag, TagBean.class);
                if (tagBean.getBdsmTag() == null || tagBean.getBdsmTag().equals("null")) {
                    tvUserBdsm.setVisibility(View.GONE);
                } else {
                    tvUserBdsm.setVisibility(View.VISIBLE);
                    // Dark mode uses a light font color and the default mode uses a dark one; the
                    // label prefix is the same in both.
                    if (SPUtil.getDarkBoolean("isDark")) {
                        tvUserBdsm.setText(CommonUtil.htmlToCharSequence(String.format("BDSM：<font color=\"#CCFFFFFF\">%s</font>", tagBean.getBdsmTag())));
                    } else {
                        tvUserBdsm.setText(CommonUtil.htmlToCharSequence(String.format("BDSM：<font color=\"#CC262626\">%s</font>", tagBean.getBdsmTag())));
                    }

                }

                String myTag = "";
                if (tagBean.getMyTag() != null && !tagBean.getMyTag().equals("null")) {
                    // Replaces each "、" separator with " · " for display. Example: "a、b" becomes
                    // "a · b".
                    myTag = tagBean.getMyTag().replace("、", " · ");
                }
                String likeTag = "";
                if (tagBean.getLikeTag() != null && !tagBean.getLikeTag().equals("null")) {
                    likeTag = tagBean.getLikeTag().replace("、", " · ");
                }
                // A missing or "null" tag part leaves the string empty, which hides that line.
                if (myTag.length() == 0) {
                    tvMyLabel.setVisibility(View.GONE);
                } else {
                    tvMyLabel.setVisibility(View.VISIBLE);
                    if (SPUtil.getDarkBoolean("isDark")) {
                        tvMyLabel.setText(CommonUtil.htmlToCharSequence(String.format("我是：<font color=\"#CCFFFFFF\">%s</font>", myTag)));
                    } else {
                        tvMyLabel.setText(CommonUtil.htmlToCharSequence(String.format("我是：<font color=\"#CC262626\">%s</font>", myTag)));
                    }
                }
                if (likeTag.length() == 0) {
                    tvLikeLabel.setVisibility(View.GONE);
                } else {
                    tvLikeLabel.setVisibility(View.VISIBLE);
                    if (SPUtil.getDarkBoolean("isDark")) {
                        tvLikeLabel.setText(CommonUtil.htmlToCharSequence(String.format("我爱玩：<font color=\"#CCFFFFFF\">%s</font>", likeTag)));
                    } else {
                        tvLikeLabel.setText(CommonUtil.htmlToCharSequence(String.format("我爱玩：<font color=\"#CC262626\">%s</font>", likeTag)));
                    }
                }

            }

        }

        // Only the literal string "null" is swapped for the placeholder; any other value,
        // including an empty one, is shown as it is.
        tvUserInfoHeight.setText(!"null".equals(userBean.getUserInfo().getHeight()) ? userBean.getUserInfo().getHeight() : "保密");
        tvUserInfoWeight.setText(!"null".equals(userBean.getUserInfo().getWeight()) ? userBean.getUserInfo().getWeight() : "保密");
        tvUserInfoJob.setText(!"null".equals(userBean.getUserInfo().getProfession()) ? userBean.getUserInfo().getProfession() : "保密");
        tvUserInfoCity.setText(!"null".equals(userBean.getUserInfo().getIpAddress()) ? userBean.getUserInfo().getIpAddress() : "保密");
    }

    /**
     * Clears the flex box, then inflates one item_interest view per label in array order; an empty
     * array leaves the box empty.
     */
    private void initLabelItems(String[] labels) {
        userInfoFlexBox.removeAllViews();
        for (String label : labels) {
            TextView itemLabel = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_interest, userInfoFlexBox, false);
            itemLabel.setText(label);
            userInfoFlexBox.addView(itemLabel);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}
