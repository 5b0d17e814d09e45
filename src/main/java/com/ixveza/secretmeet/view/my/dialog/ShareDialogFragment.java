/*
 * Offers share targets plus a download action. Each tap first dismisses the dialog, then calls the
 * IDialogListener method that matches the tapped view. The listener must be set with
 * setDialogListener before a share or download view is tapped, because onClick calls it without a
 * null check. Cancel only dismisses.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class ShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private IDialogListener dialogListener;

    public void setDialogListener(IDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Stores relation in the arguments bundle under the key "relation".
     */
    public static ShareDialogFragment newInstance(int relation) {
        Bundle args = new Bundle();
        args.putInt("relation", relation);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.dialog_fragment_share, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself handles all five views and tells them apart by id in onClick.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_timeline).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal is requested before dispatch, so the listener runs after the dialog has been
        // asked to close.
        this.dismiss();
        switch (v.getId()) {
            case R.id.tv_wechat:
                dialogListener.onWechatShare();
                break;
            case R.id.tv_timeline:
                dialogListener.onTimelineShare();
                break;
            case R.id.tv_qq:
                dialogListener.onQQShare();
                break;
            case R.id.tv_download:
                dialogListener.onDownload();
                break;
            default:
                break;
        }
    }

    public interface IDialogListener {
        void onWechatShare();

        void onTimelineShare();

        void onQQShare();

        void onDownload();

    }
}
