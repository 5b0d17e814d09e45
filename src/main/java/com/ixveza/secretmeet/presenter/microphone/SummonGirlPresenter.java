/*
 * Serves a girl's home screens: each method issues its request and hands the data to a matching
 * view callback. The greeting load chains two requests and stores both results in MyApplication
 * before it tells the view. Only the chat-order list reports failure to the view.
 */
package com.ixveza.secretmeet.presenter.microphone;

import android.widget.TextView;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * A girl's home: open chat orders, income, today's tasks, the gift wall and her greetings.
 */
public class SummonGirlPresenter extends BasePresenter<SummonGirlContract.View> implements SummonGirlContract.Presenter {

    @Override
    public void getGirlChatOrder() {
        // On failure the message is shown as a toast first, then onGirlChatOrderFail is called.
        request(mModel.getGirlChatOrder(), d -> mView.onGirlChatOrderSuccess(d.getData()), msg -> {
            mView.showToast(msg);
            mView.onGirlChatOrderFail();
        });
    }

    @Override
    public void chatOrderIgnore(String chatOrderId) {
        request(mModel.chatOrderIgnore(chatOrderId), d -> mView.onChatOrderIgnoreSuccess(), null);
    }

    @Override
    public void getIncome() {
        // The two income requests are independent, so their callbacks may arrive in either order,
        // and one can fail while the other still reaches the view.
        request(mModel.getGirlIncome(), d -> mView.onIncomeSuccess(d.getData()), null);
        request(mModel.getLastIncome(), d -> mView.onLastIncomeSuccess(d.getData()), null);
    }

    @Override
    public void getGirlTask() {
        request(mModel.getGirlTask(), d -> mView.onGirlTaskList(d.getData()), null);
    }

    @Override
    public void girlTaskReceive(String taskAwardId, TextView view) {
        // The callback holds the TextView and hands it back, so the view gets the same button it
        // passed in; on failure the button is left untouched.
        request(mModel.girlTaskReceive(taskAwardId), d -> mView.onGirlTaskReceiveSuccess(view), null);
    }

    @Override
    public void getGiftWalls() {
        request(mModel.getGiftWalls(), d -> mView.onGiftWalls(d.getData()), null);
    }

    @Override
    public void getBannerList() {
        request(mModel.getBannerList(), d -> mView.setBannerList(d.getData()), null);
    }

    @Override
    public void getMyAccostTemplate(boolean isClick) {
        // The shared greetings, then the user's own; the greeting dialogs read both from MyApplication.
        request(mModel.getAccostTemplateList(), shared -> {
            MyApplication.getInstance().setAccostListBean(shared.getData());
            // Issued only after the shared list is stored, so onGetMyAccostTemplateSuccess fires
            // only once both lists are in MyApplication.
            request(mModel.getMyAccostTemplateList(), d -> {
                MyApplication.getInstance().setMyAccostListBean(d.getData());
                mView.onGetMyAccostTemplateSuccess(isClick);
            }, null);
        }, null);
    }
}
