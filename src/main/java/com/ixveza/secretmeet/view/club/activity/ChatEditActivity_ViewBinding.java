/*
 * Binds ChatEditActivity's list, delete and select-all views by id into its fields, and clears
 * them again on unbind. The one-argument constructor looks them up under the activity window's
 * decor view, and Utils.findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class ChatEditActivity_ViewBinding implements Unbinder {
    private ChatEditActivity target;

    public ChatEditActivity_ViewBinding(ChatEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatEditActivity_ViewBinding(ChatEditActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatEditActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.tvDelete = null;
        target.tvChoose = null;
    }
}
