/*
 * Binds one user card for the microphone list. The card shows the avatar with its VIP frame, a
 * display name, the city, the rich-level background, a signature, up to three interest tags and
 * two click targets. Server text fields may carry the literal string "null", and each field falls
 * back to a default when it does. The constructor's type decides whether the chat icon can appear.
 * Frame resources attached while binding are released again when a holder is recycled.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.utils.AvatarFrameLoader;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.libpag.PAGImageView;

public class MicrophoneUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * When the value is "2", the chat icon and the "already chatted" text are hidden for every
     * row.
     */
    private String type;

    public MicrophoneUserAdapter(String type) {
        super(R.layout.item_microphone);
        this.type = type;
    }

    /**
     * Stored only; convert does not read it, and setting it refreshes just the first row.
     */
    List<String> avatarList = new ArrayList<>();

    /**
     * 设置头像列表
     */
    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
        this.notifyItemChanged(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        GlideUtils.showImage((ImageView) (helper.getView(R.id.iv_boy_avatar)), item.getAvatar());
        TextView textView = helper.getView(R.id.tv_boy_name);
        // A remark takes precedence over the nickname; only the literal text "null" falls back to
        // the nickname.
        if (!"null".equals(item.getRemark())) {
            textView.setText(item.getRemark());
        } else {
            textView.setText(item.getNickname());
        }
        if (item.isSuperVip()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
            helper.setGone(R.id.iv_home_member, true);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_262626_color));
            helper.setGone(R.id.iv_home_member, false);
        }
        // The city view is shown in both branches; an absent address, either null or "null", is
        // displayed as 保密 instead.
        if (!"null".equals(item.getIpAddress()) && item.getIpAddress() != null) {
            helper.setText(R.id.tv_index_microp_city, item.getIpAddress());
            helper.setGone(R.id.tv_index_microp_city,true);
        }else {
            helper.setText(R.id.tv_index_microp_city,"保密");
            helper.setGone(R.id.tv_index_microp_city,true);
        }
        helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getRichListResource(helper.getView(R.id.layout_user_vip), item.getRichLevel()));
        //设置个性签名
        String sign = "null".equals(item.getSign()) ? "暂无签名" : item.getSign();
        helper.setText(R.id.tv_signature, sign);

        if ("2".equals(type)) {
            helper.setGone(R.id.iv_chat_icon, false);
            helper.setGone(R.id.tv_chat_gone, false);
        } else {
            //是否被搭讪 0：否 1：是
            if (item.getTodayHasAccosted() == 0) {
                helper.setGone(R.id.iv_chat_icon, true);
                //设置点击
                helper.addOnClickListener(R.id.iv_chat_icon);
                helper.setGone(R.id.tv_chat_gone, false);
            } else {
                helper.setGone(R.id.iv_chat_icon, false);
                helper.setGone(R.id.tv_chat_gone, true);
            }
        }
        CommonUtil.setVipResource(helper.getView(R.id.iv_bag), item, helper.getView(R.id.iv_boy_avatar), helper.getView(R.id.pv_frame));
        // The red-packet icon is shown unless isBeCollected equals 1, yet its click listener is
        // registered either way.
        helper.setGone(R.id.iv_redpacket, item.getIsBeCollected() != 1);
        helper.addOnClickListener(R.id.iv_redpacket);

        FlexboxLayout labelLayout = helper.getView(R.id.layout_index_microp_interest);
        if (item.getTag() != null && !"null".equals(item.getTag())) {
            // The tag field is a JSON string holding two 、-separated lists, one for the user's own
            // tags and one for liked tags.
            TagBean tagBean = new Gson().fromJson(item.getTag(), TagBean.class);
            String myTag = tagBean.getMyTag();
            String likeTag = tagBean.getLikeTag();
            // The empty-state text appears only when both lists are "null"; if either list has a
            // value, tags are shown.
            if ("null".equals(myTag) && "null".equals(likeTag)) {
                helper.setGone(R.id.tv_no_label, true);
                labelLayout.setVisibility(View.GONE);
            } else {
                labelLayout.setVisibility(View.VISIBLE);
                List<String> listTag = new ArrayList<>();
                List<String> myTagList = new ArrayList<>();
                if (!"null".equals(myTag))
                    myTagList = Arrays.asList(myTag.split("、"));
                List<String> likeTagList = new ArrayList<>();
                if (!"null".equals(likeTag))
                    likeTagList = Arrays.asList(likeTag.split("、"));

                // At most three tags are shown, preferring own tags. For example, own tags "a、b、c"
                // with liked tags "x、y" give a, b, x. Own tag "a" with liked "x、y" gives a, x, y.
                // No own tags with liked "x" gives just x.
                if (myTagList.size() > 1) {
                    listTag.add(myTagList.get(0));
                    listTag.add(myTagList.get(1));
                    if (likeTagList.size() > 0) {
                        listTag.add(likeTagList.get(0));
                    }
                } else if (myTagList.size() == 1) {
                    listTag.add(myTagList.get(0));
                    if (likeTagList.size() > 1) {
                        listTag.add(likeTagList.get(0));
                        listTag.add(likeTagList.get(1));
                    } else if (likeTagList.size() == 1) {
                        listTag.add(likeTagList.get(0));
                    }
                } else {
                    if (likeTagList.size() > 1) {
                        listTag.add(likeTagList.get(0));
                        listTag.add(likeTagList.get(1));
                    } else if (likeTagList.size() == 1) {
                        listTag.add(likeTagList.get(0));
                    }
                }
                helper.setGone(R.id.tv_no_label, false);
                // Recycled holders still carry the previous user's tag views, so they are cleared
                // before the new ones are added.
                labelLayout.removeAllViews();
                for (String s : listTag) {
                    TextView textLabel = (TextView) LayoutInflater.from(mContext).inflate(R.layout.ch_item_microphone_label, labelLayout, false);
                    textLabel.setText(s);
                    labelLayout.addView(textLabel);
                }
            }
        } else {
            helper.setGone(R.id.tv_no_label, true);
            labelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the avatar-frame animation and badge tied to this holder so a reused row does
        // not keep playing the previous user's frame.
        AvatarFrameLoader.release(holder.getView(R.id.pv_frame), holder.getView(R.id.iv_bag), holder.itemView.getContext());
    }
}
