/*
 * Fills the seven @BindView fields of VoiceChannelDialogFragment from the given view and clears
 * them again in unbind. No click listeners are attached here, so the fragment sets those itself.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VoiceChannelDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means this binding has already been
     * released.
     */
    private VoiceChannelDialogFragment target;

    public VoiceChannelDialogFragment_ViewBinding(VoiceChannelDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field if the id is missing or
        // the view is not of the given class.
        target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'layoutFirst'", FrameLayout.class);
        target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'layoutSecond'", FrameLayout.class);
        target.layoutThird = Utils.findRequiredViewAsType(source, R.id.layout_third, "field 'layoutThird'", FrameLayout.class);
        target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
        target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
        target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceChannelDialogFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled the fragment no longer holds the view tree, and its fields read as
        // null from then on.
        target.layoutFirst = null;
        target.layoutSecond = null;
        target.layoutThird = null;
        target.ivFirst = null;
        target.ivSecond = null;
        target.ivThird = null;
        target.tvCancel = null;
    }
}
