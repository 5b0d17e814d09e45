/*
 * Shows a message menu whose copy and recall entries are shown or hidden by flags given to
 * newInstance. The flags travel in the fragment arguments and are read in onViewCreated to set the
 * visibility of tvCopy and tvRecall, which MessageMenuDialogFragment_ViewBinding fills in. Each
 * tap reaches onViewClicked, which forwards copy or recall to the optional CommonDialogCallBack
 * and then dismisses.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class MessageMenuDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_recall)
    TextView tvRecall;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    private CommonDialogCallBack commonDialogCallBack;
    /**
     * Holds the arguments fetched in onViewCreated; nothing else in this class reads it.
     */
    private Bundle mArguments;

    public void setCommonDialogCallBack(CommonDialogCallBack commonDialogCallBack) {
        this.commonDialogCallBack = commonDialogCallBack;
    }

    /**
     * The flags are ints, and only the value 1 shows an entry. For example, newInstance(1, 0)
     * shows copy and hides recall, and newInstance(2, 1) hides copy.
     */
    public static MessageMenuDialogFragment newInstance(int isCopy, int isRecall) {
        Bundle args = new Bundle();
        args.putInt("isCopy", isCopy);
        args.putInt("isRecall", isRecall);
        MessageMenuDialogFragment messageMenuDialogFragment = new MessageMenuDialogFragment();
        messageMenuDialogFragment.setArguments(args);
        return messageMenuDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_message_menu, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mArguments = getArguments();
        // If the fragment was built without newInstance and has no arguments, both entries keep
        // whatever visibility the layout gives them.
        if (mArguments != null) {
            int isCopy = mArguments.getInt("isCopy");
            int isRecall = mArguments.getInt("isRecall");
            tvCopy.setVisibility(isCopy == 1 ? View.VISIBLE : View.GONE);
            tvRecall.setVisibility(isRecall == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_recall, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recall:
                // The callback is optional. With none set, a tap on recall or copy only closes the
                // menu.
                if (commonDialogCallBack != null) {
                    commonDialogCallBack.onReCall();
                }
                break;
            case R.id.tv_copy:
                if (commonDialogCallBack != null) {
                    commonDialogCallBack.onCopy();
                }
                break;
            case R.id.tv_cancel:
                break;
        }
        // dismiss runs after the switch, so the callback fires before the dialog is asked to
        // close, and cancel does nothing but close it.
        dismiss();
    }

    public interface CommonDialogCallBack {
        void onReCall();

        void onCopy();
    }

}
