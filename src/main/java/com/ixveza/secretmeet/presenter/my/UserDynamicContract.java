package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import java.util.List;

/**
 * The posts on a user's profile. Views: UserDynamicFragment.
 */
public interface UserDynamicContract {
    interface View extends BaseView {
        /**
         * To go on, pass the dynamicId of the last post shown; "0" asks for the first page.
         */
        void onDynamicListSuccess(List<DynamicData> dynamicList);
        void onDynamicListFailed();
        void onAttentionSuccess();
        void onPraiseSuccess();
        void onRewardSuccess();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * One page of a user's posts after dynamicId ("0" = the first page).
         */
        void dynamicList(String targetUserId, String dynamicId);
        void praiseDynamic(String dynamicId, String userId, int isLike);
    }
}
