/*
 * Asks the user whether to report a missed appointment. Close, cancel and report all dismiss the
 * dialog, and only report then tells the host, through IReportListener, to start reporting.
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
 * 举报爽约
 */
public class ReportMissAppointmentDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private IReportListener reportListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_report_miss_appointment, container, false);
    }

    @OnClick({R.id.tv_report, R.id.tv_cancel, R.id.iv_close})
    @Override
    public void onClick(View v) {
        // dismiss runs first for every bound view. reportListener must be set through
        // setReportListener before report is tapped, since it is called without a null check.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_report:
                reportListener.onStartReportActivity();
                break;
        }
    }

    /**
     * 开始举报
     */
    public interface IReportListener {
        void onStartReportActivity();
    }

    public void setReportListener(IReportListener reportListener) {
        this.reportListener = reportListener;
    }

}
