/*
 * Edits either a club name or a club introduction in one dialog. The mode and the starting text
 * come from the fragment arguments. In name mode input is capped at 10 characters, otherwise at
 * 30. A counter such as "4/10" updates on every edit. Submit passes the mode and the text to the
 * hosting activity when it implements EditNameClick. The dialog closes only through the close
 * icon.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

/**
 * 编辑俱乐部名称或介绍
 */

public class EditClubNameDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_nick_name_input_info)
    TextView tvNickNameInputInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private View frView;
    // 0 为名称  1为介绍
    private int type;
    private Window window;

    /**
     * Type and content go into the arguments, which are kept when the fragment is recreated.
     * onViewCreated reads them back.
     */
    public static EditClubNameDialogFragment newInstance(int type, String clubName) {
        Bundle bundle = new Bundle();
        EditClubNameDialogFragment clubSelectDialogFragment = new EditClubNameDialogFragment();
        bundle.putInt("type", type);
        bundle.putString("content", clubName);
        clubSelectDialogFragment.setArguments(bundle);
        return clubSelectDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frView = inflater.inflate(R.layout.dialog_fragment_edit_club_name, container, false);
        return frView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            String name = getArguments().getString("content");
            // A value equal to the literal text "null" is not put into the field, so the field
            // stays empty.
            if (!"null".equals(name)) {
                etNickName.setText(name);
            }
            // Type 0 selects name mode and every other value selects introduction mode. The
            // initial counter reflects the prefilled text. For example, a 4-character name shows
            // "4/10".
            if (type == 0) {
                tvTitle.setText("俱乐部名称");
                etNickName.setHint("请输入俱乐部名称");
                etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                tvNickNameInputInfo.setText(String.format("%s/10", String.valueOf(etNickName.getText().toString().length())));
            } else {
                tvTitle.setText("俱乐部介绍");
                etNickName.setHint("请输入俱乐部介绍");
                etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                tvNickNameInputInfo.setText(String.format("%s/30", String.valueOf(etNickName.getText().toString().length())));
            }
        }
        // 输入字数提示
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only type 1 switches the shown limit to 30; every other value shows 10.
                String maxMax = "10";
                if (type == 1) {
                    maxMax = "30";
                }
                tvNickNameInputInfo.setText(String.format("%s/%s", String.valueOf(s.length()), maxMax));
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // Submit does nothing when the activity does not implement EditNameClick. In
                // either case the dialog stays open for the caller to close.
                if (getActivity() instanceof EditNameClick) {
                    ((EditNameClick) getActivity()).onEditNameClick(type, etNickName.getText().toString());
                }
                break;
        }
    }

    // 编辑完成回调
    public interface EditNameClick {
        void onEditNameClick(int type, String editName);
    }

}
