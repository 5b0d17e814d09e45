/*
 * Modal face-check loading dialog built by the static show factory, with an animated spinner, an
 * optional message, cancel rules and a lightly dimmed, centered window. Each focus change starts
 * the spinner's frame animation. Its views come from the layout set in show, so
 * onWindowFocusChanged and setMessage assume a dialog built that way.
 */
package com.ixveza.secretmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.secretmeet.R;

/**
 * 自定义弹窗加载
 */
public class FaceCheckProgress extends Dialog {
    public FaceCheckProgress(Context context) {
        super(context);
    }

    public FaceCheckProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The spinner view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    /**
     * 设置提示文字
     *
     * @param message
     */
    public void setMessage(CharSequence message) {
        // Empty text leaves the current message as it is rather than hiding it.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * 自定义弹窗
     *
     * @param context
     * @param message
     * @param cancelable
     * @return
     */
    public static FaceCheckProgress show(Context context, CharSequence message, boolean cancelable) {
        FaceCheckProgress dialog = new FaceCheckProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_face_check);
        // GONE removes the label from the layout, so only the spinner shows.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        // 按返回键是否取消
        dialog.setCancelable(cancelable);
        // Outside touches never close the dialog, whatever cancelable is.
        dialog.setCanceledOnTouchOutside(false);
        // 设置居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置背景层透明度
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

}
