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
 * Every call returns an RxJava Observable of BaseData. Calls with no typed payload use raw
 * BaseData, so their result carries no typed data beyond the wrapper.
 */
public interface NetworkHelper {
    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(int currPage);

    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(String id);

    Observable<BaseData<List<UserInfo>>> getHistory(int currPage);

    Observable<BaseData<SquareVoiceBean>> getSquareDetail(String squareId);

    Observable<BaseData<List<SquareTagBean>>> squareTag();

    Observable<BaseData<List<UserInfo>>> luckGiftList();

    Observable<BaseData<String>> getCode(String phone, int type);

    Observable<BaseData<UserData>> passwordLogin(String phone, String password);

    Observable<BaseData<UserData>> confirmCode(String phone, String code, String sourceType);

    Observable<BaseData<UserData>> onekeyLogin(String tokenStr);

    Observable<BaseData<VersionData>> getVersion();

    Observable<BaseData<List<BannerBean>>> getBannerList();

    //获取user的详细信息
    Observable<BaseData<SearchUserInfoData>> userInfo(String phone, String targetId, String extra);

    /**
     * This is the String-keyed overload of getClubDetail. An int argument binds to the other one.
     */
    Observable<BaseData<ClubData>> getClubDetail(String clubId);

    /**
     * This overloads getClubDetail(String) by parameter type. A String argument selects the other
     * method, so convert the id deliberately at call sites.
     */
    Observable<BaseData<ClubData>> getClubDetail(int id);

    //上传视频语音文件
    Observable<BaseData> uploadAudioFile(String audio);

    //邀请好友入群
    Observable<BaseData> inviteMemberToClub(int clubId, String phone, int type, int source);
    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String phone,String target,int type,int sex);

    //申请加入群聊
    Observable<BaseData> applyFriend(String type, String ownerId, int clubId, String extra);

    //约见申请加入群聊要求礼物
    Observable<BaseData> applyFriendNeedGift(int clubId, String giftId, int status);

    Observable<BaseData> topDynamic(String positives);

    //是否解散群聊
    Observable<BaseData> exitClub(String phone, String clubId, int type);

    //获取入群申请列表
    Observable<BaseData<List<ApplyData>>> getApplyList(String phone, String clubId, int type);
    Observable<BaseData> confirmApply(int clubId);

    Observable<BaseData<String>> removeClubMembers(String phone, String clubId, int type, String extra);

    Observable<BaseData> deletePhoto(String extra);

    Observable<BaseData<List<ProvinceData>>> cities();

    Observable<BaseData<SignBean>> checkIn();

    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    Observable<BaseData<UserData>> signUp(String userId, String phone, String password, String timestamp, String sex, String token, String code, String extra,String transaction);

    Observable<BaseData> logOff(String comment);

    Observable<BaseData> blackUser(String extra);

    Observable<BaseData> changePassword(String position);

    Observable<BaseData<CashOutData>> widthDraws(int amount, int type);

    Observable<BaseData<VoiceData>> updateVoiceCall(String token,String phone,int extra);
    /**
     * updateVoiceCall, V2 and V3 sit side by side with different parameter lists and the same
     * VoiceData result. Removing one breaks only the callers bound to that signature.
     */
    Observable<BaseData<VoiceData>> updateVoiceCallV2(String channel,int status,String anchorId,String folderId,int extra);
    Observable<BaseData<VoiceData>> updateVoiceCallV3(String connector,int audioType,String audience,String channel,int action,String gain);
    Observable<BaseData> voiceOver(String channel);
    Observable<BaseData> likeDynamic(String position);

    Observable<BaseData> cancelLogOff();

    Observable<BaseData<List<GameBean>>> getGameList();

    Observable<BaseData<CallMatchBean>> getGameMatchList();

    Observable<BaseData<CallMatchBean>> getCallMatchList();

    Observable<BaseData> appLog(String image, String front, String extra);

    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    Observable<BaseData<RechargeData>> recharge(String uid,String price,String avatar,String position,String templateId);

    Observable<BaseData<OrderStatus>> getOrderStatus(String id);

    Observable<BaseData<List<FishTemplate>>> getFishTemplate();

    Observable<BaseData<FishCatchBean>> fishCatch(String position,int level,int action,String extra);

    Observable<BaseData<List<AvatarFrameBean>>> frameLists();
    Observable<BaseData<List<AvatarBagBean>>> bagsLists();
    Observable<BaseData> useBag(String type,String itemName);

    Observable<BaseData> sendToTarget(String extra);

    Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection();

    Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(String position);

    /**
     * This takes the same MemberDetailBean type that getVipStatus returns, so a fetched bean can
     * be passed straight back.
     */
    Observable<BaseData> updateVipStatus(MemberDetailBean rentPrice);

    Observable<BaseData<MemberDetailBean>> getVipStatus();

    Observable<BaseData<List<MemberTemplateBean>>> getVipTemplate();

    Observable<BaseData<DiamondBean>> vipExchange(String front);

    Observable<BaseData>  updateSkillStatus(String front);

    Observable<BaseData<List<EmojiBean>>> getEmojiList();
    /**
     * addEmoji returns List<EmojiBean>, the same type as getEmojiList, whereas deleteEmoji returns
     * raw BaseData.
     */
    Observable<BaseData<List<EmojiBean>>> addEmoji(String position);

    Observable<BaseData> deleteEmoji(String position);

    Observable<BaseData<UserInfo>> getUserBasicInfo();

    Observable<BaseData<DynamicData>> getDynamicDetail(String position);

    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int currPage,String positives,String longitude);

    Observable<BaseData<List<DynamicData>>> getAllTopDynamicList();

    Observable<BaseData<List<DynamicData>>> getFollowDynamicList(String position);

    Observable<BaseData> deleteDynamic(String extra);

    Observable<BaseData> deleteSquare(String extra);

    Observable<BaseData> userAccost(String front);

    Observable<BaseData> deleteTalkRelation(String front);

    Observable<BaseData<CityData>> updateLocation(String longitude, String latitude, String province,String front);

    Observable<BaseData<List<CityBean>>> getAllCity();

    Observable<BaseData<UserData>> addFace(String longitude, String label);

    Observable<BaseData> accostOne(String positive,String account,String extra,String longitude,String latitude,String province,String city);

    Observable<BaseData<String>> accostSome(String positive,String account,String extra,String longitude,String latitude,String province,String city);

    Observable<BaseData<List<UserInfo>>> getHomeUserList(String sex, String longitude, String latitude, String city);

    Observable<BaseData<List<DynamicData>>> dynamicList(String position, String face, String longitude, String latitude, String topic);

    Observable<BaseData<List<UserInfo>>> getDefaultIndexList(int currPage);

    Observable<BaseData<IncomeBean>> getIncome();

    Observable<BaseData<List<UserInfo>>> getUsersIndexList(int currPage,int extra);

    Observable<BaseData<UserData>> getUserDetail(String phone, String target, String extra);

    Observable<BaseData<CheckData>> getCheckCode(String phone, String position);

    Observable<BaseData<CheckData>> getCheckNickname(String position, String face);

    Observable<BaseData<String>> getCheckData(String phone);

    Observable<BaseData<String>> getCheckImage(String phone, String position);

    Observable<BaseData<Integer>> getCheckImages(String phone);

    Observable<BaseData> updateClubAdmin(String clubId, String phone, int type, String sign);

    Observable<BaseData> cancelClubAdmin(String clubId, String phone, int type);

    Observable<BaseData<Integer>> getCheckResult(String phone, String position);

    Observable<BaseData<Integer>> getCheckLive(String phone);

    Observable<BaseData<String>> setClubHidden(String clubId, String phone, int type, int sign);

    Observable<BaseData<String>> setClubNeedPhoto(String clubId, String phone, int type, int sign);

    Observable<BaseData<UserData>> searchUser(String phone);

    Observable<BaseData<List<CommentData>>> getDynamicComments(String position, int currPage);

    Observable<BaseData<List<CommentData>>> getCommentComments(String commentId,int currPage);

    Observable<BaseData<GrabData>> commentDynamic(String comment,int commentId, String front, String extra,int latitude);

    Observable<BaseData> deleteComment(String commentId);

    Observable<BaseData<CertificationData>> uploadWechat(String faceUrl);

    Observable<BaseData> bindWechat(String front);

    Observable<BaseData> removeBindWechat();
    Observable<BaseData> uploadAliAccount(String name);

    Observable<BaseData> bindAliPay(String uid, String phone, String certify,String codes);

    Observable<BaseData<TaskDailyBean>> getTaskAwardDetail();

    Observable<BaseData<List<TaskAwardBean>>> getTaskAwards();

    Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(String sex, String longitude, int latitude);

    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String sex, String longitude, String latitude);

    Observable<BaseData<UserInfo>> getRandName();

    Observable<BaseData<List<String>>> getRandGirl(int currPage);

    Observable<BaseData<YesterdayRankData>> getTotalRank();

    Observable<BaseData<YesterdayRankData>> getYesterdayRank();

    Observable<BaseData<UserInfo>> getRelationCount();

    Observable<BaseData<List<InteractData>>> getInteractList(int currPage);
    Observable<BaseData<List<AwardBean>>> getGirlTask();
    Observable<BaseData<AwardReceiveBean>> girlTaskReceive(String charm);

    Observable<BaseData> report(String userId, String targetId, String dynamicId, int type, String position, String faceUrl, String longitude, int latitude);

    Observable<BaseData<List<FishAwardBean>>> getAwardDetailDisplay();

    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    Observable<BaseData> addCallMatch();

    Observable<BaseData> deleteCallMatch();
    Observable<BaseData> addGameMatch();

    Observable<BaseData> deleteGameMatch();

    Observable<BaseData<List<UserInfo>>> userVoiceList(String front);

    Observable<BaseData<List<UserInfo>>> getAccostList(String front, int currPage);

    Observable<BaseData<List<UserInfo>>> getAccostBoyList();

    Observable<BaseData<Integer>> boyAccostNo();

    Observable<BaseData> taskAwards(String getId);

    Observable<BaseData<String>> matchFace(String front, String faceUrl);

    Observable<BaseData> sendSkillInvite(String front, String extra);

    Observable<BaseData> userRemark(String phone, String addctn);

    Observable<BaseData> ignoreDynamic(String leaId);

    Observable<BaseData> rewardDynamic(String postId,int awardId);

    Observable<BaseData<GiftSendData>> sendBasket(String position, int swiTemplate, int money, int changeMobile,int beijaliche, int extra);

    /**
     * This overloads the six-argument sendBasket by arity. This form yields raw BaseData, while
     * the other yields GiftSendData, so choose by the argument list and the result type you need.
     */
    Observable<BaseData> sendBasket(String accost, String v, int startTime);

    Observable<BaseData<List<BasketBean>>> getMyBasket();

    Observable<BaseData<List<AccostTemplateListBean>>> getAccostTemplateList();

    Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList();

    /**
     * updateAccostTemplate, deleteAccostTemplate and addAccostTemplate all return
     * List<AccostTemplateListBean>, the same type as the two getters for that list.
     */
    Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(String id, String text);

    Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(String ctimestamp);

    Observable<BaseData> talkRelation(String front,int giftId);

    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();

    Observable<BaseData<Integer>> checkPmVide(String md5, String front);

    Observable<BaseData<ChatOrderBean>> chatOrders(String front, String position, String token,String ka);

    Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(int textType, String balance);
    Observable<BaseData<List<AccostTemplateListBean>>> getMyAccostTemplateList();

    Observable<BaseData> accostGift(String mesId, String front);

    Observable<BaseData<BagMapBean>> bagsMap();

    Observable<BaseData<FrameMapBean>> frameMap();

    Observable<BaseData<ActivityRankData>> getGameRank();

    Observable<BaseData<MessageIdBean>> sendPrivateTalk(String extra, String nickName, String color, String type, String templateType);

    Observable<BaseData<VoiceOrderData>> getVoicesInProcess();

    Observable<BaseData> voiceMatchMessage(String nickName);

    Observable<BaseData<List<ConversationListBean>>> getPmsRecord();

    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String extra, String oaid, int transaction, String templateType, String dataUrl);

    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String redpackId);

    Observable<BaseData<GiftSendData>> sendGift(String balance, int extra, int unlockType, int rewardId, int uid);

    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String childList);

    Observable<BaseData<PublishDynamicData>> dynamics(String dnslookup, String textType, String topic, String positive, String front);

    Observable<BaseData<SquareVoiceBean>> squareVoice(String dynamicImages, String appName, String action);

    Observable<BaseData<UserInfo>>  userAsset();

    Observable<BaseData<ChatOrderBean>> getChatOrder();

    Observable<BaseData<SummonData>> getSummonData();

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsGift();

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck();

    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String conversationFolder, String statAddr, int currPage);

    Observable<BaseData<GiftListBean>> giftDetails(String datatable);

    Observable<BaseData> chatOrderReply(String postId,String  front,int type,String label);

    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String leaId);

    Observable<BaseData<GiftTemplateMap>> giftTemplates();

    Observable<BaseData<List<MixTemplateBean>>> getMixList();

    Observable<BaseData> personalities(String personality,String front,UpdateUserInfoReqBean updateUserInfoReqBean);

    Observable<BaseData> pmsTruthReply(String s);

    Observable<BaseData<List<TruthTemplateBean>>> getTruthTemplate();

    Observable<BaseData<SummonDetail>> summonDynamics(String extra,String addctn, String imageUrl, String addrInfo,int topId);

    Observable<BaseData<List<WithdrawData>>> getWithdraws(int curPage);

    Observable<BaseData<List<GiftWallBean>>> getGiftWallsAll();

    Observable<BaseData<Boolean>> getGameMatchStatus();

    Observable<BaseData<Boolean>> getCallMatchStatus();

    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder();

    Observable<BaseData<LastIncomeBean>> getLastIncome();

    Observable<BaseData<SignWeekResponse>> getCheckInWeek();


    Observable<BaseData<CheckInResponseBean>> dayCheckIn();

    Observable<BaseData<List<CheckInAwardBean>>> getDayCheckinRecord();

    Observable<BaseData<CheckInBean>> getDayCheckinMap();

    Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome();

    /**
     * The result element type is Long, not UserInfo, so callers get bare values here.
     */
    Observable<BaseData<List<Long>>> getMatchGirl(int size);

    Observable<BaseData<SignBean>> receiveTaskAward();

    Observable<BaseData<List<MemberData>>> blackLists();

    Observable<BaseData<UserInfo>> buyFrame(String frameId, String type);

    Observable<BaseData> changeClubDesc(String phone, String clubId, int type, String description);

    Observable<BaseData> changeClubName(String phone, String clubId, int type, String name);

    Observable<BaseData<IdCardBean>> checkIdCard(String name, String idCard);

    Observable<BaseData> deleteFriend(String targetId);

    Observable<BaseData<List<MemberData>>> friendList(String phone, String type);

    Observable<BaseData<List<GiftWallBean>>> getGiftWalls();

    Observable<BaseData<OrderData>> getOrderDetail();

    Observable<BaseData<List<MemberData>>> getTalksLover(int currPage);

    Observable<BaseData<List<VoiceListBean>>> getVoicesMy(int currPage);

    Observable<BaseData<DyBean>> uploadDyActiveData(String imei, String oaid, String androidId, String mac, String ip, String userAgent, String model, int type);

    /**
     * The New variants take fewer arguments than uploadDyActiveData and are separate methods, so
     * both signatures must stay for their callers.
     */
    Observable<BaseData<DyBean>> uploadDyActiveDataNew(String oaid, String androidId);

    Observable<BaseData<DyBean>> uploadDyRegisterDataNew(String oaid, String androidId, String userId);

    Observable<BaseData<DyBean>> uploadKsActiveData();

    Observable<BaseData> uploadOppoActiveData(String imei, String oaid, String androidId);

    Observable<BaseData> uploadUcActiveData(String imei, String oaid, String androidId, String mac, String ip);

    Observable<BaseData> uploadVivoActiveData(String imei, String oaid, String androidId);

    Observable<BaseData<UserData>> wechatLogin(String code);
}
