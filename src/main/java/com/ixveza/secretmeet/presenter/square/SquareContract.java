package com.ixveza.secretmeet.presenter.square;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import java.util.List;

/**
 * The voice square: voices, their replies and the voice tags. Views: SquareReplyActivity,
 * SquareVoiceFragment.
 */
public interface SquareContract {
    interface View extends BaseView {
        /**
         * position is the one given to squareVoice: -1 for a new voice, otherwise the row that was
         * replied to.
         */
        void onSendSuccess(SquareVoiceBean squareVoiceBean, int position);
        void setList(List<SquareVoiceBean> squareBeans);
        void setDetail(SquareVoiceBean squareVoiceBean);
        /**
         * pos is the row index given to deleteSquare, returned unchanged.
         */
        void onDeleteSuccess(int pos);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Loading by page and loading by squareId both end in setList.
         */
        void getSquareIndex(int page);
        void getSquareIndexById(String squareId);
        void getSquareDetail(String ownerSquareId);
        /**
         * Loads the voice tags into MyApplication.
         */
        void getSquareTag();
        /**
         * A new voice (squareId null, position -1) or a reply to the voice at position, whose author is
         * targetUserBox.
         */
        void squareVoice(String content, String squareId, String squareTagTemplateId, int position, UserInfo targetUserBox);
        void deleteSquare(String squareId, int position);
    }
}
