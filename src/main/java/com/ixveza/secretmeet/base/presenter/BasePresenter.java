package com.ixveza.secretmeet.base.presenter;

import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.model.DataModel;
import com.ixveza.secretmeet.model.https.NetworkHelperImpl;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter: holds the attached view and the one DataModel all presenters share,
 * and runs requests so that results reach the view on the main thread, and only while attached.
 */
public class BasePresenter<V extends BaseView> implements IPresenter<V> {
    /** Shown when a request fails in the network or while reading the answer. */
    protected static final String NETWORK_ERROR = "网络错误，请检查网络～";
    /**
     * One instance shared by every presenter. It is made under the class lock the first time a
     * presenter is built.
     */
    private static DataModel sDataModel;

    protected V mView;
    /**
     * Runs at construction, so the first presenter built also builds the Retrofit service.
     */
    protected final DataModel mModel = getDataModel();

    private static synchronized DataModel getDataModel() {
        if (sDataModel == null) {
            sDataModel = new DataModel(new NetworkHelperImpl(RetrofitFactory.getRetrofit().create(RetrofitService.class)));
        }
        return sDataModel;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Subscribes on the io thread. Code 1 goes to ok; code 401 to onTokenExpired; any other code
     * (with its msg) and network or parse errors (with NETWORK_ERROR) go to fail, or to a toast
     * when fail is null.
     */
    protected <B extends BaseData> void request(Observable<B> observable, Consumer<B> ok, Consumer<String> fail) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Results that arrive after detachView are dropped, including successes. The
                    // subscription is never disposed, so the request still runs to its end.
                    if (mView == null) {
                        return;
                    }
                    // 1 means success and 401 means the sign-in expired. Every other code counts
                    // as a failure.
                    if (data.getCode() == 1) {
                        ok.accept(data);
                    } else if (data.getCode() == 401) {
                        onTokenExpired(data.getMsg(), fail);
                    } else {
                        fail(fail, data.getMsg());
                    }
                }, e -> {
                    // The cause is not passed on. An exception thrown by ok also ends up here and
                    // is reported as NETWORK_ERROR.
                    if (mView != null) {
                        fail(fail, NETWORK_ERROR);
                    }
                });
    }

    /**
     * The sign-in has expired. Presenters whose view can sign out override this; the rest report
     * it like any other failure.
     */
    protected void onTokenExpired(String msg, Consumer<String> fail) throws Exception {
        fail(fail, msg);
    }

    private void fail(Consumer<String> fail, String msg) throws Exception {
        if (fail != null) {
            fail.accept(msg);
        } else {
            // Both callers check that mView is attached before this point.
            mView.showToast(msg);
        }
    }
}
