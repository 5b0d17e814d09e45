/*
 * Manages the user's own greetings. Each request returns the whole list, which is written to
 * MyApplication before the view is told, so the store is current by the time the view reacts.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.event.RefreshAccostListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own greetings (text, voice, picture); every change answers with the whole list,
 * which is also kept in MyApplication; an added or deleted one has the greeting tabs reload theirs.
 */
public class AccostTemplatePresenter extends BasePresenter<AccostTemplateContract.View> implements AccostTemplateContract.Presenter {

    @Override
    public void getList() {
        request(mModel.getMyAccostTemplateList(), d -> {
            MyApplication.getInstance().setMyAccostListBean(d.getData());
            mView.onList(d.getData());
        }, null);
    }

    @Override
    public void addItem(int type, String content) {
        request(mModel.addAccostTemplate(type, content), d -> {
            MyApplication.getInstance().setMyAccostListBean(d.getData());
            mView.onAddSuccess(d.getData());
            // Posted after the view has the new list, so the greeting tabs reload; editing a
            // remark posts nothing.
            EventBus.getDefault().post(new RefreshAccostListEvent());
        }, null);
    }

    @Override
    public void updateRemark(int position, String accostCustomId, String remark) {
        request(mModel.updateAccostTemplate(accostCustomId, remark), d -> {
            MyApplication.getInstance().setMyAccostListBean(d.getData());
            // The view gets the row position and the remark as it was sent, not the remark read
            // back from the returned list.
            mView.onUpdateSuccess(position, remark);
        }, null);
    }

    @Override
    public void deleteItem(int position, String accostCustomId) {
        request(mModel.deleteAccostTemplate(accostCustomId), d -> {
            MyApplication.getInstance().setMyAccostListBean(d.getData());
            // The view gets the position it passed in, together with the list as it stands after
            // the deletion.
            mView.onDeleteSuccess(position, d.getData());
            EventBus.getDefault().post(new RefreshAccostListEvent());
        }, null);
    }
}
