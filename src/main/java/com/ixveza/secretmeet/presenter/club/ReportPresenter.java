/*
 * Gathers evidence files for a report and sends it. uploadFiles stores the chosen files one at a
 * time through the shared UpyunUtil uploader, appending each stored file to mediaList and showing
 * it, and updateFiles replaces that list. report joins the stored URLs with commas and sends them
 * with the current user's ID and token, read from the application object. getReportTemplates loads
 * the templates for the view.
 */
package com.ixveza.secretmeet.presenter.club;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.presenter.BasePresenter;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.UpyunUtil;
import com.ixveza.secretmeet.view.club.activity.PreviewDynamicPicActivity;
import com.ixveza.secretmeet.view.club.activity.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A report on a user, a post or a chat, with uploaded pictures or videos as evidence.
 */
public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    /**
     * Holds only files that finished uploading, in upload order and each with its URL set, unless
     * updateFiles has replaced the list.
     */
    private List<DynamicMediaData> mediaList = new ArrayList<>();

    @Override
    public void getReportTemplates() {
        request(mModel.getReportTemplates(), d -> mView.onTemplates(d.getData()), null);
    }

    @Override
    public void gotoPreviewList(Activity activity, int position) {
        // Opens the shared preview screen with a snapshot of the evidence list and the position to
        // show first.
        Intent intent = new Intent(activity, PreviewDynamicPicActivity.class)
                .putParcelableArrayListExtra(PreviewDynamicPicActivity.EXTRA_PREVIEW_MEDIA_LIST, new ArrayList<>(mediaList))
                .putExtra(PreviewDynamicPicActivity.EXTRA_SELECT_POSITION, position);
        // Uses PublishDynamicActivity's request code, the same one PublishDynamicPresenter uses.
        activity.startActivityForResult(intent, PublishDynamicActivity.REQUEST_PREVIEW_IMAGES);
    }

    @Override
    public void uploadFiles(Activity activity, List<DynamicMediaData> files) {
        // Works on a copy so the indexes stay valid if the caller's list changes during the chain.
        upload(new ArrayList<>(files), 0);
    }

    private void upload(List<DynamicMediaData> files, int index) {
        // Unlike the post upload, reaching the end dismisses no progress indicator here.
        if (index == files.size()) {
            return;
        }
        DynamicMediaData file = files.get(index);
        // The listener on the shared uploader is replaced for each file, so uploads run one after
        // another, each started from the previous one's success.
        UpyunUtil.getInstance().setUploadSuccessfulListener(new UpyunUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(String url) {
                // A detached view stops the chain, and the remaining files are not uploaded.
                if (mView == null) {
                    return;
                }
                file.setUrl(url);
                mediaList.add(file);
                mView.onAddMediaFileItem(file);
                // With two files the chain uploads index 0, then index 1, and stops at 2.
                upload(files, index + 1);
            }

            @Override
            public void onUploadFail(String message) {
                // A failure ends the chain: earlier files stay in mediaList and later ones are not
                // tried.
                if (mView != null) {
                    mView.showToast(message);
                }
            }
        });
        UpyunUtil.getInstance().formUpload("report", file.getPath(), file.isVideo());
    }

    @Override
    public void updateFiles(List<DynamicMediaData> files) {
        // Copies the given list; null becomes empty, and report then sends an empty string for the
        // evidence.
        mediaList = files == null ? new ArrayList<>() : new ArrayList<>(files);
    }

    @Override
    public void report(String targetUserId, int reportTemplateId, String remark, String targetId, int type) {
        List<String> urls = new ArrayList<>();
        for (DynamicMediaData media : mediaList) {
            urls.add(media.getUrl());
        }
        // Reads the logged-in user on each call, so the ID and token sent are the ones held at
        // that moment.
        UserInfo me = MyApplication.getInstance().getUserData();
        // Evidence URLs are joined with commas, where posts use semicolons: two files give "a,b".
        request(mModel.report(me.getUserId(), me.getToken(), targetUserId, reportTemplateId,
                TextUtils.join(",", urls), remark, targetId, type),
                d -> mView.onReportSuccess(), msg -> {
                    // A failure is both shown as a toast and passed to the view.
                    mView.showToast(msg);
                    mView.onReportFailed(msg);
                });
    }
}
