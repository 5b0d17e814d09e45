/*
 * Lets the user agree or disagree to cancel a party and passes that choice to the host as a code
 * string through RequestReturnRedPackageCallBack.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

/**
 * 请求返还红包
 */
public class RequestReturnRedPackageDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_agree_cancel_party)
    TextView tvAgreeCancelParty;
    @BindView(R.id.tv_disagree_cancel_party)
    TextView tvDisagreeCancelParty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private RequestReturnRedPackageCallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_request_return_red_package, container, false);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree_cancel_party, R.id.tv_disagree_cancel_party, R.id.iv_close})
    @Override
    public void onClick(View v) {
        // Every bound view closes the dialog first; close and cancel do nothing else, so the
        // callback is not called in those cases.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_agree_cancel_party:
                // The callback gets "1" for agreeing to cancel the party and "2" for disagreeing.
                // A callback must be set through setCallBack before either is tapped, or this
                // throws.
                callBack.onRequestReturnRedPackage("1");
                break;
            case R.id.tv_disagree_cancel_party:
                callBack.onRequestReturnRedPackage("2");
                break;
        }
    }

    /**
     * Implemented by the host; requestAction carries the code chosen in onClick.
     */
    public interface RequestReturnRedPackageCallBack {
        void onRequestReturnRedPackage(String requestAction);
    }

    public void setCallBack(RequestReturnRedPackageCallBack callBack) {
        this.callBack = callBack;
    }
}
