package com.ixveza.secretmeet.presenter;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Fetches the version data for the about page; the page reads it from MyApplication.
 */
public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {

    @Override
    public void getVersion() {
        // Nothing reaches the view; a failed request leaves the stored version data as it was.
        request(mModel.getVersion(), d -> MyApplication.getInstance().setVersionData(d.getData()), null);
    }
}
