/*
 * Fills CallOrderActivity's view fields by looking up each id in a source view and checking its
 * type, and clears those fields again on unbind.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class CallOrderActivity_ViewBinding implements Unbinder {
    private CallOrderActivity target;

    public CallOrderActivity_ViewBinding(CallOrderActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // for the lookups to find their views.
        this(target, target.getWindow().getDecorView());
    }

    public CallOrderActivity_ViewBinding(CallOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails, with a message naming the field, when the id is missing or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvMatchButton = Utils.findRequiredViewAsType(source, R.id.tv_match_button, "field 'tvMatchButton'", TextView.class);
        target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar3, "field 'avatar3'", ImageView.class);
        target.avatar4 = Utils.findRequiredViewAsType(source, R.id.avatar4, "field 'avatar4'", ImageView.class);
        target.avatar5 = Utils.findRequiredViewAsType(source, R.id.avatar5, "field 'avatar5'", ImageView.class);
        target.tvSummonTime = Utils.findRequiredViewAsType(source, R.id.tv_summon_time, "field 'tvSummonTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears the target first, so a second unbind throws. It then drops every view reference
        // held by the activity.
        CallOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivBack = null;
        target.tvRule = null;
        target.tvMatchButton = null;
        target.avatar1 = null;
        target.avatar2 = null;
        target.avatar3 = null;
        target.avatar4 = null;
        target.avatar5 = null;
        target.tvSummonTime = null;
    }
}
