/*
 * Declares the two sides of one screen's contract: View lists the callbacks through which results
 * are delivered, and Presenter, bound to that View through IPresenter, lists the requests that can
 * be started. Every Presenter method returns void, so outcomes reach the caller only through View
 * callbacks such as onVersionSuccess or addFail.
 */
package com.ixveza.secretmeet.presenter;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.entiy.login.UserData;

public interface MainContract {
    interface View extends BaseView{
        void onLoadUserFail();
        void onLoadUserInfoBack(boolean scan, UserData data);

        void onMixSuccess();
        void onTokenExpired();
        void onUploadChannelPay();

        void onVersionSuccess(boolean force);
        void onVersionFail();

        void addSuccess();
        /**
         * Unlike the other failure callbacks, this one carries a message string for the View to
         * use.
         */
        void addFail(String msg);

        void onRelationCount(int count);
    }

    interface Presenter extends IPresenter<View>{
        void loadUserInfo(boolean refreshToken);
        void getVersion(boolean scan);

        void getOrderStatus(String order);
        void getMixList();

        /**
         * These four methods share one shape, a DeviceData plus an account string, while
         * uploadDyActiveDataNew takes only an account and an org string and no DeviceData.
         */
        void uploadOppoActiveData(DeviceData data, String account);
        void uploadVivoActiveData(DeviceData data, String account);
        void uploadDyActiveData(DeviceData data, String account);
        void uploadUcActiveData(DeviceData data, String account);
        void uploadDyActiveDataNew(String account,String org);

        void addFace(String relation,String name);

        void getRelationCount();

        void getCheckResult(String uniqkey);

        void updateLocation(String guide,String lon,String lat,String detail);

        void cancelLogoff();

        void talkRelation(String id);
    }
}
