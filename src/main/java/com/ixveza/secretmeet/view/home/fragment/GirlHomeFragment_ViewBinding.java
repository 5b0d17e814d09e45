/*
 * Binds views from an inflated layout to fields of a GirlHomeFragment and later clears them again.
 * The constructor finds each view by its id inside the source view, checks its class and stores it
 * in the matching fragment field. unbind sets every one of those fields back to null. A binding is
 * meant to be created once the layout exists and unbound exactly once; a second unbind throws.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

/**
 * The Butterknife Unbinder interface lets the owner keep this object and call unbind when the
 * fragment's views go away.
 */
public class GirlHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it doubles as the marker of whether the bindings
     * are still live.
     */
    private GirlHomeFragment target;

    /**
     * Every id below must exist in source with a compatible class, or findRequiredViewAsType
     * throws and the fragment cannot be built; changing the layout's ids or widget types breaks
     * this constructor.
     */
    public GirlHomeFragment_ViewBinding(GirlHomeFragment target, View source) {
        this.target = target;

        // The quoted field text is used only in the exception message for a missing or mistyped
        // view, so keep it in step when a field is renamed.
        target.layoutIndexTitle = Utils.findRequiredViewAsType(source, R.id.layout_index_title, "field 'layoutIndexTitle'", FrameLayout.class);
        target.ivHomeSign = Utils.findRequiredViewAsType(source, R.id.iv_home_sign, "field 'ivHomeSign'", ImageView.class);
        target.ivHomeRank = Utils.findRequiredViewAsType(source, R.id.iv_home_rank, "field 'ivHomeRank'", ImageView.class);
        target.layoutGirlIndexCp = Utils.findRequiredViewAsType(source, R.id.layout_girl_index_cp, "field 'layoutGirlIndexCp'", LinearLayout.class);
        target.layoutGirlHomeGift = Utils.findRequiredViewAsType(source, R.id.layout_girl_home_gift, "field 'layoutGirlHomeGift'", LinearLayout.class);
        target.layoutGirlIndexIntro = Utils.findRequiredViewAsType(source, R.id.layout_girl_index_intro, "field 'layoutGirlIndexIntro'", LinearLayout.class);
        target.layoutGirlIndexIncome = Utils.findRequiredViewAsType(source, R.id.layout_girl_index_income, "field 'layoutGirlIndexIncome'", LinearLayout.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.layoutSummonDetail = Utils.findRequiredViewAsType(source, R.id.layout_summon_detail, "field 'layoutSummonDetail'", LinearLayout.class);
        target.layoutIgnore = Utils.findRequiredViewAsType(source, R.id.layout_ignore, "field 'layoutIgnore'", FrameLayout.class);
        target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", FrameLayout.class);
        target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", FrameLayout.class);
        target.tvHomeTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_home_today_income, "field 'tvHomeTodayIncome'", TextView.class);
        target.tvHomeIncomeDiff = Utils.findRequiredViewAsType(source, R.id.tv_home_income_diff, "field 'tvHomeIncomeDiff'", TextView.class);
        target.layoutGirlTask = Utils.findRequiredViewAsType(source, R.id.layout_girl_task, "field 'layoutGirlTask'", LinearLayout.class);
        target.tvHomeTaskMore = Utils.findRequiredViewAsType(source, R.id.tv_home_task_more, "field 'tvHomeTaskMore'", TextView.class);
        // The id for this view is camelCase, unlike the others, and the layout must declare an
        // androidx ViewPager here.
        target.giftViewpager = Utils.findRequiredViewAsType(source, R.id.giftViewpager, "field 'giftViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after this.target is
        // nulled.
        GirlHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the old view hierarchy be collected; any field added
        // to the constructor must also be cleared in this list.
        target.layoutIndexTitle = null;
        target.ivHomeSign = null;
        target.ivHomeRank = null;
        target.layoutGirlIndexCp = null;
        target.layoutGirlHomeGift = null;
        target.layoutGirlIndexIntro = null;
        target.layoutGirlIndexIncome = null;
        target.tvTopicContent = null;
        target.layoutSummonDetail = null;
        target.layoutIgnore = null;
        target.layoutReply = null;
        target.layoutOperation = null;
        target.tvEmpty = null;
        target.layoutEmpty = null;
        target.tvRefresh = null;
        target.layoutOrder = null;
        target.tvHomeTodayIncome = null;
        target.tvHomeIncomeDiff = null;
        target.layoutGirlTask = null;
        target.tvHomeTaskMore = null;
        // From here until a new binding is made, reading any of these fragment fields gives null.
        target.giftViewpager = null;
    }
}
