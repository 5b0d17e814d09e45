package com.ixveza.secretmeet.presenter;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;

/**
 * Fetches the version data for the about page; the page reads it from MyApplication. Views:
 * AboutActivity.
 */
public interface VersionContract {
    /**
     * No callbacks: the page reads the version from MyApplication instead.
     */
    interface View extends BaseView {

    }

    interface Presenter extends IPresenter<View> {
        void getVersion();
    }
}
