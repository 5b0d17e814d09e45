package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;
import com.ixveza.secretmeet.entiy.member.MemberTemplateBean;
import java.util.List;

/**
 * The VIP membership: its state, its hide switches and buying it with diamonds. Views:
 * VipDetailActivity.
 */
public interface VipDetailContract {
    interface View extends BaseView {
        void onVipStatus(MemberDetailBean bean);
        /**
         * type and isHide are echoed from updateItem, so the view can set just the one switch that
         * changed.
         */
        void onUpdateSuccess(int type, String isHide);
        void onExchangeSuccess();
        void onVipTemplateList(List<MemberTemplateBean> bean);
        /**
         * Called instead of a toast when an exchange fails with a 不足 message.
         */
        void onShowRecharge();
    }

    interface Presenter extends IPresenter<View> {
        void getVipStatus();
        void getVipTemplate();
        /**
         * type: 0 online, 1 visitor history, 2 rank, 3 gift wall, 4 level, 5 location; isHide "1" or "0".
         */
        void updateItem(int type, String isHide);
        void vipExchange(String vipTemplateId);
    }
}
