/*
 * Holds the media of a post being composed and publishes it. uploadFiles stores the chosen files
 * one by one through the shared UpyunUtil uploader and appends each stored file, with its new URL,
 * to mediaList, showing it as it goes. updateFiles replaces that list. publishDynamic joins its
 * URLs, or for a voice post sends the URL given to setVoiceUrl, as the post's photo field. init
 * reports the city and topics held by the application object.
 */
package com.ixveza.secretmeet.presenter.club;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.activity.PreviewDynamicPicActivity;
import com.ixveza.secretmeet.view.club.activity.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Composing a post: keeps the uploaded pictures or video and the recorded voice, then publishes.
 */
public class PublishDynamicPresenter extends BasePresenter<PublishDynamicContract.View> implements PublishDynamicContract.Presenter {
    /**
     * Holds only files whose upload succeeded, each with its URL set, in upload order, unless
     * updateFiles has replaced the list.
     */
    private List<DynamicMediaData> mediaList = new ArrayList<>();
    /**
     * Null until setVoiceUrl is called; read only when the content type is "2".
     */
    private String voiceUrl;

    @Override
    public void init() {
        mView.setCityName(MyApplication.getInstance().getUserData().getCityName());
        mView.onTopicList(MyApplication.getInstance().getSummonTopicDataList());
    }

    @Override
    public void publishDynamic(boolean showCity, String cardId, String content, int type, String topicId, String contentType) {
        // The photo field carries the voice for a voice post (content type 2), else the media URLs.
        List<String> urls = new ArrayList<>();
        for (DynamicMediaData media : mediaList) {
            urls.add(media.getUrl());
        }
        // With two media URLs a and b the photo is "a;b"; with no media it is the empty string.
        // For content type "2" the media are ignored and the voice URL, possibly null, is sent.
        String photo = "2".equals(contentType) ? voiceUrl : TextUtils.join(";", urls);
        request(mModel.dynamics(content, photo, topicId, contentType, cardId),
                d -> mView.onPublishDynamicSuccess(), msg -> mView.onPublishDynamicFail(msg));
    }

    @Override
    public void gotoPreviewList(Activity activity, int position) {
        // The preview receives a snapshot of mediaList taken now, together with the position to
        // open first.
        Intent intent = new Intent(activity, PreviewDynamicPicActivity.class)
                .putParcelableArrayListExtra(PreviewDynamicPicActivity.EXTRA_PREVIEW_MEDIA_LIST, new ArrayList<>(mediaList))
                .putExtra(PreviewDynamicPicActivity.EXTRA_SELECT_POSITION, position);
        // The result comes back under PublishDynamicActivity's request code, which ReportPresenter
        // also uses.
        activity.startActivityForResult(intent, PublishDynamicActivity.REQUEST_PREVIEW_IMAGES);
    }

    @Override
    public void uploadFiles(Activity activity, List<DynamicMediaData> files) {
        // Working on a copy keeps the indexes that upload walks valid if the caller's list changes
        // during the chain.
        upload(new ArrayList<>(files), 0);
    }

    private void upload(List<DynamicMediaData> files, int index) {
        // Reaching the end of the list, including an empty list at index 0, closes the progress
        // indicator.
        if (index == files.size()) {
            mView.dismissProgress();
            return;
        }
        DynamicMediaData file = files.get(index);
        // The listener is set on a shared uploader instance before each upload and replaces the
        // previous one, so uploads run strictly one after another and each next one starts only
        // from the success callback.
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(String url) {
                // If the view has been detached the chain stops here and later files are not
                // uploaded.
                if (mView == null) {
                    return;
                }
                // The same file object sits in both the copied list and mediaList, so setting its
                // URL affects both.
                file.setUrl(url);
                mediaList.add(file);
                mView.addMediaItemView(file);
                // With three files the calls run at index 0, 1 and 2, and then 3, which ends the
                // chain.
                upload(files, index + 1);
            }

            @Override
            public void onUploadFail(String message) {
                // A failed upload ends the chain: files after it are not tried, and those already
                // stored stay in mediaList.
                if (mView != null) {
                    mView.dismissProgress();
                    mView.showToast(message);
                }
            }
        });
        UpyunUtil.getInstance().formUpload("dynamic", file.getPath(), file.isVideo());
    }

    @Override
    public void updateFiles(List<DynamicMediaData> files) {
        // Takes a copy, so later changes to the caller's list don't change what gets published;
        // null becomes an empty list.
        mediaList = files == null ? new ArrayList<>() : new ArrayList<>(files);
    }

    @Override
    public List<DynamicMediaData> getDynamicMediaDataList() {
        // Returns the live list, not a copy, so a caller that modifies it changes what
        // publishDynamic sends.
        return mediaList;
    }

    @Override
    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
