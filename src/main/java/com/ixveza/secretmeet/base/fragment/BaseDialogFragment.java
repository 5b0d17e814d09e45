/*
 * Dialog fragment base that shows its content as a full-width panel anchored to the bottom of the
 * screen, with a transparent window background and the bottom dialog animation. Views are bound
 * when the view is created and unbound when it is destroyed. Showing and dismissing go through
 * fragment transactions that tolerate state loss. A cached progress dialog can be shown over the
 * host activity.
 */
package com.ixveza.secretmeet.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.widget.CustomProgress;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Objects;

public class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    public CustomProgress progress;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog uses the app's dialog theme and is given a reference to the fragment that
        // hosts it.
        NoLeakDialog dialog = new NoLeakDialog(getActivity(), R.style.DialogActivityTheme, true);
        dialog.setHostFragmentReference(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied on each start, after the dialog exists; getDialog() must not
        // be null here or requireNonNull throws.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity= Gravity.BOTTOM;
        // Width is the display's full pixel width, for example 1080 on a screen 1080 pixels wide,
        // so the panel spans edge to edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    /**************************公共操作 ***************************/
    public void showProgress(String msg) {
        // Same reuse rule as the activity base: only the first msg is used, and nothing happens
        // while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            if (progress != null) {
                if (!progress.isShowing()) {
                    progress.show();
                }
            } else {
                progress = CustomProgress.show(getActivity(), msg, true);
                progress.show();
            }
        }
    }

    public void dismissProgress() {
        if (!getActivity().isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    public void showToast(String msg) {
        CommonUtil.showToast(getActivity(), msg);
    }

    public void show(FragmentManager manager) {
        // Uses the instance hash code as the tag, so a hash of 12345 gives the tag "12345" and
        // callers need not pick one.
        this.showDialog(manager, String.valueOf(this.hashCode()));
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        this.showDialog(manager, tag);
    }

    private void showDialog(FragmentManager manager, String tag) {
        try {
            // Reflection errors are printed and ignored, so the transaction below runs either way.
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor<?> constructor = clazz.getConstructor(new Class[0]);
            Object fragment = constructor.newInstance(new Object[0]);
            Field mDismisseField = clazz.getDeclaredField("mDismissed");
            mDismisseField.setAccessible(true);
            mDismisseField.set(fragment, false);
            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(fragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw IllegalStateException as commit() would.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss(){
        // Every dismiss tolerates state loss, so dismissing after the host saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }
}
