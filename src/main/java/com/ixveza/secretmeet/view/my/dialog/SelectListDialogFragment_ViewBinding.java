/*
 * Binds SelectListDialogFragment's title view and routes taps on its cancel and confirm views to
 * the fragment's onClick.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class SelectListDialogFragment_ViewBinding implements Unbinder {
    private SelectListDialogFragment target;

    /**
     * Held so that unbind can detach the click listeners installed here.
     */
    private View viewCancel;
    private View viewConfirm;

    public SelectListDialogFragment_ViewBinding(final SelectListDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid second
        // tap does not reach onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call. Otherwise it nulls the title field and removes both listeners,
        // so the views no longer call into the fragment.
        SelectListDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
