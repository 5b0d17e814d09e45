/*
 * Declares the mini-game list screen: the presenter fetches the games and the view receives them
 * as one list.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.GameBean;
import java.util.List;

/**
 * The list of mini games. Views: GameActivity.
 */
public interface GameContract {
    interface View extends BaseView {
        void setList(List<GameBean> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes no paging argument; the whole list comes from one call.
         */
        void getGameList();
    }
}
