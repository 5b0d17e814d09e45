/*
 * Connects MicrophoneFragment's annotated view fields to views in its inflated layout, and clears
 * them again, in Butter Knife's binding form. The constructor looks up and casts each view by id.
 * unbind nulls the same fields and forgets the target, so the bindings can be released only once.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;
import com.ixveza.secretmeet.widget.SwitchButton;

public class MicrophoneFragment_ViewBinding implements Unbinder {
    /**
     * This holds the fragment until unbind. A null value marks the bindings as already cleared.
     */
    private MicrophoneFragment target;

    public MicrophoneFragment_ViewBinding(MicrophoneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view has the wrong type. The quoted field description appears in that error
        // message, so a layout that lacks any of these ids fails at bind time rather than later.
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
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvAccostTime = Utils.findRequiredViewAsType(source, R.id.tv_accost_time, "field 'tvAccostTime'", TextView.class);
        target.tv_accost_type = Utils.findRequiredViewAsType(source, R.id.tv_accost_type, "field 'tv_accost_type'", TextView.class);
        target.llAccost = Utils.findRequiredViewAsType(source, R.id.ll_accost, "field 'llAccost'", LinearLayout.class);
        target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
        target.switchCloseOrder = Utils.findRequiredViewAsType(source, R.id.switch_close_order, "field 'switchCloseOrder'", SwitchButton.class);
        target.tvOpenMatch = Utils.findRequiredViewAsType(source, R.id.tv_open_match, "field 'tvOpenMatch'", TextView.class);
    }

    @Override
    public void unbind() {
        MicrophoneFragment target = this.target;
        // A second call to unbind is rejected because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is detected by the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to the old views, so it does not keep
        // a destroyed view hierarchy alive. Fragment code must not read these fields after unbind.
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
        target.viewPager = null;
        target.tvAccostTime = null;
        target.tv_accost_type = null;
        target.llAccost = null;
        target.ivRank = null;
        target.switchCloseOrder = null;
        target.tvOpenMatch = null;
    }
}
