/*
 * Finds the five views behind GirlAccostFragment's @BindView fields in the inflated layout and
 * assigns them to the fragment; unbind clears them again.
 */
package com.ixveza.secretmeet.view.microphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

public class GirlAccostFragment_ViewBinding implements Unbinder {
    private GirlAccostFragment target;

    public GirlAccostFragment_ViewBinding(GirlAccostFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.ivIndexAccost = Utils.findRequiredViewAsType(source, R.id.iv_index_accost, "field 'ivIndexAccost'", ImageView.class);
    }

    @Override
    public void unbind() {
        GirlAccostFragment target = this.target;
        // Target is cleared on the first call, so a second unbind throws. Nulling the fields stops
        // the fragment from holding the old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTitle = null;
        target.tvRecommend = null;
        target.tvNew = null;
        target.viewPager = null;
        target.ivIndexAccost = null;
    }
}
