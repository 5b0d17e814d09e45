/*
 * Loads the frame list into the view and buys frames, turning a failed purchase into either a
 * recharge prompt or a toast.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The avatar frame shop.
 */
public class FramePresenter extends BasePresenter<FrameContract.View> implements FrameContract.Presenter {

    @Override
    public void getFrameList() {
        request(mModel.frameMap(), d -> mView.onFrameList(d.getData()), null);
    }

    @Override
    public void buyFrame(String targetUserId, String frameTemplateId) {
        request(mModel.buyFrame(targetUserId, frameTemplateId), d -> mView.onBuyFrameSuccess(targetUserId), msg -> {
            // A message containing 不足 ("insufficient") opens the recharge prompt; any other
            // message is toasted.
            if (msg.contains("不足")) {
                mView.onRecharge();
            } else {
                mView.showToast(msg);
            }
        });
    }
}
