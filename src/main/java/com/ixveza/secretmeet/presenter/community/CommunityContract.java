package com.ixveza.secretmeet.presenter.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import java.util.List;

/**
 * The post feeds: by topic, selected, top, followed; banners and the gift wall. Views:
 * CommunityListFragment, CommunityRecommendFragment, CommunityTopicActivity, IndexFragment.
 */
public interface CommunityContract {
    /**
     * One view interface serves all four screens.
     */
    interface View extends BaseView {
        void onList(YesterdayRankData yesterdayRankData);
        void onHomeDynamicList(List<DynamicData> result);
        void onTokenExpired();
        void onPraiseSuccess();
        void onRewardSuccess();
        void onAllTopDynamicList(List<DynamicData> result);
        void onHomeTopDynamicList(SelectedDynamicBean topDynamicListBean);
        void setBannerList(List<BannerBean> result);
        void onGiftWalls(List<GiftWallBean> datas);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The layout whose refresh indicator is stopped when a list arrives.
         */
        void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout);
        /**
         * Uses the same numbering as getPageIndex, with 1 as the first page.
         */
        void setPageIndex(int pageIndex);
        /**
         * The page of the list last delivered (1 = the first page).
         */
        int getPageIndex();
        void getHomeDynamicList(String topicId, String summonType);
        void getBannerList();
        void getHomeTopDynamicList(String dynamicId, String selectedTimestamp, int type);
        void getAllTopDynamicList();
        void getFollowDynamicList(String dynamicId);
        /**
         * The same signature as in the detail contract.
         */
        void praiseDynamic(String dynamicId, String userId, int isLike);
        void getGiftWalls();
    }
}
