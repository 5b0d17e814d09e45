package com.ixveza.secretmeet.model;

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
import com.ixveza.secretmeet.model.https.NetworkHelper;
import com.ixveza.secretmeet.model.https.NetworkHelperImpl;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implements NetworkHelper by forwarding every call to the NetworkHelperImpl given at
 * construction. It holds no state of its own and adds no caching, retry, threading or mapping.
 * Each method returns the delegate's Observable unchanged, so the caller chooses the schedulers
 * and decides when to subscribe. A new endpoint needs a method here as well as in the interface,
 * or this class stops compiling.
 */
public class DataModel implements NetworkHelper {

    /**
     * Assigned only in the constructor and never reassigned, so every call goes to the same
     * delegate for the life of this object.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * There is no null check. A null helper is accepted here and only fails, with a
     * NullPointerException, on the first method called.
     */
    public DataModel(NetworkHelperImpl networkHelper) {
        this.mNetworkHelper = networkHelper;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mNetworkHelper.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String phone, int event) {
        return mNetworkHelper.getCode(phone, event);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String phone, String code, String deviceNo) {
        return mNetworkHelper.confirmCode(phone, code, deviceNo);
    }

    @Override
    public Observable<BaseData<UserData>> wechatLogin(String code) {
        return mNetworkHelper.wechatLogin(code);
    }

    /**
     * Nine strings are passed positionally. Keep this order identical to the delegate's parameter
     * list, because swapping two of them still compiles and sends the wrong value.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String phone, String code, String name, String sex, String year,
                                                 String provinceId, String cityId, String deviceNo, String inviteCode) {
        return mNetworkHelper.signUp(phone, code, name, sex, year, provinceId, cityId, deviceNo, inviteCode);
    }

    @Override
    public Observable<BaseData<UserData>> passwordLogin(String phone, String code) {
        return mNetworkHelper.passwordLogin(phone, code);
    }

    @Override
    public Observable<BaseData<UserData>> onekeyLogin(String deviceNo) {
        return mNetworkHelper.onekeyLogin(deviceNo);
    }

    @Override
    public Observable<BaseData> changePassword(String code) {
        return mNetworkHelper.changePassword(code);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String qrCode,String channel) {
        return mNetworkHelper.addFace(qrCode,channel);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String qrCode,String channel) {
        return mNetworkHelper.matchFace(qrCode,channel);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mNetworkHelper.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String payType, String id, String payAccount, String payPlatform, String wechatCode) {
        return mNetworkHelper.recharge(payType,id, payAccount, payPlatform, wechatCode);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String latitude, String longitude, String province, String city) {
        return mNetworkHelper.updateLocation(latitude,  longitude,  province,  city);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String page, String size, String gender, String orderBy) {
        return mNetworkHelper.getHomeUserList(page, size, gender, orderBy);
    }

    /**
     * Amount and id are both ints, so reordering them compiles silently. They are forwarded in the
     * declared order.
     */
    @Override
    public Observable<BaseData<CashOutData>> widthDraws(int amount, int id) {
        return mNetworkHelper.widthDraws(amount, id);
    }

    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String page, String size, int type) {
        return mNetworkHelper.diamondDetails(page, size, type);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String page, String size, String type) {
        return mNetworkHelper.getUserDetail(page, size,type);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String page, String size,int type) {
        return mNetworkHelper.getApplyList(page, size,type);
    }

    @Override
    public Observable<BaseData> applyFriendNeedGift(int amount, String operationUserId, int type) {
        return mNetworkHelper.applyFriendNeedGift(amount, operationUserId, type);
    }

    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String operationUserId, int amount, int giftId, int blindBoxType, int sourceType) {
        return mNetworkHelper.sendGift(operationUserId, amount, giftId, blindBoxType, sourceType);
    }

    @Override
    public Observable<BaseData> confirmApply(int id) {
        return mNetworkHelper.confirmApply(id);
    }

    /**
     * This overload takes an int club id. It forwards to the delegate's int overload, and the call
     * below forwards to the String one. Java picks between them by the argument's static type at
     * the call site.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        return mNetworkHelper.getClubDetail(clubId);
    }

    /**
     * The String overload of getClubDetail. It is kept separate from the int version so the
     * delegate receives the id in the type the caller had.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String clubId) {
        return mNetworkHelper.getClubDetail(clubId);
    }

    @Override
    public Observable<BaseData> inviteMemberToClub(int clubId, String operationUserId, int type, int authVersion) {
        return mNetworkHelper.inviteMemberToClub(clubId, operationUserId, type, authVersion);
    }

    @Override
    public Observable<BaseData> changeClubName(String clubId, String operationUserId, int type, String name) {
        return mNetworkHelper.changeClubName(clubId, operationUserId, type, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String clubId, String operationUserId, int type, String desc) {
        return mNetworkHelper.changeClubDesc(clubId, operationUserId, type, desc);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String clubId , String operationUserId, int hidden, int type) {
        return mNetworkHelper.setClubHidden(clubId , operationUserId, hidden, type);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String clubId, String operationUserId, int type, int clubAuthApply) {
        return mNetworkHelper.setClubNeedPhoto(clubId,operationUserId, type, clubAuthApply);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String clubId, String operationUserId, int type, String memberId) {
        return mNetworkHelper.updateClubAdmin(clubId, operationUserId,  type,  memberId);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String clubId, String operationUserId, int type) {
        return mNetworkHelper.cancelClubAdmin(clubId, operationUserId, type);
    }

    @Override
    public Observable<BaseData<String>> removeClubMembers(String clubId, String operationUserId, int type, String memberId) {
        return mNetworkHelper.removeClubMembers(clubId,  operationUserId, type, memberId);
    }

    @Override
    public Observable<BaseData> exitClub(String clubId, String operationUserId, int type) {
        return mNetworkHelper.exitClub(clubId, operationUserId, type);
    }

    /**
     * Eight arguments mix String and int ids. They are forwarded in declaration order, and the two
     * int positions, targetId and reportSource, cannot be swapped without a compile error only
     * because of their types.
     */
    @Override
    public Observable<BaseData> report(String reportReasons,String reportContent, String type,
                                       int targetId,String dynamicId,String commentId,String dynamicProveId,int reportSource ) {
        return mNetworkHelper.report(reportReasons,reportContent, type,targetId,dynamicId,commentId, dynamicProveId, reportSource);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mNetworkHelper.cities();
    }

    @Override
    public Observable<BaseData> personalities(String qrCode,String channel, UpdateUserInfoReqBean data) {
        return mNetworkHelper.personalities(qrCode,channel, data);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String dynamicType, String proveId,
                                                            String content, String attachmentUrls, String videoConverPage) {
        return mNetworkHelper.dynamics(dynamicType, proveId, content, attachmentUrls, videoConverPage);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String location, String pictureId,
                                                           String content, String callMessageId, int giveGiftFlag) {
        return mNetworkHelper.summonDynamics(location, pictureId, content, callMessageId, giveGiftFlag);
    }

    @Override
    public Observable<BaseData<GiftTemplateMap>> giftTemplates() {
        return mNetworkHelper.giftTemplates();
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String list, String page) {
        return mNetworkHelper.friendList(list, page);
    }

    @Override
    public Observable<BaseData> deleteFriend(String userId) {
        return mNetworkHelper.deleteFriend(userId);
    }

    /**
     * The page and size values arrive twice: as Strings and again as ints, with the int pair in
     * size-then-page order. All four are forwarded exactly as received.
     */
    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String page, String size,int size1, int page1) {
        return mNetworkHelper.inviteRecordList(page, size,size1, page1);
    }

    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String keyWords, String type,String page) {
        return mNetworkHelper.userInfo(keyWords,type, page);
    }

    @Override
    public Observable<BaseData> applyFriend(String operationUserId,String operType, int userId,String applicationReason) {
        return mNetworkHelper.applyFriend(operationUserId,operType,userId,applicationReason);
    }

    @Override
    public Observable<BaseData> bindAliPay(String userId,String stuId, String stuName,String userType) {
        return mNetworkHelper.bindAliPay(userId,stuId,stuName,userType);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId,String keyword,String pageSize,String lastId,String userIds) {
        return mNetworkHelper.dynamicList(userId,keyword,pageSize,lastId,userIds);
    }

    @Override
    public Observable<BaseData> deleteDynamic(String talkId) {
        return mNetworkHelper.deleteDynamic(talkId);
    }

    @Override
    public Observable<BaseData> likeDynamic(String targetId) {
        return mNetworkHelper.likeDynamic(targetId);
    }

    @Override
    public Observable<BaseData> talkRelation(String targetId, int operType) {
        return mNetworkHelper.talkRelation(targetId, operType);
    }

    @Override
    public Observable<BaseData<MessageIdBean>> sendPrivateTalk(String userId,String talkContent,String replyUserId,String type,String interfaceVersion) {
        return mNetworkHelper.sendPrivateTalk(userId,talkContent,replyUserId,type,interfaceVersion);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String operationType) {
        return mNetworkHelper.deleteTalkRelation(operationType);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int userId,String token,String channel) {
        return mNetworkHelper.getHomeDynamicList(userId,token,channel);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String token,String lastId,String channel) {
        return mNetworkHelper.getHomeNotTopDynamicList(token,lastId,channel);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String token) {
        return mNetworkHelper.getFollowDynamicList(token);
    }

    @Override
    public Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String token,String lastId,int pageSize) {
        return mNetworkHelper.getHomeTopDynamicList(token,lastId,pageSize);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getAllTopDynamicList() {
        return mNetworkHelper.getAllTopDynamicList();
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String talkId) {
        return mNetworkHelper.getDynamicDetail(talkId);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int pageSize) {
        return mNetworkHelper.getInteractList(pageSize);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String targetId, int diamondAmount) {
        return mNetworkHelper.rewardDynamic(targetId, diamondAmount);
    }

    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String talkId,int redPacketFlag,String talkContent,String topCommentId,int sourceType) {
        return mNetworkHelper.commentDynamic(talkId,redPacketFlag,talkContent,topCommentId,sourceType);
    }

    @Override
    public Observable<BaseData> topDynamic(String talkId) {
        return mNetworkHelper.topDynamic(talkId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String talkId) {
        return mNetworkHelper.ignoreDynamic(talkId);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        return mNetworkHelper.getOrderDetail();
    }

    @Override
    public Observable<BaseData<Integer>> getCheckResult(String resourceUrl, String thirdOrderNo) {
        return mNetworkHelper.getCheckResult(resourceUrl,thirdOrderNo);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckImages(String resourceUrl) {
        return mNetworkHelper.getCheckImages(resourceUrl);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        return mNetworkHelper.getSummonData();
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String skillStatus) {
        return mNetworkHelper.updateSkillStatus(skillStatus);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String summonStatus, String inviteUserId) {
        return mNetworkHelper.sendSkillInvite(summonStatus,inviteUserId);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String skillCallUserId, String createOrderTime, int callStatus) {
        return mNetworkHelper.updateVoiceCall(skillCallUserId,createOrderTime,callStatus);
    }

    /**
     * The V2 call is a separate endpoint from updateVoiceCall above, not an overload. It is keyed
     * by callId instead of the caller's user id and order time.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV2(String callId, int callStatus, String replyUserId, String remarkName, int voiceTime) {
        return mNetworkHelper.updateVoiceCallV2(callId,callStatus,replyUserId,remarkName,voiceTime);
    }

    @Override
    public Observable<BaseData> userRemark(String userId, String createOrderTime) {
        return mNetworkHelper.userRemark(userId,createOrderTime);
    }

    @Override
    public Observable<BaseData> deletePhoto(String id) {
        return mNetworkHelper.deletePhoto(id);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        return mNetworkHelper.getUserBasicInfo();
    }

    @Override
    public Observable<BaseData> userAccost(String accostSource) {
        return mNetworkHelper.userAccost(accostSource);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        return mNetworkHelper.userAsset();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String queryCondition) {
        return mNetworkHelper.userVoiceList(queryCondition);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mNetworkHelper.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl(int count) {
        return mNetworkHelper.getRandGirl(count);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String giftDiamondRedPacketId) {
        return mNetworkHelper.giftDetails(giftDiamondRedPacketId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        return mNetworkHelper.getRelationCount();
    }

    @Override
    public Observable<BaseData> sendToTarget(String giveUserId) {
        return mNetworkHelper.sendToTarget(giveUserId);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String talkId, int pageSize) {
        return mNetworkHelper.getDynamicComments(talkId, pageSize);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getCommentComments(String topCommentId, int pageSize) {
        return mNetworkHelper.getCommentComments(topCommentId, pageSize);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mNetworkHelper.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String userId,String sourceType,String content,String replyUserId) {
        return mNetworkHelper.chatOrders(userId,sourceType,content,replyUserId);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        return mNetworkHelper.getChatOrder();
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        return mNetworkHelper.getGirlChatOrder();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String orderOperationType) {
        return mNetworkHelper.chatOrderIgnore(orderOperationType);
    }

    @Override
    public Observable<BaseData> chatOrderReply(String orderOperationType, String replyAttachment, int replyAttachmentType, String orderNo) {
        return mNetworkHelper.chatOrderReply(orderOperationType,replyAttachment,replyAttachmentType,orderNo);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String keyword, int pageIndex) {
        return mNetworkHelper.getAccostList(keyword, pageIndex);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String receiverId,String photoUrl,int photoPrice, String voiceUrl,String content) {
        return mNetworkHelper.sendRedpacketPhoto(receiverId,photoUrl,photoPrice,voiceUrl,content);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String photoId) {
        return mNetworkHelper.unlockRedpacketPhoto(photoId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String photoId) {
        return mNetworkHelper.getRedpacketPhotoDetail(photoId);
    }

    @Override
    public Observable<BaseData<IncomeBean>> getIncome() {
        return mNetworkHelper.getIncome();
    }

    @Override
    public Observable<BaseData<LastIncomeBean>> getLastIncome() {
        return mNetworkHelper.getLastIncome();
    }

    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        return mNetworkHelper.getAllCity();
    }

    @Override
    public Observable<BaseData> deleteComment(String commentId) {
        return mNetworkHelper.deleteComment(commentId);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String dataContent) {
        return mNetworkHelper.getCheckData(dataContent);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String imageContent,String bizType) {
        return mNetworkHelper.getCheckImage(imageContent,bizType);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String nickname,String channel) {
        return mNetworkHelper.getCheckNickname(nickname,channel);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String phone,String channel) {
        return mNetworkHelper.getCheckCode(phone,channel);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mNetworkHelper.getGameRank();
    }

    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String bodyCardPhotoUrl, String fontCardPhotoUrl) {
        return mNetworkHelper.checkIdCard(bodyCardPhotoUrl, fontCardPhotoUrl);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int pageSize) {
        return mNetworkHelper.getWithdraws(pageSize);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String photoInfo) {
        return mNetworkHelper.uploadAliAccount(photoInfo);
    }

    @Override
    public Observable<BaseData<CertificationData>> uploadWechat(String photoInfo) {
        return mNetworkHelper.uploadWechat(photoInfo);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mNetworkHelper.getReportTemplates();
    }

    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int source) {
        return mNetworkHelper.getMatchGirl(source);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        return mNetworkHelper.getVoicesInProcess();
    }

    @Override
    public Observable<BaseData> voiceOver(String orderNo) {
        return mNetworkHelper.voiceOver(orderNo);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mNetworkHelper.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String recomProvince) {
        return mNetworkHelper.voiceMatchMessage(recomProvince);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mNetworkHelper.getYesterdayRank();
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getTotalRank() {
        return mNetworkHelper.getTotalRank();
    }

    @Override
    public Observable<BaseData> logOff(String deviceNo) {
        return mNetworkHelper.logOff(deviceNo);
    }

    @Override
    public Observable<BaseData> cancelLogOff() {
        return mNetworkHelper.cancelLogOff();
    }

    @Override
    public Observable<BaseData> uploadVivoActiveData(String imei, String oaid, String imeiMd5) {
        return mNetworkHelper.uploadVivoActiveData(imei, oaid, imeiMd5);
    }

    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String oaid, String imeiMd5) {
        return mNetworkHelper.uploadOppoActiveData(imei, oaid, imeiMd5);
    }

    @Override
    public Observable<BaseData> blackUser(String id) {
        return mNetworkHelper.blackUser(id);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> blackLists() {
        return mNetworkHelper.blackLists();
    }

    @Override
    public Observable<BaseData<List<AvatarFrameBean>>> frameLists() {
        return mNetworkHelper.frameLists();
    }

    @Override
    public Observable<BaseData<UserInfo>> buyFrame(String id,String operType) {
        return mNetworkHelper.buyFrame(id,operType);
    }

    @Override
    public Observable<BaseData<List<AvatarBagBean>>> bagsLists() {
        return mNetworkHelper.bagsLists();
    }

    @Override
    public Observable<BaseData> useBag(String id,String operType) {
        return mNetworkHelper.useBag(id,operType);
    }

    @Override
    public Observable<BaseData<OrderStatus>> getOrderStatus(String thirdOrderNo) {
        return mNetworkHelper.getOrderStatus(thirdOrderNo);
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWalls() {
        return mNetworkHelper.getGiftWalls();
    }

    @Override
    public Observable<BaseData<List<TaskAwardBean>>> getTaskAwards() {
        return mNetworkHelper.getTaskAwards();
    }

    @Override
    public Observable<BaseData> taskAwards(String id) {
        return mNetworkHelper.taskAwards(id);
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getCallMatchList() {
        return mNetworkHelper.getCallMatchList();
    }

    @Override
    public Observable<BaseData<Boolean>> getCallMatchStatus() {
        return mNetworkHelper.getCallMatchStatus();
    }

    @Override
    public Observable<BaseData> addCallMatch() {
        return mNetworkHelper.addCallMatch();
    }

    @Override
    public Observable<BaseData> deleteCallMatch() {
        return mNetworkHelper.deleteCallMatch();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getUsersIndexList(int size, int page) {
        return mNetworkHelper.getUsersIndexList(size,page);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int pageSize) {
        return mNetworkHelper.getDefaultIndexList(pageSize);
    }

    @Override
    public Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int pageSize) {
        return mNetworkHelper.getVoicesMy(pageSize);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> getTalksLover(int lastId) {
        return mNetworkHelper.getTalksLover(lastId);
    }

    @Override
    public Observable<BaseData<List<ConversationListBean>>> getPmsRecord() {
        return mNetworkHelper.getPmsRecord();
    }

    @Override
    public Observable<BaseData<List<EmojiBean>>> getEmojiList() {
        return mNetworkHelper.getEmojiList();
    }

    @Override
    public Observable<BaseData<List<EmojiBean>>> addEmoji(String emojiUrl) {
        return mNetworkHelper.addEmoji(emojiUrl);
    }

    @Override
    public Observable<BaseData> deleteEmoji(String emojiId) {
        return mNetworkHelper.deleteEmoji(emojiId);
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck() {
        return mNetworkHelper.getGiftWallsLuck();
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsAll() {
        return mNetworkHelper.getGiftWallsAll();
    }

    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWallsGift() {
        return mNetworkHelper.getGiftWallsGift();
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getAccostTemplateList() {
        return mNetworkHelper.getAccostTemplateList();
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getMyAccostTemplateList() {
        return mNetworkHelper.getMyAccostTemplateList();
    }


    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(int templateType, String content) {
        return mNetworkHelper.addAccostTemplate(templateType, content);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String templateId) {
        return mNetworkHelper.deleteAccostTemplate(templateId);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String templateId, String content) {
        return mNetworkHelper.updateAccostTemplate(templateId, content);

    }

    /**
     * Every argument is a String here, including giveGiftFlag. In summonDynamics the gift flag is
     * an int, so a value passed to one is not type-checked against the other.
     */
    @Override
    public Observable<BaseData<String>> accostSome(String accostType, String accostSource, String content, String callMessageId, String giveGiftFlag, String accostMessageId,
                                                 String accostMessage) {
        return mNetworkHelper.accostSome(accostType, accostSource, content, callMessageId, giveGiftFlag, accostMessageId, accostMessage);
    }

    @Override
    public Observable<BaseData> accostOne(String accostType, String accostSource, String attachmentUrls, String content, String accostMessageId,
                                                   String accostMessage, String locationCity) {
        return mNetworkHelper.accostOne(accostType, accostSource, attachmentUrls, content, accostMessageId, accostMessage, locationCity);
    }

    @Override
    public Observable<BaseData> accostGift(String locationCity, String giftFlag) {
        return mNetworkHelper.accostGift(locationCity, giftFlag);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList() {
        return mNetworkHelper.getVoiceTemplateList();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostBoyList() {
        return mNetworkHelper.getAccostBoyList();
    }

    @Override
    public Observable<BaseData> uploadAudioFile(String uploadData) {
        return mNetworkHelper.uploadAudioFile(uploadData);
    }

    @Override
    public Observable<BaseData<UserData>> searchUser(String keyword) {
        return mNetworkHelper.searchUser(keyword);
    }

    @Override
    public Observable<BaseData<List<FishTemplate>>> getFishTemplate() {
        return mNetworkHelper.getFishTemplate();
    }

    /**
     * The numbers argument is a String, while the pool template id and blind box type are ints.
     * The order number is forwarded last, matching the parameter order.
     */
    @Override
    public Observable<BaseData<FishCatchBean>> fishCatch(String numbers, int fishPoolTemplateId, int blindBoxType, String orderNo) {
        return mNetworkHelper.fishCatch(numbers, fishPoolTemplateId, blindBoxType, orderNo);
    }

    @Override
    public Observable<BaseData<List<BasketBean>>> getMyBasket() {
        return mNetworkHelper.getMyBasket();
    }

    /**
     * This overload returns a bare BaseData. The six-argument sendBasket further down returns
     * BaseData<GiftSendData>. The argument count and types decide which one a caller reaches.
     */
    @Override
    public Observable<BaseData> sendBasket(String receiverId, String guardIds, int amount) {
        return mNetworkHelper.sendBasket(receiverId, guardIds, amount);
    }

    @Override
    public Observable<BaseData<List<FishAwardBean>>> getAwardDetailDisplay() {
        return mNetworkHelper.getAwardDetailDisplay();
    }

    @Override
    public Observable<BaseData<List<BannerBean>>> getBannerList() {
        return mNetworkHelper.getBannerList();
    }

    /**
     * The second sendBasket overload. It is chosen when the caller passes a receiver id followed
     * by five ints, and it is the one whose result carries GiftSendData.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendBasket(String receiverId, int amount, int refType, int id, int sourceType, int refCategory) {
        return mNetworkHelper.sendBasket(receiverId, amount, refType, id, sourceType, refCategory);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHistory(int pageSize) {
        return mNetworkHelper.getHistory(pageSize);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int pageSize) {
        return mNetworkHelper.getSquareIndex(pageSize);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String tagId) {
        return mNetworkHelper.getSquareIndexById(tagId);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> squareVoice(String voiceUrl, String voiceContent, String voiceTagId) {
        return mNetworkHelper.squareVoice(voiceUrl, voiceContent, voiceTagId);
    }


    @Override
    public Observable<BaseData<List<SquareTagBean>>> squareTag() {
        return mNetworkHelper.squareTag();
    }

    @Override
    public Observable<BaseData<TaskDailyBean>> getTaskAwardDetail() {
        return mNetworkHelper.getTaskAwardDetail();
    }

    @Override
    public Observable<BaseData<SignBean>> receiveTaskAward() {
        return mNetworkHelper.receiveTaskAward();
    }

    @Override
    public Observable<BaseData<SignBean>> checkIn() {
        return mNetworkHelper.checkIn();
    }

    @Override
    public Observable<BaseData<SignWeekResponse>> getCheckInWeek() {
        return mNetworkHelper.getCheckInWeek();
    }

    @Override
    public Observable<BaseData<List<MemberTemplateBean>>> getVipTemplate() {
        return mNetworkHelper.getVipTemplate();
    }

    @Override
    public Observable<BaseData<DiamondBean>> vipExchange(String id) {
        return mNetworkHelper.vipExchange(id);
    }

    @Override
    public Observable<BaseData> updateVipStatus(MemberDetailBean status) {
        return mNetworkHelper.updateVipStatus(status);
    }

    @Override
    public Observable<BaseData<MemberDetailBean>> getVipStatus() {
        return mNetworkHelper.getVipStatus();
    }

    @Override
    public Observable<BaseData> uploadUcActiveData(String channel, String imei, String oaid, String imeiMd5,String mac) {
        return mNetworkHelper.uploadUcActiveData(channel, imei, oaid, imeiMd5,mac);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckLive(String liveRoomId) {
        return mNetworkHelper.getCheckLive(liveRoomId);
    }

    /**
     * The hashed and plain identifiers are interleaved as imei, imeiMd5, oaid, oaidMd5, androidId,
     * androidIdMd5. All are Strings, so only this ordering keeps each value in its intended slot.
     */
    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveData(String imei, String imeiMd5, String oaid, String oaidMd5, String androidId, String androidIdMd5, String mac, int type) {
        return mNetworkHelper.uploadDyActiveData(imei,imeiMd5, oaid, oaidMd5, androidId,androidIdMd5, mac, type);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> getSquareDetail(String voiceId) {
        return mNetworkHelper.getSquareDetail(voiceId);
    }

    @Override
    public Observable<BaseData> deleteSquare(String voiceId) {
        return mNetworkHelper.deleteSquare(voiceId);
    }

    @Override
    public Observable<BaseData> bindWechat(String orderNo) {
        return mNetworkHelper.bindWechat(orderNo);
    }

    @Override
    public Observable<BaseData> removeBindWechat() {
        return mNetworkHelper.removeBindWechat();
    }

    @Override
    public Observable<BaseData<UserInfo>> getRandName() {
        return mNetworkHelper.getRandName();
    }

    /**
     * The short-form variant takes only imei and oaid. It is separate from uploadDyActiveData and
     * uploadDyRegisterDataNew, which need more fields.
     */
    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveDataNew(String imei, String oaid) {
        return mNetworkHelper.uploadDyActiveDataNew(imei, oaid);
    }
    @Override
    public Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String imei, String oaid, String userPhone) {
        return mNetworkHelper.uploadDyRegisterDataNew(imei, oaid, userPhone);
    }

    @Override
    public Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection() {
        return mNetworkHelper.getGiftCollection();
    }

    /**
     * The V3 voice-call update interleaves ints and Strings: callId, taskDelayed,
     * uploadImageInfos, orderNo, callStatus, voiceUrl. Three of these are Strings, so moving them
     * around still compiles.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV3(String callId, int taskDelayed, String uploadImageInfos, String orderNo, int callStatus, String voiceUrl) {
        return mNetworkHelper.updateVoiceCallV3(callId, taskDelayed, uploadImageInfos, orderNo, callStatus, voiceUrl);
    }

    @Override
    public Observable<BaseData<List<TruthTemplateBean>>> getTruthTemplate() {
        return mNetworkHelper.getTruthTemplate();
    }

    @Override
    public Observable<BaseData<List<MixTemplateBean>>> getMixList() {
        return mNetworkHelper.getMixList();
    }

    @Override
    public Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String orderNo) {
        return mNetworkHelper.getGiftDetailCollection(orderNo);
    }

    @Override
    public Observable<BaseData<FrameMapBean>> frameMap() {
        return mNetworkHelper.frameMap();
    }

    @Override
    public Observable<BaseData<BagMapBean>> bagsMap() {
        return mNetworkHelper.bagsMap();
    }

    /**
     * The result is BaseData<Integer>. Interpreting the number is left to the caller, since this
     * layer passes it through unchanged.
     */
    @Override
    public Observable<BaseData<Integer>> checkPmVide(String orderNo,String orderType) {
        return mNetworkHelper.checkPmVide(orderNo,orderType);
    }

    @Override
    public Observable<BaseData> appLog(String createTime, String androidId, String logType) {
        return mNetworkHelper.appLog(createTime, androidId, logType);
    }

    @Override
    public Observable<BaseData<DyBean>> uploadKsActiveData() {
        return mNetworkHelper.uploadKsActiveData();
    }

    @Override
    public Observable<BaseData<List<GameBean>>> getGameList() {
        return mNetworkHelper.getGameList();
    }

    @Override
    public Observable<BaseData<CallMatchBean>> getGameMatchList() {
        return mNetworkHelper.getGameMatchList();
    }

    @Override
    public Observable<BaseData<Boolean>> getGameMatchStatus() {
        return mNetworkHelper.getGameMatchStatus();
    }

    @Override
    public Observable<BaseData> addGameMatch() {
        return mNetworkHelper.addGameMatch();
    }

    @Override
    public Observable<BaseData> deleteGameMatch() {
        return mNetworkHelper.deleteGameMatch();
    }

    @Override
    public Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome() {
        return mNetworkHelper.getGirlIncome();
    }

    @Override
    public Observable<BaseData<List<AwardBean>>> getGirlTask() {
        return mNetworkHelper.getGirlTask();
    }

    @Override
    public Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String id) {
        return mNetworkHelper.girlTaskReceive(id);
    }

    @Override
    public Observable<BaseData<CheckInBean>> getDayCheckinMap() {
        return mNetworkHelper.getDayCheckinMap();
    }

    @Override
    public Observable<BaseData<List<CheckInAwardBean>>> getDayCheckinRecord() {
        return mNetworkHelper.getDayCheckinRecord();
    }

    @Override
    public Observable<BaseData<CheckInResponseBean>> dayCheckIn() {
        return mNetworkHelper.dayCheckIn();
    }

    @Override
    public Observable<BaseData<Integer>> boyAccostNo() {
        return mNetworkHelper.boyAccostNo();
    }

    @Override
    public Observable<BaseData> pmsTruthReply(String answerIds) {
        return mNetworkHelper.pmsTruthReply(answerIds);
    }
}
