/*
 * Uploads a list of local media files to Alibaba Cloud OSS and reports their public URLs through a
 * callback. A lazily created shared instance holds the listener fields; callers set uploadCallBack
 * and then call uploadFiles, which starts one asynchronous put per file. The bucket, access key id
 * and secret come from the application's VersionData when it exists, otherwise from Constants.
 * Success is reported once, after every file has succeeded, while each failure is reported as it
 * happens.
 */
package com.ixveza.secretmeet.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;

import java.util.ArrayList;
import java.util.List;

public class AliyunUploadFile {

    private static AliyunUploadFile aliyunUtil;
    public AliyunUploadView aliyunUploadViewListener;
    public void setAliyunUploadViewListener(AliyunUploadView aliyunUploadView) {
        this.aliyunUploadViewListener = aliyunUploadView;
    }

    /**
     * The null test is repeated inside the synchronized block so that a thread that waited for the
     * lock finds the instance made by the thread before it instead of creating its own.
     */
    public static AliyunUploadFile getInstance() {
        if (aliyunUtil == null) {
            synchronized (UpyunUtil.class) {
                if (aliyunUtil == null) {
                    aliyunUtil = new AliyunUploadFile();
                }
            }
        }
        return aliyunUtil;
    }

    /**
     * An empty list starts no upload, so neither callback is called. A failed file does not stop
     * the others, but after any failure urls can no longer reach files.size(), so success is never
     * reported for that batch.
     */
    public void uploadFiles(String markForFile, List<DynamicMediaData> files, boolean isVideo) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        String bucketNames = versionData != null ? versionData.getBucketName() : Constants.bucketName;
        String AccessKeyIds = versionData != null ? versionData.getAccessKeyId() : Constants.AccessKeyId;
        String AccessKeySecrets = versionData != null ? versionData.getAccessKeySecret() : Constants.AccessKeySecret;
        // 所有文件共用一个地址列表，全部上传完成后一起回调
        List<String> urls = new ArrayList<>();
        for(DynamicMediaData data: files){
            // A new credential provider, client configuration and OSSClient are built for each
            // file, and each signs its requests locally with the chosen key id and secret.
            OSSCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                @Override
                public String signContent(String content) {
                    return OSSUtils.sign(AccessKeyIds, AccessKeySecrets, content);
                }
            };
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSS oss = new OSSClient(MyApplication.getInstance().getApplicationContext(), Constants.endpoint, credentialProvider, conf);
            // The object key is the name from CommonUtil plus .mp4 for video or .jpg otherwise;
            // the same key is added to the URL prefix on success.
            String put = CommonUtil.getAliOssFileName(markForFile) + (isVideo ? ".mp4" : ".jpg");
            String bucketUrlPrefix = "http://" + (versionData != null ? versionData.getBucketName() : Constants.bucketName) + "." + Constants.domain + "/";
            // 构造上传请求
            PutObjectRequest putRequest = new PutObjectRequest(bucketNames, put, data.getPath());
            // 异步上传时可以设置进度回调
            putRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            oss.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // With no callback set when a file completes, its URL is not recorded either,
                    // so a callback set later cannot receive a success report for files that
                    // already finished.
                    if(uploadCallBack == null){
                       return;
                    }
                    urls.add(bucketUrlPrefix + put);
                    // Success is reported once, when the last file finishes. For example, with 3
                    // files this fires on the third onSuccess. Completion order may differ from
                    // list order, so urls need not follow files.
                    if(urls.size() == files.size()){
                        uploadCallBack.onUploadSuccess(urls);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    // Client and service exceptions are checked separately, so one failed upload
                    // can call onUploadFailed twice, once with each message.
                    if (e != null) {
                        // 客户端异常，如网络异常等
                        e.printStackTrace();
                        Log.e("123", e + "");

                        if (uploadCallBack != null) {
                            uploadCallBack.onUploadFailed("网络异常");
                        }
                    }
                    if (e1 != null) {
                        Log.e("123", e1 + "");
                        if (uploadCallBack != null) {
                            uploadCallBack.onUploadFailed("服务异常");
                        }
                    }
                }
            });
        }
    }

    /**
     * Read when each upload completes rather than when uploadFiles is called, so it has to be set
     * before the uploads finish.
     */
    public UploadCallBack uploadCallBack;

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    public interface AliyunUploadView {
        void UploadSuccess(String path);
        void Uploaddefeated(String path);
    }

    public interface UploadCallBack {
        void onUploadSuccess(List<String> urls);
        void onUploadFailed(String message);
    }
}
