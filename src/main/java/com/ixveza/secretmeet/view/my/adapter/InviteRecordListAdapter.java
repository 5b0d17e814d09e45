/*
 * Lists invite records with an avatar, a nickname and a status line, mapping numeric status codes
 * to Chinese labels held in a SparseArray.
 */
package com.ixveza.secretmeet.view.my.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;

public class InviteRecordListAdapter extends BaseQuickAdapter<InviteRecordData, InviteRecordListAdapter.InviteRecordViewHolder> {

    /**
     * Codes 1 to 3 map to unregistered, registered but not certified, and certified.
     */
    private SparseArray<String> statusInfoMap = new SparseArray<>();

    public InviteRecordListAdapter() {
        // No data list is passed here, so rows come later through the base adapter's data methods.
        super(R.layout.item_invite_record);
        statusInfoMap.put(1, "未注册");
        statusInfoMap.put(2, "已注册，未认证");
        statusInfoMap.put(3, "已认证");
    }

    @Override
    protected void convert(@NonNull InviteRecordViewHolder viewHolder, InviteRecordData inviteRecordData) {
        // 头像
        GlideUtils.showImage((ImageView) viewHolder.getView(R.id.iv_avatar), inviteRecordData.getAvatar(), R.mipmap.pic_placeholder);
        // 昵称
        ((TextView)viewHolder.getView(R.id.tv_nick_name)).setText(inviteRecordData.getNickname());
        TextView invite_status = viewHolder.getView(R.id.invite_status);
        // Only certified records add their certification time, converted to a string and formatted
        // by TimeUtil, after a full-width comma.
        if (inviteRecordData.getStatus() == 3) {
            invite_status.setText(String.format("%s，%s",statusInfoMap.get(inviteRecordData.getStatus()), TimeUtil.changeTimeFormat(String.valueOf(inviteRecordData.getCertifiedTime()))));
        } else {
            // A status outside 1 to 3 looks up null, which TextView shows as empty text.
            invite_status.setText(statusInfoMap.get(inviteRecordData.getStatus()));
        }
    }

    static class InviteRecordViewHolder extends BaseViewHolder {

        public InviteRecordViewHolder(View view) {
            super(view);
        }
    }
}
