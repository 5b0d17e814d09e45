package com.ixveza.secretmeet.presenter.microphone;

import android.widget.TextView;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import java.util.List;

/**
 * A girl's home: open chat orders, income, today's tasks, the gift wall and her greetings. Views:
 * GirlHomeFragment, GirlIndexFragment, GirlOrderActivity, OrderListFragment.
 */
public interface SummonGirlContract {
    interface View extends BaseView {
        void onGirlChatOrderSuccess(List<ChatOrderBean> chatOrderBeans);
        /**
         * Runs after the failure message of getGirlChatOrder has been shown as a toast.
         */
        void onGirlChatOrderFail();
        void setBannerList(List<BannerBean> bannerBeans);
        /**
         * This and onIncomeSuccess come from two independent requests. They may arrive in either
         * order, or only one of them may arrive.
         */
        void onLastIncomeSuccess(LastIncomeBean lastIncomeBean);
        void onChatOrderIgnoreSuccess();
        void onIncomeSuccess(List<IncomeTypeBean> typeBeans);
        void onGiftWalls(List<GiftWallBean> giftWallBeans);
        /**
         * Hands back the isClick given to getMyAccostTemplate, once both greeting lists are
         * stored.
         */
        void onGetMyAccostTemplateSuccess(boolean isClick);
        void onGirlTaskList(List<AwardBean> taskList);
        /**
         * Receives the same TextView that was passed to girlTaskReceive, so the view can update
         * that button.
         */
        void onGirlTaskReceiveSuccess(TextView view);
    }

    interface Presenter extends IPresenter<View> {
        void getGirlChatOrder();
        /**
         * onChatOrderIgnoreSuccess carries no id, so the view has to know which order it ignored.
         */
        void chatOrderIgnore(String chatOrderId);
        /**
         * The income by kind and last month's income.
         */
        void getIncome();
        void getGirlTask();
        /**
         * The button is handed back to the view when the reward is received.
         */
        void girlTaskReceive(String taskAwardId, TextView view);
        void getGiftWalls();
        void getBannerList();
        /**
         * Loads the shared and the user's own greetings into MyApplication; the flag goes back to the
         * view.
         */
        void getMyAccostTemplate(boolean isClick);
    }
}
