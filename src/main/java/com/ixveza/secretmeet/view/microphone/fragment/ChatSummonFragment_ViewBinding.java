/*
 * Binds ChatSummonFragment's view fields: the constructor looks up each view by id in the source
 * view and assigns it to the matching field, and unbind sets them all back to null.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, and its
 * message names the field, so a layout that lacks any of these ids fails as soon as it is bound.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import com.ixveza.secretmeet.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class ChatSummonFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what lets unbind detect a second call.
     */
    private ChatSummonFragment target;

    /**
     * Every field is assigned here at once, so each bound view can be used only after this
     * constructor has run.
     */
    public ChatSummonFragment_ViewBinding(ChatSummonFragment target, View source) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.lineRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'lineRecommend'", TextView.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.lineNew = Utils.findRequiredViewAsType(source, R.id.line_new, "field 'lineNew'", TextView.class);
        target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
        target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'tvRich'", TextView.class);
        target.lineRich = Utils.findRequiredViewAsType(source, R.id.line_rich, "field 'lineRich'", TextView.class);
        target.layoutRich = Utils.findRequiredViewAsType(source, R.id.layout_rich, "field 'layoutRich'", LinearLayout.class);
        target.tvChatSummon = Utils.findRequiredViewAsType(source, R.id.tv_chat_summon, "field 'tvChatSummon'", TextView.class);
        target.lineChatSummon = Utils.findRequiredViewAsType(source, R.id.line_chat_summon, "field 'lineChatSummon'", TextView.class);
        target.layoutChatSummon = Utils.findRequiredViewAsType(source, R.id.layout_chat_summon, "field 'layoutChatSummon'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvOpenMatch = Utils.findRequiredViewAsType(source, R.id.tv_open_match, "field 'tvOpenMatch'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatSummonFragment target = this.target;
        // A second unbind throws, because the first call already cleared target. Clearing the
        // fields drops the fragment's references to the old view tree.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTitle = null;
        target.tvRecommend = null;
        target.lineRecommend = null;
        target.layoutRecommend = null;
        target.tvNew = null;
        target.lineNew = null;
        target.layoutNew = null;
        target.tvRich = null;
        target.lineRich = null;
        target.layoutRich = null;
        target.tvChatSummon = null;
        target.lineChatSummon = null;
        target.layoutChatSummon = null;
        target.viewPager = null;
        target.tvOpenMatch = null;
    }
}
