/*
 * Butter Knife binding for UnlockDialog: it looks up the photo view and two button views in the
 * inflated layout and routes both buttons to the dialog's single onViewClicked, which branches on
 * the view id. The constructor performs the binding, and unbind undoes it exactly once.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class UnlockDialog_ViewBinding implements Unbinder {
    private UnlockDialog target;

    private View tvUnlockView;
    private View tvEnterClubView;

    public UnlockDialog_ViewBinding(UnlockDialog target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field or method name if its id is missing
        // from the layout, so the layout must contain all three ids.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        this.tvUnlockView = Utils.findRequiredView(source, R.id.tv_unlock, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        tvUnlockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.tvEnterClubView = Utils.findRequiredView(source, R.id.tv_enter_club, "method 'onViewClicked'");
        tvEnterClubView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        UnlockDialog target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPhoto = null;

        // Listeners are detached before the view references are dropped, so the views stop holding
        // anonymous listeners that reference the old target.
        tvUnlockView.setOnClickListener(null);
        tvUnlockView = null;
        tvEnterClubView.setOnClickListener(null);
        tvEnterClubView = null;
    }
}
