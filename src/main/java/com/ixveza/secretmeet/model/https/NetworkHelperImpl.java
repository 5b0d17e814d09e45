/*
 * Adapts the NetworkHelper interface to one RetrofitService held from construction. Each method
 * gathers the request arguments and returns the service's Observable unchanged, adding no
 * operators, threading or error handling. Most methods read the caller's user id and token from
 * MyApplication.getInstance().getUserData() at call time; others receive them as parameters or
 * send no credentials at all. Login, sign-up and location calls also attach EquipmentUtil device
 * info and a device identifier derived from UniqueIDUtils.getOAID. That identifier is hashed with
 * Md5Utils, or replaced by UniqueIDUtils.getUniqueID when the OAID is unusable. A few methods
 * compute extra inputs first: signUp resolves the channel name and invite code, talkRelation reads
 * a chat type from the Hyphenate chat SDK, and uploadAudioFile builds a multipart body from a file
 * path.
 */
package com.ixveza.secretmeet.model.https;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.ads.convert.hume.readapk.HumeSDK;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.CityData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.ApplyData;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.ConversationListBean;
import com.ixveza.secretmeet.entiy.club.EmojiBean;
import com.ixveza.secretmeet.entiy.club.GameBean;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftCollectionDetailBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.club.GrabData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.club.MessageIdBean;
import com.ixveza.secretmeet.entiy.club.MixTemplateBean;
import com.ixveza.secretmeet.entiy.club.ProvinceData;
import com.ixveza.secretmeet.entiy.club.PublishDynamicData;
import com.ixveza.secretmeet.entiy.club.RedpacketPhotoData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.community.ActivityRankData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.community.InteractData;
import com.ixveza.secretmeet.entiy.community.OrderData;
import com.ixveza.secretmeet.entiy.community.SummonData;
import com.ixveza.secretmeet.entiy.community.SummonDetail;
import com.ixveza.secretmeet.entiy.community.VoiceData;
import com.ixveza.secretmeet.entiy.community.YesterdayRankData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.dynamic.SelectedDynamicBean;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.entiy.fish.FishAwardBean;
import com.ixveza.secretmeet.entiy.fish.FishCatchBean;
import com.ixveza.secretmeet.entiy.fish.FishTemplate;
import com.ixveza.secretmeet.entiy.login.CheckData;
import com.ixveza.secretmeet.entiy.login.DeviceData;
import com.ixveza.secretmeet.entiy.login.DyBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.member.DiamondBean;
import com.ixveza.secretmeet.entiy.member.MemberDetailBean;
import com.ixveza.secretmeet.entiy.member.MemberTemplateBean;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.my.AvatarBagBean;
import com.ixveza.secretmeet.entiy.my.AvatarFrameBean;
import com.ixveza.secretmeet.entiy.my.BagMapBean;
import com.ixveza.secretmeet.entiy.my.CashOutData;
import com.ixveza.secretmeet.entiy.my.CertificationData;
import com.ixveza.secretmeet.entiy.my.CityBean;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import com.ixveza.secretmeet.entiy.my.FrameMapBean;
import com.ixveza.secretmeet.entiy.my.GiftListBean;
import com.ixveza.secretmeet.entiy.my.IdCardBean;
import com.ixveza.secretmeet.entiy.my.ReportTemlateData;
import com.ixveza.secretmeet.entiy.my.UpdateUserInfoReqBean;
import com.ixveza.secretmeet.entiy.my.VoiceListBean;
import com.ixveza.secretmeet.entiy.my.WithdrawData;
import com.ixveza.secretmeet.entiy.recharge.OrderStatus;
import com.ixveza.secretmeet.entiy.recharge.RechargeData;
import com.ixveza.secretmeet.entiy.recharge.RechargeTemplate;
import com.ixveza.secretmeet.entiy.square.SquareTagBean;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.AwardReceiveBean;
import com.ixveza.secretmeet.entiy.summon.CallMatchBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.entiy.summon.TaskAwardBean;
import com.ixveza.secretmeet.entiy.summon.VoiceOrderData;
import com.ixveza.secretmeet.entiy.summon.VoiceTemplateBean;
import com.ixveza.secretmeet.entiy.task.CheckInAwardBean;
import com.ixveza.secretmeet.entiy.task.CheckInBean;
import com.ixveza.secretmeet.entiy.task.CheckInResponseBean;
import com.ixveza.secretmeet.entiy.task.SignBean;
import com.ixveza.secretmeet.entiy.task.SignWeekResponse;
import com.ixveza.secretmeet.entiy.task.TaskDailyBean;
import com.ixveza.secretmeet.model.SearchUserInfoData;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.AndroidIdUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.EquipmentUtil;
import com.ixveza.secretmeet.utils.Md5Utils;
import com.ixveza.secretmeet.utils.UniqueIDUtils;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state besides the service reference. Per-user data is re-read from MyApplication on
 * every call, so one instance follows whichever user is signed in at the moment a method runs.
 */
public class NetworkHelperImpl implements NetworkHelper {

    /**
     * Assigned only by the constructor, which does not check it for null. Every method
     * dereferences it when called.
     */
    private RetrofitService mRetrofitService;

    /**
     * The service is supplied from outside rather than built here; this class creates no HTTP
     * client of its own.
     */
    public NetworkHelperImpl(RetrofitService retrofitService){
        mRetrofitService = retrofitService;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        // Sends no user credentials. signUp separately reads a VersionData from
        // MyApplication.getVersionData() to decide whether its skynet fields are filled.
        return mRetrofitService.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String mobile, int type) {
        // The third service argument is fixed at 3 on every call; only mobile and type come from
        // the caller.
        return mRetrofitService.getCode(mobile,type,3);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String vercode, String openid) {
        // Device info is read fresh on each call and is not cached here, so it reflects the device
        // at the moment of the request.
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        // getOAID must return a non-null DeviceData, because its type and id are dereferenced
        // straight away below.
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // The OAID is used only when its type is not the literal "NULL" and its id is not "0".
        // Example: type "NULL" with any id, or any type with id "0", both fall to getUniqueID().
        // Because the constant is on the left, a null type does not throw; it counts as not "NULL"
        // and takes the hash branch.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            // In this branch the server receives only the Md5Utils digest of the OAID, never the
            // raw id.
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            // The fallback identifier from UniqueIDUtils is sent as returned, without hashing.
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        // openid is passed through unchanged and is the last service argument, after the two
        // device values.
        return mRetrofitService.confirmCode(mobile, vercode,deviceInfo, uniqueId,openid);
    }

    @Override
    public Observable<BaseData<UserData>> wechatLogin(String code) {
        // Repeats the identifier rule from confirmCode. The rule is copied into each login-style
        // method and into updateLocation, so any change to it must be made in every copy.
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        // Only the authorization code comes from the caller; no mobile or openid is sent on this
        // path.
        return mRetrofitService.wechatLogin(code, deviceInfo, uniqueId);
    }

    /**
     * Builds the registration request in a fixed order: channel name and invite code first, then
     * the device identifier, then the optional skynet fields. Everything is sent with the caller's
     * profile values in a single service call.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname, String avatar,
                                                 String sex, String beautyVideo,String inviteCode, String openid,String skynetAccount) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        // This value chooses which branch runs below and is also the channel the server receives,
        // unless HumeSDK replaces it.
        String channelName = CommonUtil.getChannelName();
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        // contains is a substring test. Any channel name with "dy" anywhere takes this branch and
        // skips the invite-code switch entirely, so the caller's inviteCode is kept unchanged.
        if (channelName.contains("dy")){
            // TextUtils.isEmpty treats null and "" alike. Either result leaves the build channel
            // name in place; any other value replaces it for the request.
            String humeChannel = HumeSDK.getChannel(applicationContext);
            if (!TextUtils.isEmpty(humeChannel)){
                channelName = humeChannel;
            }
        }else{
            // some channels use a fixed referral code
            switch (channelName){
                // A String switch compares with equals, so only exact channel names match. A
                // matching case overwrites the caller's inviteCode. Example: on channel "qingyu"
                // the fixed code in that case is sent even if the user typed a different one.
                case "yuyuzi":
                    inviteCode = "M63T5";
                    break;
                case "qingyu":
                    inviteCode = "N3ZWR";
                    break;
                case "xiaoju":
                    inviteCode = "N5TPV";
                    break;
                case "beibei":
                    inviteCode = "XXRFJ";
                    break;
                case "zitong":
                    inviteCode = "Q4RT3";
                    break;
                case "furong":
                    inviteCode = "TQEVT";
                    break;
                case "paofan":
                    inviteCode = "R3NUW";
                    break;
                case "sanyue":
                    inviteCode = "RSUN9";
                    break;
                case "weixiao":
                    inviteCode = "UCNSY";
                    break;
                case "shengwen":
                    inviteCode = "ZCW5D";
                    break;
                case "minghao":
                    inviteCode = "H9AYX";
                    break;
                case "xingxing":
                    inviteCode = "S9ZW2";
                    break;
                case "yuner":
                    inviteCode = "T2LX9";
                    break;
                // Channels not listed above reach this branch and send the caller's inviteCode
                // exactly as it was passed in.
                default:
                    break;
            }
        }

        // The OAID is fetched again here, after the channel work, using the applicationContext
        // captured earlier.
        DeviceData deviceData = UniqueIDUtils.getOAID(applicationContext);
        String uniqueId = deviceData.getDeviceId();
        // Same OAID-or-fallback rule as the login calls, run after the channel and inviteCode are
        // settled.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }
        // The version data may be absent, so it is checked for null before its flag is read.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // All three skynet values start as null and stay null unless the flag below is on. The
        // service then receives explicit nulls in those slots rather than any default.
        String appVersionName = null;
        String skynetType = null;
        String skynet_user = null;
        // Only a flag value of exactly 1 turns the fields on. Example: a flag of 0, or no version
        // data yet, sends skynetAccount as null even when the caller supplied one. The value 1
        // forwards it together with the app version name and the literal "android".
        if (versionData != null && versionData.getIsOpenSkynet() == 1){
            appVersionName = CommonUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext());
            skynetType = "android";
            skynet_user = skynetAccount;
        }

        // Argument order must match the service signature. The skynet user, type and app version
        // name follow openid in that order.
        return mRetrofitService.signUp(mobile, vercode, nickname, avatar,sex, beautyVideo,deviceInfo,channelName,uniqueId,inviteCode,openid
                ,skynet_user,skynetType,appVersionName);
    }

    /**
     * mobile and password are forwarded as given; no hashing or trimming of the password happens
     * in this method.
     */
    @Override
    public Observable<BaseData<UserData>> passwordLogin(String mobile, String password) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.passwordLogin(mobile,password,deviceInfo,uniqueId);
    }

    /**
     * accessToken is sent with the same device info and identifier that the other login calls
     * attach.
     */
    @Override
    public Observable<BaseData<UserData>> onekeyLogin(String accessToken) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.onekeyLogin(accessToken,deviceInfo,uniqueId);
    }

    @Override
    public Observable<BaseData> changePassword(String password) {
        // Unlike the login calls, this reads the signed-in user from MyApplication. getUserData()
        // must be non-null here, or the call throws NullPointerException before any request is
        // built.
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.changePassword(userData.getUserId(),userData.getToken(),password);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String mobile, String faceUrl) {
        // Neither a user id nor a token is sent; the mobile number is the only account key in
        // these two face calls.
        return mRetrofitService.addFace(mobile, faceUrl);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String mobile, String faceUrl) {
        return mRetrofitService.matchFace(mobile, faceUrl);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mRetrofitService.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String userId, String token, String payTemplateId, String payType, String inviterId) {
        // Credentials come from the caller rather than from MyApplication, so the caller decides
        // which session the request is made under.
        return mRetrofitService.recharge(userId,token,payTemplateId,payType,inviterId);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String userId, String token, String lng, String lat) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        // lng comes before lat in the service call, in the same order as this method's parameters.
        // Swapping them at the call site would transpose the coordinates without any error.
        return mRetrofitService.updateLocation(userId, token, lng, lat,deviceInfo,uniqueId);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String lat, String lng, String cityCodes, String type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeUserList(userData.getUserId(),userData.getToken(),cityCodes, type);
    }

    @Override
    public Observable<BaseData<CashOutData>> widthDraws(int type, int diamond) {
        UserInfo userData = MyApplication.getInstance().getUserData();

        return mRetrofitService.widthDraws(userData.getUserId(),userData.getToken(),type, diamond);
    }

    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page) {

        // The page size is fixed at 20 per request; the caller only advances page.
        return mRetrofitService.diamondDetails(userId, token, page,20);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId) {
        return mRetrofitService.getUserDetail(userId, token, targetUserId);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int page) {

        // Unlike diamondDetails, no page size argument is passed here; only the page number goes
        // out.
        return mRetrofitService.getApplyList(userId, token, page);
    }

    @Override
    public Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyFriendNeedGift(userData.getUserId(),userData.getToken(), type, targetUserId, giftTemplateId);
    }

    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId, int count, int targetType, int isHide) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // count, targetType and isHide pass straight through. This method does not check that
        // count is positive.
        return mRetrofitService.sendGift(userData.getUserId(),userData.getToken(),targetId, giftTemplateId, count, targetType, isHide);
    }

    @Override
    public Observable<BaseData> confirmApply(int applyId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmApply(userData.getUserId(),userData.getToken(),applyId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userData.getUserId(),userData.getToken(),clubId);
    }

    /**
     * Two overloads share this name. Java picks one by argument type, so an int clubId and a
     * String easemobGroupId reach different service methods.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String easemobGroupId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userData.getUserId(),userData.getToken(),easemobGroupId);
    }

    @Override
    public Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.inviteMemberToClub(userData.getUserId(),userData.getToken(),clubId,targetUserId, giftTemplateId, type);
    }

    /**
     * The club management calls from here through exitClub take userId and token as parameters
     * instead of reading MyApplication, so callers must pass the current session explicitly.
     */
    @Override
    public Observable<BaseData> changeClubName(String userId, String token, int clubId, String name) {

        return mRetrofitService.changeClubName(userId, token, clubId, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce) {
        return mRetrofitService.changeClubDesc(userId, token, clubId, introduce);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int isHide) {
        return mRetrofitService.setClubHidden(userId, token, clubId, isHide);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto) {
        return mRetrofitService.setClubNeedPhoto(userId, token, clubId, isRealphoto);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId) {
        return mRetrofitService.updateClubAdmin(userId, token, clubId, secretaryUserId);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId) {
        return mRetrofitService.cancelClubAdmin(userId, token, clubId);
    }

    /**
     * userIds is a single String; this method does not split or validate it before sending.
     */
    @Override
    public Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds) {
        return mRetrofitService.removeClubMembers(userId, token, clubId, userIds);
    }

    @Override
    public Observable<BaseData> exitClub(String userId, String token, int clubId) {
        return mRetrofitService.exitClub(userId, token, clubId);
    }

    @Override
    public Observable<BaseData> report(String userId, String token, String targetUserId, int reportTemplateId, String photo, String remark, String targetId, int type) {
        // The argument order differs from a natural grouping: targetId follows remark and type
        // comes last, matching the service call exactly.
        return mRetrofitService.report(userId, token, targetUserId, reportTemplateId, photo, remark, targetId,type);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mRetrofitService.cities();
    }

    /**
     * Every UpdateUserInfoReqBean field is read directly and passed by position. A new field on
     * the bean has no effect until it is added both here and to the service call, in the same
     * position. bean must be non-null.
     */
    @Override
    public Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean bean) {
        return mRetrofitService.personalities(userId, token, bean.avatar, bean.sign, bean.age, bean.nickname, bean.clubTagIds,
                bean.musicTagIds, bean.height, bean.weight, bean.measurement, bean.isHidePush, bean.isHidePosition,
                bean.isHideOnline, bean.isHideIdentity, bean.profession, bean.isHideBeauty, bean.isOrder, bean.isAvi,
                bean.inputCityCode, bean.voicePrice, bean.voiceIntroduce, bean.selfTagIds, bean.interestTagIds,
                bean.isAvmi, bean.background, bean.isChatOrder, bean.videoPrice, bean.tag, bean.isAgvi);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo, String topicId, String contentType, String cardId) {
        // The content fields are strings passed as given, so a null photo, topicId, contentType or
        // cardId reaches the service as null.
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamics(userData.getUserId(),userData.getToken(),content, photo, topicId, contentType, cardId);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String cityCode, String barId, String content, String topicId, int dynamicType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.summonDynamics(userData.getUserId(),userData.getToken(),cityCode, barId, content, topicId, dynamicType);
    }


    @Override
    public Observable<BaseData<GiftTemplateMap>> giftTemplates() {
        return mRetrofitService.giftTemplates();
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String userId, String token) {
        // Credentials are parameters here, whereas deleteFriend below reads them from
        // MyApplication.
        return mRetrofitService.friendList(userId, token);
    }

    @Override
    public Observable<BaseData> deleteFriend(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteFriend(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token,int type,int page) {
        return mRetrofitService.inviteRecordList(userId, token, type, page);
    }


    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String uniqueCode) {
        // uniqueCode identifies the user being looked up. searchUser further down sends the same
        // kind of code with credentials from MyApplication, and returns UserData instead.
        return mRetrofitService.userInfo(userId, token, uniqueCode);
    }

    @Override
    public Observable<BaseData> applyFriend(String userId, String token,int type,String targetUserId) {
        // applyFriend sends no gift; applyFriendNeedGift above adds a giftTemplateId and takes its
        // credentials from MyApplication.
        return mRetrofitService.applyFriend(userId, token,type,targetUserId);
    }

    @Override
    public Observable<BaseData> bindAliPay(String userId, String token, String alipayRealname, String alipayAccount) {
        // The real name and account are forwarded unchecked. uploadAliAccount further down sends
        // only an account, using MyApplication's credentials.
        return mRetrofitService.bindAliPay(userId, token, alipayRealname, alipayAccount);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String targetUserId, String dynamicId, String isStore) {
        return mRetrofitService.dynamicList(userId, token, targetUserId, dynamicId, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData> deleteDynamic(String dynamicId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteDynamic(userData.getUserId(),userData.getToken(),dynamicId);
    }

    @Override
    public Observable<BaseData> likeDynamic(String targetId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // This calls the service method named dynamicLikes; the method names differ between the
        // two layers.
        return mRetrofitService.dynamicLikes(userData.getUserId(),userData.getToken(),targetId);
    }

    @Override
    public Observable<BaseData> talkRelation(String targetUserId, int source) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Null is a valid value here and is sent as is when no chat type is found.
        String chatTypeId = null;
        // Only source 1 looks up a chat type. For any other source chatTypeId stays null.
        if (source==1){
            // The conversation id is the fixed prefix "htho.user." joined with the target id. The
            // next line treats a null conversation the same as having no message from the other
            // side.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation("htho.user." + targetUserId);
            // the chat type is read from the latest message sent by the other side
            EMMessage listMessage = conversation == null ? null : conversation.getLatestMessageFromOthers();
            // If getStringAttribute throws HyphenateException, the stack trace is printed and
            // chatTypeId keeps its null value, so the request still goes out without a chat type.
            try {
                chatTypeId = listMessage == null ? null : listMessage.getStringAttribute("chat_type_id");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        // source is forwarded as given even when it is not 1.
        return mRetrofitService.talkRelation(userData.getUserId(),userData.getToken(),targetUserId, source,chatTypeId);
    }

    @Override
    public Observable<BaseData<MessageIdBean>> sendPrivateTalk(String targetUserId, String content, String cardId,String easemobContent,String isStore) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // content and easemobContent are separate fields; this method does not derive one from the
        // other.
        return mRetrofitService.sendPrivateTalk(userData.getUserId(),userData.getToken(),targetUserId, content, cardId,easemobContent,isStore);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteTalkRelation(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page, String topicId, String summonType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeDynamicList(userData.getUserId(),userData.getToken(),page, topicId, summonType);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId, String offset, String limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeNotTopDynamicList(userData.getUserId(),userData.getToken(),dynamicId, null, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String dynamicId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The store flag comes from CommonUtil.getIsStore() at call time; the caller cannot set
        // it.
        return mRetrofitService.getFollowDynamicList(userData.getUserId(),userData.getToken(),dynamicId, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String dynamicId, String selectedTimestamp, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // dynamicId and selectedTimestamp are forwarded as strings without parsing; type is passed
        // as an int.
        return mRetrofitService.getHomeTopDynamicList(userData.getUserId(),userData.getToken(),dynamicId, selectedTimestamp, type);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getAllTopDynamicList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The third argument is the string "0" on every call.
        return mRetrofitService.getAllTopDynamicList(userData.getUserId(),userData.getToken(),"0");
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicDetail(userData.getUserId(),userData.getToken(),dynamicId);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getInteractList(userData.getUserId(),userData.getToken(),page);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String targetId, int targetType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.rewardDynamic(userData.getUserId(),userData.getToken(),targetId, targetType);
    }

    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String targetId, int type, String content, String photo,int contentType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The result is GrabData rather than an untyped BaseData. contentType is the final
        // argument, after photo.
        return mRetrofitService.commentDynamic(userData.getUserId(),userData.getToken(),targetId, type, content, photo,contentType);
    }

    @Override
    public Observable<BaseData> topDynamic(String dynamicId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.topDynamic(userData.getUserId(),userData.getToken(),dynamicId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String dynamicId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.ignoreDynamic(userData.getUserId(),userData.getToken(),dynamicId);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The last argument is fixed at 2; callers cannot choose it.
        return mRetrofitService.getOrderDetail(userData.getUserId(),userData.getToken(),2);
    }



    @Override
    public Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // A null UserInfo, or a user whose id is the string "-1", sends null for both id and
        // token. Example: a user object with id "-1" and a non-empty token still sends null in
        // both slots.
        if (userData == null || "-1".equals(userData.getUserId())){
            return mRetrofitService.getCheckResult(null,null,textContent, imageUrl);
        }else{
            // Any other user sends the id and token read from that same UserInfo object.
            return mRetrofitService.getCheckResult(userData.getUserId(),userData.getToken(),textContent, imageUrl);
        }
    }

    @Override
    public Observable<BaseData<Integer>> getCheckImages(String imageUrls) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Unlike getCheckResult, there is no null or "-1" guard here, so a signed-in user is
        // required.
        return mRetrofitService.getCheckImages(userData.getUserId(),userData.getToken(),imageUrls);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSummonData(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String videoUrl) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateSkillStatus(userData.getUserId(),userData.getToken(),videoUrl);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendSkillInvite(userData.getUserId(),userData.getToken(),targetUserId, skillTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId, String orderNum, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The final service argument is fixed at null. updateVoiceCallV2 and updateVoiceCallV3
        // call different service methods that carry channel and voice-type fields instead of
        // orderNum.
        return mRetrofitService.updateVoiceCall(userData.getUserId(),userData.getToken(),targetUserId, orderNum, type,null);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV2(String targetUserId, int type, String channelName, String voiceType, int startType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // type, channelName, voiceType and startType pass through unchanged; V3 further down adds
        // gameMiniId after startType.
        return mRetrofitService.updateVoiceCallV2(userData.getUserId(),userData.getToken(),targetUserId, type, channelName, voiceType, startType);
    }

    @Override
    public Observable<BaseData> userRemark(String targetUserId, String name) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userRemark(userData.getUserId(),userData.getToken(),targetUserId, name);
    }

    @Override
    public Observable<BaseData> deletePhoto(String photoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deletePhoto(userData.getUserId(),userData.getToken(),photoId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUserBasicInfo(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> userAccost(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAccost(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAsset(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userVoiceList(userData.getUserId(),userData.getToken(),type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        // Sends no user credentials; getRandGirl below likewise sends only its type.
        return mRetrofitService.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl(int type) {
        return mRetrofitService.getRandGirl(type);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.giftDetails(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRelationCount(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> sendToTarget(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendToTarget(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Comments under a dynamic and replies under a comment use two separate service methods,
        // each paged by the caller's page number.
        return mRetrofitService.getDynamicComments(userData.getUserId(),userData.getToken(),dynamicId, page);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getCommentComments(String commentId, int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCommentComments(userData.getUserId(),userData.getToken(),commentId, page);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mRetrofitService.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String chatTopicId, String chatTopicName, String cardId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrders(userData.getUserId(),userData.getToken(),chatTypeId, chatTopicId, chatTopicName, cardId);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Returns a single ChatOrderBean, while getGirlChatOrder below returns a list of them.
        return mRetrofitService.getChatOrder(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGirlChatOrder(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Ignoring an order still returns a ChatOrderBean, not an untyped result.
        return mRetrofitService.chatOrderIgnore(userData.getUserId(),userData.getToken(),chatOrderId);
    }

    @Override
    public Observable<BaseData> chatOrderReply(String chatOrderId, String content, int contentType, String photo) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderReply(userData.getUserId(),userData.getToken(),chatOrderId, content, contentType, photo);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostList(userData.getUserId(),userData.getToken(),type, page);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId, String diamond, int type, String liveUrl, String mosaicUrl) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // diamond is a String here, unlike widthDraws where it is an int; it is forwarded without
        // parsing.
        return mRetrofitService.sendRedpacketPhoto(userData.getUserId(),userData.getToken(),targetUserId, diamond, type, liveUrl, mosaicUrl);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String livePhotoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockRedpacketPhoto(userData.getUserId(),userData.getToken(),livePhotoId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String livePhotoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketPhotoDetail(userData.getUserId(),userData.getToken(),livePhotoId);
    }

    @Override
    public Observable<BaseData<IncomeBean>> getIncome() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getIncome(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<LastIncomeBean>> getLastIncome() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getLastIncome(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        // Sends no credentials and returns CityBean entries, unlike cities(), which returns
        // ProvinceData.
        return mRetrofitService.getAllCity();
    }

    @Override
    public Observable<BaseData> deleteComment(String commentId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteComment(userData.getUserId(),userData.getToken(),commentId);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String url) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Uses the session from MyApplication, whereas getCheckImage below identifies the user by
        // mobile and sends no token.
        return mRetrofitService.getCheckData(userData.getUserId(),userData.getToken(),url);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String mobile, String url) {
        return mRetrofitService.getCheckImage(mobile, url);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String mobile, String nickname) {
        return mRetrofitService.getCheckNickname(mobile, nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String mobile, String inviteCode) {
        return mRetrofitService.getCheckCode(mobile, inviteCode);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mRetrofitService.getGameRank();
    }

    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The card number and real name are forwarded as given; no format check happens here.
        return mRetrofitService.checkIdCard(userData.getUserId(),userData.getToken(),cardNo, realName);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getWithdraws(userData.getUserId(),userData.getToken(),page);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String alipayAccount) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadAliAccount(userData.getUserId(),userData.getToken(),alipayAccount);
    }

    @Override
    public Observable<BaseData<CertificationData>> uploadWechat(String code) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Returns CertificationData; bindWechat further down sends a code the same way but returns
        // an untyped BaseData.
        return mRetrofitService.uploadWechat(userData.getUserId(),userData.getToken(),code);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mRetrofitService.getReportTemplates();
    }

    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The result is a list of Long values rather than user objects.
        return mRetrofitService.getMatchGirl(userData.getUserId(),userData.getToken(),voiceTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesInProcess(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> voiceOver(String channelName) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // channelName selects the call to end and is the same kind of value that updateVoiceCallV2
        // sends.
        return mRetrofitService.voiceOver(userData.getUserId(),userData.getToken(),channelName);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mRetrofitService.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceMatchMessage(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        // Sends no credentials, while getTotalRank below sends the current user's id and token.
        return mRetrofitService.getYesterdayRank();
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getTotalRank() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTotalRank(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> logOff(String vercode) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The deletion request carries a verification code; cancelLogOff below sends only
        // credentials.
        return mRetrofitService.logOff(userData.getUserId(),userData.getToken(),vercode);
    }

    @Override
    public Observable<BaseData> cancelLogOff() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.cancelLogOff(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> uploadVivoActiveData(String userIdType, String userId, String cvType) {
        // Sends no user credentials; all three values come from the caller, and the same holds for
        // uploadOppoActiveData.
        return mRetrofitService.uploadVivoActiveData(userIdType, userId, cvType);
    }

    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType) {
        return mRetrofitService.uploadOppoActiveData(imei, ouid, dataType);
    }

    @Override
    public Observable<BaseData> blackUser(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.blackUser(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> blackLists() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.blackLists(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<AvatarFrameBean>>> frameLists() {
        return mRetrofitService.frameLists();
    }

    @Override
    public Observable<BaseData<UserInfo>> buyFrame(String targetUserId, String frameTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.buyFrame(userData.getUserId(),userData.getToken(),targetUserId, frameTemplateId);
    }

    @Override
    public Observable<BaseData<List<AvatarBagBean>>> bagsLists() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.bagsLists(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> useBag(String bagId, String type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.useBag(userData.getUserId(),userData.getToken(),bagId, type);
    }

    @Override
    public Observable<BaseData<OrderStatus>> getOrderStatus(String orderNo) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // orderNo is forwarded as given. Any polling or retry is left to whoever subscribes.
        return mRetrofitService.getOrderStatus(userData.getUserId(),userData.getToken(),orderNo);
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWalls() {

        return mRetrofitService.getGiftWalls();
    }

    @Override
    public Observable<BaseData<List<TaskAwardBean>>> getTaskAwards() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTaskAwards(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> taskAwards(String taskAwardId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.taskAwards(userData.getUserId(),userData.getToken(),taskAwardId);
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getCallMatchList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The call-match list, status, add and delete methods each send only the current
        // credentials, the same shape as the four game-match methods further down.
        return mRetrofitService.getCallMatchList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<Boolean>> getCallMatchStatus() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCallMatchStatus(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> addCallMatch() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.addCallMatch(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> deleteCallMatch() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteCallMatch(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getUsersIndexList(int page, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUsersIndexList(userData.getUserId(),userData.getToken(),page, type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDefaultIndexList(userData.getUserId(),userData.getToken(),page);
    }

    @Override
    public Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesMy(userData.getUserId(),userData.getToken(),page);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> getTalksLover(int page) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTalksLover(userData.getUserId(),userData.getToken(),page);
    }

    @Override
    public Observable<BaseData<List<ConversationListBean>>> getPmsRecord() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPmsRecord(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<EmojiBean>>> getEmojiList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getEmojiList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<EmojiBean>>> addEmoji(String picUrl) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // addEmoji returns BaseData<List<EmojiBean>>, while deleteEmoji returns an untyped
        // BaseData.
        return mRetrofitService.addEmoji(userData.getUserId(),userData.getToken(),picUrl);
    }

    @Override
    public Observable<BaseData> deleteEmoji(String emojiId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteEmoji(userData.getUserId(),userData.getToken(),emojiId);
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck() {
        // The three gift-wall variants each send no credentials and return the same list type.
        return mRetrofitService.getGiftWallsLuck();
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsAll() {
        return mRetrofitService.getGiftWallsAll();
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsGift() {
        return mRetrofitService.getGiftWallsGift();
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getAccostTemplateList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostTemplateList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getMyAccostTemplateList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMyAccostTemplateList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(int type, String content) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // add, delete and update each return the template list type rather than an untyped result.
        return mRetrofitService.addAccostTemplate(userData.getUserId(),userData.getToken(),type, content);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String accostCustomId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteAccostTemplate(userData.getUserId(),userData.getToken(),accostCustomId);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String accostCustomId, String remark) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateAccostTemplate(userData.getUserId(),userData.getToken(),accostCustomId, remark);
    }

    @Override
    public Observable<BaseData<String>> accostSome(String targetUserIds, String textContent, String textEasemobContent, String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // targetUserIds is one String for many users. Each content kind has a plain value and an
        // easemob value, passed as adjacent pairs.
        return mRetrofitService.accostSome(userData.getUserId(),userData.getToken(),targetUserIds, textContent, textEasemobContent, voiceContent, voiceEasemobContent, photoContent,photoEasemobContent);
    }

    @Override
    public Observable<BaseData> accostOne(String targetUserId, String textContent, String textEasemobContent, String voiceContent, String voiceEasemobContent, String photoContent, String photoEasemobContent) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Same pairs as accostSome, but for one targetUserId and with an untyped result.
        return mRetrofitService.accostOne(userData.getUserId(),userData.getToken(),targetUserId, textContent, textEasemobContent, voiceContent, voiceEasemobContent, photoContent,photoEasemobContent);
    }

    @Override
    public Observable<BaseData> accostGift(String targetUserIds, String giftTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.accostGift(userData.getUserId(),userData.getToken(),targetUserIds, giftTemplateId);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList() {
        return mRetrofitService.getVoiceTemplateList();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostBoyList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostBoyList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> uploadAudioFile(String fileName) {
        // Setting MultipartBody.FORM makes the body multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The path is wrapped without checking that the file exists.
        File file = new File(fileName);
        RequestBody imageBody = RequestBody.create(MediaType.parse("mp3/*"), file);
        // The form field name is "file", and the uploaded filename is the last path segment from
        // File.getName().
        builder.addFormDataPart("file", file.getName(), imageBody);
        // No user id or token goes into the body or the call.
        return mRetrofitService.uploadAudioFile(builder.build());
    }

    @Override
    public Observable<BaseData<UserData>> searchUser(String uniqueCode) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.searchUser(userData.getUserId(),userData.getToken(),uniqueCode);
    }

    @Override
    public Observable<BaseData<List<FishTemplate>>> getFishTemplate() {
        return mRetrofitService.getFishTemplate();
    }

    @Override
    public Observable<BaseData<FishCatchBean>> fishCatch(String fishPriceTempalteId, int count, int isUpTheWall, String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // fishPriceTempalteId keeps its spelling from the interface. count, isUpTheWall and
        // targetUserId pass through unchanged.
        return mRetrofitService.fishCatch(userData.getUserId(),userData.getToken(),fishPriceTempalteId, count, isUpTheWall, targetUserId);
    }

    @Override
    public Observable<BaseData<List<BasketBean>>> getMyBasket() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMyBasket(userData.getUserId(),userData.getToken());
    }

    /**
     * Sends the current user's id and token alongside the recipient id, basketId and isHide.
     */
    @Override
    public Observable<BaseData> sendBasket(String targetUserId, String basketId, int isHide) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendBasket(userData.getUserId(),userData.getToken(),targetUserId, basketId, isHide);
    }

    @Override
    public Observable<BaseData<List<FishAwardBean>>> getAwardDetailDisplay() {
        return mRetrofitService.getAwardDetailDisplay();
    }

    @Override
    public Observable<BaseData<List<BannerBean>>> getBannerList() {
        return mRetrofitService.getBannerList();
    }

    /**
     * Overload of sendBasket that takes a giftTemplateId and count. The three-argument sendBasket
     * above has a different service signature and return type.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendBasket(String targetId, int giftTemplateId, int count, int targetType, int isUpTheWall, int isHide) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // isUpTheWall sits before isHide in the service call; keep this order if either signature
        // changes.
        return mRetrofitService.sendBasket(userData.getUserId(),userData.getToken(),targetId, giftTemplateId, count, targetType, isUpTheWall, isHide);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHistory(int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHistory(userData.getUserId(),userData.getToken(),type);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int page) {
        // Page size is fixed at 10. Only the page comes from the caller.
        return mRetrofitService.getSquareIndex(page,10);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String squareId) {
        return mRetrofitService.getSquareIndexById(squareId);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> squareVoice(String content, String squareId, String squareTagTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // content, squareId and squareTagTemplateId are strings passed as given after the
        // credentials.
        return mRetrofitService.squareVoice(userData.getUserId(),userData.getToken(),content, squareId, squareTagTemplateId);
    }

    @Override
    public Observable<BaseData<List<SquareTagBean>>> squareTag() {
        return mRetrofitService.squareTag();
    }


    @Override
    public Observable<BaseData<TaskDailyBean>> getTaskAwardDetail() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // These three task calls each send only the current credentials; receiveTaskAward and
        // checkIn share SignBean as their result type.
        return mRetrofitService.getTaskAwardDetail(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<SignBean>> receiveTaskAward() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.receiveTaskAward(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<SignBean>> checkIn() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkIn(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<SignWeekResponse>> getCheckInWeek() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckInWeek(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<MemberTemplateBean>>> getVipTemplate() {
        return mRetrofitService.getVipTemplate();
    }

    @Override
    public Observable<BaseData<DiamondBean>> vipExchange(String vipTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The result is a DiamondBean, not VIP status; getVipStatus below fetches the status
        // separately.
        return mRetrofitService.vipExchange(userData.getUserId(),userData.getToken(),vipTemplateId);
    }

    @Override
    public Observable<BaseData> updateVipStatus(MemberDetailBean bean) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Six MemberDetailBean flags go out in a fixed order: online, visitor, rank, wall, level,
        // ip. bean must be non-null.
        return mRetrofitService.updateVipStatus(userData.getUserId(),userData.getToken(),bean.getIsHideOnline(),bean.getIsHideVisitor(),
                bean.getIsHideRank(),bean.getIsHideWall(),bean.getIsHideLevel(),bean.getIsHideIp());
    }

    @Override
    public Observable<BaseData<MemberDetailBean>> getVipStatus() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVipStatus(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> uploadUcActiveData(String imei, String imeiMd5, String oaid, String oaidMd5, String eventType) {
        // Sends no credentials. The caller supplies both the raw and the Md5 forms of imei and
        // oaid.
        return mRetrofitService.uploadUcActiveData(imei, imeiMd5, oaid, oaidMd5, eventType);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckLive(String imageUrl) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckLive(userData.getUserId(),userData.getToken(),imageUrl);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveData(String userId, String token, String oaid, String imei, String model, String ip, String osType, int status) {
        // The Android id is read on each call through AndroidIdUtils using the application
        // context.
        String androidId = AndroidIdUtils.getAndroidId(MyApplication.getInstance().getApplicationContext());
        String channelName = CommonUtil.getChannelName();
        // getDefaultUserAgent returns the system WebView default user agent string; it is sent
        // right after ip.
        String ua = WebSettings.getDefaultUserAgent(MyApplication.getInstance().getApplicationContext());
        // channelName is read from CommonUtil at call time. No HumeSDK substitution happens here,
        // unlike signUp.
        return mRetrofitService.uploadDyActiveData(userId, token, oaid, imei, model, ip, ua, status,androidId,channelName);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> getSquareDetail(String squareId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSquareDetail(userData.getUserId(),userData.getToken(),squareId);
    }

    @Override
    public Observable<BaseData> deleteSquare(String squareId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteSquare(userData.getUserId(),userData.getToken(),squareId);
    }

    @Override
    public Observable<BaseData> bindWechat(String code) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Binding sends a code with the credentials; removeBindWechat below sends the credentials
        // alone.
        return mRetrofitService.bindWechat(userData.getUserId(),userData.getToken(),code);
    }

    @Override
    public Observable<BaseData> removeBindWechat() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.removeBindWechat(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<UserInfo>> getRandName() {
        return mRetrofitService.getRandName();
    }

    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveDataNew(String androidId, String source) {
        // The second argument is the hard-coded string "com.ixveza.secretmeet"; it does not follow
        // any change to the application id.
        return mRetrofitService.uploadDyActiveDataNew(androidId,"com.ixveza.secretmeet",source);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String userId, String token, String androidId) {
        // The three middle arguments are null and the last is fixed at 3; only the credentials and
        // androidId vary.
        return mRetrofitService.uploadDyRegisterDataNew(userId, token, null,null,null, androidId, 3);
    }

    @Override
    public Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection() {
        return mRetrofitService.getGiftCollection();
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV3(String targetUserId, int type, String channelName, String voiceType, int startType,String gameMiniId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Same as updateVoiceCallV2 plus gameMiniId as the last argument, sent through a separate
        // service method.
        return mRetrofitService.updateVoiceCallV3(userData.getUserId(),userData.getToken(),targetUserId, type, channelName, voiceType, startType,gameMiniId);
    }

    @Override
    public Observable<BaseData<List<TruthTemplateBean>>> getTruthTemplate() {
        return mRetrofitService.getTruthTemplate();
    }

    @Override
    public Observable<BaseData<List<MixTemplateBean>>> getMixList() {
        return mRetrofitService.getMixList();
    }

    @Override
    public Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGiftDetailCollection(userData.getUserId(),userData.getToken(),targetUserId);
    }

    @Override
    public Observable<BaseData<FrameMapBean>> frameMap() {
        // Sends no credentials, while bagsMap below sends the current user's id and token.
        return mRetrofitService.frameMap();
    }

    @Override
    public Observable<BaseData<BagMapBean>> bagsMap() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.bagsMap(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<Integer>> checkPmVide(String targetUserId, String imageUrls) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkPmVide(userData.getUserId(),userData.getToken(),targetUserId,imageUrls);
    }

    @Override
    public Observable<BaseData> appLog(String cid, String mobile, String type) {
        // The identifier rule differs from the login calls. Only channels whose name contains
        // "vivo" hash the OAID, there is no getUniqueID fallback, and the type and "0" checks are
        // not applied. Example: a channel named "vivo_a" sends the Md5 digest, and any other
        // channel sends the raw OAID.
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        if (CommonUtil.getChannelName().contains("vivo")){
            uniqueId = Md5Utils.Md5(uniqueId);
        }
        // The identifier fills the first service slot, followed by mobile and type.
        return mRetrofitService.appLog(uniqueId, mobile, type);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadKsActiveData() {
        // The OAID is sent raw, without the hashing or fallback used by the login calls.
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String channelName = CommonUtil.getChannelName();
        // The channel name comes first and the OAID second.
        return mRetrofitService.uploadKsActiveData(channelName,deviceData.getDeviceId());
    }

    @Override
    public Observable<BaseData<List<GameBean>>> getGameList() {
        return mRetrofitService.getGameList();
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getGameMatchList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The game-match list, status, add and delete methods mirror the call-match group and send
        // only the current credentials.
        return mRetrofitService.getGameMatchList(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<Boolean>> getGameMatchStatus() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGameMatchStatus(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> addGameMatch() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.addGameMatch(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> deleteGameMatch() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteGameMatch(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Returns a list of IncomeTypeBean, unlike getIncome, which returns a single IncomeBean.
        return mRetrofitService.getGirlIncome(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<AwardBean>>> getGirlTask() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGirlTask(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String taskAwardId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // taskAwardId is forwarded as given; the result type is AwardReceiveBean.
        return mRetrofitService.girlTaskReceive(userData.getUserId(),userData.getToken(),taskAwardId);
    }

    @Override
    public Observable<BaseData<CheckInBean>> getDayCheckinMap() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The check-in map, record and dayCheckIn calls each send only the current credentials and
        // differ in result type.
        return mRetrofitService.getDayCheckinMap(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<CheckInAwardBean>>> getDayCheckinRecord() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDayCheckinRecord(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<CheckInResponseBean>> dayCheckIn() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.dayCheckIn(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<Integer>> boyAccostNo() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The result is a single Integer wrapped in BaseData.
        return mRetrofitService.boyAccostNo(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> pmsTruthReply(String targetUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Like most methods here, it requires a signed-in user, because getUserData() is
        // dereferenced without a null check.
        return mRetrofitService.pmsTruthReply(userData.getUserId(),userData.getToken(),targetUserId);
    }

}
