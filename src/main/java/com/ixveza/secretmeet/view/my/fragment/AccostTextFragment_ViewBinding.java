/*
 * Connects the fragment's four view fields to their views in the inflated layout and clears them
 * again. The constructor looks up each required id in the source view and assigns it to the
 * matching field on the target. unbind sets those fields back to null and drops the target.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.widget.SwitchButton;

public class AccostTextFragment_ViewBinding implements Unbinder {
    private AccostTextFragment target;

    public AccostTextFragment_ViewBinding(AccostTextFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has a different type.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_accost_default, "field 'switchButton'", SwitchButton.class);
        target.tvAccostDefaultContent = Utils.findRequiredViewAsType(source, R.id.tv_accost_default_content, "field 'tvAccostDefaultContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.tvAccostAdd = Utils.findRequiredViewAsType(source, R.id.tv_accost_add, "field 'tvAccostAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        AccostTextFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
        target.tvAccostDefaultContent = null;
        target.recyclerView = null;
        target.tvAccostAdd = null;
    }
}
