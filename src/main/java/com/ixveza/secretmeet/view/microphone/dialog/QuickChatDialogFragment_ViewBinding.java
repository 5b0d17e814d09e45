/*
 * Looks up the six views of QuickChatDialogFragment by resource id and assigns them to its fields,
 * then clears those fields again on unbind. A binding can be used only once.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class QuickChatDialogFragment_ViewBinding implements Unbinder {
    private QuickChatDialogFragment target;

    /**
     * Each lookup fails right away if the view is missing or has the wrong type, and the field
     * name is used in the error message.
     */
    @UiThread
    public QuickChatDialogFragment_ViewBinding(QuickChatDialogFragment target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.tvButton = Utils.findRequiredViewAsType(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(view, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvImage = Utils.findRequiredViewAsType(view, R.id.tv_image, "field 'tvImage'", TextView.class);
        target.tvVoice = Utils.findRequiredViewAsType(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickChatDialogFragment target = this.target;
        // A second unbind throws, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvButton = null;
        target.tvChange = null;
        target.tvText = null;
        target.tvImage = null;
        target.tvVoice = null;
    }
}
