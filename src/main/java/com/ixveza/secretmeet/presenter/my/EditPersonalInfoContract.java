/*
 * Declares a profile screen that loads the user and the city list, then saves one field per call.
 * Each success callback receives the value the caller asked to save.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.CityBean;
import java.util.List;

/**
 * Editing the profile one field at a time. Views: EditPersonalInfoActivity.
 */
public interface EditPersonalInfoContract {
    interface View extends BaseView {
        void onLoadUserInfo(UserInfo userInfo);
        void updateNickNameSuccess(String nickName);
        void updateSignSuccess(String sign);
        void updateAgeSuccess(String age);
        void updateHeightSuccess(String height);
        void updateWeightSuccess(String weight);
        void updateMeasurementSuccess(String measurement);
        void updateProfessionSuccess(String profession);
        /**
         * Receives the city name, not the code that was saved.
         */
        void updateCityCodeSuccess(String cityName);
        void loadCitiesBack(List<CityBean> cityBeanList);
        void updateTagSuccess(String tag);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The profile, and the cities for the city picker.
         */
        void loadUserInfo();
        void updateNickName(String nickname);
        void updateSign(String sign);
        void updateAge(String age);
        void updateHeight(String height);
        void updateWeight(String weight);
        void updateMeasurement(String measurement);
        void updateProfession(String profession);
        /**
         * Only cityCode is saved; cityName is just passed back to the view.
         */
        void updateCityCode(String cityName, String cityCode);
        void updateTag(String tag);
    }
}
