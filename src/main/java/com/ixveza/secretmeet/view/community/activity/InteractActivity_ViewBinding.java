/*
 * Binds InteractActivity's recycleView field to the view with id recycleView. The search starts
 * from the window's decor view unless another root is given, and unbind clears the field; a second
 * unbind throws IllegalStateException.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class InteractActivity_ViewBinding implements Unbinder {

    private InteractActivity target;

    public InteractActivity_ViewBinding(InteractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InteractActivity_ViewBinding(InteractActivity target, View source) {
        this.target = target;

        // Construction fails if the layout has no such view, so initData can use recycleView
        // without a null check.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        InteractActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
