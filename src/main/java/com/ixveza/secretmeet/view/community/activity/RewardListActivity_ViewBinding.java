/*
 * Binds RewardListActivity's recycleView field to the view with id recycleView, searching from the
 * window's decor view unless another root is given, and sets the field back to null on unbind.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class RewardListActivity_ViewBinding implements Unbinder {

    private RewardListActivity target;

    public RewardListActivity_ViewBinding(RewardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RewardListActivity_ViewBinding(RewardListActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        RewardListActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
