/*
 * Shows the check-in rules in a fixed-size centered dialog. onViewCreated fills the text from
 * content held by the application object, and the button closes the dialog. CheckInDialogFragment
 * opens it when its rule text is tapped.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class CheckInIntroDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_check_in_rule)
    TextView tvCheckInRule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_in_rule, null);
        return view;
    }

    /**
     * The switch has one case, so any other view routed here is ignored.
     */
    @OnClick(R.id.iv_check_in_rule_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_in_rule_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 11 is the check-in rule text
        String checkInRule = MyApplication.getInstance().getTargetContentByType(11);
        tvCheckInRule.setText(checkInRule);
    }

    @Override
    public void onStart() {
        // Runs after the dialog exists. It gives the window a transparent background so the
        // layout's shape shows, and fixes the width and height from dimension resources so the
        // rule text sits in a constant frame.
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_280);
        params.height = (int) getResources().getDimension(R.dimen.dimen_424);
        window.setAttributes(params);
    }
}
