/*
 * Loads square lists, details and tags, posts voices or replies, and deletes entries. Both list
 * loads answer through setList, so the view cannot tell which call a list came from. Tags go to
 * the application object rather than the view. Posting and deleting pass the caller's row position
 * back with the result.
 */
package com.ixveza.secretmeet.presenter.square;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;

/**
 * The voice square: voices, their replies and the voice tags.
 */
public class SquarePresenter extends BasePresenter<SquareContract.View> implements SquareContract.Presenter {

    @Override
    public void getSquareIndex(int page) {
        request(mModel.getSquareIndex(page), d -> mView.setList(d.getData()), null);
    }

    @Override
    public void getSquareIndexById(String squareId) {
        // Fills the view through the same setList callback as the page-based load.
        request(mModel.getSquareIndexById(squareId), d -> mView.setList(d.getData()), null);
    }

    @Override
    public void getSquareDetail(String ownerSquareId) {
        request(mModel.getSquareDetail(ownerSquareId), d -> mView.setDetail(d.getData()), null);
    }

    @Override
    public void getSquareTag() {
        // The tags are stored on MyApplication and the view is not called.
        request(mModel.squareTag(), d -> MyApplication.getInstance().setSquareTagBeans(d.getData()), null);
    }

    @Override
    public void squareVoice(String content, String squareId, String squareTagTemplateId, int position, UserInfo targetUserBox) {
        // position is returned unchanged with the new entry; it is -1 for a new voice.
        request(mModel.squareVoice(content, squareId, squareTagTemplateId), d -> {
            // A reply row shows whom it answers.
            if (targetUserBox != null) {
                d.getData().setTargetUserBox(targetUserBox);
            }
            mView.onSendSuccess(d.getData(), position);
        }, null);
    }

    @Override
    public void deleteSquare(String squareId, int position) {
        // On success the position is echoed back, so the view knows which row was deleted.
        request(mModel.deleteSquare(squareId), d -> mView.onDeleteSuccess(position), null);
    }
}
