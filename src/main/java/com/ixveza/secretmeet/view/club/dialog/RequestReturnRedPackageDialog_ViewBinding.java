/*
 * Connects a RequestReturnRedPackageDialog to its inflated layout. The constructor looks up four
 * views by id, stores them in the dialog's fields and sends clicks on each of them to the dialog's
 * single onClick method. unbind later reverses both steps. The private view fields keep the
 * clickable views reachable after the dialog's own fields are cleared, so their listeners can
 * still be removed.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class RequestReturnRedPackageDialog_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; a null value marks this binding as already
     * released.
     */
    private RequestReturnRedPackageDialog target;

    /**
     * Kept only so that unbind can detach the listener from this view.
     */
    private View viewIvClose;
    private View viewTvAgreeCancelParty;
    private View viewTvDisagreeCancelParty;
    private View viewTvCancel;

    public RequestReturnRedPackageDialog_ViewBinding(RequestReturnRedPackageDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that names this field and method if source has no
        // view with this id, so binding stops here rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing wrapper ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four views share this one method, so the dialog has to tell them apart by
                // v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_cancel_party, "field 'tvAgreeCancelParty' and method 'onClick'");
        target.tvAgreeCancelParty = Utils.castView(view, R.id.tv_agree_cancel_party, "field 'tvAgreeCancelParty'", TextView.class);
        viewTvAgreeCancelParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disagree_cancel_party, "field 'tvDisagreeCancelParty' and method 'onClick'");
        target.tvDisagreeCancelParty = Utils.castView(view, R.id.tv_disagree_cancel_party, "field 'tvDisagreeCancelParty'", TextView.class);
        viewTvDisagreeCancelParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RequestReturnRedPackageDialog target = this.target;
        // A second call to unbind throws here instead of touching views that were already
        // detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvAgreeCancelParty = null;
        target.tvDisagreeCancelParty = null;
        target.tvCancel = null;

        // Listeners are removed through the stored views because the dialog's own fields were just
        // set to null above.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvAgreeCancelParty.setOnClickListener(null);
        viewTvAgreeCancelParty = null;
        viewTvDisagreeCancelParty.setOnClickListener(null);
        viewTvDisagreeCancelParty = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
