/*
 * Contract between the applications screen and its presenter. The presenter loads one page of
 * applications for a user and token, or confirms one application by id. It answers through setList
 * or confirmSuccess.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.ApplyData;
import java.util.List;

/**
 * Friend and club applications addressed to the user. Views: ApplyActivity.
 */
public interface ApplyContract {
    interface View extends BaseView {
        void setList(List<ApplyData> list);
        void confirmSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getApplyList(String userId, String token, int page);
        void confirmApply(int applyId);
    }
}
