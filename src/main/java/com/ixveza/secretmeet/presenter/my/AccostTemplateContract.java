package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import java.util.List;

/**
 * The user's own greetings (text, voice, picture); every change answers with the whole list, which
 * is also kept in MyApplication. Views: AccostImageFragment, AccostTemplateActivity,
 * AccostTextFragment, AccostVoiceFragment.
 */
public interface AccostTemplateContract {
    interface View extends BaseView {
        void onList(List<AccostTemplateListBean> list);
        void onAddSuccess(List<AccostTemplateListBean> list);
        /**
         * Only the position and the new remark come back, so the view updates that row itself.
         */
        void onUpdateSuccess(int position, String remark);
        /**
         * Gives both the deleted row's position and the whole new list.
         */
        void onDeleteSuccess(int position, List<AccostTemplateListBean> list);
    }

    interface Presenter extends IPresenter<View> {
        void getList();
        /**
         * type: 1 text, 4 voice, 5 picture.
         */
        void addItem(int type, String content);
        /**
         * position is not sent to the server; it is only handed back to the view.
         */
        void updateRemark(int position, String accostCustomId, String remark);
        void deleteItem(int position, String accostCustomId);
    }
}
