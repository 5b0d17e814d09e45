/*
 * Shows VIP membership plans as a row of selectable tiles and reports the index of the chosen plan
 * when the user confirms. newInstance stores the plan list in the arguments. onViewCreated reads
 * the list back, builds one tile per plan through addItem and wires the confirm and agreement
 * views. Tapping a tile calls setChooseItem, which updates currentPosition and moves the selection
 * marker. Confirm passes currentPosition to the DialogClickListener only when the agreement
 * checkbox is ticked.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.member.MemberTemplateBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;

import java.io.Serializable;
import java.util.List;

public class UserVipDialogFragment extends BaseDialogFragment {

    @BindView(R.id.layout_template)
    LinearLayout layoutTemplate;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    /**
     * Index of the selected plan; it starts at 0 to match the marker that addItem shows on the
     * first tile.
     */
    int currentPosition = 0;
    private DialogClickListener dialogClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public static UserVipDialogFragment newInstance(List<MemberTemplateBean> vipTemplate) {
        Bundle bundle = new Bundle();
        UserVipDialogFragment userVipDialog = new UserVipDialogFragment();
        // The list is cast to Serializable, so the list passed in must actually be serializable
        // for the Bundle to store it.
        bundle.putSerializable("vipTemplate", (Serializable) vipTemplate);
        userVipDialog.setArguments(bundle);
        return userVipDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_user_vip, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tile is a quarter of the screen width minus a fixed dimension, and its height is
        // width*100/80 in integer math. For a 1080 px screen and a 168 px offset, the width is
        // (1080-168)/4 = 228 and the height is 228*100/80 = 285.
        int screenWidth = (CommonUtil.getScreenWidth(getActivity()) - getResources().getDimensionPixelOffset(R.dimen.dimen_56)) / 4;
        int screenHeight = screenWidth * 100 / 80;
        List<MemberTemplateBean> vipTemplates = (List<MemberTemplateBean>) getArguments().getSerializable("vipTemplate");
        // Clearing first keeps tiles from piling up if the view is created again.
        layoutTemplate.removeAllViews();
        for (int i = 0; i < vipTemplates.size(); i++) {
            addItem(i, vipTemplates.get(i), screenWidth, screenHeight);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the agreement is not ticked, a toast is shown, the dialog stays open and no
                // index is reported.
                if (!checkBox.isChecked()) {
                    showToast("请先同意会员服务协议");
                    return;
                }
                if (dialogClickListener != null) {
                    dialogClickListener.onClick(currentPosition);
                }
                // The dialog closes after the listener call, whether or not a listener was set.
                dismiss();
            }
        });
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.enterWebViewActivity(getActivity(), Constants.USER_POLICY_VIP_URL);
            }
        });
    }

    public void addItem(int position, MemberTemplateBean memberTemplate, int screenWidth, int screenHeight) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_vip_template, layoutTemplate, false);
        TextView tvVipTime = (TextView) view.findViewById(R.id.tv_vip_time);
        TextView tvVipPrice = (TextView) view.findViewById(R.id.tv_vip_price);
        // Only the first tile starts with its marker visible, which matches the initial
        // currentPosition of 0.
        if (position == 0) {
            view.findViewById(R.id.iv_member_choose).setVisibility(View.VISIBLE);
        }
        tvVipTime.setText(memberTemplate.getName());
        tvVipPrice.setText(String.format("%s钻石", CommonUtil.getIntMoney(memberTemplate.getDiamond())));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tile, so each tile selects its own index.
                setChooseItem(position);
            }
        });
        LayoutParamsUtils.setViewParamsUtils(view, screenWidth, screenHeight);
        layoutTemplate.addView(view);
    }

    public void setChooseItem(int position) {
        currentPosition = position;
        // Walks every tile and shows the marker only at the chosen index, so exactly one marker
        // stays visible. This relies on the tiles being added in list order, so a child's index
        // equals its plan's index.
        for (int i = 0; i < layoutTemplate.getChildCount(); i++) {
            if (position == i) {
                layoutTemplate.getChildAt(i).findViewById(R.id.iv_member_choose).setVisibility(View.VISIBLE);
            } else {
                layoutTemplate.getChildAt(i).findViewById(R.id.iv_member_choose).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the index of the chosen plan within the list given to newInstance.
     */
    public interface DialogClickListener {
        void onClick(int position);
    }

}
