package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.InteractData;
import java.util.List;

/**
 * Likes, comments and gifts on the user's posts, page by page. Views: InteractActivity.
 */
public interface InteractContract {
    interface View extends BaseView {
        void onInteractList(List<InteractData> datas);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The page of the list last delivered (1 = the first page).
         */
        int getPageIndex();
        /**
         * Each call asks for the page after the last one delivered; nothing here starts again from
         * page 1.
         */
        void getInteractList();
    }
}
