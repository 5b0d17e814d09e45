/*
 * Loads the profile and the city list, and saves single profile fields. Each update method fills
 * one field of a fresh UpdateUserInfoReqBean and hands it to update, which sends it with the
 * stored user id and token. On success, the field's view callback gets the value the caller
 * passed, not a value read back from the server.
 */
package com.ixveza.secretmeet.presenter.my;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;

/**
 * Editing the profile one field at a time.
 */
public class EditPersonalInfoPresenter extends BasePresenter<EditPersonalInfoContract.View> implements EditPersonalInfoContract.Presenter {

    @Override
    public void loadUserInfo() {
        // The profile and city requests go out one after the other without waiting, so their
        // callbacks may arrive in either order.
        request(mModel.getUserBasicInfo(), d -> mView.onLoadUserInfo(d.getData()), null);
        request(mModel.getAllCity(), d -> mView.loadCitiesBack(d.getData()), null);
    }

    /** Saves the fields set in bean; the rest of the profile is left as it is. */
    private void update(UpdateUserInfoReqBean bean, Runnable done) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // done is called only from the success callback; the error callback here is null.
        request(mModel.personalities(me.getUserId(), me.getToken(), bean), d -> done.run(), null);
    }

    @Override
    public void updateNickName(String nickname) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // For example, updateNickName("Amy") sends a bean with only nickname set, then calls
        // updateNickNameSuccess("Amy").
        bean.nickname = nickname;
        update(bean, () -> mView.updateNickNameSuccess(nickname));
    }

    @Override
    public void updateSign(String sign) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.sign = sign;
        update(bean, () -> mView.updateSignSuccess(sign));
    }

    @Override
    public void updateAge(String age) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.age = age;
        update(bean, () -> mView.updateAgeSuccess(age));
    }

    @Override
    public void updateHeight(String height) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.height = height;
        update(bean, () -> mView.updateHeightSuccess(height));
    }

    @Override
    public void updateWeight(String weight) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.weight = weight;
        update(bean, () -> mView.updateWeightSuccess(weight));
    }

    @Override
    public void updateMeasurement(String measurement) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.measurement = measurement;
        update(bean, () -> mView.updateMeasurementSuccess(measurement));
    }

    @Override
    public void updateProfession(String profession) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.profession = profession;
        update(bean, () -> mView.updateProfessionSuccess(profession));
    }

    @Override
    public void updateCityCode(String cityName, String cityCode) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // The server gets only the code, while the view is given the name.
        bean.inputCityCode = cityCode;
        update(bean, () -> mView.updateCityCodeSuccess(cityName));
    }

    @Override
    public void updateTag(String tag) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.tag = tag;
        update(bean, () -> mView.updateTagSuccess(tag));
    }
}
