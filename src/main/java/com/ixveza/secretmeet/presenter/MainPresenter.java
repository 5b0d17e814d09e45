/*
 * Presenter for the main screen. Each method sends one request through the inherited request
 * helper, then passes the result to the view or stores it on the MyApplication singleton. Start-up
 * calls getVersion, which stores the version data and, for a signed-in user, goes on to
 * loadUserInfo before the view is told to continue. The activation uploads ignore both success and
 * failure. An expired token goes straight to the view.
 */
package com.ixveza.secretmeet.presenter;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.Md5Utils;

import io.reactivex.functions.Consumer;

/**
 * Start-up and the main screen: version, the signed-in user, settings templates, location,
 * channel attribution and payment results.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /** Attribution status of an activation. */
    private static final int STATUS_ACTIVATE = 1;

    /**
     * Both msg and fail are ignored here, so every expired token reaches the view as a single
     * onTokenExpired call.
     */
    @Override
    protected void onTokenExpired(String msg, Consumer<String> fail) {
        mView.onTokenExpired();
    }

    @Override
    public void loadUserInfo(boolean refreshToken) {
        UserInfo me = MyApplication.getInstance().getUserData();
        // The signed-in user's id is passed as both the requester and the target, so this call
        // loads the user's own profile.
        request(mModel.getUserDetail(me.getUserId(), me.getToken(), me.getUserId()),
                d -> mView.onLoadUserInfoBack(refreshToken, d.getData()), msg -> mView.onLoadUserFail());
    }

    @Override
    public void getVersion(boolean scan) {
        // On failure the version data is not stored and only onVersionFail is called.
        request(mModel.getVersion(), d -> {
            MyApplication.getInstance().setVersionData(d.getData());
            // A signed-in user is reloaded before going on; without one the view goes on at once.
            if ("-1".equals(MyApplication.getInstance().getUserData().getUserId())) {
                mView.onVersionSuccess(scan);
            } else {
                // scan is passed on as refreshToken, so onLoadUserInfoBack receives the same flag
                // that onVersionSuccess would have received.
                loadUserInfo(scan);
            }
        }, msg -> mView.onVersionFail());
    }

    @Override
    public void getOrderStatus(String order) {
        // Any payStatus other than "1" leaves both the stored balance and the view unchanged.
        request(mModel.getOrderStatus(order), d -> {
            // payStatus "1": paid; the new balance is kept and the payment reported to the channel.
            if ("1".equals(d.getData().getPayStatus())) {
                MyApplication.getInstance().saveUserDiamond(d.getData().getAssetDiamond());
                mView.onUploadChannelPay();
            }
        }, null);
    }

    @Override
    public void getMixList() {
        request(mModel.getMixList(), d -> {
            // The same reply data sets both the template list and the auto-reply setting, and only
            // then is the view told.
            MyApplication.getInstance().setMixTemplateBeanList(d.getData());
            MyApplication.getInstance().setServiceAutoReplyBean(d.getData());
            mView.onMixSuccess();
        }, null);
    }

    @Override
    public void uploadOppoActiveData(DeviceData data, String account) {
        // This report is fire-and-forget: both callbacks do nothing, and the first argument is
        // sent as null.
        request(mModel.uploadOppoActiveData(null, data.getDeviceId(), account), d -> { }, msg -> { });
    }

    @Override
    public void uploadVivoActiveData(DeviceData data, String account) {
        // Sends the device type and the device id, with account passed through unchanged.
        request(mModel.uploadVivoActiveData(data.getType(), data.getDeviceId(), account), d -> { }, msg -> { });
    }

    @Override
    public void uploadDyActiveData(DeviceData data, String account) {
        // The network layer adds the user agent, the Android id and the channel itself.
        UserInfo me = MyApplication.getInstance().getUserData();
        // account is not used here. The request carries the user's id and token, the device id and
        // STATUS_ACTIVATE.
        request(mModel.uploadDyActiveData(me.getUserId(), me.getToken(), data.getDeviceId(), null, null,
                null, null, STATUS_ACTIVATE), d -> { }, msg -> { });
    }

    @Override
    public void uploadUcActiveData(DeviceData data, String account) {
        // Sends the device id twice, once as it is and once as its MD5 hash; the first two
        // arguments are null.
        request(mModel.uploadUcActiveData(null, null, data.getDeviceId(), Md5Utils.Md5(data.getDeviceId()), account), d -> { }, msg -> { });
    }

    @Override
    public void uploadDyActiveDataNew(String account, String org) {
        request(mModel.uploadDyActiveDataNew(account, org), d -> { }, msg -> { });
    }

    @Override
    public void addFace(String relation, String name) {
        // Unlike the activation uploads, a failure here is shown to the user: the view gets the
        // error message through addFail.
        request(mModel.addFace(relation, name), d -> mView.addSuccess(), msg -> mView.addFail(msg));
    }

    @Override
    public void getRelationCount() {
        // Only the count taken from the reply reaches the view.
        request(mModel.getRelationCount(), d -> mView.onRelationCount(d.getData().getCount()), null);
    }

    @Override
    public void getCheckResult(String uniqkey) {
        // 1 means the text passed the check.
        request(mModel.getCheckResult(uniqkey, null), d -> {
            // The null test runs first, so comparing the boxed value with 1 cannot throw. For
            // example, a result of 0 or null shows the toast and a result of 1 shows nothing.
            if (d.getData() == null || d.getData() != 1) {
                mView.showToast("内容涉嫌违规");
            }
        }, null);
    }

    @Override
    public void updateLocation(String guide, String lon, String lat, String detail) {
        // The city data in the reply replaces the cached city data; failures are ignored.
        request(mModel.updateLocation(guide, lon, lat, detail), d -> MyApplication.getInstance().setCityData(d.getData()), msg -> { });
    }

    @Override
    public void cancelLogoff() {
        request(mModel.cancelLogOff(), d -> mView.showToast("已撤销注销申请"), null);
    }

    @Override
    public void talkRelation(String id) {
        // Opens a chat relation with the same source value, 2, that the chat presenter calls
        // SOURCE_DEFAULT, and ignores the result.
        request(mModel.talkRelation(id, 2), d -> { }, null);
    }
}
