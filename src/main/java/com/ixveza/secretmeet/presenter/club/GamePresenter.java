/*
 * Fetches the mini-game list from the model and passes its data to the view, with a null failure
 * handler.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The list of mini games.
 */
public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Presenter {

    @Override
    public void getGameList() {
        request(mModel.getGameList(), d -> mView.setList(d.getData()), null);
    }
}
