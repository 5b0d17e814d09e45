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
 * Adapts the NetworkHelper interface onto RetrofitService. Most methods forward their arguments
 * unchanged. Many also prepend the signed-in user's id and token from MyApplication. A few derive
 * device identifiers or channel data before the call. Every method returns the Observable from
 * RetrofitService unchanged, so subscribing, threading and error handling are left to the caller.
 */
public class NetworkHelperImpl implements NetworkHelper {

    private RetrofitService mRetrofitService;

    /**
     * The service is supplied by the caller and held for the life of this helper. It is never
     * replaced afterwards.
     */
    public NetworkHelperImpl(RetrofitService retrofitService){
        mRetrofitService = retrofitService;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mRetrofitService.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String phone, int ifLogin) {
        // The trailing 3 is a constant sent with every code request. Callers cannot change it.
        return mRetrofitService.getCode(phone,ifLogin,3);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String phone, String code, String referee) {
        // Device info is read fresh on every call rather than cached. A changed device description
        // shows up on the next login.
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Device id rule shared by the login, sign-up and location calls: the OAID is MD5-hashed
        // only when its type is not the literal "NULL" and its id is not the literal "0".
        // Otherwise the locally generated unique id is sent instead. Keep all copies of this block
        // identical so the server sees the same identifier for one device across these requests.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.confirmCode(phone, code,deviceInfo, uniqueId,referee);
    }

    @Override
    public Observable<BaseData<UserData>> wechatLogin(String code) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Same OAID-or-fallback rule as confirmCode. A WeChat login and a code login from one
        // device must resolve to the same unique id.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.wechatLogin(code, deviceInfo, uniqueId);
    }

    @Override
    public Observable<BaseData<UserData>> signUp(String phone, String password, String ticket, String randstr,
                                                 String destroyTime, String destroyCount,String referee, String code,String skynetAccount) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        String channelName = CommonUtil.getChannelName();
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        // Channels whose name contains "dy" may have their channel replaced by the one HumeSDK
        // reads from the installed package. An empty or null HumeSDK result keeps the build's own
        // channel name.
        if (channelName.contains("dy")){
            String humeChannel = HumeSDK.getChannel(applicationContext);
            if (!TextUtils.isEmpty(humeChannel)){
                channelName = humeChannel;
            }
        }else{
            // some channels use a fixed referral code
            switch (channelName){
                case "yuyuzi":
                    referee = "M63T5";
                    break;
                case "qingyu":
                    referee = "N3ZWR";
                    break;
                case "xiaoju":
                    referee = "N5TPV";
                    break;
                case "beibei":
                    referee = "XXRFJ";
                    break;
                case "zitong":
                    referee = "Q4RT3";
                    break;
                case "furong":
                    referee = "TQEVT";
                    break;
                case "paofan":
                    referee = "R3NUW";
                    break;
                case "sanyue":
                    referee = "RSUN9";
                    break;
                case "weixiao":
                    referee = "UCNSY";
                    break;
                case "shengwen":
                    referee = "ZCW5D";
                    break;
                case "minghao":
                    referee = "H9AYX";
                    break;
                case "xingxing":
                    referee = "S9ZW2";
                    break;
                case "yuner":
                    referee = "T2LX9";
                    break;
                default:
                    break;
            }
        }

        DeviceData deviceData = UniqueIDUtils.getOAID(applicationContext);
        String uniqueId = deviceData.getDeviceId();
        // Same OAID-or-fallback rule as the login calls, run after the channel and referee are
        // settled.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }
        VersionData versionData = MyApplication.getInstance().getVersionData();
        String appVersionName = null;
        String skynetType = null;
        String skynet_user = null;
        // The skynet fields are filled only when version data has already been loaded and its flag
        // equals 1. With no version data, or any other flag value, all three stay null and
        // skynetAccount is not sent.
        if (versionData != null && versionData.getIsOpenSkynet() == 1){
            appVersionName = CommonUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext());
            skynetType = "android";
            skynet_user = skynetAccount;
        }

        // Arguments are positional and must stay in the exact order RetrofitService.signUp
        // declares. Several are adjacent Strings, so a swap would still compile.
        return mRetrofitService.signUp(phone, password, ticket, randstr,destroyTime, destroyCount,deviceInfo,channelName,uniqueId,referee,code
                ,skynet_user,skynetType,appVersionName);
    }

    @Override
    public Observable<BaseData<UserData>> passwordLogin(String mobile, String password) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Same OAID-or-fallback rule, so a password login reports the same device id as sign-up.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.passwordLogin(mobile,password,deviceInfo,uniqueId);
    }

    @Override
    public Observable<BaseData<UserData>> onekeyLogin(String token) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Same OAID-or-fallback rule for the one-key login token exchange.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.onekeyLogin(token,deviceInfo,uniqueId);
    }

    @Override
    public Observable<BaseData> changePassword(String password) {
        // Like most methods below, this assumes a signed-in user. getUserData() is dereferenced
        // without a null check, so calling it while logged out fails before any request is made.
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.changePassword(userData.getUserId(),userData.getToken(),password);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String faceImage, String faceId) {
        return mRetrofitService.addFace(faceImage, faceId);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String faceImage, String faceId) {
        return mRetrofitService.matchFace(faceImage, faceId);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mRetrofitService.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String templateId, String pliePayType, String channelId, String type, String alplieType) {
        return mRetrofitService.recharge(templateId,pliePayType,channelId,type,alplieType);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String lat, String lng, String country, String address) {
        String deviceInfo = EquipmentUtil.getDeviceInfo();
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Location updates carry the same derived device id as login. This lets the server tie a
        // position to a device as well as to a user.
        if (!"NULL".equals(deviceData.getType()) && !"0".equals(deviceData.getDeviceId())){
            uniqueId = Md5Utils.Md5(uniqueId);
        }else{
            uniqueId = UniqueIDUtils.getUniqueID();
        }

        return mRetrofitService.updateLocation(lat, lng, country, address,deviceInfo,uniqueId);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String lat, String lng, String offset, String limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeUserList(userData.getUserId(),userData.getToken(),offset, limit);
    }

    @Override
    public Observable<BaseData<CashOutData>> widthDraws(int page, int pageSize) {
        UserInfo userData = MyApplication.getInstance().getUserData();

        return mRetrofitService.widthDraws(userData.getUserId(),userData.getToken(),page, pageSize);
    }

    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String startTime, String endTime, int page) {

        // Page size is fixed at 20 here, so callers only advance the page number.
        return mRetrofitService.diamondDetails(startTime, endTime, page,20);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String status, String userId, String isOriginal) {
        return mRetrofitService.getUserDetail(status, userId, isOriginal);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String clubId, String sex, int page) {

        return mRetrofitService.getApplyList(clubId, sex, page);
    }

    @Override
    public Observable<BaseData> applyFriendNeedGift(int type, String targetId, int fromSource) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyFriendNeedGift(userData.getUserId(),userData.getToken(), type, targetId, fromSource);
    }

    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int templateId, int sex, int type, int clubId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendGift(userData.getUserId(),userData.getToken(),targetId, templateId, sex, type, clubId);
    }

    @Override
    public Observable<BaseData> confirmApply(int id) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmApply(userData.getUserId(),userData.getToken(),id);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int columnId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userData.getUserId(),userData.getToken(),columnId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String columnId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userData.getUserId(),userData.getToken(),columnId);
    }

    @Override
    public Observable<BaseData> inviteMemberToClub(int columnId, String memberIds, int type, int payChannel) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.inviteMemberToClub(userData.getUserId(),userData.getToken(),columnId,memberIds, type, payChannel);
    }

    @Override
    public Observable<BaseData> changeClubName(String type, String objIds, int optType, String name) {

        return mRetrofitService.changeClubName(type, objIds, optType, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String type, String objId, int optType, String desc) {
        return mRetrofitService.changeClubDesc(type, objId, optType, desc);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String type, String objId, int optType, int hiddenLocate) {
        return mRetrofitService.setClubHidden(type, objId, optType, hiddenLocate);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String type, String objId, int optType, int needPhoto) {
        return mRetrofitService.setClubNeedPhoto(type, objId, optType, needPhoto);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String type, String objIds, int optType, String adminIds) {
        return mRetrofitService.updateClubAdmin(type, objIds, optType, adminIds);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String type, String objIds, int optType) {
        return mRetrofitService.cancelClubAdmin(type, objIds, optType);
    }

    @Override
    public Observable<BaseData<String>> removeClubMembers(String type, String memberIds, int optType, String id) {
        return mRetrofitService.removeClubMembers(type, memberIds, optType, id);
    }

    @Override
    public Observable<BaseData> exitClub(String type, String objId, int quitType) {
        return mRetrofitService.exitClub(type, objId, quitType);
    }

    @Override
    public Observable<BaseData> report(String type, String targetId, String content, int templateId, String reason, String imgList, String videoList, int objId) {
        return mRetrofitService.report(type, targetId, content, templateId, reason, imgList, videoList,objId);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mRetrofitService.cities();
    }

    @Override
    public Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean bean) {
        // Arguments are passed positionally from the bean's public fields. The order must match
        // RetrofitService.personalities exactly, and many neighbouring values share a type, so a
        // misordering would compile silently.
        return mRetrofitService.personalities(userId, token, bean.avatar, bean.sign, bean.age, bean.nickname, bean.clubTagIds,
                bean.musicTagIds, bean.height, bean.weight, bean.measurement, bean.isHidePush, bean.isHidePosition,
                bean.isHideOnline, bean.isHideIdentity, bean.profession, bean.isHideBeauty, bean.isOrder, bean.isAvi,
                bean.inputCityCode, bean.voicePrice, bean.voiceIntroduce, bean.selfTagIds, bean.interestTagIds,
                bean.isAvmi, bean.background, bean.isChatOrder, bean.videoPrice, bean.tag, bean.isAgvi);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String lat, String lng, String content, String imgList, String videoList) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamics(userData.getUserId(),userData.getToken(),lat, lng, content, imgList, videoList);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String lat, String lng, String content, String imgList, int clubId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.summonDynamics(userData.getUserId(),userData.getToken(),lat, lng, content, imgList, clubId);
    }


    @Override
    public Observable<BaseData<GiftTemplateMap>> giftTemplates() {
        return mRetrofitService.giftTemplates();
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String offset, String limit) {
        return mRetrofitService.friendList(offset, limit);
    }

    @Override
    public Observable<BaseData> deleteFriend(String userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteFriend(userData.getUserId(),userData.getToken(),userId);
    }

    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String limit, String offset,int isCompleteTask,int isFemale) {
        return mRetrofitService.inviteRecordList(limit, offset, isCompleteTask, isFemale);
    }


    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String isHidePosition, String isHideOnline, String otherQueryId) {
        return mRetrofitService.userInfo(isHidePosition, isHideOnline, otherQueryId);
    }

    @Override
    public Observable<BaseData> applyFriend(String otherOrderId, String fromSource,int isExposeContact,String exposeType) {
        return mRetrofitService.applyFriend(otherOrderId, fromSource,isExposeContact,exposeType);
    }

    @Override
    public Observable<BaseData> bindAliPay(String userId, String token, String aliPay, String validateCode) {
        return mRetrofitService.bindAliPay(userId, token, aliPay, validateCode);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String offset, String limit, String interactType, String isStore) {
        // The store flag is always taken from CommonUtil.getIsStore(), whatever the caller passes
        // in isStore.
        return mRetrofitService.dynamicList(userId, offset, limit, interactType, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData> deleteDynamic(String userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteDynamic(userData.getUserId(),userData.getToken(),userId);
    }

    @Override
    public Observable<BaseData> likeDynamic(String userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamicLikes(userData.getUserId(),userData.getToken(),userId);
    }

    @Override
    public Observable<BaseData> talkRelation(String targetId, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        String chatTypeId = null;
        // Only type 1 looks up a chat type. For any other type chatTypeId stays null.
        if (type==1){
            // The IM conversation id is built as "htho.user." plus the target id. This must match
            // the id used when that conversation was created, or no conversation is found.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation("htho.user." + targetId);
            // the chat type is read from the latest message sent by the other side
            EMMessage listMessage = conversation == null ? null : conversation.getLatestMessageFromOthers();
            // If the attribute is missing, the exception is only logged. chatTypeId then stays
            // null and the request is still sent.
            try {
                chatTypeId = listMessage == null ? null : listMessage.getStringAttribute("chat_type_id");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }

        return mRetrofitService.talkRelation(userData.getUserId(),userData.getToken(),targetId, type,chatTypeId);
    }

    @Override
    public Observable<BaseData<MessageIdBean>> sendPrivateTalk(String conversationId, String content, String msgType,String messageId,String talkId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendPrivateTalk(userData.getUserId(),userData.getToken(),conversationId, content, msgType,messageId,talkId);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteTalkRelation(userData.getUserId(),userData.getToken(),userId);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int type, String offset, String limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeDynamicList(userData.getUserId(),userData.getToken(),type, offset, limit);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String topIds, String offset, String limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The store flag comes from CommonUtil.getIsStore(). The fourth argument is always null.
        return mRetrofitService.getHomeNotTopDynamicList(userData.getUserId(),userData.getToken(),topIds, null, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The store flag comes from CommonUtil.getIsStore(), not from a caller argument.
        return mRetrofitService.getFollowDynamicList(userData.getUserId(),userData.getToken(),limit, CommonUtil.getIsStore());
    }

    @Override
    public Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String offset, String limit, int hideAllUser) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeTopDynamicList(userData.getUserId(),userData.getToken(),offset, limit, hideAllUser);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getAllTopDynamicList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Always requests with "0". Callers cannot pass another value.
        return mRetrofitService.getAllTopDynamicList(userData.getUserId(),userData.getToken(),"0");
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String mediaId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicDetail(userData.getUserId(),userData.getToken(),mediaId);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getInteractList(userData.getUserId(),userData.getToken(),type);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String mediaId, int reward) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.rewardDynamic(userData.getUserId(),userData.getToken(),mediaId, reward);
    }

    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String mediaId, int mediaUserId, String content, String parentId,int objType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.commentDynamic(userData.getUserId(),userData.getToken(),mediaId, mediaUserId, content, parentId,objType);
    }

    @Override
    public Observable<BaseData> topDynamic(String mediaId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.topDynamic(userData.getUserId(),userData.getToken(),mediaId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String index) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.ignoreDynamic(userData.getUserId(),userData.getToken(),index);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The constant 2 is sent on every call.
        return mRetrofitService.getOrderDetail(userData.getUserId(),userData.getToken(),2);
    }



    @Override
    public Observable<BaseData<Integer>> getCheckResult(String checkType, String scene) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // This is the one call that works without a signed-in user. A null user, or a user id of
        // "-1", sends null id and token instead of dereferencing them.
        if (userData == null || "-1".equals(userData.getUserId())){
            return mRetrofitService.getCheckResult(null,null,checkType, scene);
        }else{
            return mRetrofitService.getCheckResult(userData.getUserId(),userData.getToken(),checkType, scene);
        }
    }

    @Override
    public Observable<BaseData<Integer>> getCheckImages(String imgList) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckImages(userData.getUserId(),userData.getToken(),imgList);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSummonData(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String skillStatus) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateSkillStatus(userData.getUserId(),userData.getToken(),skillStatus);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String targetId, String skillCode) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendSkillInvite(userData.getUserId(),userData.getToken(),targetId, skillCode);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String conversationId, String orderId, int voiceState) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // The final argument is always null in this version of the call. updateVoiceCallV2 and V3
        // take a different parameter set.
        return mRetrofitService.updateVoiceCall(userData.getUserId(),userData.getToken(),conversationId, orderId, voiceState,null);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV2(String targetId, int source, String orderId, String skillId, int voiceState) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateVoiceCallV2(userData.getUserId(),userData.getToken(),targetId, source, orderId, skillId, voiceState);
    }

    @Override
    public Observable<BaseData> userRemark(String objId, String markName) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userRemark(userData.getUserId(),userData.getToken(),objId, markName);
    }

    @Override
    public Observable<BaseData> deletePhoto(String imgList) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deletePhoto(userData.getUserId(),userData.getToken(),imgList);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUserBasicInfo(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> userAccost(String otherQueryId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAccost(userData.getUserId(),userData.getToken(),otherQueryId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAsset(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String sexType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userVoiceList(userData.getUserId(),userData.getToken(),sexType);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mRetrofitService.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl(int isFemale) {
        return mRetrofitService.getRandGirl(isFemale);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String ssoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.giftDetails(userData.getUserId(),userData.getToken(),ssoId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRelationCount(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> sendToTarget(String targetSsoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendToTarget(userData.getUserId(),userData.getToken(),targetSsoId);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String mediaId, int userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicComments(userData.getUserId(),userData.getToken(),mediaId, userId);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getCommentComments(String mediaId, int userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCommentComments(userData.getUserId(),userData.getToken(),mediaId, userId);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mRetrofitService.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String targetId, String isVideo, String duration) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrders(userData.getUserId(),userData.getToken(),chatTypeId, targetId, isVideo, duration);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getChatOrder(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGirlChatOrder(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String index) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderIgnore(userData.getUserId(),userData.getToken(),index);
    }

    @Override
    public Observable<BaseData> chatOrderReply(String orderId, String content, int videoState, String reason) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderReply(userData.getUserId(),userData.getToken(),orderId, content, videoState, reason);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String index, int type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostList(userData.getUserId(),userData.getToken(),index, type);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String conversationId, String imgUrl, int photoCount, String note, String localId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendRedpacketPhoto(userData.getUserId(),userData.getToken(),conversationId, imgUrl, photoCount, note, localId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String redPacketId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockRedpacketPhoto(userData.getUserId(),userData.getToken(),redPacketId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String redPacketId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketPhotoDetail(userData.getUserId(),userData.getToken(),redPacketId);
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
        return mRetrofitService.getAllCity();
    }

    @Override
    public Observable<BaseData> deleteComment(String index) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteComment(userData.getUserId(),userData.getToken(),index);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String data) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckData(userData.getUserId(),userData.getToken(),data);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String type, String img) {
        return mRetrofitService.getCheckImage(type, img);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String type, String nickname) {
        return mRetrofitService.getCheckNickname(type, nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String type, String inviteCode) {
        return mRetrofitService.getCheckCode(type, inviteCode);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mRetrofitService.getGameRank();
    }

    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String idCardNo, String realName) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkIdCard(userData.getUserId(),userData.getToken(),idCardNo, realName);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getWithdraws(userData.getUserId(),userData.getToken(),limit);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String aliAccount) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadAliAccount(userData.getUserId(),userData.getToken(),aliAccount);
    }

    @Override
    public Observable<BaseData<CertificationData>> uploadWechat(String aliAccount) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadWechat(userData.getUserId(),userData.getToken(),aliAccount);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mRetrofitService.getReportTemplates();
    }

    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int callType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMatchGirl(userData.getUserId(),userData.getToken(),callType);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesInProcess(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> voiceOver(String voiceId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceOver(userData.getUserId(),userData.getToken(),voiceId);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mRetrofitService.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String keyword) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceMatchMessage(userData.getUserId(),userData.getToken(),keyword);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mRetrofitService.getYesterdayRank();
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getTotalRank() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTotalRank(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> logOff(String ssoId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.logOff(userData.getUserId(),userData.getToken(),ssoId);
    }

    @Override
    public Observable<BaseData> cancelLogOff() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.cancelLogOff(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> uploadVivoActiveData(String imei, String signature, String timestamp) {
        return mRetrofitService.uploadVivoActiveData(imei, signature, timestamp);
    }

    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String signature, String timestamp) {
        return mRetrofitService.uploadOppoActiveData(imei, signature, timestamp);
    }

    @Override
    public Observable<BaseData> blackUser(String targetId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.blackUser(userData.getUserId(),userData.getToken(),targetId);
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
    public Observable<BaseData<UserInfo>> buyFrame(String frameCode, String templateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.buyFrame(userData.getUserId(),userData.getToken(),frameCode, templateId);
    }

    @Override
    public Observable<BaseData<List<AvatarBagBean>>> bagsLists() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.bagsLists(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> useBag(String type, String backCode) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.useBag(userData.getUserId(),userData.getToken(),type, backCode);
    }

    @Override
    public Observable<BaseData<OrderStatus>> getOrderStatus(String orderId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getOrderStatus(userData.getUserId(),userData.getToken(),orderId);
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
    public Observable<BaseData> taskAwards(String index) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.taskAwards(userData.getUserId(),userData.getToken(),index);
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getCallMatchList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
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
    public Observable<BaseData<List<UserInfo>>> getUsersIndexList(int offset, int limit) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUsersIndexList(userData.getUserId(),userData.getToken(),offset, limit);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int isNewSquare) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDefaultIndexList(userData.getUserId(),userData.getToken(),isNewSquare);
    }

    @Override
    public Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int offset) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesMy(userData.getUserId(),userData.getToken(),offset);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> getTalksLover(int source) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTalksLover(userData.getUserId(),userData.getToken(),source);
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
    public Observable<BaseData<List<EmojiBean>>> addEmoji(String type) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.addEmoji(userData.getUserId(),userData.getToken(),type);
    }

    @Override
    public Observable<BaseData> deleteEmoji(String id) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteEmoji(userData.getUserId(),userData.getToken(),id);
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck() {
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
        return mRetrofitService.addAccostTemplate(userData.getUserId(),userData.getToken(),type, content);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String index) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteAccostTemplate(userData.getUserId(),userData.getToken(),index);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String index, String content) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateAccostTemplate(userData.getUserId(),userData.getToken(),index, content);
    }

    @Override
    public Observable<BaseData<String>> accostSome(String questionContent, String isAvm, String type, String toUserIds, String isOther, String source, String duration) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.accostSome(userData.getUserId(),userData.getToken(),questionContent, isAvm, type, toUserIds, isOther, source,duration);
    }

    @Override
    public Observable<BaseData> accostOne(String questionContent, String isAvm, String type, String toUserId, String isOther, String source, String duration) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.accostOne(userData.getUserId(),userData.getToken(),questionContent, isAvm, type, toUserId, isOther, source,duration);
    }

    @Override
    public Observable<BaseData> accostGift(String giftType, String toUserId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.accostGift(userData.getUserId(),userData.getToken(),giftType, toUserId);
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
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(fileName);
        RequestBody imageBody = RequestBody.create(MediaType.parse("mp3/*"), file);
        // The form field name "file" and the file's own name are what the server receives as the
        // upload.
        builder.addFormDataPart("file", file.getName(), imageBody);
        return mRetrofitService.uploadAudioFile(builder.build());
    }

    @Override
    public Observable<BaseData<UserData>> searchUser(String keyword) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.searchUser(userData.getUserId(),userData.getToken(),keyword);
    }

    @Override
    public Observable<BaseData<List<FishTemplate>>> getFishTemplate() {
        return mRetrofitService.getFishTemplate();
    }

    @Override
    public Observable<BaseData<FishCatchBean>> fishCatch(String targetId, int type, int voiceId, String basketId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.fishCatch(userData.getUserId(),userData.getToken(),targetId, type, voiceId, basketId);
    }

    @Override
    public Observable<BaseData<List<BasketBean>>> getMyBasket() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMyBasket(userData.getUserId(),userData.getToken());
    }

    /**
     * Sends the current user's id and token alongside the recipient id, code and count.
     */
    @Override
    public Observable<BaseData> sendBasket(String userId, String code, int count) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendBasket(userData.getUserId(),userData.getToken(),userId, code, count);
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
     * Overload of sendBasket that adds a category. The three-argument sendBasket above has a
     * different service signature and return type.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendBasket(String targetId, int templateId, int sex, int type, int clubId, int category) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendBasket(userData.getUserId(),userData.getToken(),targetId, templateId, sex, type, clubId, category);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHistory(int offset) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHistory(userData.getUserId(),userData.getToken(),offset);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int offset) {
        // Page size is fixed at 10. Only the offset comes from the caller.
        return mRetrofitService.getSquareIndex(offset,10);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String userId) {
        return mRetrofitService.getSquareIndexById(userId);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> squareVoice(String voiceUrl, String voiceLength, String tagId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.squareVoice(userData.getUserId(),userData.getToken(),voiceUrl, voiceLength, tagId);
    }

    @Override
    public Observable<BaseData<List<SquareTagBean>>> squareTag() {
        return mRetrofitService.squareTag();
    }


    @Override
    public Observable<BaseData<TaskDailyBean>> getTaskAwardDetail() {
        UserInfo userData = MyApplication.getInstance().getUserData();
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
    public Observable<BaseData<DiamondBean>> vipExchange(String templateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.vipExchange(userData.getUserId(),userData.getToken(),templateId);
    }

    @Override
    public Observable<BaseData> updateVipStatus(MemberDetailBean bean) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Six flags are read from the bean in a fixed order that must match
        // RetrofitService.updateVipStatus.
        return mRetrofitService.updateVipStatus(userData.getUserId(),userData.getToken(),bean.getIsHideOnline(),bean.getIsHideVisitor(),
                bean.getIsHideRank(),bean.getIsHideWall(),bean.getIsHideLevel(),bean.getIsHideIp());
    }

    @Override
    public Observable<BaseData<MemberDetailBean>> getVipStatus() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVipStatus(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> uploadUcActiveData(String t, String channelId, String orderId, String pn, String sign) {
        return mRetrofitService.uploadUcActiveData(t, channelId, orderId, pn, sign);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckLive(String liveId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckLive(userData.getUserId(),userData.getToken(),liveId);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveData(String imei, String macId, String link, String cid, String muid, String subCid, String os_type, int timestamp) {
        // The Android id, channel name and WebView default user agent are collected at call time
        // and sent with the caller's attribution fields.
        String androidId = AndroidIdUtils.getAndroidId(MyApplication.getInstance().getApplicationContext());
        String channelName = CommonUtil.getChannelName();
        // getDefaultUserAgent needs a Context. The application context is used so no activity is
        // retained.
        String ua = WebSettings.getDefaultUserAgent(MyApplication.getInstance().getApplicationContext());
        return mRetrofitService.uploadDyActiveData(imei, macId, link, cid, muid, subCid, ua, timestamp,androidId,channelName);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> getSquareDetail(String userId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSquareDetail(userData.getUserId(),userData.getToken(),userId);
    }

    @Override
    public Observable<BaseData> deleteSquare(String id) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteSquare(userData.getUserId(),userData.getToken(),id);
    }

    @Override
    public Observable<BaseData> bindWechat(String openId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.bindWechat(userData.getUserId(),userData.getToken(),openId);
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
    public Observable<BaseData<DyBean>> uploadDyActiveDataNew(String mediaContent, String eventType) {
        // The package name is sent as a literal. It must match the application id used for
        // attribution.
        return mRetrofitService.uploadDyActiveDataNew(mediaContent,"com.ixveza.secretmeet",eventType);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String muid, String timestamp, String identity) {
        // The three middle fields are always null, and the constant 3 is sent on every call.
        return mRetrofitService.uploadDyRegisterDataNew(muid, timestamp, null,null,null, identity, 3);
    }

    @Override
    public Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection() {
        return mRetrofitService.getGiftCollection();
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV3(String targetId, int source, String orderId, String skillId, int voiceState,String reason) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateVoiceCallV3(userData.getUserId(),userData.getToken(),targetId, source, orderId, skillId, voiceState,reason);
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
    public Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String collectionId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGiftDetailCollection(userData.getUserId(),userData.getToken(),collectionId);
    }

    @Override
    public Observable<BaseData<FrameMapBean>> frameMap() {
        return mRetrofitService.frameMap();
    }

    @Override
    public Observable<BaseData<BagMapBean>> bagsMap() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.bagsMap(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<Integer>> checkPmVide(String targetId, String source) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkPmVide(userData.getUserId(),userData.getToken(),targetId,source);
    }

    @Override
    public Observable<BaseData> appLog(String cid, String link, String pn) {
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String uniqueId = deviceData.getDeviceId();
        // Unlike the login calls, this hashes the OAID only for channels whose name contains
        // "vivo". It has no "NULL"/"0" fallback, so other channels send the raw id.
        if (CommonUtil.getChannelName().contains("vivo")){
            uniqueId = Md5Utils.Md5(uniqueId);
        }
        return mRetrofitService.appLog(uniqueId, link, pn);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadKsActiveData() {
        DeviceData deviceData = UniqueIDUtils.getOAID(MyApplication.getInstance().getApplicationContext());
        String channelName = CommonUtil.getChannelName();
        // The raw OAID is sent unhashed, with no fallback when it is "0".
        return mRetrofitService.uploadKsActiveData(channelName,deviceData.getDeviceId());
    }

    @Override
    public Observable<BaseData<List<GameBean>>> getGameList() {
        return mRetrofitService.getGameList();
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getGameMatchList() {
        UserInfo userData = MyApplication.getInstance().getUserData();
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
        return mRetrofitService.getGirlIncome(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<List<AwardBean>>> getGirlTask() {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGirlTask(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String taskId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.girlTaskReceive(userData.getUserId(),userData.getToken(),taskId);
    }

    @Override
    public Observable<BaseData<CheckInBean>> getDayCheckinMap() {
        UserInfo userData = MyApplication.getInstance().getUserData();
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
        return mRetrofitService.boyAccostNo(userData.getUserId(),userData.getToken());
    }

    @Override
    public Observable<BaseData> pmsTruthReply(String messageId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.pmsTruthReply(userData.getUserId(),userData.getToken(),messageId);
    }

}
