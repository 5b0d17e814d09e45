/*
 * Shows one gift-wall entry from a GiftWallBean placed in the arguments. initView reads the bean
 * back and fills in the gift name, an "x" count, and the sender and recipient avatars. Tapping the
 * container opens GiftWallActivity.
 */
package com.ixveza.secretmeet.view.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;

public class GiftWallFragment extends BaseFragment{

    private static final String ARG_PARAM1 = "param1";

    private GiftWallBean mParam1;

    @BindView(R.id.tv_man_index_gift)
    TextView tvManIndexGift;
    @BindView(R.id.layout_man_index_gift_content)
    RelativeLayout layoutContainer;
    @BindView(R.id.iv_man_index_avatar2)
    ImageView targetAvatar;
    @BindView(R.id.iv_man_index_avatar1)
    ImageView userAvatar;
    @BindView(R.id.tv_man_index_count)
    TextView giftCount;

    public GiftWallFragment() {
        // Required empty public constructor
    }

    /**
     * The bean is stored in Serializable form under "param1", where initView looks for it.
     */
    public static GiftWallFragment newInstance(GiftWallBean param1) {
        GiftWallFragment fragment = new GiftWallFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gift_auto_scroll;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Without arguments the views stay blank, but the click handler is still set.
        if (getArguments() != null) {
            mParam1 = (GiftWallBean) getArguments().getSerializable(ARG_PARAM1);
            tvManIndexGift.setText(mParam1.getGiftName());
            // Example: a count of 5 shows as "x5".
            giftCount.setText(String.format("x%s", mParam1.getCount()));
            GlideUtils.showImage(userAvatar, mParam1.getUserBox().getAvatar());
            // The sender avatar comes from getUserBox and the recipient avatar from
            // getTargetUserBox.
            GlideUtils.showImage(targetAvatar, mParam1.getTargetUserBox().getAvatar());
        }
        // The tap opens the full gift wall; it does not depend on which entry was tapped.
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GiftWallActivity.class));
            }
        });
    }
}
