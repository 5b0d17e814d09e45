/*
 * Declares the matching screens' contract. Call matching and game matching each have a list fetch,
 * a status query and join and leave calls, mirrored one for one. There is also a random girl list
 * chosen by type, and talkRelation. The view gets the list or its failure, two match-status flags
 * and the random girl list.
 */
package com.ixveza.secretmeet.presenter.microphone;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.summon.CallMatchBean;
import java.util.List;

/**
 * Call and game matching: the matched users, and a girl's place in the matching queue. Views:
 * CallGameActivity, CallOrderActivity.
 */
public interface CallOrderContract {
    interface View extends BaseView {
        void onListSuccess(CallMatchBean callMatchData);
        void onListFail();
        void onOpenMatchStatus(boolean matchStatus);
        void onMatchStatus(boolean matchStatus);
        void onRandGirlSuccess(List<String> girlList);
    }

    interface Presenter extends IPresenter<View> {
        void getCallMatchList();
        void getCallMatchStatus();
        void addCallMatch();
        void deleteCallMatch();
        void getGameMatchList();
        void getGameMatchStatus();
        void addGameMatch();
        void deleteGameMatch();
        void getRandGirl(int type);
        void talkRelation(String targetUserId);
    }
}
