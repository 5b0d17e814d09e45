/*
 * A bottom input sheet for a text comment. The caller builds it with newInstance, which puts every
 * value in the arguments, and sets a callback. The send button trims the text, refuses an empty
 * one with a toast, and passes the text with the stored ids to the presenter. The presenter
 * answers through onCommentSuccess, which passes the new comment to the callback and closes the
 * sheet. onStart makes the window resize for the soft keyboard and asks for the keyboard to show.
 */
package com.ixveza.secretmeet.view.community.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.club.GrabData;
import com.ixveza.secretmeet.presenter.community.CommentContract;
import com.ixveza.secretmeet.presenter.community.CommentPresenter;

import java.util.Objects;

/**
 * Bottom input for a text comment on a post (type 1) or a reply to a comment (type 2). The text
 * counterpart of CommentVoiceDialogFragment: it posts through the presenter and reports the
 * result to the callback.
 */
public class CommentDialogFragment extends BaseMvpDialogFragment<CommentPresenter> implements CommentContract.View {

    /**
     * Set in onViewCreated, and read when send is tapped.
     */
    private EditText etContent;
    /**
     * Optional; without it the sheet still closes after a successful comment.
     */
    private DialogConfirmCallBack dialogConfirmCallBack;

    /**
     * Each value goes into the arguments bundle under its own name and is read back when send is
     * tapped, so the values survive recreation of the fragment.
     */
    public static CommentDialogFragment newInstance(String targetId, int type, int contentType, String dynamicDetailId,
                                                    String targetName, String userId, int sex) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("type", type);
        args.putInt("contentType", contentType);
        args.putString("dynamicDetailId", dynamicDetailId);
        args.putString("targetName", targetName);
        args.putString("userId", userId);
        args.putInt("sex", sex);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogConfirmCallBack(DialogConfirmCallBack dialogConfirmCallBack) {
        this.dialogConfirmCallBack = dialogConfirmCallBack;
    }

    public interface DialogConfirmCallBack {
        void onCommentSuccess(GrabData grabData);
    }

    /**
     * Each dialog gets its own new presenter.
     */
    @Override
    protected CommentPresenter getPresenter() {
        return new CommentPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etContent = view.findViewById(R.id.et_content);
        // The hint is 回复 plus the target name: a targetName of X gives 回复 X, and a missing name
        // gives 回复 null.
        etContent.setHint("回复 " + getArguments().getString("targetName"));
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The text is trimmed, so input of only spaces counts as empty and is refused below.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入评论内容");
                return;
            }
            // The ids are read from the arguments at send time, not from cached fields.
            Bundle args = getArguments();
            // 1 = text; the voice dialog sends 2 with the uploaded file's URL as content.
            mPresenter.commentDynamic(1, args.getString("targetId"), args.getInt("type"), content,
                    args.getString("dynamicDetailId"), args.getString("userId"), args.getInt("contentType"), args.getInt("sex"));
        });
    }

    @Override
    public void onCommentSuccess(GrabData data) {
        // The callback runs before dismiss, so the host gets the new comment while the sheet is
        // still attached.
        if (dialogConfirmCallBack != null) {
            dialogConfirmCallBack.onCommentSuccess(data);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the input stays visible.
        // STATE_VISIBLE asks for the keyboard when the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
