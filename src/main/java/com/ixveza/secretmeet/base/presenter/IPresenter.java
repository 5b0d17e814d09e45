package com.ixveza.secretmeet.base.presenter;

/**
 * A presenter is bound to its view while the screen lives: attachView on creation, detachView
 * on destruction.
 */
public interface IPresenter<V> {
    void attachView(V view);

    /**
     * After this call the presenter must not touch the view.
     */
    void detachView();
}
