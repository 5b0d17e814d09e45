/*
 * Gathers the app's fixed addresses and settings. The API, chat, upload and storage addresses all
 * follow one system property, and the photo prefix reuses the upload address. The page links build
 * only on the fixed web root, so the property never changes them.
 */
package com.ixveza.secretmeet.application;

/**
 * 服务器地址、网页地址、存储设置和本地目录名。
 * 服务器地址取自系统属性 secretmeet.server（如 http://127.0.0.1:8080/），未设置时用线上地址。
 */
public class Constants {
    /**
     * Read once when the class is initialised, so setting the property afterwards changes nothing.
     * The paths below are appended with no separator, so the value must end with a slash; endpoint
     * then strips that slash.
     */
    private static final String SERVER = System.getProperty("secretmeet.server");

    /** 接口地址 */
    public static final String BASE_URL = SERVER == null ? "https://api.example/app/v1/" : SERVER + "app/v1/";
    /** 聊天接口地址 */
    public static final String CHAT_URL = SERVER == null ? "https://chat.example/api/v1/" : SERVER + "api/v1/";
    /** 文件存储地址 */
    public static final String UPLOAD_URL = SERVER == null ? "https://image.example/files/" : SERVER + "files/";

    /** 阿里云 OSS */
    public static final String endpoint = SERVER == null ? "https://oss.example" : SERVER.replaceAll("/$", "");
    /**
     * These stay fixed even when endpoint follows the property.
     */
    public static final String bucketName = "files";
    public static final String domain = "oss.example";
    public static final String AccessKeyId = "standin-key-id";
    public static final String AccessKeySecret = "standin-key-secret";
    /** 照片地址前缀 */
    public static final String PATH_DATA = UPLOAD_URL;

    /** 本地目录名 */
    public static final String IMAGE_PATH = "image";
    public static final String VIDEO_PATH = "video";
    public static final String VOICE_PATH = "voice";

    /** 网页 */
    private static final String WEB = "https://web.example/";
    /**
     * Each link is the web root plus a path; the root already ends with a slash, so no path starts
     * with one.
     */
    public static final String FRAUD_PREVENTION = WEB + "fraud-prevention";
    public static final String REGULATIONS = WEB + "regulations";
    public static final String NEW_GUIDE_URL = WEB + "user/new-guide";
    public static final String TEEN_MODEL_URL = WEB + "user/teen-model";
    public static final String USER_CHARM = WEB + "user/charm";
    public static final String USER_GUIDE = WEB + "user/guide";
    public static final String USER_INVITE = WEB + "user/invite";
    public static final String USER_MI_URL = WEB + "user/mi";
    public static final String USER_OLD_VIP = WEB + "user/old-vip";
    public static final String USER_POLICY_VIP_URL = WEB + "user/vip-policy";
    public static final String USER_RECHARGE_AGREEMENT_URL = WEB + "user/recharge-agreement";
    public static final String USER_RICH = WEB + "user/rich";
    public static final String USER_TASK = WEB + "user/task";
    public static final String USER_VIP = WEB + "user/vip";
    public static final String USER_WITHDRAW_URL = WEB + "user/withdraw";
    public static final String WEB_INVITE = WEB + "user/web-invite";
}
