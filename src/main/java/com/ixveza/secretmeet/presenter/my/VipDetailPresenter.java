/*
 * Reads the membership state and the purchasable templates, updates one hide switch at a time, and
 * exchanges diamonds for a template. Each read hands its response data straight to its view
 * callback. A failed exchange leads to either a recharge prompt or a toast, chosen by the text of
 * its message.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;

/**
 * The VIP membership: its state, its hide switches and buying it with diamonds.
 */
public class VipDetailPresenter extends BasePresenter<VipDetailContract.View> implements VipDetailContract.Presenter {

    @Override
    public void getVipStatus() {
        request(mModel.getVipStatus(), d -> mView.onVipStatus(d.getData()), null);
    }

    @Override
    public void getVipTemplate() {
        request(mModel.getVipTemplate(), d -> mView.onVipTemplateList(d.getData()), null);
    }

    @Override
    public void updateItem(int type, String isHide) {
        // Only the changed switch is sent; the others are left as they are.
        MemberDetailBean bean = new MemberDetailBean();
        // Any type outside 0 to 4, including 5, sets the IP hide flag. For example, updateItem(3,
        // "1") sets only isHideWall to "1" and reports back (3, "1").
        if (type == 0) {
            bean.setIsHideOnline(isHide);
        } else if (type == 1) {
            bean.setIsHideVisitor(isHide);
        } else if (type == 2) {
            bean.setIsHideRank(isHide);
        } else if (type == 3) {
            bean.setIsHideWall(isHide);
        } else if (type == 4) {
            bean.setIsHideLevel(isHide);
        } else {
            bean.setIsHideIp(isHide);
        }
        request(mModel.updateVipStatus(bean), d -> mView.onUpdateSuccess(type, isHide), null);
    }

    @Override
    public void vipExchange(String vipTemplateId) {
        request(mModel.vipExchange(vipTemplateId), d -> mView.onExchangeSuccess(), msg -> {
            // A message containing 不足 ("insufficient") opens the recharge prompt instead of a
            // toast.
            if (msg.contains("不足")) {
                mView.onShowRecharge();
            } else {
                mView.showToast(msg);
            }
        });
    }
}
