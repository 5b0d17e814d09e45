/*
 * Declares the app's HTTP client contract as a Retrofit interface: each abstract method pairs an
 * HTTP verb and a relative path with named parameters, and Retrofit builds the implementation at
 * runtime. Each call returns an RxJava Observable that yields one BaseData envelope around the
 * typed payload, so callers subscribe and then read the server's result from that wrapper. Many
 * signed-in calls pass userId and token as plain query parameters rather than through headers, so
 * that pair must be threaded through from the login responses that return UserData. Several
 * methods share a path and differ only in which parameters they send, leaving the server to tell
 * the operations apart.
 */
package com.ixveza.secretmeet.model.https.api;

import com.ixveza.secretmeet.easemob.order.IncomeBean;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.CityData;
import com.ixveza.secretmeet.entiy.SudData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.AgoraData;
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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's own path
 * instead of the host root; adding a slash would silently change every endpoint. A String query
 * parameter passed as null is left out of the URL, which is what lets overloads such as the two
 * getClubDetail variants, or the shared PUT users and PUT clubs calls, update only the fields
 * given. Primitive int parameters can never be null, so page, type and similar values are always
 * sent, zero included. The Observable return type needs an RxJava 2 call adapter on the Retrofit
 * instance, and BaseData without a type argument means the payload is not read.
 */
public interface RetrofitService {

    //发送验证码
    @GET("verfications")
    Observable<BaseData<String>> getCode(
            @Query("mobile") String mobile,
            @Query("type") int type,
            @Query("channel") int channel
    );

    //检验验证码
    @POST("login/sms")
    Observable<BaseData<UserData>> confirmCode(
            @Query("mobile") String mobile,
            @Query("vercode") String vercode,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("deviceId") String deviceId,
            @Query("openid") String openid
    );

    //更新地址信息
    @POST("location")
    Observable<BaseData<CityData>> updateLocation(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("deviceId") String deviceId
    );


    //注册
    @POST("users/register")
    Observable<BaseData<UserData>> signUp(
            @Query("mobile") String mobile,
            @Query("vercode") String vercode,
            @Query("nickname") String nickname,
            @Query("avatar") String avatar,
            @Query("sex") String sex,
            @Query("beautyVideo") String beautyVideo,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("sourceFor") String sourceFor,
            @Query("deviceId") String deviceId,
            @Query("inviteCode") String inviteCode,
            @Query("openid") String openid,
            @Query("skyDeviceId") String skyDeviceId,
            @Query("os") String os,
            @Query("appVersion") String appVersion
    );

    //一键登录
    @POST("login/onekey")
    Observable<BaseData<UserData>> onekeyLogin(
            @Query("accessToken") String accessToken,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("deviceId") String deviceId
    );

    //密码登录
    @FormUrlEncoded
    @POST("login/password")
    Observable<BaseData<UserData>> passwordLogin(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("deviceId") String deviceId
    );

    //微信登录
    @POST("login/wechat/mmeet")
    Observable<BaseData<UserData>> wechatLogin(
            @Query("code") String code,
            @Query("deviceSystemInfo") String deviceSystemInfo,
            @Query("deviceId") String deviceId
    );

    //绑定微信
    @POST("users/bind/mmeet")
    Observable<BaseData> bindWechat(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("code") String code
    );

    //解绑微信
    @POST("users/remove/bind")
    Observable<BaseData> removeBindWechat(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询随机昵称
    @GET("random/nickname")
    Observable<BaseData<UserInfo>> getRandName();

    //随机头像
    @GET("users/rand/avatar")
    Observable<BaseData<List<String>>> getRandGirl(
            @Query("type") int type
    );

    //城市列表
    @GET("cities")
    Observable<BaseData<List<ProvinceData>>> cities();

    //城市列表
    @GET("cities/all")
    Observable<BaseData<List<CityBean>>> getAllCity();

    //获取心愿单
    @GET("giftDetails/collection/list")
    Observable<BaseData<List<GiftCollectionDetailBean>>> getGiftDetailCollection(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId);

    //首页邀约
    @GET("users/index/list")
    Observable<BaseData<List<UserInfo>>> getUsersIndexList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("type") int type
    );

    //顶部横幅列表
    @GET("banner/list")
    Observable<BaseData<List<BannerBean>>> getBannerList();


    //查询顶部管家、系统消息列表
    @GET("pms/record")
    Observable<BaseData<List<ConversationListBean>>> getPmsRecord(
            @Query("userId") String userId,
            @Query("token") String token
    );


    //用户详情
    @GET("users/v6")
    Observable<BaseData<UserData>> getUserDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );


    //查询好友列表
    @GET("talks/friend")
    Observable<BaseData<List<MemberData>>> friendList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询恋人列表
    @GET("talks/lover")
    Observable<BaseData<List<MemberData>>> getTalksLover(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    //添加好友、申请恋人
    @POST("applies")
    Observable<BaseData> applyFriend(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type,
            @Query("targetUserId") String targetUserId
    );


    //我的鱼篓
    @GET("basket")
    Observable<BaseData<List<BasketBean>>> getMyBasket(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询申请(恋人)列表

    @GET("applies")
    Observable<BaseData<List<ApplyData>>> getApplyList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    //同意申请
    @PUT("applies/open")
    Observable<BaseData> confirmApply(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("applyId") int applyId
    );

    //提交用户信息
    @PUT("users")
    Observable<BaseData> personalities(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("avatar") String avatar,
            @Query("sign") String sign,
            @Query("age") String age,
            @Query("nickname") String nickname,
            @Query("clubTagIds") String clubTagIds,
            @Query("musicTagIds") String musicTagIds,
            @Query("height") String height,
            @Query("weight") String weight,
            @Query("measurement") String measurement,
            @Query("isHidePush") String isHidePush,
            @Query("isHidePosition") String isHidePosition,
            @Query("isHideOnline") String isHideOnline,
            @Query("isHideIdentity") String isHideIdentity,
            @Query("profession") String profession,
            @Query("isHideBeauty") String isHideBeauty,
            @Query("isOrder") String isOrder,
            @Query("isAvi") String isAvi,
            @Query("cityCode") String cityCode,
            @Query("voicePrice") String voicePrice,
            @Query("voiceIntroduce") String voiceIntroduce,
            @Query("selfTagIds") String selfTagIds,
            @Query("interestTagIds") String interestTagIds,
            @Query("isAvmi") String isAvmi,
            @Query("background") String background,
            @Query("isChatOrder") String isChatOrder,
            @Query("videoPrice") String videoPrice,
            @Query("tag") String tag,
            @Query("isAgvi") String isAgvi
    );

    // 删除恋人关系
    @DELETE("talks")
    Observable<BaseData> deleteTalkRelation(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    // 删除朋友关系
    @DELETE("friends")
    Observable<BaseData> deleteFriend(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );


    //拉黑
    @POST("blacklists")
    Observable<BaseData> blackUser(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    //查询黑名单
    @GET("blacklists")
    Observable<BaseData<List<MemberData>>> blackLists(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //设置备注
    @POST("remarks")
    Observable<BaseData> userRemark(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("name") String name
    );

    // 查询用户资料
    @GET("users/basicInfo")
    Observable<BaseData<UserInfo>> getUserBasicInfo(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 查询用户资产
    @GET("users/asset")
    Observable<BaseData<UserInfo>> userAsset(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //修改密码
    @POST("users/password")
    Observable<BaseData> changePassword(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("password") String password
    );

    //充值模版
    @GET("payTemplates")
    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    //创建充值订单
    @POST("orders/v2")
    Observable<BaseData<RechargeData>> recharge(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("payTemplateId") String payTemplateId,
            @Query("payType") String payType,
            @Query("inviterId") String inviterId
    );

    //查询充值订单支付状态
    @GET("orders/payStatus")
    Observable<BaseData<OrderStatus>> getOrderStatus(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("orderNo") String orderNo
    );

    //礼物列表
    @GET("giftTemplates/map")
    Observable<BaseData<GiftTemplateMap>> giftTemplates();

    //打赏
    @POST("rewards/v4")
    Observable<BaseData> rewardDynamic(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetId") String targetId,
            @Query("targetType") int targetType
    );

    //提现
    @POST("withdraws/money")
    Observable<BaseData<CashOutData>> widthDraws(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type,
            @Query("diamond") int diamond
    );

    //查询提现记录
    @GET("withdraws")
    Observable<BaseData<List<WithdrawData>>> getWithdraws(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    //获取游戏code
    @POST("sud/get_code")
    Observable<BaseData<SudData>> getSudCode(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //昨日排行
    @GET("users/yesterdayRank")
    Observable<BaseData<YesterdayRankData>> getYesterdayRank();


    //游戏排行
    @GET("users/gameRank")
    Observable<BaseData<ActivityRankData>> getGameRank();



    //总排行
    @GET("users/rank")
    Observable<BaseData<YesterdayRankData>> getTotalRank(
            @Query("userId") String userId,
            @Query("token") String token
    );


    //检查昵称
    @GET("users/verifyNickname")
    Observable<BaseData<CheckData>> getCheckNickname(
            @Query("mobile") String mobile,
            @Query("nickname") String nickname);

    /**
     * Shares the censors path with getCheckImages but sends textContent and a single imageUrl
     * instead of the imageUrls list. Because null strings are dropped from the query, a caller can
     * check text alone by passing a null imageUrl, or an image alone by passing null text. The
     * server decides which check runs from the parameters that arrive. The Integer in the envelope
     * is the verdict the caller branches on; its values are set by the server.
     */
    @GET("censors")
    Observable<BaseData<Integer>> getCheckResult(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("textContent") String textContent,
            @Query("imageUrl") String imageUrl
    );

    //检验图片
    @GET("censors")
    Observable<BaseData<Integer>> getCheckImages(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("imageUrls") String imageUrls
    );

    //检验视频
    @GET("censors/one")
    Observable<BaseData<Integer>> getCheckLive(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("imageUrl") String imageUrl
    );

    //检验邀请码
    @GET("users/verifyInviteCode")
    Observable<BaseData<CheckData>> getCheckCode(
            @Query("mobile") String mobile,
            @Query("inviteCode") String inviteCode);

    // 查询关系数量
    @GET("users/relationCount")
    Observable<BaseData<UserInfo>> getRelationCount(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 查询聊天类型
    @GET("chatTypes")
    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    // 创建聊天订单
    @POST("chatOrders")
    Observable<BaseData<ChatOrderBean>> chatOrders(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("chatTypeId") String chatTypeId,
            @Query("chatTopicId") String chatTopicId,
            @Query("chatTopicName") String chatTopicName,
            @Query("cardId") String cardId
    );

    // 建立聊天关系
    @POST("talks/v6")
    Observable<BaseData> talkRelation(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("source") int source,
            @Query("chatTypeId") String chatTypeId
    );

    // 筛选
    @GET("users")
    Observable<BaseData<List<UserInfo>>> getHomeUserList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("cityCodes") String cityCodes,
            @Query("type") String type
    );

    // 审核Url
    @GET("censors/ishumei")
    Observable<BaseData<String>> getCheckData(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("url") String url
    );

    // 审核图片
    @GET("censors/ishumei")
    Observable<BaseData<String>> getCheckImage(
            @Query("mobile") String mobile,
            @Query("url") String url
    );

    //话题及卡牌
    @GET("mix/list")
    Observable<BaseData<List<MixTemplateBean>>> getMixList();

    //发布动态
    @POST("dynamics/v2")
    Observable<BaseData<PublishDynamicData>> dynamics(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("content") String content,
            @Query("photo") String photo,
            @Query("topicId") String topicId,
            @Query("contentType") String contentType,
            @Query("cardId") String cardId
    );

    //鱼价模板
    @GET("fish/price/template")
    Observable<BaseData<List<FishTemplate>>> getFishTemplate();

    //幸运礼物中奖列表
    @GET("giftTemplates/luckGiftAward")
    Observable<BaseData<List<UserInfo>>> luckGiftList();

    //钓鱼
    @POST("fish/price/template/catch")
    Observable<BaseData<FishCatchBean>> fishCatch(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("fishPriceTempalteId") String fishPriceTempalteId,
            @Query("count") int count,
            @Query("isUpTheWall") int isUpTheWall,
            @Query("targetUserId") String targetUserId
    );

    //查询动态信息
    @GET("dynamics/detail")
    Observable<BaseData<DynamicData>> getDynamicDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId
    );

    //点赞
    @POST("likes")
    Observable<BaseData> dynamicLikes(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetId") String targetId
    );

    // 删除动态
    @DELETE("dynamics")
    Observable<BaseData> deleteDynamic(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId
    );

    // 置顶动态
    @PUT("dynamics")
    Observable<BaseData> topDynamic(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId
    );

    // 删除照片
    @DELETE("photos")
    Observable<BaseData> deletePhoto(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("photoId") String photoId
    );

    // 屏蔽动态
    @POST("dynamics/ignore")
    Observable<BaseData> ignoreDynamic(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId
    );

    //动态详情列表
    @GET("dynamicDetails")
    Observable<BaseData<List<InteractData>>> getInteractList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    //查询一级回复列表
    @GET("comments/first")
    Observable<BaseData<List<CommentData>>> getDynamicComments(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId,
            @Query("page") int page
    );

    //查询二级回复列表
    @GET("comments/second")
    Observable<BaseData<List<CommentData>>> getCommentComments(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("commentId") String commentId,
            @Query("page") int page
    );

    //评论
    @POST("comments/v2")
    Observable<BaseData<GrabData>> commentDynamic(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetId") String targetId,
            @Query("type") int type,
            @Query("content") String content,
            @Query("photo") String photo,
            @Query("contentType") int contentType
    );

    //删除评论
    @DELETE("comments")
    Observable<BaseData> deleteComment(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("commentId") String commentId
    );


    // 查询聊天订单
    @GET("chatOrders/ongoing")
    Observable<BaseData<ChatOrderBean>> getChatOrder(
            @Query("userId") String userId,
            @Query("token") String token
    );


    // 查询邀约记录
    @GET("invites")
    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type,
            @Query("page") int page
    );


    //查询头像框列表
    @GET("frameTemplates")
    Observable<BaseData<List<AvatarFrameBean>>> frameLists();

    //查询头像框映射
    @GET("frameTemplates/map")
    Observable<BaseData<FrameMapBean>> frameMap();

    //查询背包列表
    @GET("bags")
    Observable<BaseData<List<AvatarBagBean>>> bagsLists(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询背包映射
    @GET("bags/map")
    Observable<BaseData<BagMapBean>> bagsMap(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //购买头像框
    @POST("frameTemplates")
    Observable<BaseData<UserInfo>> buyFrame(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("frameTemplateId") String frameTemplateId
    );

    //使用头像框
    @POST("bags/frame")
    Observable<BaseData> useBag(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("bagId") String bagId,
            @Query("type") String type
    );

    //查询表情列表
    @GET("emoji")
    Observable<BaseData<List<EmojiBean>>> getEmojiList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //添加表情
    @POST("emoji")
    Observable<BaseData<List<EmojiBean>>> addEmoji(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("picUrl") String picUrl
    );

    //删除表情
    @DELETE("emoji")
    Observable<BaseData> deleteEmoji(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("emojiId") String emojiId
    );

    //账号搜索用户
    @GET("users/detail/map")
    Observable<BaseData<UserData>> searchUser(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("uniqueCode") String uniqueCode
    );


    //查询钻石明细列表
    @GET("diamondDetails")
    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * Needs a fresh verification code beside the session credentials, so the usual flow is to
     * request one with getCode for the signed-in mobile number and pass the code the user types as
     * vercode. The reply is an untyped BaseData, so only its status matters to the caller. The
     * request only files an application to close the account: cancelLogOff goes to a separate
     * logoffs path, so the two calls must not be merged.
     */
    @POST("users/logoffApply")
    Observable<BaseData> logOff(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("vercode") String vercode
    );

    /**
     * Reverses a pending closure request made through logOff. It needs only the session
     * credentials and no verification code, so any holder of a valid userId and token pair can
     * call it. The caller checks only the status in the untyped envelope.
     */
    @POST("logoffs/cancel")
    Observable<BaseData> cancelLogOff(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //关注动态
    @GET("dynamics/follow")
    Observable<BaseData<List<DynamicData>>> getFollowDynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId,
            @Query("isStore") String isStore
    );

    //用户动态列表
    @GET("dynamics")
    Observable<BaseData<List<DynamicData>>> dynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("dynamicId") String dynamicId,
            @Query("isStore") String isStore
    );

    //查询当日推荐动态
    @GET("dynamics/index")
    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page,
            @Query("topicId") String topicId,
            @Query("summonType") String summonType
    );


    //查询推荐动态列表
    @GET("dynamics/selected")
    Observable<BaseData<SelectedDynamicBean>> getHomeTopDynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId,
            @Query("selectedTimestamp") String selectedTimestamp,
            @Query("type") int type
    );

    //查询推荐动态列表
    @GET("dynamics/recommended")
    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("dynamicId") String dynamicId,
            @Query("sex") String sex,
            @Query("isStore") String isStore
    );

    //查询置顶动态列表
    @GET("dynamics/top")
    Observable<BaseData<List<DynamicData>>> getAllTopDynamicList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("topTimestamp") String topTimestamp
    );

    /**
     * Needs no session, so it can be called before login, for example at startup to compare the
     * server's VersionData with the running build. The comparison rules belong to the caller and
     * to VersionData, not to this declaration.
     */
    @GET("version")
    Observable<BaseData<VersionData>> getVersion();

    /**
     * reportTemplateId and type are primitive ints, so both are always sent, even as zero, while
     * null strings such as photo, remark or targetId are dropped from the query. This lets one
     * endpoint cover a report against a user only (no targetId) or against a specific item of that
     * user (with targetId and a matching type). The template ids it accepts are listed by
     * getReportTemplates. photo is a single string, so any URL for evidence must be uploaded
     * before this call.
     */
    @POST("reports")
    Observable<BaseData> report(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("reportTemplateId") int reportTemplateId,
            @Query("photo") String photo,
            @Query("remark") String remark,
            @Query("targetId") String targetId,
            @Query("type") int type
    );

    // 举报选项
    @GET("reportTemplates")
    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();


    //查询聊天订单列表
    @GET("chatOrders")
    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder(
            @Query("userId") String userId,
            @Query("token") String token
    );


    //回复聊天订单
    @POST("chatReplys")
    Observable<BaseData> chatOrderReply(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("chatOrderId") String chatOrderId,
            @Query("content") String content,
            @Query("contentType") int contentType,
            @Query("photo") String photo
    );

    //忽略聊天订单
    @POST("chatOrders/ignore")
    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("chatOrderId") String chatOrderId
    );

    //任务奖励
    @GET("taskAwards")
    Observable<BaseData> taskAwards(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("taskAwardId") String taskAwardId
    );

    //签到
    @POST("checkin")
    Observable<BaseData<SignBean>> checkIn(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //本周签到
    @GET("checkin/week")
    Observable<BaseData<SignWeekResponse>> getCheckInWeek(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //今日任务奖励
    @GET("task/award/today")
    Observable<BaseData<TaskDailyBean>> getTaskAwardDetail(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //用户任务列表
    @GET("taskAwards/today")
    Observable<BaseData<List<TaskAwardBean>>> getTaskAwards(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 任务奖励领取
    @GET("task/award/today/receive")
    Observable<BaseData<SignBean>> receiveTaskAward(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 会员价格
    @GET("vip/template")
    Observable<BaseData<List<MemberTemplateBean>>> getVipTemplate();

    // 会员状态
    @GET("vip/user/status")
    Observable<BaseData<MemberDetailBean>> getVipStatus(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 更新会员设置
    @PUT("vip/user/status")
    Observable<BaseData> updateVipStatus(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("isHideOnline") String isHideOnline,
            @Query("isHideVisitor") String isHideVisitor,
            @Query("isHideRank") String isHideRank,
            @Query("isHideWall") String isHideWall,
            @Query("isHideLevel") String isHideLevel,
            @Query("isHideIp") String isHideIp
    );

    // 礼物墙
    @GET("giftWalls/gift")
    Observable<BaseData<List<GiftWallBean>>> getGiftWallsGift();

    // 购买会员
    @POST("vip/order/exchange")
    Observable<BaseData<DiamondBean>> vipExchange(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("vipTemplateId") String vipTemplateId
    );

    /**
     * One of three unauthenticated gift-wall reads that share the giftWalls prefix: this one reads
     * the all list, the lucky list comes from getGiftWallsLuck, and the gift list is declared
     * twice, as getGiftWallsGift and getGiftWalls, both on the same path and type. All three map
     * their payload to List<GiftWallBean>, so one adapter can render any of them and differ only
     * in which method it subscribes to.
     */
    @GET("giftWalls/all")
    Observable<BaseData<List<GiftWallBean>>> getGiftWallsAll();

    // 幸运礼物墙
    @GET("giftWalls/lucky")
    Observable<BaseData<List<GiftWallBean>>> getGiftWallsLuck();

    // 剩余提现金额
    @GET("users/income")
    Observable<BaseData<IncomeBean>> getIncome(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 获取收益
    @GET("users/income")
    Observable<BaseData<List<IncomeTypeBean>>> getGirlIncome(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 实名认证
    @POST("certifications")
    Observable<BaseData<IdCardBean>> checkIdCard(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("cardNo") String cardNo,
            @Query("realName") String realName
    );

    //绑定支付宝
    @PUT("users")
    Observable<BaseData> bindAliPay(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("alipayRealname") String alipayRealname,
            @Query("alipayAccount") String alipayAccount
    );

    //私信图片审核
    @GET("censors/pm")
    Observable<BaseData<Integer>> checkPmVide(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("imageUrls") String imageUrls
    );

    //查询订单详情
    @GET("dynamics")
    Observable<BaseData<OrderData>> getOrderDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type
    );

    //搭讪单价模板
    @GET("accostTemplate/list")
    Observable<BaseData<List<AccostTemplateListBean>>> getAccostTemplateList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询自定义搭讪
    @GET("accostCustom")
    Observable<BaseData<List<AccostTemplateListBean>>> getMyAccostTemplateList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //更新自定义搭讪
    @PUT("accostCustom")
    Observable<BaseData<List<AccostTemplateListBean>>> updateAccostTemplate(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("accostCustomId") String accostCustomId,
            @Query("remark") String remark
    );

    //删除自定义搭讪
    @DELETE("accostCustom")
    Observable<BaseData<List<AccostTemplateListBean>>> deleteAccostTemplate(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("accostCustomId") String accostCustomId
    );

    //添加自定义搭讪
    @POST("accostCustom")
    Observable<BaseData<List<AccostTemplateListBean>>> addAccostTemplate(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type,
            @Query("content") String content
    );

    // 搭讪
    @POST("accosts/v6")
    Observable<BaseData> userAccost(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    // 搭讪
    @GET("users/accostIsPayBoys")
    Observable<BaseData<List<UserInfo>>> getAccostList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") String type,
            @Query("page") int page
    );

    // 搭讪男生列表
    @GET("users/accost/boy/list")
    Observable<BaseData<List<UserInfo>>> getAccostBoyList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //搭讪 单独
    @POST("accosts/one")
    Observable<BaseData> accostOne(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("textContent") String textContent,
            @Query("textEasemobContent") String textEasemobContent,
            @Query("voiceContent") String voiceContent,
            @Query("voiceEasemobContent") String voiceEasemobContent,
            @Query("photoContent") String photoContent,
            @Query("photoEasemobContent") String photoEasemobContent
    );

    //发送礼物
    @POST("giftTemplates")
    Observable<BaseData<GiftSendData>> sendGift(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetId") String targetId,
            @Query("giftTemplateId") int giftTemplateId,
            @Query("count") int count,
            @Query("targetType") int targetType,
            @Query("isHide") int isHide
    );

    //搭讪礼物
    @POST("giftTemplates/accost/some")
    Observable<BaseData> accostGift(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserIds") String targetUserIds,
            @Query("giftTemplateId") String giftTemplateId
    );

    //批量搭讪
    @POST("accosts/some")
    Observable<BaseData<String>> accostSome(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserIds") String targetUserIds,
            @Query("textContent") String textContent,
            @Query("textEasemobContent") String textEasemobContent,
            @Query("voiceContent") String voiceContent,
            @Query("voiceEasemobContent") String voiceEasemobContent,
            @Query("photoContent") String photoContent,
            @Query("photoEasemobContent") String photoEasemobContent
    );

    //礼物墙
    @GET("giftWalls/gift")
    Observable<BaseData<List<GiftWallBean>>> getGiftWalls();

    //全部默认数据
    @GET("users/index/default/list")
    Observable<BaseData<List<UserInfo>>> getDefaultIndexList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    // 真心话模板
    @GET("truthTemplate/list")
    Observable<BaseData<List<TruthTemplateBean>>> getTruthTemplate();

    // 真心话回复
    @POST("pms/truth/reply")
    Observable<BaseData> pmsTruthReply(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    // 访客记录
    @GET("users/visitor/list")
    Observable<BaseData<List<UserInfo>>> getHistory(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type
    );

    // 礼物明细
    @GET("giftDetails/map")
    Observable<BaseData<GiftListBean>> giftDetails(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    // 我的通话记录
    @GET("voices/my")
    Observable<BaseData<List<VoiceListBean>>> getVoicesMy(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("page") int page
    );

    // 查询声音模板
    @GET("voiceTemplates")
    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    // 创建通话订单
    @POST("voices/order/v2")
    Observable<BaseData<VoiceData>> updateVoiceCallV2(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("type") int type,
            @Query("channelName") String channelName,
            @Query("voiceType") String voiceType,
            @Query("startType") int startType
    );

    // 创建通话订单
    @POST("voices/order/v3")
    Observable<BaseData<VoiceData>> updateVoiceCallV3(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("type") int type,
            @Query("channelName") String channelName,
            @Query("voiceType") String voiceType,
            @Query("startType") int startType,
            @Query("gameMiniId") String gameMiniId
    );

    // 挂断
    @POST("voices/hangUp")
    Observable<BaseData> voiceOver(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("channelName") String channelName
    );

    // 语音用户列表
    @GET("users/voice/v4")
    Observable<BaseData<List<UserInfo>>> userVoiceList(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") String type
    );

    // 语音匹配消息
    @POST("voices/voiceMatchEasemobMessage")
    Observable<BaseData> voiceMatchMessage(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    // 进行中的通话
    @GET("voices/inProcess")
    Observable<BaseData<VoiceOrderData>> getVoicesInProcess(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 上报激活数据
    @POST("uploadOppoActiveData")
    Observable<BaseData> uploadOppoActiveData(
            @Query("imei") String imei,
            @Query("ouid") String ouid,
            @Query("dataType") String dataType
    );

    // 上报激活数据
    @POST("uc/match/android")
    Observable<BaseData> uploadUcActiveData(
            @Query("imei") String imei,
            @Query("imeiMd5") String imeiMd5,
            @Query("oaid") String oaid,
            @Query("oaidMd5") String oaidMd5,
            @Query("eventType") String eventType
    );

    // 上报激活数据
    @POST("dy/android")
    Observable<BaseData<DyBean>> uploadDyActiveData(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("oaid") String oaid,
            @Query("imei") String imei,
            @Query("model") String model,
            @Query("ip") String ip,
            @Query("ua") String ua,
            @Query("status") int status,
            @Query("android_id") String androidId,
            @Query("source") String source
    );

    // 上报激活数据
    @GET("dy/ks/sdk/activate")
    Observable<BaseData<DyBean>> uploadKsActiveData(
            @Query("source") String source,
            @Query("oaid") String oaid
    );


    // 上报注册数据
    @POST("dy/attribution/android")
    Observable<BaseData<DyBean>> uploadDyRegisterDataNew(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("model") String model,
            @Query("ip") String ip,
            @Query("ua") String ua,
            @Query("android_id") String androidId,
            @Query("status") int status
    );

    // 上报激活数据
    @POST("dy/attribution/activate/current")
    Observable<BaseData<DyBean>> uploadDyActiveDataNew(
            @Query("android_id") String androidId,
            @Query("package_name") String packageName,
            @Query("source") String source
    );

    // 上报激活数据
    @POST("vivos")
    Observable<BaseData> uploadVivoActiveData(
            @Query("userIdType") String userIdType,
            @Query("userId") String userId,
            @Query("cvType") String cvType
    );

    //广场标签模板
    @GET("square/tag/template")
    Observable<BaseData<List<SquareTagBean>>> squareTag();


    //取消通话匹配
    @DELETE("voices/match/set")
    Observable<BaseData> deleteCallMatch(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //设置通话匹配
    @POST("voices/match/set")
    Observable<BaseData> addCallMatch(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询匹配订单中的女生
    @GET("voices/match/girl")
    Observable<BaseData<CallMatchBean>> getCallMatchList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询匹配状态
    @GET("voices/match/status")
    Observable<BaseData<Boolean>> getCallMatchStatus(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询匹配女生
    @GET("users/voiceMatchGirls")
    Observable<BaseData<List<Long>>> getMatchGirl(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("voiceTemplateId") int voiceTemplateId
    );

    //查询匹配订单中的女生
    @GET("voices/game/match/girl")
    Observable<BaseData<CallMatchBean>> getGameMatchList(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询匹配状态
    @GET("voices/game/match/status")
    Observable<BaseData<Boolean>> getGameMatchStatus(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //查询游戏列表
    @GET("game/mini/list")
    Observable<BaseData<List<GameBean>>> getGameList();


    //设置游戏匹配
    @POST("voices/game/match/set")
    Observable<BaseData> addGameMatch(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //取消游戏匹配
    @DELETE("voices/game/match/set")
    Observable<BaseData> deleteGameMatch(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 添加人脸
    @POST("faces")
    Observable<BaseData<UserData>> addFace(
            @Query("mobile") String mobile,
            @Query("faceUrl") String faceUrl
    );

    // 人脸比对
    @GET("faces")
    Observable<BaseData<String>> matchFace(
            @Query("mobile") String mobile,
            @Query("faceUrl") String faceUrl
    );

    // 上传音频
    @POST("uploadAudioFile")
    Observable<BaseData> uploadAudioFile(
            @Body MultipartBody multipartBody
    );

    //发布声音广场
    @POST("square/voice")
    Observable<BaseData<SquareVoiceBean>> squareVoice(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("content") String content,
            @Query("squareId") String filePath,
            @Query("squareTagTemplateId") String squareTagTemplateId
    );

    // 声音广场列表
    @GET("square/index")
    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndexById(
            @Query("squareId") String squareId
    );

    // 声音广场列表
    @GET("square/index")
    Observable<BaseData<List<SquareVoiceBean>>> getSquareIndex(
            @Query("page") int page,
            @Query("rows") int rows
    );

    // 声音广场详情
    @GET("square/owner/detail")
    Observable<BaseData<SquareVoiceBean>> getSquareDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("ownerSquareId") String squareId
    );

    //查询招魂数据
    @GET("dynamics/summon/v2")
    Observable<BaseData<SummonData>> getSummonData(
            @Query("userId") String userId,
            @Query("token") String token
    );

    //删除语音
    @DELETE("square")
    Observable<BaseData> deleteSquare(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("squareId") String squareId
    );

    //发起匿名招魂单
    @POST("dynamics/v2")
    Observable<BaseData<SummonDetail>> summonDynamics(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("cityCode") String cityCode,
            @Query("barId") String barId,
            @Query("content") String content,
            @Query("topicId") String topicId,
            @Query("dynamicType") int dynamicType
    );

    //查询搭讪声音模板
    @GET("voice/introduce/template/list")
    Observable<BaseData<List<AccostTemplateListBean>>> getVoiceTemplateList();

    //巧遇、招呼
    @POST("talks/Sendto")
    Observable<BaseData> sendToTarget(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId
    );

    /**
     * Unauthenticated read of the fishing award display list, separate from the signed-in fishing
     * calls fishCatch, getMyBasket and the two sendBasket overloads. It takes no parameters, so
     * every caller gets the same list whatever the session, and nothing here ties its entries to
     * the current user's basket.
     */
    @GET("fish/award/detail/display")
    Observable<BaseData<List<FishAwardBean>>> getAwardDetailDisplay();

    // 鱼塘赠送
    @POST("giftTemplates/fish/basket/v2")
    Observable<BaseData<GiftSendData>> sendBasket(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetId") String targetId,
            @Query("giftTemplateId") int giftTemplateId,
            @Query("count") int count,
            @Query("targetType") int targetType,
            @Query("isUpTheWall") int isUpTheWall,
            @Query("isHide") int isHide
    );

    // 钓出赠送
    @POST("giftTemplates/fish/basket")
    Observable<BaseData> sendBasket(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("basketId") String basketId,
            @Query("isHide") int isHide
    );

    // 大厅详情
    @GET("clubs/open")
    Observable<BaseData<ClubData>> getClubDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId
    );

    // 大厅详情（按环信群组id）
    @GET("clubs/open")
    Observable<BaseData<ClubData>> getClubDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("easemobGroupId") String easemobGroupId
    );

    // 设置隐藏
    @PUT("clubs")
    Observable<BaseData<String>> setClubHidden(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("isHide") int isHide
    );

    // 设置照片
    @PUT("clubs")
    Observable<BaseData<String>> setClubNeedPhoto(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("isRealphoto") int isRealphoto
    );

    // 踢出
    @DELETE("clubUsers/open")
    Observable<BaseData<String>> removeClubMembers(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("userIds") String userIds
    );

    // 更改大厅名称
    @PUT("clubs/open")
    Observable<BaseData> changeClubName(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("name") String name
    );



    // 更改大厅简介
    @PUT("clubs/open")
    Observable<BaseData> changeClubDesc(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("introduce") String introduce
    );

    // 邀请用户进入群组
    @POST("applies")
    Observable<BaseData> inviteMemberToClub(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("targetUserId") String targetUserId,
            @Query("giftTemplateId") int giftTemplateId,
            @Query("type") int type
    );

    // 退出大厅
    @DELETE("clubUsers/open")
    Observable<BaseData> exitClub(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId
    );

    // 设置管理员
    @PUT("clubUsers/open")
    Observable<BaseData> updateClubAdmin(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("secretaryUserId") String secretaryUserId
    );

    // 取消管理员
    @PUT("clubUsers/cancelSecretary/open")
    Observable<BaseData> cancelClubAdmin(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId
    );

    // 上传支付宝账号
    @POST("certifications")
    Observable<BaseData> uploadAliAccount(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("alipayAccount") String alipayAccount
    );

    // 上传微信认证
    @POST("certifications/binding/wechat")
    Observable<BaseData<CertificationData>> uploadWechat(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("code") String code
    );

    // 查询声网token
    @GET("voices/channel/token")
    Observable<BaseData<AgoraData>> getAgoraToken(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("channelName") String channelName
    );

    // 设置定时送幸运钻
    @PUT("clubs")
    Observable<BaseData<String>> updateDailyRedpacket(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("clubId") int clubId,
            @Query("diamondType") int diamondType,
            @Query("diamondSendHour") String diamondSendHour
    );

    // 发送实时照片
    @POST("livePhoto")
    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("diamond") String diamond,
            @Query("type") int type,
            @Query("liveUrl") String liveUrl,
            @Query("mosaicUrl") String mosaicUrl
    );

    // 查询实时照片详情
    @GET("livePhoto/detail")
    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("livePhotoId") String livePhotoId
    );

    // 按账号查询用户
    @GET("users")
    Observable<BaseData<SearchUserInfoData>> userInfo(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("uniqueCode") String uniqueCode
    );

    // 解锁实时照片
    @POST("livePhoto/unlock")
    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("livePhotoId") String livePhotoId
    );

    // 获取搭讪总数
    @POST("accosts/no")
    Observable<BaseData<Integer>> boyAccostNo(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 提交技能审核
    @POST("skillChecks")
    Observable<BaseData> updateSkillStatus(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("videoUrl") String videoUrl
    );

    // 发送技能邀请
    @POST("skillTemplates/v4")
    Observable<BaseData> sendSkillInvite(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("skillTemplateId") String skillTemplateId
    );

    // 日志上报
    @POST("log")
    Observable<BaseData> appLog(
            @Query("oaid") String oaid,
            @Query("mobile") String mobile,
            @Query("type") String type
    );

    // 录音/电话状态更新
    @POST("voices/order")
    Observable<BaseData<VoiceData>> updateVoiceCall(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("orderNum") String orderNum,
            @Query("type") int type,
            @Query("channelName") String channelName
    );

    // 发送私信
    @POST("pms/single/v3")
    Observable<BaseData<MessageIdBean>> sendPrivateTalk(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("targetUserId") String targetUserId,
            @Query("content") String content,
            @Query("cardId") String cardId,
            @Query("easemobContent") String easemobContent,
            @Query("isStore") String isStore
    );

    // 礼物图鉴列表
    @GET("giftTemplates/collection/list")
    Observable<BaseData<List<GiftCollectionBean>>> getGiftCollection();

    //添加好友（需礼物）
    @POST("applies")
    Observable<BaseData> applyFriendNeedGift(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("type") int type,
            @Query("targetUserId") String targetUserId,
            @Query("giftTemplateId") int giftTemplateId
    );

    // 查询转盘任务
    @GET("task/award/today/v3")
    Observable<BaseData<List<AwardBean>>> getGirlTask(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 领取转盘任务
    @GET("task/award/today/receive/v2")
    Observable<BaseData<AwardReceiveBean>> girlTaskReceive(
            @Query("userId") String userId,
            @Query("token") String token,
            @Query("taskAwardId") String taskAwardId
    );

    // 获取上个月的余额
    @GET("users/lastMonthIncome")
    Observable<BaseData<LastIncomeBean>> getLastIncome(
            @Query("userId") String userId,
            @Query("token") String token
    );

    /***
     * 获取新签到详情
     */
    @GET("checkin/template/map")
    Observable<BaseData<CheckInBean>> getDayCheckinMap(
            @Query("userId") String userId,
            @Query("token") String token
    );

    /***
     * 领取新签到详情
     */
    @POST("checkin/v2")
    Observable<BaseData<CheckInResponseBean>> dayCheckIn(
            @Query("userId") String userId,
            @Query("token") String token
    );

    // 签到记录
    @GET("checkin/record")
    Observable<BaseData<List<CheckInAwardBean>>> getDayCheckinRecord(
            @Query("userId") String userId,
            @Query("token") String token
    );

}
