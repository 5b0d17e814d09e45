/*
 * Shows a centered consent dialog whose text holds two tappable spans that open web pages in
 * WebviewActivity, plus cancel and confirm buttons. onViewCreated binds the views through
 * ButterKnife and builds the spanned text, onStart sizes the window, and onDestroyView releases
 * the binding kept in unbinder. Cancel closes the dialog and finishes the host activity; confirm
 * stores the not_first_in flag and then notifies the optional ClickListener. Both show overloads
 * add the fragment with commitAllowingStateLoss, and dismiss is routed to
 * dismissAllowingStateLoss, so neither call throws once the host's state has been saved.
 */
package com.ixveza.secretmeet.view.login.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.NoLeakDialog;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;

import java.lang.reflect.Field;
import java.util.Objects;

public class PersonalDialogFragment extends DialogFragment {
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;

    private Unbinder unbinder;


    /**
     * Opens the privacy page; updateDrawState only sets the color and skips the super call, so the
     * span is drawn without the default link underline.
     */
    private class SecretClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            WebviewActivity.enterWebViewActivity(getActivity(), "https://portal.example/user/user-secret");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#F55872"));
        }
    }

    /**
     * Styled like SecretClick but opens the agreement page; both use getActivity(), so they act on
     * whichever activity hosts the fragment at tap time.
     */
    private class AgreementClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            WebviewActivity.enterWebViewActivity(getActivity(), "https://portal.example/user/user-agreement");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#F55872"));
        }
    }

    /**
     * Stays null unless setClickListener is called, in which case confirm only dismisses and saves
     * the flag.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // The host activity is finished right after the dismiss, so declining also closes
                // the screen that showed the dialog.
                getActivity().finish();
                break;
            case R.id.tv_confirm:
                dismiss();
                // The flag is passed to SPUtil before the listener is called, so anything the
                // listener does comes after the save.
                SPUtil.saveboolean("not_first_in", true);
                if (clickListener != null) {
                    clickListener.onClick();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the container's layout params, which is why the
        // window width is set in onStart instead.
        return inflater.inflate(R.layout.dialog_personal, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        String content = "感谢您使用秘遇APP，在您使用本软件的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《用户协议》和《隐私政策》，并确定完全了解我们对您个人信息的处理规则。如您同意，请点击同意按钮开始使用秘遇，我们会尽全力保护您的个人信息安全。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Both span ranges are fixed character offsets into content with exclusive ends, so any
        // edit to the text before or inside the titles shifts which characters become clickable; a
        // range past the text's length makes setSpan throw.
        int startIndexAgreement = 54;
        int endIndexAgreement = 60;
        spannableStringBuilder.setSpan(new AgreementClick(), startIndexAgreement, endIndexAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int startIndexSecret = 61;
        int endIndexSecret = 67;
        spannableStringBuilder.setSpan(new SecretClick(), startIndexSecret, endIndexSecret, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the titles would not react to taps.
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogContent.setText(spannableStringBuilder);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because onCreateDialog always returns a dialog;
        // requireNonNull throws otherwise.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background keeps the dialog window's default background from
        // showing behind the inflated layout.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Width comes from the dimen_248 resource converted to pixels and truncated to int; the
        // height keeps whatever value the window already had.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fragment hands itself to NoLeakDialog through setHostFragmentReference; the
        // DialogActivityTheme style and the false flag are passed as given.
        NoLeakDialog dialog = new NoLeakDialog(getActivity(), R.style.DialogActivityTheme, false);
        dialog.setHostFragmentReference(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only in onViewCreated; unbinding clears the bound view and button
        // listeners, and a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * 修改dialog show方法
     * 用反射把新建的DialogFragment实例的mDismissed和mShownByMe设置为false，
     * 再用commitAllowingStateLoss添加本对话框
     */

    public void show(FragmentManager manager) {
        // The tag comes from this instance's hashCode, so separate instances normally get
        // different tags, while showing the same instance again reuses its tag.
        showDialog(manager, String.valueOf(this.hashCode()));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showDialog(manager, tag);
    }

    private void showDialog(FragmentManager manager, String tag) {
        // Any exception in the reflective block is only printed, so the transaction below runs
        // either way.
        try {
            Class<?> dialogFragmentClazz = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = dialogFragmentClazz.getConstructor().newInstance();
            Field mDismissedField = dialogFragmentClazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(dialogFragment, false);
            Field mShownByMeField = dialogFragmentClazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(dialogFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through after the host has saved its state, at
        // the cost that the add can be lost on restore; the commit runs asynchronously, so the
        // dialog appears on a later main-thread pass.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the ones from both buttons, takes the state-loss-allowing
        // path.
        dismissAllowingStateLoss();
    }
}
