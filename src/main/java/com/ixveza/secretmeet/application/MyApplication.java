/*
 * Acts as the process-wide application object and a shared store for session state: login flag,
 * user profile, opening-line templates, cached lists and UI flags. Most getters read through a
 * cache: the in-memory field first, then a Gson-parsed JSON string from SPUtil. Setters usually
 * write both the storage and the field. onCreate records the instance and contexts, sets the night
 * mode and pre-initialises analytics. Only when the "not_first_in" flag is set does it run
 * userConfirmPowerInit, which starts the update checker, analytics, crash reporting and IM/push.
 * clearUserData resets stored counters and drops the cached user fields, so the next read reloads
 * from storage or falls back to a placeholder user.
 */
package com.ixveza.secretmeet.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.ishumei.smantifraud.SmAntiFraud;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.EaseUI;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.entiy.CityData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MixTemplateBean;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.community.TopicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.square.SquareTagBean;
import com.ixveza.secretmeet.entiy.summon.CardBean;
import com.ixveza.secretmeet.event.LocationEvent;
import com.ixveza.secretmeet.utils.BuglyCrashHandler;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.utils.OkHttp3Connection;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.CustomActivity;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Other code reaches the single instance through getInstance(), which returns the object recorded
 * in onCreate and null before that.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;
    /**
     * These three flags are public, so code can read them directly or through the getters. They
     * live only in memory and reset to false when the process restarts.
     */
    public boolean isInVoice = false;
    public boolean isInMatchDialog = false;
    public boolean isBlueConnected = false;
    private boolean isLogin;
    /**
     * Kept in memory and copied to the storage key "voiceOrderNum". getVoiceOrderNum reloads it
     * from that key when the field is null.
     */
    public String voiceOrderNum;
    private UserData userData;
    private List<CardBean> cardBeans;
    private VersionData versionData;
    private UserInfo userInfo;
    private CityData cityData;
    private LocationEvent locationData;
    /**
     * A single Gson instance shared by all the cache read and write methods below.
     */
    private Gson gson = new Gson();
    /**
     * Stays null until userConfirmPowerInit runs. getCurrentActivity and clearAllActivity check
     * for null, so before that they do nothing.
     */
    private BuglyCrashHandler buglyCrashHandler;
    public static Context applicationContext;
    /**
     * myAccostListBean holds the full deep-copied list. The text, voice and image lists after it
     * are rebuilt from it by setMyAccostListBean.
     */
    private List<AccostTemplateListBean> accostListBean;
    private List<AccostTemplateListBean> myAccostListBean;
    private List<AccostTemplateListBean> myTextAccostListBean;
    private List<AccostTemplateListBean> myVoiceAccostListBean;
    private List<AccostTemplateListBean> myImageAccostListBean;
    private List<GiftTemplateData> accostGiftDataList;
    private List<TruthTemplateBean> truthTemplateBeans;
    private List<TopicData> summonTopicDataList;
    private List<EaseBackData> redPacketAccostList;
    private List<MixTemplateBean> mixTemplateBeanList;
    private MixTemplateBean serviceAutoReplyBean;
    private List<SquareTagBean> squareTagBeans;
    /**
     * A plain in-memory flag with no persistence. It is false after every process start.
     */
    private boolean needRefreshAccostContent;

    public List<SquareTagBean> getSquareTagBeans() {
        return squareTagBeans;
    }

    /**
     * 开场白是否需要刷新
     */
    public boolean isNeedRefreshAccostContent() {
        return needRefreshAccostContent;
    }

    public void setNeedRefreshAccostContent(boolean needRefreshAccostContent) {
        this.needRefreshAccostContent = needRefreshAccostContent;
    }

    public void setSquareTagBeans(List<SquareTagBean> squareTagBeans) {
        this.squareTagBeans = squareTagBeans;
    }

    public boolean isBlueConnected() {
        return isBlueConnected;
    }

    public void setBlueConnected(boolean blueConnected) {
        isBlueConnected = blueConnected;
    }

    public boolean isInVoice() {
        return isInVoice;
    }

    public void setInVoice(boolean inVoice) {
        isInVoice = inVoice;
    }

    public boolean isInMatchDialog() {
        return isInMatchDialog;
    }

    public void setInMatchDialog(boolean inMatchDialog) {
        isInMatchDialog = inMatchDialog;
    }

    public void setVoiceOrderNum(String voiceOrderNum) {
        this.voiceOrderNum = voiceOrderNum;
        // Writes through to storage, so the value survives a process restart.
        SPUtil.saveString("voiceOrderNum", voiceOrderNum);
    }

    public String getVoiceOrderNum() {
        // A null field means this is the first read since start or since clearUserData. A missing
        // stored value leaves it null, so the next call reads storage again.
        if (voiceOrderNum == null) {
            voiceOrderNum = SPUtil.getString("voiceOrderNum");
        }
        return voiceOrderNum;
    }

    /**
     * Holds getBaseContext() from onCreate. reInitApp, the push initialisers and initDySdk use it,
     * so it is null if they run before onCreate.
     */
    private static Context context;

    public List<CardBean> getCardBeans() {
        if (cardBeans == null) {
            // If the "cardList" key is absent, Gson returns null here and the fallback below
            // applies.
            cardBeans = gson.fromJson(SPUtil.getString("cardList"), new TypeToken<List<CardBean>>() {
            }.getType());
        }
        // The empty fallback list is cached only in memory, so it is not saved until setCardBeans
        // is called.
        if (cardBeans == null) {
            cardBeans = new ArrayList<>();
        }
        return cardBeans;
    }

    public void setCardBeans(List<CardBean> cardBeans) {
        // Persists the JSON first, then replaces the cached list. A fresh Gson is used here, but
        // it serialises the same way.
        SPUtil.saveString("cardList", new Gson().toJson(cardBeans));
        this.cardBeans = cardBeans;
    }

    /**
     * 获取红包送礼开场白列表
     */
    public List<EaseBackData> getRedPacketAccostList() {
        // The storage key depends on the user id, so with no user loaded in memory the method
        // returns a new, uncached empty list. The userInfo field is filled only by the
        // getUserData, getAllUserData, setUserData and update methods.
        if (userInfo == null) {
            return new ArrayList<>();
        }
        if (redPacketAccostList == null) {
            // The key is the user id followed by "_RedPacketAccostList". For user "42" that is
            // "42_RedPacketAccostList", so each account keeps its own list on the same device.
            redPacketAccostList = gson.fromJson(SPUtil.getString(userInfo.getUserId() + "_RedPacketAccostList"), new TypeToken<List<EaseBackData>>() {
            }.getType());
        }

        if (redPacketAccostList == null) {
            redPacketAccostList = new ArrayList<>();
        }
        return redPacketAccostList;
    }

    /**
     * 记录红包送礼开场白
     */
    public void addRedPacketAccost(EaseBackData data) {
        if (userInfo == null) {
            return;
        }
        // Appends to the cached list, then rewrites the whole list as JSON under the per-user key.
        // Storage therefore always holds the complete list, not just the new entry.
        List<EaseBackData> easeBackData = getRedPacketAccostList();
        easeBackData.add(data);
        redPacketAccostList = easeBackData;
        SPUtil.saveString(userInfo.getUserId() + "_RedPacketAccostList", gson.toJson(redPacketAccostList));
    }


    public void setRedPacketAccostList(List<EaseBackData> list) {
        if (userInfo == null) {
            return;
        }
        // Replaces both the cached list and its stored JSON under the current user's key. It does
        // nothing when no user is loaded.
        redPacketAccostList = list;
        SPUtil.saveString(userInfo.getUserId() + "_RedPacketAccostList", gson.toJson(redPacketAccostList));
    }

    //设置自动回复助手回复模板
    public void setServiceAutoReplyBean(List<MixTemplateBean> list) {
        // Only the first element is kept. A null or empty list leaves the previous template
        // unchanged.
        if (list != null && list.size() > 0) {
            this.serviceAutoReplyBean = list.get(0);
        }
    }

    //获取自动回复助手回复模板
    public MixTemplateBean getServiceAutoReplyBean() {
        return serviceAutoReplyBean;
    }

    public List<MixTemplateBean> getMixTemplateBeanList() {
        return mixTemplateBeanList;
    }

    /**
     * A linear scan that returns the content of the first template whose type matches. It returns
     * null when the list is unset, empty or has no match.
     */
    public String getTargetContentByType(int type) {
        if (mixTemplateBeanList != null && !mixTemplateBeanList.isEmpty()) {
            for (int i = 0; i < mixTemplateBeanList.size(); i++) {
                if (mixTemplateBeanList.get(i).getType() == type) {
                    return mixTemplateBeanList.get(i).getContent();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getTargetContentByType, but with no match it returns the string "3"
     * instead of null. The count therefore always comes back as text that callers must parse.
     */
    public String getDialogShowCountByType(int type) {
        if (mixTemplateBeanList != null && !mixTemplateBeanList.isEmpty()) {
            for (int i = 0; i < mixTemplateBeanList.size(); i++) {
                if (mixTemplateBeanList.get(i).getType() == type) {
                    return mixTemplateBeanList.get(i).getContent();
                }
            }
        }
        //没有配置默认3次弹窗机会;
        return "3";
    }

    public void setMixTemplateBeanList(List<MixTemplateBean> mixTemplateBeanList) {
        this.mixTemplateBeanList = mixTemplateBeanList;
    }

    public List<TopicData> getSummonTopicDataList() {
        if (summonTopicDataList == null) {
            // There is no empty-list fallback here, so this returns null when nothing is stored
            // under "summonTopicDataList".
            summonTopicDataList = gson.fromJson(SPUtil.getString("summonTopicDataList"), new TypeToken<List<TopicData>>() {
            }.getType());
        }
        return summonTopicDataList;
    }

    public List<TruthTemplateBean> getTruthTemplateBeans() {
        return truthTemplateBeans;
    }

    /**
     * A public static value that any class can read or assign. The two constants below name its
     * possible values, 0 and 1.
     */
    public static int APP_STATUS;
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;

    public void setTruthTemplateBeans(List<TruthTemplateBean> truthTemplateBeans) {
        this.truthTemplateBeans = truthTemplateBeans;
    }

    public List<AccostTemplateListBean> getAccostListBean() {
        return accostListBean;
    }

    public void setAccostListBean(List<AccostTemplateListBean> accostListBean) {
        this.accostListBean = accostListBean;
    }

    /**
     * 获取我的所有开场白列表
     */
    public List<AccostTemplateListBean> getMyAccostListBean() {
        return myAccostListBean;
    }

    /**
     * 设置我的所有开场白列表
     */
    public void setMyAccostListBean(List<AccostTemplateListBean> myAccostListBean) {
        // Deep-copies the list so later changes to the caller's list do not reach the cache. The
        // copy must be assigned before the three filters run, because they iterate
        // myAccostListBean.
        this.myAccostListBean = CommonUtil.depCopy(myAccostListBean);
        setMyTextAccostListBean();
        setMyVoiceAccostListBean();
        setMyImageAccostListBean();
    }

    public List<GiftTemplateData> getAccostGiftDataList() {
        return accostGiftDataList;
    }

    public void setAccostGiftDataList(List<GiftTemplateData> accostGiftDataList) {
        this.accostGiftDataList = accostGiftDataList;
    }

    /**
     * 获取通过审核的我的文字开场白
     */
    public List<AccostTemplateListBean> getMyTextAccostListBean() {
        return myTextAccostListBean;
    }

    /**
     * 设置通过审核的我的文字开场白
     */
    public void setMyTextAccostListBean() {
        // An existing list is cleared and reused rather than replaced, so references already
        // handed out see the new contents. Only entries with type 1 and checkStatus 2 are kept.
        // For example, from (1,2), (1,1) and (4,2) only the first is added.
        if (myTextAccostListBean == null) {
            this.myTextAccostListBean = new ArrayList<>();
        } else {
            this.myTextAccostListBean.clear();
        }
        for (AccostTemplateListBean accostTemplateListBean : myAccostListBean) {
            if (accostTemplateListBean.getType() == 1 && accostTemplateListBean.getCheckStatus() == 2) {
                myTextAccostListBean.add(accostTemplateListBean);
            }
        }
    }

    /**
     * 获取通过审核的我的语音开场白
     */
    public List<AccostTemplateListBean> getMyVoiceAccostListBean() {
        return myVoiceAccostListBean;
    }

    /**
     * 设置通过审核的我的语音开场白
     */
    public void setMyVoiceAccostListBean() {
        // Uses the same reuse-and-filter pattern as the text list, keeping type 4 with checkStatus
        // 2.
        if (myVoiceAccostListBean == null) {
            this.myVoiceAccostListBean = new ArrayList<>();
        } else {
            this.myVoiceAccostListBean.clear();
        }
        for (AccostTemplateListBean accostTemplateListBean : myAccostListBean) {
            if (accostTemplateListBean.getType() == 4 && accostTemplateListBean.getCheckStatus() == 2) {
                myVoiceAccostListBean.add(accostTemplateListBean);
            }
        }
    }

    /**
     * 获取通过审核的我的图片开场白
     */
    public List<AccostTemplateListBean> getMyImageAccostListBean() {
        return myImageAccostListBean;
    }

    /**
     * 设置通过审核的我的图片开场白
     */
    public void setMyImageAccostListBean() {
        // Uses the same reuse-and-filter pattern, keeping type 5 with checkStatus 2.
        if (myImageAccostListBean == null) {
            this.myImageAccostListBean = new ArrayList<>();
        } else {
            this.myImageAccostListBean.clear();
        }
        for (AccostTemplateListBean accostTemplateListBean : myAccostListBean) {
            if (accostTemplateListBean.getType() == 5 && accostTemplateListBean.getCheckStatus() == 2) {
                myImageAccostListBean.add(accostTemplateListBean);
            }
        }
    }

    /**
     * Creates nothing. It only returns the instance set in onCreate.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public boolean isLogin() {
        // Reads storage on every call, so the field is only a mirror and the stored "isLogin"
        // value is authoritative.
        isLogin = SPUtil.getBoolean("isLogin");
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        SPUtil.saveboolean("isLogin", isLogin);
        this.isLogin = isLogin;
    }

    public UserData getAllUserData() {
        try {
            // Parse failures are printed and swallowed. The code then falls through to the
            // placeholder below.
            if (userData == null) {
                userData = gson.fromJson(SPUtil.getString("userData"), UserData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing valid stored, it builds a placeholder user with id "-1" and token "1". It
        // also replaces the userInfo field, so getUserData returns the same placeholder. The
        // placeholder is not persisted.
        if (userData == null) {
            userData = new UserData();
            userInfo = new UserInfo();
            userInfo.setUserId("-1");
            userInfo.setToken("1");
            userData.setUserInfo(userInfo);
        }
        return userData;
    }

    public UserInfo getUserData() {
        try {
            if (userInfo == null) {
                // Parses the whole stored UserData and keeps only its nested user info. An absent
                // string makes Gson return null, so the dereference throws, the exception is
                // caught, and the placeholder below is used.
                userInfo = gson.fromJson(SPUtil.getString("userData"), UserData.class).getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same placeholder values as getAllUserData: user id "-1" and token "1", memory
        // only.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId("-1");
            userInfo.setToken("1");
        }
        return userInfo;
    }

    public void setUserData(UserData userData) {
        // A null argument is ignored. Otherwise the JSON is persisted first, then both cached
        // fields are updated so userInfo matches the nested object.
        if (userData == null) {
            return;
        }
        SPUtil.saveString("userData", gson.toJson(userData));
        this.userData = userData;
        this.userInfo = userData.getUserInfo();
    }

    public void saveUserDiamond(String diamond) {
        // Edits the cached user info, then re-reads the stored UserData so its other fields are
        // kept. It puts the edited info back and saves everything through setUserData.
        userInfo = getUserData();
        userInfo.setAssetDiamond(diamond);
        UserData userData = gson.fromJson(SPUtil.getString("userData"), UserData.class);
        userData.setUserInfo(userInfo);
        setUserData(userData);
    }

    public void updateUserVip(int vip) {
        // Uses the same read-modify-save sequence as saveUserDiamond, changing only the VIP level.
        userInfo = getUserData();
        userInfo.setVip(vip);
        UserData userData = gson.fromJson(SPUtil.getString("userData"), UserData.class);
        userData.setUserInfo(userInfo);
        setUserData(userData);
    }

    /**
     * 更新本地保存的用户信息
     */
    public void updateUser(final UserInfo userInfo) {
        // setUserData below assigns userInfo again from the rebuilt UserData, so memory and
        // storage end up holding the same info.
        this.userInfo = userInfo;
        UserData userData = gson.fromJson(SPUtil.getString("userData"), UserData.class);
        userData.setUserInfo(userInfo);
        setUserData(userData);
    }

    public void saveUserData(UserData userData) {
        setUserData(userData);
    }

    public void clearUserData() {
        // Order matters here. getUserData must read the user's sex before userInfo is nulled, and
        // while "userData" is still stored, since it is removed only at the end.
        setIsLogin(false);
        SPUtil.saveLong("pushNoticeHideTime", 0);
        // Users with sex 1 lose their summon count, stored card list and voice order number.
        // Everyone else has only the order unread count reset.
        if (getUserData().getSex() == 1) {
            SPUtil.saveInt("summonGirlCount", 0);
            SPUtil.saveString("cardList", new Gson().toJson(new ArrayList<>()));
            SPUtil.saveString("voiceOrderNum", null);
        } else {
            SPUtil.saveInt("OrderUnreadCount", 0);
        }
        SPUtil.saveLong("manCardVipTime", 0);
        SPUtil.saveInt("InteractUnreadCount", 0);
        SPUtil.saveInt("HistoryUnreadCount", 0);
        SPUtil.saveboolean("isPraiseNoticeShow",false);
        SPUtil.saveboolean("registerCheckAvatar",false);
        // Dropping the memory caches forces the next getters to read storage again. Once
        // "userData" is removed, getUserData returns the "-1" placeholder.
        userData = null;
        userInfo = null;
        redPacketAccostList = null;
        cardBeans = null;
        voiceOrderNum = null;
        SPUtil.remove("userData");
    }

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.mainColor, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
    }

    /**
     * 设置城市数据，当前为空实现
     */
    public void setCityData(CityData cityData) {

    }

    public CityData getCityData() {
        if (cityData == null) {
            // setCityData writes nothing, so this only returns whatever is already stored under
            // "cityData", or null.
            cityData = gson.fromJson(SPUtil.getString("cityData"), CityData.class);
        }
        return cityData;
    }

    /**
     * Replaces the comma-separated code string in memory only. The default below comes back on the
     * next process start.
     */
    public void setHotCityCode(String hotCityCode) {
        this.hotCityCode = hotCityCode;
    }

    public String getCityCode() {
        return hotCityCode;
    }

    /**
     * The default value, a single comma-separated string of six-digit codes. getCityCode returns
     * it unchanged until setHotCityCode is called.
     */
    private String hotCityCode = "110000,310000,440000,440100," +
            "440300,330000,330100,330200," +
            "330281,330282,330300,330382," +
            "330600,330681,330400,330483," +
            "330481,330421,330700,330782," +
            "331000,331082,330500,330800," +
            "331100,330900,320000,320100," +
            "320500,510000,510100,460000," +
            "460200,120000,130000,140000," +
            "150000,210000,220000,230000," +
            "340000,350000,360000,370000," +
            "410000,420000,430000,450000," +
            "500000,520000,530000,540000," +
            "610000,620000,630000,640000," +
            "650000,810000,820000,710000";

    /**
     * 设置版本下载信息
     */
    public void setVersionData(VersionData versionData) {
        if (versionData == null) {
            return;
        }
        // Stored as JSON so getVersionData can rebuild it after a restart. A null argument keeps
        // the previous value.
        SPUtil.saveString("versionData", gson.toJson(versionData));
        this.versionData = versionData;
    }

    /**
     * 返回版本信息
     */
    public VersionData getVersionData() {
        if (versionData == null) {
            // Returns null if version data was never stored. initSky relies on that null check.
            versionData = gson.fromJson(SPUtil.getString("versionData"), VersionData.class);
        }
        return versionData;
    }

    /**
     * 获取定位信息  sharedPreferences
     */
    public LocationEvent getLocationEvent() {
        if (locationData == null) {
            // Lazily parsed from the "locationData" key. It returns null if no location was ever
            // saved.
            locationData = gson.fromJson(SPUtil.getString("locationData"), LocationEvent.class);
        }
        return locationData;
    }

    /**
     * 设置定位信息  sharedPreferences
     */
    public void setLocationEvent(LocationEvent locationData) {
        if (locationData == null) {
            return;
        }
        // A null location is ignored, so an earlier saved location stays in place.
        SPUtil.saveString("locationData", gson.toJson(locationData));
        this.locationData = locationData;
    }

    //应用程序入口
    @Override
    public void onCreate() {
        // The instance and both contexts are set before anything else. getInstance, reInitApp and
        // the init methods below depend on them.
        super.onCreate();
        // Glide's ViewTarget stores its request under this resource id instead of the view's plain
        // tag, so the app's own setTag calls do not clash with it.
        ViewTarget.setTagId(R.id.glide_tag);
        MyApplication.context = getBaseContext();
        MyApplication.applicationContext = this;
        mInstance = this;
        //设置主题模式
        if (!SPUtil.getDarkBoolean("isDark")) {
            //浅色
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            //深色
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        /**
         * 友盟预初始化
         * 参数1:上下文，不能为空
         * 参数2:友盟 app key
         * 参数3:友盟 channel
         **/
        UMConfigure.setLogEnabled(false);
        // Only a pre-initialisation with logging off. The full init happens in
        // userConfirmPowerInit.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", CommonUtil.getChannelName());
        //判断是否已非首次进入
        if (SPUtil.getBoolean("not_first_in")) {
            // On a first launch (flag false or absent) the SDK setup is skipped here, and
            // userConfirmPowerInit has to be called separately.
            userConfirmPowerInit();
        }
    }

    public void userConfirmPowerInit() {
        /**
         * 初始化更新
         * */
        initUpdateApp();
        /**
         * 正式初始化友盟
         **/
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", CommonUtil.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, null);
        /**
         * 腾讯bugly初始化
         * */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //设置全局未捕获异常处理
        buglyCrashHandler = new BuglyCrashHandler(this, Thread.getDefaultUncaughtExceptionHandler());
        // The previous default handler is passed to the new handler's constructor, and the new
        // handler then becomes the process-wide default. This is also what makes
        // getCurrentActivity work.
        Thread.setDefaultUncaughtExceptionHandler(buglyCrashHandler);

        //环信IM SDK client
        initEasemob();

    }

    /**
     * Set only after SmAntiFraud.create succeeds, so initSky sets up the SDK at most once per
     * process.
     */
    private boolean isInitSky = false;

    /**
     * 初始化数美反欺诈SDK
     */
    public void initSky() {
        if (isInitSky) {
            return;
        }
        VersionData versionData = getVersionData();
        // Without cached version data whose skynet flag equals 1, it returns without setting the
        // guard. A later call can still initialise once that data arrives.
        if (versionData == null || versionData.getIsOpenSkynet() != 1) {
            return;
        }
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization("YOUR_SHUMEI_ORGANIZATION");
        option.setAppId("default");
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjIwNTEwMTMzMDA2WhcNNDIwNTA1MTMzMDA2WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCV0a79T7JG0ZAVbbwzI6ieGrf9PU0xQMHhhC5nBVsIUf/jC9Huj/plL5C02zlD6TC4Kaf9uzVBVtBiJske0PWVgA+tFHm007iqqqG5aEvHeJI5aSYicOfFBJQmHZociKrJ98TDKbz8pw2E7fblEvk+XX2LNAAJdCrJ6nBdTphYq6EjVviUyHYvAEOXBPSvbKP4/2gpj4TMB2etxe3C9nelPGtjFxT9OYLqb1mDEYlIssHHIrgCFHR+UGcXNdlZ/vPXDWImZmN5c/OlfpKMEFrKHoZB32Wo4p0zAniyssgB/YV5D3xBBEsunk8IRUY3xjhQsUW5OHmhngQqvfqRS9ovAgMBAAGjUDBOMB0GA1UdDgQWBBTNGC/zGgR95k8Qbk3o5bmzJpvNrjAfBgNVHSMEGDAWgBTNGC/zGgR95k8Qbk3o5bmzJpvNrjAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBDTxNe1N0iMuQf1sXcsxGaxuW4iRzeGXE+TKb6yZQIbIVg6VCWalBZDXkPpsJ80750inPLzfEdf0rXv3ToAN/HAXh6JCr9BWS6pipAUN5bLV6JM9bSmzzzFcF9ZBN7O4fssfWxGu1qIhgK+9T1k5E8PpKlWZsLMR39f3zWxg4Qt9ZydbVM69MpnYpcTTtuKSnOh9FrvTug6eAUrNh/Isd1y6DKN5C+epWZuQRnjVApF6u9bAiFuT3bkEM9gWzEFEnvNLG7bwMgPDWimMVRy6iTt/1rvw7ySpuVgf3y8yDCIFHsrmSWgXrxOC/J66gBCoIVmK9Qw3Y1zgEeqUFNwNsV");
        SmAntiFraud.create(getApplicationContext(), option);
        isInitSky = true;
        LogUtil.e("sky初始化");
    }


    /**
     * 解决方法数超过65536报错问题
     */
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate. Installing MultiDex here makes classes in the
        // secondary dex files loadable by the time onCreate runs.
        super.attachBaseContext(base);
        //MultiDex分包方法
        MultiDex.install(this);
    }

    /**
     * 初始化更新APP
     */
    public void initUpdateApp() {
        // The client builder uses a 30-second connect timeout, 60-second read and write timeouts,
        // and retries on connection failure. It is handed to the update library through
        // OkHttp3Connection.Creator for its downloads.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Passes a VersionData instance as the model class and CustomActivity as the update
        // screen. It also turns off MD5 checks on downloaded files and automatic background
        // downloads.
        AppUpdateUtils.init(this,
                new UpdateConfig()
                        .setDebug(true)
                        .setDataSourceType(12)
                        .setShowNotification(true)
                        .setNotificationIconRes(R.mipmap.hth_icon)
                        .setUiThemeType(399)
                        .setAutoDownloadBackground(false)
                        .setCustomActivityClass(CustomActivity.class)
                        .setNeedFileMD5Check(false)
                        .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder))
                        .setModelClass(new VersionData()));
    }

    /**
     * 重新初始化应用，跳转到启动页并清空任务栈
     */
    public static void reInitApp() {
        // Uses the static base context, so onCreate must have run first. FLAG_ACTIVITY_NEW_TASK is
        // required when starting from a non-Activity context. CLEAR_TASK removes the existing
        // activities so LoadingActivity becomes the only one.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    //环信即时通讯初始化
    public void initEasemob() {
        // init demo helper
        DemoHelper.getInstance().init(applicationContext);
        // DemoHelper is initialised in whichever process calls this. The vendor push clients and
        // listener are set up only in the main process.
        if (EaseUI.getInstance().isMainProcess(applicationContext)) {
            HeytapPushManager.init(context, true);
            // Honor push is initialised only on devices that report support for it.
            if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
                HonorPushClient.getInstance().init(context, false);
            }
            // The listener only logs errors and successful token binds. It takes no other action.
            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }

                @Override
                public void onBindTokenSuccess(EMPushType pushType, String token) {
                    EMLog.e("PushClient", "Push client onBindTokenSuccess: pushType=" + pushType + ", pushToken=" + token);
                }
            });

        }
    }

    public void initDySdk(BaseActivity baseActivity) {
        // Does nothing unless CommonUtil.isDyOpen() is true. The channel name is the same one
        // passed to the analytics init.
        if (CommonUtil.isDyOpen()) {
            String channel = CommonUtil.getChannelName();
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", channel);
            config.setUriConfig(0);
            config.setImeiEnable(false);
            config.setAutoTrackEnabled(false);
            config.setLogEnable(false);
            // A static call, so it affects AppLog as a whole and not only the instance created
            // below.
            AppLog.setEncryptAndCompress(true);
            config.setEnablePlay(true);
            IAppLogInstance appLog = AppLog.newInstance();
            // BDConvert is linked to the new instance before that instance is initialised.
            BDConvert.getInstance().init(context, appLog);
            // Passes the activity when one is given and otherwise uses the overload without it.
            // Both use the same config.
            if (baseActivity != null) {
                appLog.init(context, config, baseActivity);
            } else {
                appLog.init(context, config);
            }
        }
    }

    public Activity getCurrentActivity() {
        if (buglyCrashHandler != null) {
            List<Activity> activities = buglyCrashHandler.getActivities();
            if (activities == null || activities.isEmpty()) {
                return null;
            }
            // The most recent activity is taken to be the last entry in the handler's list.
            return activities.get(activities.size() - 1);
        }
        // Returns null before userConfirmPowerInit has created the handler, for example on a first
        // launch.
        return null;
    }

    public void clearAllActivity() {
        if (buglyCrashHandler != null) {
            // Does nothing before the handler exists. Afterwards it delegates entirely to
            // BuglyCrashHandler.
            buglyCrashHandler.clearAllActivity();
        }
    }

}
