package com.ixveza.secretmeet.presenter.club;

import android.app.Activity;
import com.ixveza.secretmeet.base.presenter.IPresenter;
import com.ixveza.secretmeet.base.view.BaseView;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.my.ReportTemlateData;
import java.util.List;

/**
 * A report on a user, a post or a chat, with uploaded pictures or videos as evidence. Views:
 * ReportActivity.
 */
public interface ReportContract {
    interface View extends BaseView {
        void onReportSuccess();
        void onReportFailed(String msg);
        /**
         * Called once for each file, after that file is stored.
         */
        void onAddMediaFileItem(DynamicMediaData contentData);
        void onTemplates(List<ReportTemlateData> templates);
    }

    interface Presenter extends IPresenter<View> {
        void getReportTemplates();
        void gotoPreviewList(Activity activity, int position);
        /**
         * Uploads the evidence one file after the other; each one is added and shown once stored.
         */
        void uploadFiles(Activity activity, List<DynamicMediaData> files);
        /**
         * Replaces the kept list with a copy; null empties it.
         */
        void updateFiles(List<DynamicMediaData> files);
        /**
         * type and targetId are passed to the server unchanged.
         */
        void report(String targetUserId, int reportTemplateId, String remark, String targetId, int type);
    }
}
