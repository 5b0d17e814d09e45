/*
 * Shows album photos and videos in a grid, switching between a plain mode and a blurred locked
 * mode. Type 2 blurs every item and shows an unlock label, and any other type shows items
 * normally. setType changes the mode and redraws every row.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.my.PhotoData;
import com.ixveza.secretmeet.utils.GlideUtils;

public class AlbumAdapter extends BaseQuickAdapter<PhotoData, BaseViewHolder> {

    private int type;

    public AlbumAdapter(int type) {
        super(R.layout.item_my_album);
        this.type = type;
    }

    /**
     * Rebinds all rows so each one switches between blurred and plain loading.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoData item) {
        //判断是否为视频
        if (item.getPhotoUrl().contains("mp4")) {
            // A URL containing "mp4" anywhere is treated as a video and loaded as a still frame.
            // In type 2 the frame is blurred and the play badge is hidden.
            if (type == 2) {
                holder.setGone(R.id.tv_unlock, true);
                holder.setGone(R.id.tv_video_play, false);
                GlideUtils.showVideoToImageBlur((ImageView) holder.getView(R.id.iv_album), item.getPhotoUrl());
            } else {
                holder.setGone(R.id.tv_unlock, false);
                holder.setGone(R.id.tv_video_play, true);
                GlideUtils.showVideoToImage((ImageView) holder.getView(R.id.iv_album), item.getPhotoUrl());
            }
        } else {
            if (type == 2) {
                holder.setGone(R.id.tv_unlock, true);
                GlideUtils.showImageBlur((ImageView) holder.getView(R.id.iv_album), item.getPhotoUrl());
            } else {
                holder.setGone(R.id.tv_unlock, false);
                GlideUtils.showImage((ImageView) holder.getView(R.id.iv_album), item.getPhotoUrl());
            }
            // Photos always hide the play badge so a row recycled from a video does not keep it.
            holder.setGone(R.id.tv_video_play, false);
        }

    }
}
