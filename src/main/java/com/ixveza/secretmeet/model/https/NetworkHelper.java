/*
 * Declares the network operations the app's model layer calls, each returning an RxJava Observable
 * whose item is a BaseData envelope around the typed server payload. The operations cover login
 * and sign-up, user profiles, clubs, posts and comments, gifts, voice calls and matching, recharge
 * and withdrawal, tasks and check-in, and uploads of device identifiers such as IMEI and OAID.
 * Where no payload type is given, the raw BaseData type is used, so callers get no compile-time
 * check on what the payload holds. Most methods take only request fields, while some also take
 * userId and token as explicit arguments. The interface holds no state and fixes no call order, so
 * any sequencing lives in implementations and callers.
 */
package com.ixveza.secretmeet.model.https;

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
import com.ixveza.secretmeet.model.SearchUserInfoData;
import com.ixveza.secretmeet.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Two names are overloaded: getClubDetail takes either a String or an int key, and sendBasket
 * comes in two forms with different arity and payload types, so the argument types alone pick
 * which request runs.
 */
public interface NetworkHelper {
    /**
     * Pages through the same SquareVoiceBean list type that getSquareIndexById returns, so one
     * adapter can show results from either call.
     */
    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int page);

    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String squareId);

    Observable<BaseData<List<UserInfo>>> getHistory(int type);

    /**
     * Fetches a single SquareVoiceBean by id; squareVoice also returns one, so a newly posted item
     * can be shown like a fetched one.
     */
    Observable<BaseData<SquareVoiceBean>> getSquareDetail(String squareId);

    Observable<BaseData<List<SquareTagBean>>> squareTag();

    Observable<BaseData<List<UserInfo>>> luckGiftList();

    /**
     * Takes the phone number and an int type and yields only a String payload, not a UserData;
     * user data comes from the login calls below.
     */
    Observable<BaseData<String>> getCode(String mobile, int type);

    /**
     * passwordLogin, confirmCode, onekeyLogin, signUp and wechatLogin all yield
     * BaseData<UserData>, so one result handler can serve every login route.
     */
    Observable<BaseData<UserData>> passwordLogin(String mobile, String password);

    /**
     * The openid argument also appears on signUp, so a caller moving from code confirmation to
     * sign-up can pass the same value to both.
     */
    Observable<BaseData<UserData>> confirmCode(String mobile, String vercode, String openid);

    Observable<BaseData<UserData>> onekeyLogin(String accessToken);

    Observable<BaseData<VersionData>> getVersion();

    Observable<BaseData<List<BannerBean>>> getBannerList();

    //获取user的详细信息
    Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String uniqueCode);

    /**
     * Resolves the String overload, keyed by easemobGroupId; passing an int selects the clubId
     * overload below, and both return ClubData.
     */
    Observable<BaseData<ClubData>> getClubDetail(String easemobGroupId);

    Observable<BaseData<ClubData>> getClubDetail(int clubId);

    //上传视频语音文件
    Observable<BaseData> uploadAudioFile(String fileName);

    //邀请好友入群
    Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type);
    /**
     * Like several club and friend calls here, takes userId and token as explicit arguments
     * alongside type and page.
     */
    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId,String token,int type,int page);

    //申请加入群聊
    Observable<BaseData> applyFriend(String userId, String token, int type, String targetUserId);

    //约见申请加入群聊要求礼物
    Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId);

    Observable<BaseData> topDynamic(String dynamicId);

    //是否解散群聊
    Observable<BaseData> exitClub(String userId, String token, int clubId);

    //获取入群申请列表
    Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int page);
    Observable<BaseData> confirmApply(int applyId);

    /**
     * All member ids travel in one String, and the result is a String payload rather than a list
     * of removed members.
     */
    Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds);

    Observable<BaseData> deletePhoto(String photoId);

    Observable<BaseData<List<ProvinceData>>> cities();

    Observable<BaseData<SignBean>> checkIn();

    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    /**
     * All nine parameters are Strings in a fixed order, so swapping two arguments compiles without
     * error; callers must match this order exactly.
     */
    Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname, String avatar, String sex, String beautyVideo, String inviteCode, String openid,String skynetAccount);

    Observable<BaseData> logOff(String vercode);

    Observable<BaseData> blackUser(String targetUserId);

    Observable<BaseData> changePassword(String password);

    /**
     * Takes the amount as an int diamond count and returns CashOutData; the history of withdrawals
     * is read separately through getWithdraws by page.
     */
    Observable<BaseData<CashOutData>> widthDraws(int type, int diamond);

    /**
     * Three call-update variants share the VoiceData payload: this one keys on orderNum, V2 adds
     * channelName, voiceType and startType, and V3 takes the V2 arguments plus gameMiniId.
     */
    Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId,String orderNum,int type);
    Observable<BaseData<VoiceData>> updateVoiceCallV2(String targetUserId,int type,String channelName,String voiceType,int startType);
    Observable<BaseData<VoiceData>> updateVoiceCallV3(String targetUserId,int type,String channelName,String voiceType,int startType,String gameMiniId);
    /**
     * Takes the same channelName string that updateVoiceCallV2 and updateVoiceCallV3 accept.
     */
    Observable<BaseData> voiceOver(String channelName);
    Observable<BaseData> likeDynamic(String targetId);

    Observable<BaseData> cancelLogOff();

    Observable<BaseData<List<GameBean>>> getGameList();

    Observable<BaseData<CallMatchBean>> getGameMatchList();

    Observable<BaseData<CallMatchBean>> getCallMatchList();

    Observable<BaseData> appLog(String image, String mobile, String type);

    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    /**
     * Returns RechargeData for the chosen template and pay type; payment progress is read
     * separately through getOrderStatus with an order number.
     */
    Observable<BaseData<RechargeData>> recharge(String userId,String token,String payTemplateId,String payType,String inviterId);

    Observable<BaseData<OrderStatus>> getOrderStatus(String orderNo);

    Observable<BaseData<List<FishTemplate>>> getFishTemplate();

    /**
     * isUpTheWall is an int flag here, as it is on the five-argument sendBasket.
     */
    Observable<BaseData<FishCatchBean>> fishCatch(String fishPriceTempalteId,int count,int isUpTheWall,String targetUserId);

    Observable<BaseData<List<AvatarFrameBean>>> frameLists();
    Observable<BaseData<List<AvatarBagBean>>> bagsLists();
    Observable<BaseData> useBag(String bagId,String type);

    Observable<BaseData> sendToTarget(String targetUserId);

    Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection();

    Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String targetUserId);

    /**
     * Sends a MemberDetailBean, the same type getVipStatus returns, so a caller can read the
     * status, change it and send it back.
     */
    Observable<BaseData> updateVipStatus(MemberDetailBean status);

    Observable<BaseData<MemberDetailBean>> getVipStatus();

    Observable<BaseData<List<MemberTemplateBean>>> getVipTemplate();

    /**
     * Returns DiamondBean rather than a member bean, so the caller gets the diamond result of the
     * exchange.
     */
    Observable<BaseData<DiamondBean>> vipExchange(String vipTemplateId);

    Observable<BaseData>  updateSkillStatus(String videoUrl);

    Observable<BaseData<List<EmojiBean>>> getEmojiList();
    /**
     * Returns the same EmojiBean list type as getEmojiList, while deleteEmoji returns a raw
     * BaseData with no list.
     */
    Observable<BaseData<List<EmojiBean>>> addEmoji(String picUrl);

    Observable<BaseData> deleteEmoji(String emojiId);

    Observable<BaseData<UserInfo>> getUserBasicInfo();

    Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId);

    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page,String topicId,String summonType);

    Observable<BaseData<List<DynamicData>>> getAllTopDynamicList();

    Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String dynamicId);

    Observable<BaseData> deleteDynamic(String dynamicId);

    Observable<BaseData> deleteSquare(String squareId);

    Observable<BaseData> userAccost(String targetUserId);

    Observable<BaseData> deleteTalkRelation(String targetUserId);

    /**
     * Takes lng before lat, the reverse of getHomeUserList; both are plain Strings, so a swapped
     * pair compiles without error.
     */
    Observable<BaseData<CityData>> updateLocation(String userId, String token, String lng,String lat);

    Observable<BaseData<List<CityBean>>> getAllCity();

    Observable<BaseData<UserData>> addFace(String mobile, String faceUrl);

    /**
     * The single-target form returns a raw BaseData, while accostSome takes all target ids in one
     * String and returns a String payload.
     */
    Observable<BaseData> accostOne(String targetUserId,String textContent,String textEasemobContent,String voiceContent,String voiceEasemobContent,String photoContent,String photoEasemobContent);

    Observable<BaseData<String>> accostSome(String targetUserIds,String textContent,String textEasemobContent,String voiceContent,String voiceEasemobContent,String photoContent,String photoEasemobContent);

    /**
     * Takes lat before lng, the reverse of updateLocation.
     */
    Observable<BaseData<List<UserInfo>>> getHomeUserList(String lat, String lng, String cityCodes, String type);

    Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String targetUserId, String dynamicId, String isStore);

    Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int page);

    Observable<BaseData<IncomeBean>> getIncome();

    Observable<BaseData<List<UserInfo>>> getUsersIndexList(int page,int type);

    Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId);

    Observable<BaseData<CheckData>> getCheckCode(String mobile, String inviteCode);

    Observable<BaseData<CheckData>> getCheckNickname(String mobile, String nickname);

    /**
     * The getCheck methods return String or Integer payloads; unboxing an Integer payload that is
     * absent would throw NullPointerException, so callers should test it for null first.
     */
    Observable<BaseData<String>> getCheckData(String url);

    Observable<BaseData<String>> getCheckImage(String mobile, String url);

    Observable<BaseData<Integer>> getCheckImages(String imageUrls);

    Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId);

    Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId);

    Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl);

    Observable<BaseData<Integer>> getCheckLive(String imageUrl);

    Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int isHide);

    Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto);

    Observable<BaseData<UserData>> searchUser(String uniqueCode);

    Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page);

    Observable<BaseData<List<CommentData>>> getCommentComments(String commentId,int page);

    /**
     * Returns GrabData rather than the new comment; getDynamicComments and getCommentComments page
     * through comments afterwards.
     */
    Observable<BaseData<GrabData>> commentDynamic(String targetId,int type, String content, String photo,int contentType);

    Observable<BaseData> deleteComment(String commentId);

    Observable<BaseData<CertificationData>> uploadWechat(String code);

    Observable<BaseData> bindWechat(String code);

    Observable<BaseData> removeBindWechat();
    Observable<BaseData> uploadAliAccount(String alipayAccount);

    Observable<BaseData> bindAliPay(String userId, String token, String alipayRealname,String alipayAccount);

    Observable<BaseData<TaskDailyBean>> getTaskAwardDetail();

    Observable<BaseData<List<TaskAwardBean>>> getTaskAwards();

    /**
     * Returns one SelectedDynamicBean, not a list, unlike getHomeNotTopDynamicList.
     */
    Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String dynamicId, String selectedTimestamp, int type);

    /**
     * Takes longitude before latitude, which matches updateLocation but not getHomeUserList.
     */
    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId, String longitude, String latitude);

    Observable<BaseData<UserInfo>> getRandName();

    Observable<BaseData<List<String>>> getRandGirl(int type);

    Observable<BaseData<YesterdayRankData>> getTotalRank();

    Observable<BaseData<YesterdayRankData>> getYesterdayRank();

    Observable<BaseData<UserInfo>> getRelationCount();

    Observable<BaseData<List<InteractData>>> getInteractList(int page);
    Observable<BaseData<List<AwardBean>>> getGirlTask();
    Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String taskAwardId);

    /**
     * Combines explicit userId and token with the reported user, a template id from
     * getReportTemplates, an optional photo and remark, and a targetId with an int type.
     */
    Observable<BaseData> report(String userId, String token, String targetUserId, int reportTemplateId, String photo, String remark, String targetId, int type);

    Observable<BaseData<List<FishAwardBean>>> getAwardDetailDisplay();

    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    /**
     * addCallMatch, deleteCallMatch, getCallMatchStatus and getCallMatchList share the
     * call-matching state; the game-matching calls form the same set of four.
     */
    Observable<BaseData> addCallMatch();

    Observable<BaseData> deleteCallMatch();
    Observable<BaseData> addGameMatch();

    Observable<BaseData> deleteGameMatch();

    Observable<BaseData<List<UserInfo>>> userVoiceList(String type);

    Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page);

    Observable<BaseData<List<UserInfo>>> getAccostBoyList();

    Observable<BaseData<Integer>> boyAccostNo();

    Observable<BaseData> taskAwards(String taskAwardId);

    Observable<BaseData<String>> matchFace(String mobile, String faceUrl);

    Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId);

    Observable<BaseData> userRemark(String targetUserId, String name);

    Observable<BaseData> ignoreDynamic(String dynamicId);

    Observable<BaseData> rewardDynamic(String targetId,int targetType);

    /**
     * Five-argument overload returning GiftSendData; it differs from sendGift only by the
     * isUpTheWall flag.
     */
    Observable<BaseData<GiftSendData>> sendBasket(String targetId, int giftTemplateId, int count, int targetType,int isUpTheWall, int isHide);

    /**
     * Three-argument overload sending a stored basket by basketId, with a raw BaseData result;
     * pick it by passing a String as the second argument.
     */
    Observable<BaseData> sendBasket(String targetUserId, String basketId, int isHide);

    Observable<BaseData<List<BasketBean>>> getMyBasket();

    Observable<BaseData<List<AccostTemplateListBean>>> getAccostTemplateList();

    Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList();

    /**
     * Update, delete and add of accost templates all return the full AccostTemplateListBean list,
     * so a caller can redraw from the response without a second fetch.
     */
    Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String accostCustomId, String remark);

    Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String accostCustomId);

    Observable<BaseData> talkRelation(String targetUserId,int source);

    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();

    Observable<BaseData<Integer>> checkPmVide(String targetUserId, String imageUrls);

    Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String chatTopicId, String chatTopicName,String cardId);

    Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(int type, String content);
    Observable<BaseData<List<AccostTemplateListBean>>> getMyAccostTemplateList();

    Observable<BaseData> accostGift(String targetUserIds, String giftTemplateId);

    Observable<BaseData<BagMapBean>> bagsMap();

    Observable<BaseData<FrameMapBean>> frameMap();

    Observable<BaseData<ActivityRankData>> getGameRank();

    Observable<BaseData<MessageIdBean>> sendPrivateTalk(String targetUserId, String content, String cardId, String easemobContent, String isStore);

    Observable<BaseData<VoiceOrderData>> getVoicesInProcess();

    Observable<BaseData> voiceMatchMessage(String targetUserId);

    Observable<BaseData<List<ConversationListBean>>> getPmsRecord();

    /**
     * Create, detail and unlock all yield RedpacketPhotoData; detail and unlock are keyed by
     * livePhotoId.
     */
    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId, String diamond, int type, String liveUrl, String mosaicUrl);

    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String livePhotoId);

    /**
     * Shares the GiftSendData payload with the five-argument sendBasket.
     */
    Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId, int count, int targetType, int isHide);

    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String livePhotoId);

    Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo, String topicId, String contentType, String cardId);

    Observable<BaseData<SquareVoiceBean>> squareVoice(String content, String squareId, String squareTagTemplateId);

    Observable<BaseData<UserInfo>>  userAsset();

    Observable<BaseData<ChatOrderBean>> getChatOrder();

    Observable<BaseData<SummonData>> getSummonData();

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsGift();

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck();

    /**
     * Takes explicit userId and token plus a page number, like getApplyList.
     */
    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page);

    Observable<BaseData<GiftListBean>> giftDetails(String targetUserId);

    Observable<BaseData> chatOrderReply(String chatOrderId,String  content,int contentType,String photo);

    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId);

    Observable<BaseData<GiftTemplateMap>> giftTemplates();

    Observable<BaseData<List<MixTemplateBean>>> getMixList();

    /**
     * Sends the whole UpdateUserInfoReqBean with explicit userId and token, and the result is a
     * raw BaseData.
     */
    Observable<BaseData> personalities(String userId,String token,UpdateUserInfoReqBean updateUserInfoReqBean);

    Observable<BaseData> pmsTruthReply(String targetUserId);

    Observable<BaseData<List<TruthTemplateBean>>> getTruthTemplate();

    Observable<BaseData<SummonDetail>> summonDynamics(String cityCode,String barId, String content, String topicId,int dynamicType);

    Observable<BaseData<List<WithdrawData>>> getWithdraws(int page);

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsAll();

    /**
     * The Boolean payload is boxed, so code that unboxes it directly would throw if the payload
     * were null.
     */
    Observable<BaseData<Boolean>> getGameMatchStatus();

    Observable<BaseData<Boolean>> getCallMatchStatus();

    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder();

    Observable<BaseData<LastIncomeBean>> getLastIncome();

    /**
     * getCheckInWeek, dayCheckIn, getDayCheckinRecord and getDayCheckinMap each return a different
     * bean type, while checkIn and receiveTaskAward both return SignBean.
     */
    Observable<BaseData<SignWeekResponse>> getCheckInWeek();


    Observable<BaseData<CheckInResponseBean>> dayCheckIn();

    Observable<BaseData<List<CheckInAwardBean>>> getDayCheckinRecord();

    Observable<BaseData<CheckInBean>> getDayCheckinMap();

    Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome();

    /**
     * Returns a list of Long ids for the given voice template.
     */
    Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId);

    Observable<BaseData<SignBean>> receiveTaskAward();

    Observable<BaseData<List<MemberData>>> blackLists();

    Observable<BaseData<UserInfo>> buyFrame(String targetUserId, String frameTemplateId);

    Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce);

    Observable<BaseData> changeClubName(String userId, String token, int clubId, String name);

    /**
     * Sends the card number and real name and returns an IdCardBean.
     */
    Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName);

    Observable<BaseData> deleteFriend(String targetUserId);

    Observable<BaseData<List<MemberData>>> friendList(String userId, String token);

    Observable<BaseData<List<GiftWallBean>>> getGiftWalls();

    Observable<BaseData<OrderData>> getOrderDetail();

    Observable<BaseData<List<MemberData>>> getTalksLover(int page);

    Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int page);

    /**
     * The upload methods differ in arity: this one takes explicit userId and token with device and
     * network fields and an int status, while uploadKsActiveData takes no arguments.
     */
    Observable<BaseData<DyBean>> uploadDyActiveData(String userId, String token, String oaid, String imei, String model, String ip, String osType, int status);

    Observable<BaseData<DyBean>> uploadDyActiveDataNew(String androidId, String source);

    Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String userId, String token, String androidId);

    Observable<BaseData<DyBean>> uploadKsActiveData();

    Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType);

    /**
     * Sends each identifier together with its Md5 counterpart as separate Strings.
     */
    Observable<BaseData> uploadUcActiveData(String imei, String imeiMd5, String oaid, String oaidMd5, String eventType);

    Observable<BaseData> uploadVivoActiveData(String userIdType, String userId, String cvType);

    Observable<BaseData<UserData>> wechatLogin(String code);
}
