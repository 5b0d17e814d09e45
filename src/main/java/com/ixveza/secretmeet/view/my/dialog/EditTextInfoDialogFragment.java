/*
 * newInstance puts the content, title, maximum length and hint into the arguments. onViewCreated
 * applies them, limits input with a LengthFilter and places the cursor after the existing text.
 * onStart centres the window at the dimen_248 width with the CenterDialog animation and asks for
 * the soft keyboard. Both buttons dismiss the dialog. Only confirm reports the text, and only when
 * a callback is set.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

import java.util.Objects;

/**
 * Centered one-field editor: a title, the current text (at most maxLength characters) with a hint,
 * cancel and confirm. Confirm hands the trimmed text to the callback; callers check it.
 */
public class EditTextInfoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private EditText etContent;
    /**
     * Optional. When it is null, confirm behaves like cancel.
     */
    private EditTextChangeCallBack editTextChangeCallBack;

    public static EditTextInfoDialogFragment newInstance(String content, String title, int maxLength, String hint) {
        Bundle args = new Bundle();
        EditTextInfoDialogFragment fragment = new EditTextInfoDialogFragment();
        args.putString("content", content);
        args.putString("title", title);
        args.putInt("maxLength", maxLength);
        args.putString("hint", hint);
        fragment.setArguments(args);
        return fragment;
    }

    public void setEditTextChangeCallBack(EditTextChangeCallBack editTextChangeCallBack) {
        this.editTextChangeCallBack = editTextChangeCallBack;
    }

    public interface EditTextChangeCallBack {
        void onTextChange(String text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_text_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        etContent = view.findViewById(R.id.et_content);
        // setFilters replaces any filters the layout gave the field. Input beyond maxLength is cut
        // off, so with a limit of 10, pasting 15 characters keeps the first 10.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt("maxLength"))});
        etContent.setHint(args.getString("hint"));
        // The text is set after the filter, so existing content longer than maxLength is cut as
        // well.
        etContent.setText(args.getString("content"));
        // Puts the cursor at the end of the filtered text, ready for typing.
        etContent.setSelection(etContent.getText().length());
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm && editTextChangeCallBack != null) {
            // trim() drops leading and trailing spaces, so an input of only spaces arrives as an
            // empty string.
            editTextChangeCallBack.onTextChange(etContent.getText().toString().trim());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // Requests the keyboard when the window shows, so the user can type straight away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = (int) getResources().getDimension(R.dimen.dimen_248);
        window.setAttributes(wl);
    }
}
