package com.ixveza.secretmeet.presenter.club;

import android.app.Activity;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.community.TopicData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import java.util.List;

/**
 * Composing a post: keeps the uploaded pictures or video and the recorded voice, then publishes.
 * Views: PublishDynamicActivity.
 */
public interface PublishDynamicContract {
    interface View extends BaseView {
        void setCityName(String cityName);
        void addMediaItemView(DynamicMediaData dynamicMediaData);
        void onPublishDynamicSuccess();
        /**
         * Receives the server's message.
         */
        void onPublishDynamicFail(String msg);
        void onTopicList(List<TopicData> topicList);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Reports the city and the topics the post can carry.
         */
        void init();
        /**
         * contentType "2" sends the voice URL in place of the media URLs.
         */
        void publishDynamic(boolean showCity, String cardId, String content, int type, String topicId, String contentType);
        void gotoPreviewList(Activity activity, int position);
        /**
         * Uploads the files one after the other; each one is added and shown once stored.
         */
        void uploadFiles(Activity activity, List<DynamicMediaData> files);
        /**
         * Replaces the kept list with a copy, for example after a preview; null empties it.
         */
        void updateFiles(List<DynamicMediaData> files);
        /**
         * Returns the kept list itself, not a copy.
         */
        List<DynamicMediaData> getDynamicMediaDataList();
        /**
         * Only read when a post with content type "2" is published.
         */
        void setVoiceUrl(String voiceUrl);
    }
}
