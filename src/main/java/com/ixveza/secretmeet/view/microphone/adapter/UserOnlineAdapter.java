/*
 * Binds each UserInfo into an item_user_online row showing the avatar, display name with a badge,
 * signature, age, up to three interest labels and a voice-intro duration. Missing server values
 * are compared against the literal text "null" as well as, for the tag, Java null. Interest labels
 * come from a JSON tag string parsed into TagBean and are rebuilt inside a FlexboxLayout each time
 * a row is bound. Taps on the like view and the voice block are passed to the adapter's
 * child-click listener instead of being handled here.
 */
package com.ixveza.secretmeet.view.microphone.adapter;

import android.net.Uri;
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
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserOnlineAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserOnlineAdapter() {
        super(R.layout.item_user_online);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        GlideUtils.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        // A remark holding the text "null" counts as absent, so the nickname is shown instead.
        if (!"null".equals(item.getRemark())) {
            helper.setText(R.id.tv_name, item.getRemark());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        TextView tvName = helper.getView(R.id.tv_name);
        // This sets the default right-hand badge for the charm level. The branches below set it
        // again, and super VIPs with charm level 0 get the member icon instead.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
        if (item.isSuperVip()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.vip_detail_text_color));
            if (item.getCharmLevel()==0) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ch_icon_member, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
            }
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_262626_forty_color));
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommonUtil.getCharmListResource(null, item.getCharmLevel()), 0);
        }
        if ("null".equals(item.getSign())) {
            helper.setText(R.id.tv_sign, "暂无签名");
        } else {
            helper.setText(R.id.tv_sign, item.getSign());
        }
        if (item.getAge() == 0) {
            // In BaseViewHolder.setGone the second argument means visible. So an age of 0 hides
            // the age view, and any other age shows as, for example, 25岁.
            helper.setGone(R.id.tv_index_online_age,false);
        } else {
            helper.setGone(R.id.tv_index_online_age,true);
            helper.setText(R.id.tv_index_online_age,item.getAge() + "岁");
        }
        FlexboxLayout flexboxLayout = helper.getView(R.id.layout_index_online_interest);
        // Both Java null and the text "null" mean there are no tags. In that case the no-label
        // text is shown and the label container is hidden.
        if (item.getTag() != null && !"null".equals(item.getTag())) {
            Gson gson = new Gson();
            TagBean bean = gson.fromJson(item.getTag(), TagBean.class);
            String myTag = bean.getMyTag();
            String likeTag = bean.getLikeTag();
            // The parsed tag can still hold "null" in both fields. That case is treated the same
            // as having no tag at all.
            if ("null".equals(myTag) && "null".equals(likeTag)) {
                helper.setGone(R.id.tv_no_label,true);
                flexboxLayout.setVisibility(View.GONE);
            } else {
                flexboxLayout.setVisibility(View.VISIBLE);
                List<String> datas = new ArrayList<>();
                List<String> myTags = new ArrayList<>();
                if (!"null".equals(myTag)) {
                    myTags = Arrays.asList(myTag.split("、"));
                }
                List<String> likeTags = new ArrayList<>();
                if (!"null".equals(likeTag)) {
                    likeTags = Arrays.asList(likeTag.split("、"));
                }
                // At most three labels are picked, with the user's own tags first. For example,
                // myTag "a、b、c" with likeTag "x、y" gives a, b, x. A myTag of "a" gives a, x, y,
                // and no own tags gives x, y.
                if (myTags.size() > 1) {
                    //这种情况下直接拿我的就可以
                    datas.add(myTags.get(0));
                    datas.add(myTags.get(1));
                    if (likeTags.size() > 0) {
                        datas.add(likeTags.get(0));
                    }
                } else if (myTags.size() == 1) {
                    //如果我标签只有一个
                    datas.add(myTags.get(0));
                    if (likeTags.size() > 1) {
                        //我还剩下一个
                        datas.add(likeTags.get(0));
                        datas.add(likeTags.get(1));
                    } else if (likeTags.size() == 1) {
                        datas.add(likeTags.get(0));
                    }
                } else {
                    //让size大的拿两个
                    if (likeTags.size() > 1) {
                        datas.add(likeTags.get(0));
                        datas.add(likeTags.get(1));
                    } else if (likeTags.size() == 1) {
                        datas.add(likeTags.get(0));
                    }
                }
                // Row views are recycled, so labels from the user bound earlier must be removed
                // before the new ones are added.
                flexboxLayout.removeAllViews();
                for (String data : datas) {
                    // The label is inflated with attachToRoot false so it gets Flexbox layout
                    // params, and it is then added explicitly below.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.ch_item_online_label, flexboxLayout, false);
                    tv.setText(data);
                    flexboxLayout.addView(tv);
                }

                helper.setGone(R.id.tv_no_label,false);
            }
        } else {
            helper.setGone(R.id.tv_no_label,true);
            flexboxLayout.setVisibility(View.GONE);
        }
        if (!"null".equals(item.getVoiceIntroduce())) {
            // The voice intro is parsed as a URI, and its duration query parameter is shown with
            // two apostrophes. For example, duration=12 becomes 12''.
            Uri uri = Uri.parse(item.getVoiceIntroduce());
            String queryParameter = uri.getQueryParameter("duration");
            helper.setText(R.id.tv_index_online_time, String.format("%s''", queryParameter));
            helper.setGone(R.id.layout_voice,true);
        } else {
            helper.setGone(R.id.layout_voice,false);
        }
        // These registrations send clicks on the like and voice views to the adapter's child-click
        // listener rather than treating them as a row click.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.layout_voice);
    }
}
