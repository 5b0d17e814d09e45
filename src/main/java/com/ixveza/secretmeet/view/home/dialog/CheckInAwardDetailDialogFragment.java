/*
 * Shows a fixed-size list of check-in award records. onViewCreated asks the CheckInPresenter for
 * the records, and the presenter replies through the CheckInContract.View callbacks, of which only
 * onCheckInRecordSuccess has an effect here, adding one row per record. The check-in, map and
 * failure callbacks are left empty. Tapping the hover image closes the dialog.
 */
package com.ixveza.secretmeet.view.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.task.CheckInAwardBean;
import com.ixveza.secretmeet.entiy.task.CheckInBean;
import com.ixveza.secretmeet.entiy.task.CheckInResponseBean;
import com.ixveza.secretmeet.presenter.home.CheckInContract;
import com.ixveza.secretmeet.presenter.home.CheckInPresenter;

import java.util.List;
import java.util.Objects;

public class CheckInAwardDetailDialogFragment extends BaseMvpDialogFragment<CheckInPresenter> implements CheckInContract.View {

    @BindView(R.id.layout_award_detail)
    LinearLayout layoutAwardDetail;

    @OnClick(R.id.iv_check_in_award_detail_hover)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check_in_award_detail_hover:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_check_in_award_detail, null);
    }

    /**
     * Returns a new presenter on every call rather than reusing one.
     */
    @Override
    protected CheckInPresenter getPresenter() {
        return new CheckInPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is made after the view and its bound fields exist, so layoutAwardDetail is
        // ready when records arrive.
        mPresenter.getDayCheckinRecord();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // 设置背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 设置宽高
        lp.width = (int) getResources().getDimension(R.dimen.dimen_280);
        lp.height = (int) getResources().getDimension(R.dimen.dimen_400);
        window.setAttributes(lp);
    }

    /**
     * Checking in is not handled by this dialog, so the result is ignored.
     */
    @Override
    public void onCheckInSuccess(CheckInResponseBean checkInResponseBean) {

    }

    @Override
    public void onCheckInRecordSuccess(List<CheckInAwardBean> awardRecord) {
        // Rows are appended in list order without clearing the container; an empty list adds
        // nothing, and each further call appends another full set.
        for (int i = 0; i < awardRecord.size(); i++) {
            CheckInAwardBean checkInAwardBean = awardRecord.get(i);
            // Inflated against the container with attachToRoot false so the row gets LinearLayout
            // parameters before addView adds it.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_check_in_award_detail_list, layoutAwardDetail, false);
            TextView tvAwardDetailName = view.findViewById(R.id.tv_award_detail_name);
            TextView tvAwardDetailTime = view.findViewById(R.id.tv_award_detail_time);
            tvAwardDetailName.setText(checkInAwardBean.getRemark());
            tvAwardDetailTime.setText(checkInAwardBean.getGmtCreate());
            layoutAwardDetail.addView(view);
        }
    }

    /**
     * On failure nothing is shown, so the list simply stays empty.
     */
    @Override
    public void onCheckInFail() {

    }

    @Override
    public void onCheckInMapSuccess(CheckInBean checkInBean) {

    }
}
