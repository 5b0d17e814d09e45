/*
 * Loads, adds and deletes the user's stickers through the model and hands each result to the view.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.BasePresenter;

/**
 * The user's own stickers.
 */
public class EmojiPresenter extends BasePresenter<EmojiContract.View> implements EmojiContract.Presenter {

    @Override
    public void getList() {
        request(mModel.getEmojiList(), d -> mView.setList(d.getData()), null);
    }

    @Override
    public void add(String picUrl) {
        // The answer is the whole list after the addition.
        request(mModel.addEmoji(picUrl), d -> {
            // Only add closes the progress indicator, on success and on failure alike; getList and
            // delete leave it alone.
            mView.dismissProgress();
            mView.onAddSuccess(d.getData());
        }, msg -> {
            mView.dismissProgress();
            mView.showToast(msg);
        });
    }

    @Override
    public void delete(int position, String emojiId) {
        // The server receives only the sticker ID; the position is passed back to the view
        // unchanged.
        request(mModel.deleteEmoji(emojiId), d -> mView.onDeleteSuccess(position), null);
    }
}
