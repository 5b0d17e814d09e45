/*
 * Runs a paid voice-call update in the background. startCallPayService packs the call details into
 * an Intent and starts the service, and onCreate puts the service in the foreground on Android 8.0
 * and later. onHandleIntent unpacks the extras on the worker thread, and payCall sends them
 * through Retrofit together with the logged-in user's id and token. The reply arrives on the main
 * thread and becomes EventBus posts: a VoiceData carrying either the channel name or an error
 * message, plus, on success, either a MainUserEvent or a local diamond-balance deduction depending
 * on type.
 */
package com.ixveza.secretmeet.view;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.community.VoiceData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.MainUserEvent;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CallPayService extends IntentService {


    /**
     * Notification channel id; onCreate registers a channel under this id before building the
     * foreground notification that refers to it.
     */
    private static final String CHANNEL_ID_STRING = "tgx_pay_notification";


    /**
     * Public no-argument constructor used when the system creates the service; the name passed up
     * becomes the worker thread's name.
     */
    public CallPayService() {
        super("callpayservice");
    }

    public CallPayService(String name) {
        super(name);
    }

    public static void startCallPayService(Context context, String userId, String orderNum, int type, String channelName, String roomId, int startType) {
        Intent intent = new Intent(context, CallPayService.class);
        intent.setAction("callPay");
        intent.putExtra("userId", userId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("type", type);
        intent.putExtra("channelName", channelName);
        // roomId is stored under the key "voiceType", which is the key onHandleIntent reads back,
        // so both sides must change together.
        intent.putExtra("voiceType", roomId);
        intent.putExtra("startType", startType);
        //android 8.0 以上的后台启动方式，必须前台启动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground shortly afterwards, or the
            // system raises an error against the app; onCreate does this on every start on 8.0 and
            // later.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android 8.0 nothing is created here, and the service runs as a plain background
        // service.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID_STRING,
                    "秘遇语音通道",
                    NotificationManager.IMPORTANCE_HIGH
            );
            mNotificationManager.createNotificationChannel(mChannel);
            //创建通知实例
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext(), CHANNEL_ID_STRING);

            //构建通知
            Notification notification = builder.build();
            //开启前台服务
            startForeground(1688, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Expects a non-null action, and any action other than "callPay" is ignored. A missing int
        // extra falls back to 1, so type 1 and startType 1 are the defaults.
        if (intent.getAction().equals("callPay")) {
            String userId = intent.getStringExtra("userId");
            String orderNum = intent.getStringExtra("orderNum");
            int type = intent.getIntExtra("type", 1);
            String channelName = intent.getStringExtra("channelName");
            String voiceType = intent.getStringExtra("voiceType");
            int startType = intent.getIntExtra("startType", 1);
            payCall(userId, orderNum, type, channelName, voiceType, startType);
        }
    }

    private void payCall(String userId, String orderNum, int type, String channelName, String voiceType, int startType) {
        // Requires a stored logged-in user, whose id and token authenticate the request, while the
        // userId parameter names the other party; a new Retrofit client is built on every call.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The request runs on the IO scheduler and results are observed on the main thread, so
        // every EventBus post below comes from the main thread.
        retrofit.create(RetrofitService.class)
                .updateVoiceCallV2(userInfo.getUserId(),userInfo.getToken(),userId,type,channelName,voiceType, startType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<VoiceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<VoiceData> baseData) {
                        LogUtil.e("CallPayService",new Gson().toJson(baseData));
                        // Code 1 is the only success code; on success, the posted VoiceData
                        // carries channelName in its order-number field.
                        if (baseData.getCode() == 1) {
                            VoiceData voiceData = new VoiceData();
                            voiceData.setOrderNum(channelName);
                            EventBus.getDefault().post(voiceData);
                            if (type == 1) {
                                EventBus.getDefault().post(new MainUserEvent());
                            } else {
                                // 本地扣除语音匹配费用后保存
                                UserData userData = MyApplication.getInstance().getAllUserData();
                                VersionData versionData= MyApplication.getInstance().getVersionData();
                                // The price to deduct is "10" unless VersionData is available, in
                                // which case its voice-match minimum price is used. For example,
                                // with no VersionData, the stored balance and "10" go to
                                // getTotalDiamondSubtract, and the result is saved as the new
                                // balance.
                                String money="10";
                                if (versionData!=null){
                                    money=versionData.getVoiceMatchMinPrice();
                                }
                                String moneyStr= CommonUtil.getTotalDiamondSubtract(userData.getUserInfo().getAssetDiamond(),money);
                                userData.getUserInfo().setAssetDiamond(moneyStr);
                                MyApplication.getInstance().saveUserData(userData);
                            }
                        } else {
                            VoiceData voiceData = new VoiceData();
                            voiceData.setErrorMsg(baseData.getMsg());
                            EventBus.getDefault().post(voiceData);
                        }
                    }

                    // A transport or parsing failure is reported like a server rejection, as a
                    // VoiceData holding only an error message, so subscribers handle both through
                    // one path.
                    @Override
                    public void onError(Throwable e) {
                        VoiceData voiceData = new VoiceData();
                        voiceData.setErrorMsg("系统错误，请重试");
                        EventBus.getDefault().post(voiceData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
