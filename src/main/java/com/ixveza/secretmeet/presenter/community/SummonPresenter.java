package com.ixveza.secretmeet.presenter.community;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * Publishes a summon: a post that asks nearby girls to answer.
 */
public class SummonPresenter extends BasePresenter<SummonContract.View> implements SummonContract.Presenter {
    /** dynamicType of a summon, as opposed to an ordinary post. */
    private static final int TYPE_SUMMON = 2;

    @Override
    public void summonDynamics(String content, String topicId) {
        // TYPE_SUMMON makes this post a summon. Failures go to onSummonFail with the server's
        // message rather than to a toast.
        request(mModel.summonDynamics(null, null, content, topicId, TYPE_SUMMON),
                d -> mView.onSummonSuccess(d.getData()), msg -> mView.onSummonFail(msg));
    }
}
