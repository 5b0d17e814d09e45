/*
 * Modal loading dialog built by the static show factory, which sets the layout, an optional
 * message, cancel rules and a lightly dimmed, centered window. setMessage, setProgress and
 * hideProgress look up views in that layout, so they rely on a dialog created through show.
 * setProgress turns two counts into a percentage label and reveals it, and hideProgress hides it
 * again.
 */
package com.ixveza.secretmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.CommonUtil;

/**
 * 自定义弹窗加载
 */
public class CustomProgress extends Dialog {
    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Empty override, so focus changes trigger nothing in this dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 设置提示文字
     *
     * @param message
     */
    public void setMessage(CharSequence message) {
        // Null or empty text is ignored rather than hiding the view, so an earlier message stays
        // on screen.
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
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable) {
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // An empty message removes the label from the layout with GONE, so the box shrinks around
        // the spinner.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        // 按返回键是否取消
        dialog.setCancelable(cancelable);
        // Touches outside never dismiss, whatever the cancelable flag is.
        dialog.setCanceledOnTouchOutside(false);
        // 设置居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置背景层透明度
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public void setProgress(long progress, long currentProgress) {
        // Any ".00" is stripped from the computed string, so a result of "50.00" shows as "50%",
        // while "33.33" keeps its decimals as "33.33%".
        String p = CommonUtil.multiply(CommonUtil.getDivideNum(String.valueOf(progress), String.valueOf(currentProgress)), "100").replace(".00", "");
        final TextView txt = (TextView) findViewById(R.id.tv_progress);
        // The label stays hidden until the first progress update reveals it.
        if (txt.getVisibility() == View.GONE) {
            txt.setVisibility(View.VISIBLE);
        }
        txt.setText(String.format("%s%%", p));
    }

    public void hideProgress() {
        final TextView txt = (TextView) findViewById(R.id.tv_progress);
        if (txt.getVisibility() == View.VISIBLE) {
            txt.setVisibility(View.GONE);
        }
    }

}
