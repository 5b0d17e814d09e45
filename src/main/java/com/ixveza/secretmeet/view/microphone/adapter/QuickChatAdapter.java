/*
 * Binds avatar tiles for a quick-chat picker. Each tile shows a check mark when the user is
 * selected, and its square size is derived so four tiles fit across a fixed-width panel.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.GlideUtils;

public class QuickChatAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public QuickChatAdapter() {
        super(R.layout.item_quick_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        GlideUtils.showImage(helper.getView(R.id.iv_avatar), item.getAvatar());
        // The check mark follows item.isCheck(), so toggling a selection requires updating the
        // item and rebinding the row.
        helper.setGone(R.id.iv_check, item.isCheck());

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        int columnCount = 4;
        int screenWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_300);
        int paddingWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_84);
        int marginWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        // With hypothetical pixel values of 900 for the panel, 252 for the padding and 3 for the
        // margin, the result is (900 - 252) / 4 - 3 = 159 pixels per side.
        int avatarWidth = (screenWidth - paddingWidth) / columnCount - marginWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarWidth,avatarWidth);
        params.width = avatarWidth;
        params.height = avatarWidth;
        iv_avatar.setLayoutParams(params);

    }
}
