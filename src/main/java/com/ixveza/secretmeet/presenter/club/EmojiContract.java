/*
 * Declares the sticker screen's calls: the presenter loads, adds and deletes stickers, and the
 * view receives the full list, the list after an addition, or the position removed.
 */
package com.ixveza.secretmeet.presenter.club;

import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import java.util.List;

/**
 * The user's own stickers. Views: EditEmojiActivity.
 */
public interface EmojiContract {
    interface View extends BaseView {
        void setList(List<EmojiBean> list);
        void onAddSuccess(List<EmojiBean> list);
        /**
         * Receives the list position given to delete, so the view removes that row without
         * reloading.
         */
        void onDeleteSuccess(int position);
    }

    interface Presenter extends IPresenter<View> {
        void getList();
        void add(String picUrl);
        void delete(int position, String emojiId);
    }
}
