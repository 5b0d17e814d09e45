/*
 * Wires the three tappable views of VoiceCallConfirmDialog to its onClick method without storing
 * any of them in the dialog, then detaches them again in unbind. Each view is kept in a private
 * field only so that unbind can remove its listener.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveza.secretmeet.R;

public class VoiceCallConfirmDialog_ViewBinding implements Unbinder {
    private VoiceCallConfirmDialog target;

    private View viewLayoutVoice;
    private View viewTvCancel;
    private View viewLayoutVideo;

    public VoiceCallConfirmDialog_ViewBinding(VoiceCallConfirmDialog target, View source) {
        this.target = target;

        View view;
        // The description names only the method because no field is bound here; a missing id still
        // throws.
        view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onClick'");
        viewLayoutVoice = view;
        // Repeat clicks are dropped by the debouncing wrapper, and the dialog tells the three
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
        viewLayoutVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceCallConfirmDialog target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Only listeners need clearing, since this binding set no fields on the dialog.
        viewLayoutVoice.setOnClickListener(null);
        viewLayoutVoice = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewLayoutVideo.setOnClickListener(null);
        viewLayoutVideo = null;
    }
}
