/*
 * Starts a WeChat in-app payment. It picks the app id and merchant id, preferring values parsed
 * from the application's version data, then registers the app with the WeChat SDK. It then sends a
 * payment request built from the signed order fields in RechargeData.
 */
package com.ixveza.secretmeet.utils.payment.wxpay;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.PlatformData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;

public class WxPay {
    /** 微信支付商户号 */
    private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
    /** 微信支付APP_ID */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /** 微信支付 */
    public static final String wechatType = "6";

    public static void wspay(Context context, RechargeData signData) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        String app_Id = APP_ID;
        String partner_Id = PARTNER_ID;
        // If version data is missing, or parsing throws, the constants above stay in use. Parsing
        // can throw, for example, when fromJson returns null for a null string and the getter call
        // fails.
        if (versionData != null) {
            try {
                Gson gson = new Gson();
                PlatformData allData = gson.fromJson(versionData.getAndroidAllCheckVersion(), PlatformData.class);
                app_Id = allData.getWxAppId();
                partner_Id = allData.getWxPartnerId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, app_Id);
        // Registers the chosen app id with the SDK before any request is sent through msgApi.
        msgApi.registerApp(app_Id);

        PayReq req = new PayReq();
        req.appId = app_Id;
        req.partnerId = partner_Id;
        req.prepayId = signData.getPrepayid();
        req.nonceStr = signData.getNoncestr();
        req.timeStamp = signData.getTimestamp();
        // A fixed literal, unlike the other order fields, which come from signData.
        req.packageValue = "Sign=WXPay";
        req.sign = signData.getSign();
        req.extData = "app data";
        msgApi.sendReq(req);
    }


}
