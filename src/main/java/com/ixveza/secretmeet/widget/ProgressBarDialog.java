/*
 * Plain dialog showing a progress bar and a text label, both looked up once in the constructor
 * from dialog_progress_dialog.
 */
package com.ixveza.secretmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixveza.secretmeet.R;

public class ProgressBarDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;

    public ProgressBarDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress_dialog);

        progressBar = findViewById(R.id.progress_bar);
        tvProgress = findViewById(R.id.tv_progress);
    }

    /**
     * Sets the bar position and the label together; progress is read against whatever maximum the
     * layout gives the bar.
     */
    public void setProgress(int progress, String msg) {
        progressBar.setProgress(progress);
        tvProgress.setText(msg);
    }
}
