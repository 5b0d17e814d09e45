/*
 * Binds game entries into items that show each icon and name, sizing the icon as a square a third
 * of the usable screen width.
 */
package com.ixveza.secretmeet.view.club.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

public class GameAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {

    public GameAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        GlideUtils.showImage(helper.getView(R.id.iv_game_icon),item.getIcon());
        helper.setText(R.id.tv_game_name, item.getGameName());

        ImageView iv_game_icon = helper.getView(R.id.iv_game_icon);
        // Screen width minus the dimen_64 offset, split three ways; e.g. a 1080 px screen with a
        // 180 px offset gives (1080 - 180) / 3 = 300 px per side.
        int width = (CommonUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_64)) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.height = width;
        iv_game_icon.setLayoutParams(layoutParams);
    }
}
