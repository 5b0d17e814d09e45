package com.ixveza.secretmeet.base.view;

/**
 * What every screen offers its presenter: toasts, the loading-state page and a progress dialog.
 */
public interface BaseView {
    void showToast(String msg);

    void showLoading();

    void reload();

    void showErrorView();

    void showNormalView();

    /**
     * Implementations may ignore msg. EaseFragment shows only the first message it is given.
     */
    void showProgress(String msg);

    void dismissProgress();
}
