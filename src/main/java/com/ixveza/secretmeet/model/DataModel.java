/*
 * Forwards each network call the app makes to a single NetworkHelperImpl, so callers can depend on
 * the NetworkHelper interface while this class supplies it. Each method passes its arguments
 * through in the same order and returns the delegate's Observable as is, adding no operators,
 * caching or checks of its own. The only state is the delegate set in the constructor, which all
 * methods share, so no call order is needed beyond constructing the object first. Results arrive
 * wrapped in BaseData, sometimes raw and sometimes with a payload type, exactly as the interface
 * declares them.
 */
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
 * The class is not abstract, so it must implement every NetworkHelper method; a method added to
 * the interface needs a matching forwarder here or this class stops compiling.
 */
public class DataModel implements NetworkHelper {

    /**
     * Set once in the constructor and never reassigned, though it is not declared final. Its type
     * is the concrete NetworkHelperImpl, so only that class or a subclass can be wrapped.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * The delegate is stored without a null check. A null here is not noticed until the first
     * forwarded call, which then throws NullPointerException.
     */
    public DataModel(NetworkHelperImpl networkHelper) {
        this.mNetworkHelper = networkHelper;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mNetworkHelper.getVersion();
    }

    /**
     * The int type is forwarded untouched. This class does not check its range, so any int value
     * reaches the delegate as given.
     */
    @Override
    public Observable<BaseData<String>> getCode(String mobile, int type) {
        return mNetworkHelper.getCode(mobile, type);
    }

    /**
     * openid follows mobile and vercode, and all three are Strings, so a swap between them would
     * still compile and be sent in the swapped order.
     */
    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String vercode, String openid) {
        return mNetworkHelper.confirmCode(mobile, vercode, openid);
    }

    /**
     * Returns the same BaseData<UserData> type as confirmCode, signUp, passwordLogin and
     * onekeyLogin, so one consumer type can serve all of these calls.
     */
    @Override
    public Observable<BaseData<UserData>> wechatLogin(String code) {
        return mNetworkHelper.wechatLogin(code);
    }

    /**
     * There are nine String parameters, all forwarded by position. Because every one is a String,
     * the compiler cannot catch a value in the wrong slot, for example nickname and avatar
     * swapped.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname, String avatar, String sex,
                                                 String beautyVideo, String inviteCode, String openid, String skynetAccount) {
        return mNetworkHelper.signUp(mobile, vercode, nickname, avatar, sex, beautyVideo, inviteCode, openid, skynetAccount);
    }

    @Override
    public Observable<BaseData<UserData>> passwordLogin(String mobile, String password) {
        return mNetworkHelper.passwordLogin(mobile, password);
    }

    /**
     * accessToken is the only argument, whereas passwordLogin above needs a mobile and password
     * pair.
     */
    @Override
    public Observable<BaseData<UserData>> onekeyLogin(String accessToken) {
        return mNetworkHelper.onekeyLogin(accessToken);
    }

    /**
     * Returns raw BaseData with no type argument, so whatever payload the response holds is not
     * type-checked at compile time.
     */
    @Override
    public Observable<BaseData> changePassword(String password) {
        return mNetworkHelper.changePassword(password);
    }

    /**
     * addFace yields UserData, while matchFace below yields only a String, even though both take
     * the same mobile and faceUrl pair in the same order.
     */
    @Override
    public Observable<BaseData<UserData>> addFace(String mobile,String faceUrl) {
        return mNetworkHelper.addFace(mobile,faceUrl);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String mobile,String faceUrl) {
        return mNetworkHelper.matchFace(mobile,faceUrl);
    }

    /**
     * The list is passed on exactly as the delegate emits it. An empty list and an absent payload
     * are neither told apart nor replaced here.
     */
    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mNetworkHelper.getRechargeTemplateList();
    }

    /**
     * Five Strings are forwarded by position. Because payType is a String rather than an int or
     * enum, any text is accepted at compile time.
     */
    @Override
    public Observable<BaseData<RechargeData>> recharge(String userId, String token, String payTemplateId, String payType, String inviterId) {
        return mNetworkHelper.recharge(userId,token, payTemplateId, payType, inviterId);
    }

    /**
     * This method takes lng before lat, but getHomeUserList below takes lat before lng. Each
     * forwards in its own declared order, so callers must follow each signature separately.
     */
    @Override
    public Observable<BaseData<CityData>> updateLocation(String userId, String token, String lng, String lat) {
        return mNetworkHelper.updateLocation(userId,  token,  lng,  lat);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String lat, String lng, String cityCodes, String type) {
        return mNetworkHelper.getHomeUserList(lat, lng, cityCodes, type);
    }

    /**
     * Type and diamond are both ints, so reordering them compiles silently. They are forwarded in
     * the declared order.
     */
    @Override
    public Observable<BaseData<CashOutData>> widthDraws(int type, int diamond) {
        return mNetworkHelper.widthDraws(type, diamond);
    }

    /**
     * page is an int forwarded as is. No lower bound is enforced here, so zero or a negative page
     * reaches the delegate unchanged.
     */
    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page) {
        return mNetworkHelper.diamondDetails(userId, token, page);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId) {
        return mNetworkHelper.getUserDetail(userId, token,targetUserId);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token,int page) {
        return mNetworkHelper.getApplyList(userId, token,page);
    }

    /**
     * Unlike applyFriend further down, this takes no userId or token and adds an int
     * giftTemplateId. The two are separate methods, not overloads.
     */
    @Override
    public Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId) {
        return mNetworkHelper.applyFriendNeedGift(type, targetUserId, giftTemplateId);
    }

    /**
     * The four trailing ints are giftTemplateId, count, targetType and isHide, and any two can be
     * swapped without a compile error. Only the order written here keeps them matched to the
     * delegate.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId, int count, int targetType, int isHide) {
        return mNetworkHelper.sendGift(targetId, giftTemplateId, count, targetType, isHide);
    }

    /**
     * applyId is an int, whereas many ids in this class are Strings, so an id held as a String
     * must be parsed before calling.
     */
    @Override
    public Observable<BaseData> confirmApply(int applyId) {
        return mNetworkHelper.confirmApply(applyId);
    }

    /**
     * This is overloaded with the String version below, and Java picks by the argument's static
     * type. An int club id reaches this method; a String group id reaches the next.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        return mNetworkHelper.getClubDetail(clubId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String easemobGroupId) {
        return mNetworkHelper.getClubDetail(easemobGroupId);
    }

    /**
     * Three ints (clubId, giftTemplateId and type) surround one String. clubId and giftTemplateId
     * could be swapped without the compiler noticing.
     */
    @Override
    public Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type) {
        return mNetworkHelper.inviteMemberToClub(clubId, targetUserId, giftTemplateId, type);
    }

    @Override
    public Observable<BaseData> changeClubName(String userId, String token, int clubId, String name) {
        return mNetworkHelper.changeClubName(userId, token, clubId, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce) {
        return mNetworkHelper.changeClubDesc(userId, token, clubId, introduce);
    }

    /**
     * Typed as BaseData<String>, unlike changeClubName and changeClubDesc above, which return raw
     * BaseData, even though all of them take userId, token and clubId first.
     */
    @Override
    public Observable<BaseData<String>> setClubHidden(String userId , String token, int clubId, int isHide) {
        return mNetworkHelper.setClubHidden(userId , token, clubId, isHide);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto) {
        return mNetworkHelper.setClubNeedPhoto(userId,token, clubId, isRealphoto);
    }

    /**
     * A user is named through secretaryUserId here, while cancelClubAdmin below takes no user id
     * at all, only userId, token and clubId.
     */
    @Override
    public Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId) {
        return mNetworkHelper.updateClubAdmin(userId, token,  clubId,  secretaryUserId);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId) {
        return mNetworkHelper.cancelClubAdmin(userId, token, clubId);
    }

    /**
     * userIds arrives as one String and is forwarded without splitting or validation.
     */
    @Override
    public Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds) {
        return mNetworkHelper.removeClubMembers(userId,  token, clubId, userIds);
    }

    @Override
    public Observable<BaseData> exitClub(String userId, String token, int clubId) {
        return mNetworkHelper.exitClub(userId, token, clubId);
    }

    /**
     * Eight arguments mix String and int ids. They are forwarded in declaration order, and the two
     * int positions, reportTemplateId and type, cannot be swapped without a compile error only
     * because of their types.
     */
    @Override
    public Observable<BaseData> report(String userId,String token, String targetUserId,
                                       int reportTemplateId,String photo,String remark,String targetId,int type ) {
        return mNetworkHelper.report(userId,token, targetUserId,reportTemplateId,photo,remark, targetId, type);
    }

    /**
     * Returns ProvinceData entries, while getAllCity later returns CityBean entries. They are
     * separate requests with different result types.
     */
    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mNetworkHelper.cities();
    }

    /**
     * The UpdateUserInfoReqBean reference is passed on without being copied in this class.
     */
    @Override
    public Observable<BaseData> personalities(String userId,String token, UpdateUserInfoReqBean data) {
        return mNetworkHelper.personalities(userId,token, data);
    }

    /**
     * contentType is a String here, while commentDynamic takes its contentType as an int, so one
     * typed constant cannot serve both.
     */
    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo,
                                                            String topicId, String contentType, String cardId) {
        return mNetworkHelper.dynamics(content, photo, topicId, contentType, cardId);
    }

    /**
     * Only dynamicType is an int. cityCode, barId, content and topicId are all Strings and depend
     * entirely on positional order.
     */
    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String cityCode, String barId,
                                                           String content, String topicId, int dynamicType) {
        return mNetworkHelper.summonDynamics(cityCode, barId, content, topicId, dynamicType);
    }

    /**
     * The templates come back as one GiftTemplateMap rather than a List, unlike template calls
     * such as getRechargeTemplateList.
     */
    @Override
    public Observable<BaseData<GiftTemplateMap>> giftTemplates() {
        return mNetworkHelper.giftTemplates();
    }

    /**
     * Needs userId and token, while blackLists returns the same List<MemberData> type with no
     * arguments at all.
     */
    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String userId, String token) {
        return mNetworkHelper.friendList(userId, token);
    }

    @Override
    public Observable<BaseData> deleteFriend(String targetUserId) {
        return mNetworkHelper.deleteFriend(targetUserId);
    }

    /**
     * The userId and token arrive as Strings and the type and page as ints. All four are forwarded
     * exactly as received.
     */
    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token,int type, int page) {
        return mNetworkHelper.inviteRecordList(userId, token,type, page);
    }

    /**
     * Shares the uniqueCode argument with searchUser, but also takes userId and token, and returns
     * SearchUserInfoData instead of UserData.
     */
    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token,String uniqueCode) {
        return mNetworkHelper.userInfo(userId,token, uniqueCode);
    }

    /**
     * The int type comes before targetUserId here, the reverse of talkRelation, which puts its int
     * source after the target id.
     */
    @Override
    public Observable<BaseData> applyFriend(String userId,String token, int type,String targetUserId) {
        return mNetworkHelper.applyFriend(userId,token,type,targetUserId);
    }

    /**
     * Sends both alipayRealname and alipayAccount along with userId and token. uploadAliAccount
     * further down sends only the account.
     */
    @Override
    public Observable<BaseData> bindAliPay(String userId,String token, String alipayRealname,String alipayAccount) {
        return mNetworkHelper.bindAliPay(userId,token,alipayRealname,alipayAccount);
    }

    /**
     * isStore is a String here and in sendPrivateTalk, not an int flag like the isHide arguments
     * elsewhere.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId,String token,String targetUserId,String dynamicId,String isStore) {
        return mNetworkHelper.dynamicList(userId,token,targetUserId,dynamicId,isStore);
    }

    @Override
    public Observable<BaseData> deleteDynamic(String dynamicId) {
        return mNetworkHelper.deleteDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData> likeDynamic(String targetId) {
        return mNetworkHelper.likeDynamic(targetId);
    }

    @Override
    public Observable<BaseData> talkRelation(String targetUserId, int source) {
        return mNetworkHelper.talkRelation(targetUserId, source);
    }

    /**
     * The response is typed as MessageIdBean, unlike sendToTarget, which returns raw BaseData.
     * content and easemobContent are adjacent Strings, so their order is not checked.
     */
    @Override
    public Observable<BaseData<MessageIdBean>> sendPrivateTalk(String targetUserId,String content,String cardId,String easemobContent,String isStore) {
        return mNetworkHelper.sendPrivateTalk(targetUserId,content,cardId,easemobContent,isStore);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String targetUserId) {
        return mNetworkHelper.deleteTalkRelation(targetUserId);
    }

    /**
     * Paged by an int page. The not-top, follow and top list calls that follow take a dynamicId
     * String instead of a page number.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page,String topicId,String summonType) {
        return mNetworkHelper.getHomeDynamicList(page,topicId,summonType);
    }

    /**
     * dynamicId and lastId are adjacent Strings, so an accidental swap would still compile and be
     * forwarded as written.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId,String lastId,String channel) {
        return mNetworkHelper.getHomeNotTopDynamicList(dynamicId,lastId,channel);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String dynamicId) {
        return mNetworkHelper.getFollowDynamicList(dynamicId);
    }

    /**
     * Unlike its neighbours, this returns one SelectedDynamicBean rather than a List<DynamicData>.
     * selectedTimestamp is passed as a String, not a number.
     */
    @Override
    public Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String dynamicId,String selectedTimestamp,int type) {
        return mNetworkHelper.getHomeTopDynamicList(dynamicId,selectedTimestamp,type);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getAllTopDynamicList() {
        return mNetworkHelper.getAllTopDynamicList();
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId) {
        return mNetworkHelper.getDynamicDetail(dynamicId);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        return mNetworkHelper.getInteractList(page);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String targetId, int targetType) {
        return mNetworkHelper.rewardDynamic(targetId, targetType);
    }

    /**
     * Returns GrabData rather than a comment type. type and contentType are both ints, separated
     * by the content and photo Strings.
     */
    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String targetId,int type,String content,String photo,int contentType) {
        return mNetworkHelper.commentDynamic(targetId,type,content,photo,contentType);
    }

    @Override
    public Observable<BaseData> topDynamic(String dynamicId) {
        return mNetworkHelper.topDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String dynamicId) {
        return mNetworkHelper.ignoreDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        return mNetworkHelper.getOrderDetail();
    }

    /**
     * getCheckResult, getCheckImages, getCheckLive and checkPmVide all return BaseData<Integer>,
     * so no distinct result type separates their responses.
     */
    @Override
    public Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl) {
        return mNetworkHelper.getCheckResult(textContent,imageUrl);
    }

    /**
     * imageUrls is one String and is passed on without splitting.
     */
    @Override
    public Observable<BaseData<Integer>> getCheckImages(String imageUrls) {
        return mNetworkHelper.getCheckImages(imageUrls);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        return mNetworkHelper.getSummonData();
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String videoUrl) {
        return mNetworkHelper.updateSkillStatus(videoUrl);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId) {
        return mNetworkHelper.sendSkillInvite(targetUserId,skillTemplateId);
    }

    /**
     * This, updateVoiceCallV2 and updateVoiceCallV3 all return BaseData<VoiceData>, so one
     * response handler can serve all three variants.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId, String orderNum, int type) {
        return mNetworkHelper.updateVoiceCall(targetUserId,orderNum,type);
    }

    /**
     * The V2 call is a separate endpoint from updateVoiceCall above, not an overload. It is keyed
     * by channelName instead of the orderNum that updateVoiceCall sends.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV2(String targetUserId, int type, String channelName, String voiceType, int startType) {
        return mNetworkHelper.updateVoiceCallV2(targetUserId,type,channelName,voiceType,startType);
    }

    @Override
    public Observable<BaseData> userRemark(String targetUserId, String name) {
        return mNetworkHelper.userRemark(targetUserId,name);
    }

    @Override
    public Observable<BaseData> deletePhoto(String photoId) {
        return mNetworkHelper.deletePhoto(photoId);
    }

    /**
     * getUserBasicInfo, userAsset, getRelationCount, buyFrame and getRandName all share the
     * BaseData<UserInfo> result type.
     */
    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        return mNetworkHelper.getUserBasicInfo();
    }

    @Override
    public Observable<BaseData> userAccost(String targetUserId) {
        return mNetworkHelper.userAccost(targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        return mNetworkHelper.userAsset();
    }

    /**
     * type is a String here, but an int in getHistory and getUsersIndexList, so values cannot move
     * between them without conversion.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String type) {
        return mNetworkHelper.userVoiceList(type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mNetworkHelper.luckGiftList();
    }

    /**
     * Returns a List<String>, while getMatchGirl returns a List<Long>; the two results differ in
     * element type.
     */
    @Override
    public Observable<BaseData<List<String>>> getRandGirl(int type) {
        return mNetworkHelper.getRandGirl(type);
    }

    /**
     * Returns one GiftListBean, while getGiftDetailCollection takes the same kind of targetUserId
     * and returns a list of GiftCollectionDetailBean.
     */
    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String targetUserId) {
        return mNetworkHelper.giftDetails(targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        return mNetworkHelper.getRelationCount();
    }

    @Override
    public Observable<BaseData> sendToTarget(String targetUserId) {
        return mNetworkHelper.sendToTarget(targetUserId);
    }

    /**
     * Both comment lists use an int page and the CommentData element type. This one is keyed by
     * dynamicId and the next by commentId.
     */
    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page) {
        return mNetworkHelper.getDynamicComments(dynamicId, page);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getCommentComments(String commentId, int page) {
        return mNetworkHelper.getCommentComments(commentId, page);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mNetworkHelper.getChatTypeList();
    }

    /**
     * Four Strings are forwarded in order. chatTopicId and chatTopicName sit side by side and
     * would still compile if swapped.
     */
    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId,String chatTopicId,String chatTopicName,String cardId) {
        return mNetworkHelper.chatOrders(chatTypeId,chatTopicId,chatTopicName,cardId);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        return mNetworkHelper.getChatOrder();
    }

    /**
     * Returns a list, unlike getChatOrder just above, which returns a single ChatOrderBean.
     */
    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        return mNetworkHelper.getGirlChatOrder();
    }

    /**
     * The response is typed as ChatOrderBean, whereas chatOrderReply below returns raw BaseData.
     */
    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId) {
        return mNetworkHelper.chatOrderIgnore(chatOrderId);
    }

    /**
     * contentType is the one int, in third place, with the content and photo Strings on either
     * side of it.
     */
    @Override
    public Observable<BaseData> chatOrderReply(String chatOrderId, String content, int contentType, String photo) {
        return mNetworkHelper.chatOrderReply(chatOrderId,content,contentType,photo);
    }

    /**
     * type is a String and page an int, with page last. getUsersIndexList puts page first and
     * takes an int type.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page) {
        return mNetworkHelper.getAccostList(type, page);
    }

    /**
     * diamond is a String here, whereas widthDraws takes diamond as an int, so an amount must be
     * turned into text before this call.
     */
    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId,String diamond,int type, String liveUrl,String mosaicUrl) {
        return mNetworkHelper.sendRedpacketPhoto(targetUserId,diamond,type,liveUrl,mosaicUrl);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String livePhotoId) {
        return mNetworkHelper.unlockRedpacketPhoto(livePhotoId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String livePhotoId) {
        return mNetworkHelper.getRedpacketPhotoDetail(livePhotoId);
    }

    /**
     * getIncome and getLastIncome take no arguments and return different beans, IncomeBean and
     * LastIncomeBean.
     */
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

    /**
     * getCheckData and getCheckImage return a String, while the nickname and invite-code checks
     * return CheckData, so each check needs its own response handling.
     */
    @Override
    public Observable<BaseData<String>> getCheckData(String url) {
        return mNetworkHelper.getCheckData(url);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String mobile,String url) {
        return mNetworkHelper.getCheckImage(mobile,url);
    }

    /**
     * This and getCheckCode both put mobile first, followed by the value being checked.
     */
    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String mobile,String nickname) {
        return mNetworkHelper.getCheckNickname(mobile,nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String mobile,String inviteCode) {
        return mNetworkHelper.getCheckCode(mobile,inviteCode);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mNetworkHelper.getGameRank();
    }

    /**
     * cardNo comes before realName. Both are Strings, so only this positional call keeps them in
     * order.
     */
    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName) {
        return mNetworkHelper.checkIdCard(cardNo, realName);
    }

    /**
     * Paged by an int like diamondDetails, but without the userId and token that diamondDetails
     * takes.
     */
    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        return mNetworkHelper.getWithdraws(page);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String alipayAccount) {
        return mNetworkHelper.uploadAliAccount(alipayAccount);
    }

    /**
     * Takes a code String like wechatLogin and bindWechat but returns CertificationData. The three
     * differ in result type even though their argument is the same.
     */
    @Override
    public Observable<BaseData<CertificationData>> uploadWechat(String code) {
        return mNetworkHelper.uploadWechat(code);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mNetworkHelper.getReportTemplates();
    }

    /**
     * The int voiceTemplateId is forwarded unchecked, and the result list holds Long values.
     */
    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId) {
        return mNetworkHelper.getMatchGirl(voiceTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        return mNetworkHelper.getVoicesInProcess();
    }

    /**
     * Keyed by channelName, the same String that the V2 and V3 voice-call updates carry.
     */
    @Override
    public Observable<BaseData> voiceOver(String channelName) {
        return mNetworkHelper.voiceOver(channelName);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mNetworkHelper.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String targetUserId) {
        return mNetworkHelper.voiceMatchMessage(targetUserId);
    }

    /**
     * getYesterdayRank and getTotalRank return the same YesterdayRankData type, so a consumer
     * written for one accepts the other.
     */
    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mNetworkHelper.getYesterdayRank();
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getTotalRank() {
        return mNetworkHelper.getTotalRank();
    }

    /**
     * logOff needs a vercode while cancelLogOff takes nothing; both return raw BaseData.
     */
    @Override
    public Observable<BaseData> logOff(String vercode) {
        return mNetworkHelper.logOff(vercode);
    }

    @Override
    public Observable<BaseData> cancelLogOff() {
        return mNetworkHelper.cancelLogOff();
    }

    /**
     * The upload...ActiveData methods each declare a different argument list, so none can stand in
     * for another. This one sends three Strings by position.
     */
    @Override
    public Observable<BaseData> uploadVivoActiveData(String userIdType, String userId, String cvType) {
        return mNetworkHelper.uploadVivoActiveData(userIdType, userId, cvType);
    }

    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType) {
        return mNetworkHelper.uploadOppoActiveData(imei, ouid, dataType);
    }

    @Override
    public Observable<BaseData> blackUser(String targetUserId) {
        return mNetworkHelper.blackUser(targetUserId);
    }

    /**
     * Returns the same List<MemberData> type as friendList and getTalksLover, but takes no
     * arguments.
     */
    @Override
    public Observable<BaseData<List<MemberData>>> blackLists() {
        return mNetworkHelper.blackLists();
    }

    /**
     * frameLists returns a List<AvatarFrameBean> and frameMap a single FrameMapBean. They are
     * independent requests, and this class caches neither.
     */
    @Override
    public Observable<BaseData<List<AvatarFrameBean>>> frameLists() {
        return mNetworkHelper.frameLists();
    }

    /**
     * targetUserId and frameTemplateId are both Strings. The result is a UserInfo rather than a
     * frame bean.
     */
    @Override
    public Observable<BaseData<UserInfo>> buyFrame(String targetUserId,String frameTemplateId) {
        return mNetworkHelper.buyFrame(targetUserId,frameTemplateId);
    }

    @Override
    public Observable<BaseData<List<AvatarBagBean>>> bagsLists() {
        return mNetworkHelper.bagsLists();
    }

    /**
     * type is a String here, unlike getHistory, which takes an int type.
     */
    @Override
    public Observable<BaseData> useBag(String bagId,String type) {
        return mNetworkHelper.useBag(bagId,type);
    }

    /**
     * orderNo is forwarded once. No polling or retry is added here, so a caller that wants
     * repeated status checks must arrange them itself.
     */
    @Override
    public Observable<BaseData<OrderStatus>> getOrderStatus(String orderNo) {
        return mNetworkHelper.getOrderStatus(orderNo);
    }

    /**
     * getGiftWalls, getGiftWallsLuck, getGiftWallsAll and getGiftWallsGift all return
     * List<GiftWallBean> and take no arguments. Each is its own delegate call.
     */
    @Override
    public Observable<BaseData<List<GiftWallBean>>> getGiftWalls() {
        return mNetworkHelper.getGiftWalls();
    }

    @Override
    public Observable<BaseData<List<TaskAwardBean>>> getTaskAwards() {
        return mNetworkHelper.getTaskAwards();
    }

    /**
     * Sends one taskAwardId and returns raw BaseData, while girlTaskReceive takes the same kind of
     * id and returns a typed AwardReceiveBean.
     */
    @Override
    public Observable<BaseData> taskAwards(String taskAwardId) {
        return mNetworkHelper.taskAwards(taskAwardId);
    }

    /**
     * The call-match methods mirror the game-match ones (list, Boolean status, add, delete) with
     * identical signatures. Wiring one in place of the other would compile without complaint.
     */
    @Override
    public Observable<BaseData<CallMatchBean>> getCallMatchList() {
        return mNetworkHelper.getCallMatchList();
    }

    /**
     * The status is boxed as BaseData<Boolean>, so the payload can be null as well as true or
     * false.
     */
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

    /**
     * page comes first and type second. Both are ints, so reversed arguments compile and are
     * forwarded reversed.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getUsersIndexList(int page, int type) {
        return mNetworkHelper.getUsersIndexList(page,type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int page) {
        return mNetworkHelper.getDefaultIndexList(page);
    }

    @Override
    public Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int page) {
        return mNetworkHelper.getVoicesMy(page);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> getTalksLover(int page) {
        return mNetworkHelper.getTalksLover(page);
    }

    @Override
    public Observable<BaseData<List<ConversationListBean>>> getPmsRecord() {
        return mNetworkHelper.getPmsRecord();
    }

    @Override
    public Observable<BaseData<List<EmojiBean>>> getEmojiList() {
        return mNetworkHelper.getEmojiList();
    }

    /**
     * Adding returns the same List<EmojiBean> type as getEmojiList, while deleteEmoji returns raw
     * BaseData, so a delete gives no list back from this class.
     */
    @Override
    public Observable<BaseData<List<EmojiBean>>> addEmoji(String picUrl) {
        return mNetworkHelper.addEmoji(picUrl);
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


    /**
     * The add, delete and update accost-template calls each return a List<AccostTemplateListBean>,
     * the same type the two get...AccostTemplateList calls return.
     */
    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(int type, String content) {
        return mNetworkHelper.addAccostTemplate(type, content);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String accostCustomId) {
        return mNetworkHelper.deleteAccostTemplate(accostCustomId);
    }

    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String accostCustomId, String remark) {
        return mNetworkHelper.updateAccostTemplate(accostCustomId, remark);

    }

    /**
     * Every argument is a String here, including voiceEasemobContent. In summonDynamics the last
     * argument, dynamicType, is an int, so a value passed to one is not type-checked against the
     * other.
     */
    @Override
    public Observable<BaseData<String>> accostSome(String targetUserIds, String textContent, String textEasemobContent, String voiceContent, String voiceEasemobContent, String photoContent,
                                                 String photoEasemobContent) {
        return mNetworkHelper.accostSome(targetUserIds, textContent, textEasemobContent, voiceContent, voiceEasemobContent, photoContent, photoEasemobContent);
    }

    /**
     * Has the same seven-String shape as accostSome, but takes one targetUserId and returns raw
     * BaseData instead of BaseData<String>.
     */
    @Override
    public Observable<BaseData> accostOne(String targetUserId, String textContent, String textEasemobContent, String voiceContent, String voiceEasemobContent,
                                                   String photoContent, String photoEasemobContent) {
        return mNetworkHelper.accostOne(targetUserId, textContent, textEasemobContent, voiceContent, voiceEasemobContent, photoContent, photoEasemobContent);
    }

    /**
     * giftTemplateId is a String here, while sendGift and applyFriendNeedGift take giftTemplateId
     * as an int.
     */
    @Override
    public Observable<BaseData> accostGift(String targetUserIds, String giftTemplateId) {
        return mNetworkHelper.accostGift(targetUserIds, giftTemplateId);
    }

    /**
     * Returns AccostTemplateListBean entries, not the VoiceTemplateBean that getVoiceTemplates
     * returns.
     */
    @Override
    public Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList() {
        return mNetworkHelper.getVoiceTemplateList();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostBoyList() {
        return mNetworkHelper.getAccostBoyList();
    }

    /**
     * Only the fileName String is passed on; this class reads no file and sends no bytes itself.
     */
    @Override
    public Observable<BaseData> uploadAudioFile(String fileName) {
        return mNetworkHelper.uploadAudioFile(fileName);
    }

    @Override
    public Observable<BaseData<UserData>> searchUser(String uniqueCode) {
        return mNetworkHelper.searchUser(uniqueCode);
    }

    @Override
    public Observable<BaseData<List<FishTemplate>>> getFishTemplate() {
        return mNetworkHelper.getFishTemplate();
    }

    /**
     * The fishPriceTempalteId argument is a String, while count and isUpTheWall are ints.
     * The targetUserId is forwarded last, matching the parameter order.
     */
    @Override
    public Observable<BaseData<FishCatchBean>> fishCatch(String fishPriceTempalteId, int count, int isUpTheWall, String targetUserId) {
        return mNetworkHelper.fishCatch(fishPriceTempalteId, count, isUpTheWall, targetUserId);
    }

    @Override
    public Observable<BaseData<List<BasketBean>>> getMyBasket() {
        return mNetworkHelper.getMyBasket();
    }

    /**
     * This three-argument sendBasket returns raw BaseData. Java picks between it and the
     * six-argument overload further down by argument count and types.
     */
    @Override
    public Observable<BaseData> sendBasket(String targetUserId, String basketId, int isHide) {
        return mNetworkHelper.sendBasket(targetUserId, basketId, isHide);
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
     * The second sendBasket overload. It is chosen when the caller passes a targetId followed
     * by five ints, and it is the one whose result carries GiftSendData.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendBasket(String targetId, int giftTemplateId, int count, int targetType, int isUpTheWall, int isHide) {
        return mNetworkHelper.sendBasket(targetId, giftTemplateId, count, targetType, isUpTheWall, isHide);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHistory(int type) {
        return mNetworkHelper.getHistory(type);
    }

    /**
     * getSquareIndex pages by an int, while getSquareIndexById takes a squareId String instead;
     * both return List<SquareVoiceBean>.
     */
    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int page) {
        return mNetworkHelper.getSquareIndex(page);
    }

    @Override
    public Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String squareId) {
        return mNetworkHelper.getSquareIndexById(squareId);
    }

    /**
     * Returns a single SquareVoiceBean, the same type getSquareDetail returns. content, squareId
     * and squareTagTemplateId are all Strings.
     */
    @Override
    public Observable<BaseData<SquareVoiceBean>> squareVoice(String content, String squareId, String squareTagTemplateId) {
        return mNetworkHelper.squareVoice(content, squareId, squareTagTemplateId);
    }


    @Override
    public Observable<BaseData<List<SquareTagBean>>> squareTag() {
        return mNetworkHelper.squareTag();
    }

    @Override
    public Observable<BaseData<TaskDailyBean>> getTaskAwardDetail() {
        return mNetworkHelper.getTaskAwardDetail();
    }

    /**
     * receiveTaskAward and checkIn both return SignBean, while dayCheckIn returns
     * CheckInResponseBean. They are separate endpoints despite their similar names.
     */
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

    /**
     * Takes the template id as a String and returns DiamondBean, not a member bean.
     */
    @Override
    public Observable<BaseData<DiamondBean>> vipExchange(String vipTemplateId) {
        return mNetworkHelper.vipExchange(vipTemplateId);
    }

    /**
     * Sends a MemberDetailBean, the same type getVipStatus returns, so an object fetched there
     * fits this parameter.
     */
    @Override
    public Observable<BaseData> updateVipStatus(MemberDetailBean status) {
        return mNetworkHelper.updateVipStatus(status);
    }

    @Override
    public Observable<BaseData<MemberDetailBean>> getVipStatus() {
        return mNetworkHelper.getVipStatus();
    }

    /**
     * imei and imeiMd5, like oaid and oaidMd5, are separate Strings. This class derives neither
     * from the other, so the caller supplies both.
     */
    @Override
    public Observable<BaseData> uploadUcActiveData(String imei, String imeiMd5, String oaid, String oaidMd5,String eventType) {
        return mNetworkHelper.uploadUcActiveData(imei, imeiMd5, oaid, oaidMd5,eventType);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckLive(String imageUrl) {
        return mNetworkHelper.getCheckLive(imageUrl);
    }

    /**
     * The first seven fields are userId, token, oaid, imei, model, ip and osType. All are Strings,
     * so only this ordering keeps each value in its intended slot.
     */
    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveData(String userId, String token, String oaid, String imei, String model, String ip, String osType, int status) {
        return mNetworkHelper.uploadDyActiveData(userId,token, oaid, imei, model,ip, osType, status);
    }

    @Override
    public Observable<BaseData<SquareVoiceBean>> getSquareDetail(String squareId) {
        return mNetworkHelper.getSquareDetail(squareId);
    }

    @Override
    public Observable<BaseData> deleteSquare(String squareId) {
        return mNetworkHelper.deleteSquare(squareId);
    }

    /**
     * bindWechat takes a code and removeBindWechat takes nothing; both return raw BaseData.
     */
    @Override
    public Observable<BaseData> bindWechat(String code) {
        return mNetworkHelper.bindWechat(code);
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
     * The short-form variant takes only androidId and source. It is separate from
     * uploadDyActiveData and uploadDyRegisterDataNew, which need more fields.
     */
    @Override
    public Observable<BaseData<DyBean>> uploadDyActiveDataNew(String androidId, String source) {
        return mNetworkHelper.uploadDyActiveDataNew(androidId, source);
    }
    /**
     * Adds userId and token to the androidId and drops the source argument that
     * uploadDyActiveDataNew takes.
     */
    @Override
    public Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String userId, String token, String androidId) {
        return mNetworkHelper.uploadDyRegisterDataNew(userId, token, androidId);
    }

    @Override
    public Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection() {
        return mNetworkHelper.getGiftCollection();
    }

    /**
     * The V3 voice-call update interleaves ints and Strings: targetUserId, type,
     * channelName, voiceType, startType, gameMiniId. Four of these are Strings, so moving them
     * around still compiles.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCallV3(String targetUserId, int type, String channelName, String voiceType, int startType, String gameMiniId) {
        return mNetworkHelper.updateVoiceCallV3(targetUserId, type, channelName, voiceType, startType, gameMiniId);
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
    public Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String targetUserId) {
        return mNetworkHelper.getGiftDetailCollection(targetUserId);
    }

    @Override
    public Observable<BaseData<FrameMapBean>> frameMap() {
        return mNetworkHelper.frameMap();
    }

    @Override
    public Observable<BaseData<BagMapBean>> bagsMap() {
        return mNetworkHelper.bagsMap();
    }

    @Override
    public Observable<BaseData<Integer>> checkPmVide(String targetUserId,String imageUrls) {
        return mNetworkHelper.checkPmVide(targetUserId,imageUrls);
    }

    /**
     * createTime is a String, not a numeric or date type, so the caller formats it before this
     * call.
     */
    @Override
    public Observable<BaseData> appLog(String createTime, String mobile, String type) {
        return mNetworkHelper.appLog(createTime, mobile, type);
    }

    /**
     * Takes no arguments, unlike the other upload...ActiveData methods, which all take arguments.
     */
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

    /**
     * Returns a list of IncomeTypeBean, unlike getIncome, which returns a single IncomeBean.
     */
    @Override
    public Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome() {
        return mNetworkHelper.getGirlIncome();
    }

    @Override
    public Observable<BaseData<List<AwardBean>>> getGirlTask() {
        return mNetworkHelper.getGirlTask();
    }

    @Override
    public Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String taskAwardId) {
        return mNetworkHelper.girlTaskReceive(taskAwardId);
    }

    /**
     * Despite Map in its name, the result is a single CheckInBean. getDayCheckinRecord below
     * returns a List<CheckInAwardBean>.
     */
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

    /**
     * Takes only targetUserId and returns raw BaseData, like single-target actions such as
     * blackUser and deleteTalkRelation.
     */
    @Override
    public Observable<BaseData> pmsTruthReply(String targetUserId) {
        return mNetworkHelper.pmsTruthReply(targetUserId);
    }
}
