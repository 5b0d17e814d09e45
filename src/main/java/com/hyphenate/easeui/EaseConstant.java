/*
 * Holds the fixed string and integer values that name chat message kinds, system notice kinds,
 * voice-match actions, message attribute names and extra keys, as public static final fields with
 * no behaviour. Every String field is set from a literal, so each is a compile-time constant that
 * Java copies into any class reading it. A changed value therefore reaches those classes only
 * after they are recompiled. Where two names hold the same string, an equality test cannot tell
 * them apart, and one such pair exists here.
 */
package com.hyphenate.easeui;

/**
 * No constructor is declared, so Java supplies a public no-argument one. All fields are static, so
 * callers read them through the class name without creating an instance.
 */
public class EaseConstant {

    public static final String MESSAGE_CONTENT = "message_content";

    /**
     * 暗号信息
     */
    public static final String MESSAGE_IS_ACCOST_SOME_MESSAGE = "is_accost_some_message";

    /**
     * 聊天任务奖励id
     */
    public static final String awardOfTwentyFive = "88";


    /**
     * 撤销消息
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    /**
     * The value is shortened to "vd_call" rather than following the field name, so code matching
     * on the literal must use that exact spelling.
     */
    public static final String MESSAGE_VIDEO_CALL = "vd_call";//视频聊天
    /**
     * This holds "voice_call" while MESSAGE_VOICE below holds "voice". Exact equality keeps them
     * apart, but a startsWith or contains test on "voice" would match both.
     */
    public static final String MESSAGE_CALL = "voice_call";//语音聊天
    public static final String MESSAGE_TEXT = "text";//文本
    public static final String MESSAGE_IMAGE = "image";//图片
    public static final String MESSAGE_VIDEO = "video";//视频
    public static final String MESSAGE_VOICE = "voice";//语音
    public static final String MESSAGE_FLOWER = "send_flower";//送花
    public static final String MESSAGE_FINGER = "finger_guess";//划拳
    public static final String MESSAGE_RED_PACKET = "red_packet";//红包
    public static final String MESSAGE_INTERACTUIB_DICE = "interaction_dice";//骰子
    public static final String MESSAGE_INTERACTION_COMPANY = "interaction_company";//陪聊
    public static final String MESSAGE_INTERACTIVE_NOTIFICATION = "interactive_notification";//互动消息

    /**
     * 派对
     */
    public static final String MESSAGE_PARTY = "party";
    /**
     * 派对邀请
     */
    public static final String MESSAGE_PARTY_NOTIFICATION = "party_notification";
    /**
     * 真心话
     */
    public static final String MESSAGE_REAL_TALK = "real_talk";
    /**
     * 真心话回复
     */
    public static final String MESSAGE_REPLY_REALTALK = "reply_realtalk";

    public static final String MESSAGE_OWNER_CONTENT = "content";//自定义内容
    /**
     * 礼物
     */
    public static final String MESSAGE_GIFT = "gift";
    /**
     * 其他通知
     */
    public static final String MESSAGE_NOTICE_MESSAGE = "notice_message";

    //缘分任务类型
    public static final String MESSAGE_OWNER_TASK = "owner_task";

    //群聊部分
    public static final String MESSAGE_CLUB_IN = "talk_club_in";//进入群聊
    /**
     * From here through MESSAGE_SEND_SUMMON_ORDER the values carry an "ETM_" prefix and mixed
     * case, unlike the lowercase underscore values above. String equality is case-sensitive, so
     * they match only as written.
     */
    public static final String MESSAGE_OWNER_DAY_TASK = "ETM_SendDayTask";//每日任务
    public static final String MESSAGE_OWNER_DAY_REDPACKET = "ETM_SendDayRedPacket";//每日红包接龙
    public static final String MESSAGE_OWNER_TASK_PUNISHMENT = "ETM_SendPunishment";//下达惩罚任务
    public static final String MESSAGE_OWMER_SubmitPunishment = "ETM_SubmitPunishment";//确认提交惩罚任务
    public static final String MESSAGE_OWNER_UnSubmitPunishment = "ETM_UnSubmitPunishment";//取消提交惩罚任务
    public static final String MESSAGE_OWNER_SubmitDayTask = "ETM_SubmitDayTask";//确认提交每日任务
    public static final String MESSAGE_ONWER_CommonRedpacketBeGrab = "ETM_CommonRedpacketBeGrab";//自己回合的被抢完提醒
    public static final String MESSAGE_OWBER_PunishmentRedpacketBeGrab = "ETM_PunishmentRedpacketBeGrab";//惩罚红包的被抢完提醒
    public static final String MESSAGE_OWBER_REFUND_REDPACKET = "ETM_RefundRedpacket";//退还的红包提醒
    public static final String MESSAGE_OWBER_REDPACKET_BE_GRAB = "ETM_DayRedpacketBeGrab";//每日红包接龙的领取提醒
    public static final String MESSAGE_REDPACKET_NO_MONEY = "ETM_DayRedPacketNoMoney";//钻石余额不足无法发包提醒
    public static final String MESSAGE_SEND_SUMMON_ORDER = "ETM_SendSummonOrder";//召集令
    /**
     * Holds the same string, "group_sending_notice", as NOTICE_MESSAGE_GROUP_SENDING_NOTICE
     * further down. A value equal to one always equals the other, so a branch testing both cannot
     * distinguish them.
     */
    public static final String MESSAGE_GROUP_SENDING_NOTICE = "group_sending_notice";//群发类型
    /**
     * Shares the trailing comment of the field above but holds a different string,
     * "ETM_SendManyUsers".
     */
    public static final String MESSAGE_ETM_GROUP_SENDING_TYPE = "ETM_SendManyUsers";//群发类型

    public static final String MESSAGE_ETM_SEND_PM = "ETM_SendPm";//系统 群发 通知消息
    /**
     * 获得组队语音邀请、匹配、女生接单
     */
    public static final String MESSAGE_ETM_GETVOICEMATCH = "ETM_GetVoiceMatch";

    /**
     * Five of the six constants from here to MESSAGE_ETM_VOICE_SYSTEM_NO_HEART start with
     * "ETM_JobOverVoice", and the sixth starts with "ETM_UserOverVoice". A startsWith test on
     * "ETM_JobOverVoice" would match all five, so only exact equality picks out one.
     */
    public static final String MESSAGE_ETM_VOICE_SYSTEM_CLOSE = "ETM_JobOverVoice";//女接系统下线通知

    public static final String MESSAGE_ETM_VOICE_CLOSE = "ETM_UserOverVoice";//男用户下线邀请提示

    public static final String MESSAGE_ETM_VOICE_ALL_CLOSE = "ETM_JobOverVoiceForAllLeave";//女接用户全部下线邀请提示

    public static final String MESSAGE_ETM_VOICE_BOY_CLOSE = "ETM_JobOverVoiceForBoyLeave";//男用户下线女接下线提示

    public static final String MESSAGE_ETM_VOICE_GIRL_CLOSE = "ETM_JobOverVoiceForGirlLeave";//女接用户全部下线接单提示

    public static final String MESSAGE_ETM_VOICE_SYSTEM_NO_HEART = "ETM_JobOverVoiceForNoMoney";//女接系统钻石余额不足下线邀请提示

    public static final String MESSAGE_ETM_REDPACKETACCOST = "ETM_RedPacketAccost";
    /**
     * Its counterpart MESSAGE_CANCEL_MESSAGE_TOP holds "cancel_top_text". The two differ only in
     * the leading word, so an endsWith("top_text") test would not separate them.
     */
    public static final String MESSAGE_MESSAGE_TOP = "club_top_text";

    /**
     * 聊天类型
     */
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * 聊天类型ID
     */
    public static final String MESSAGE_CHAT_TYPE_ID = "chat_type_id";
    /**
     * 推荐群聊话题
     */
    public static final String MESSAGE_GROUP_TOPIC_RECOMMEND = "group_topic_recommend";

    public static final String MESSAGE_ETM_MatchChatOrder = "ETM_MatchChatOrder";
    /**
     * The name mirrors NOTICE_MESSAGE_ChatAwardOfTwentyFive below, but that field holds the
     * lowercase "chat_award_twenty_five", so the two strings are never equal.
     */
    public static final String MESSAGE_ETM_ChatAwardOfTwentyFive = "ETM_ChatAwardOfTwentyFive";
    public static final String MESSAGE_ETM_BLIND_GIVE_FRAME = "ETM_BlindGiveFrame";
    /**
     * Despite ETM in its name, this value and the next one start with "ECM_". A test for an "ETM_"
     * prefix misses both.
     */
    public static final String MESSAGE_ETM_GAIN_VOICE_MIN_INCOME = "ECM_GainVoiceMinIncome";
    public static final String MESSAGE_ETM_PAY_VOICE_MIN_COST = "ECM_PayVoiceMinCost";

    public static final String MESSAGE_ETM_ACCOST_CHECK_SUCCESS = "ETM_AccostCheckSuccess";
    public static final String MESSAGE_ETM_ACCOST_CHECK_FAIL = "ETM_AccostCheckFail";
    /**
     * 暗号内容
     */
    public static final String MESSAGE_ACCOST_CONTENT = "accost_content";
    /**
     * 取消消息置顶
     */
    public static final String MESSAGE_CANCEL_MESSAGE_TOP = "cancel_top_text";
    /**
     * 撤回消息
     */
    public static final String MESSAGE_RETRACT_MESSAGE = "retract_message";
    /**
     * 好友移除
     */
    public static final String MESSAGE_REMOVE_FRIEND = "remove_friend";
    /**
     * 取消密友
     */
    public static final String MESSAGE_REMOVE_SECRET = "remove_secret";
    /**
     * 谁看过我
     */
    public static final String MESSAGE_ECM_WHO_LOOKING_AT_ME = "ECM_WhoLookingAtMe";
    public static final String MESSAGE_USERINFO = "message_userinfo";
    /**
     * This is not the same value as NOTICE_MESSAGE_CLUB_BAN, which adds a "_notice" suffix to
     * "club_ban".
     */
    public static final String MESSAGE_CLUB_BAN = "club_ban";
    public static final String MESSAGE_RANK_NOTICE = "ETM_RankNotice";//排行榜小秘书


    /**
     * The value says "live" where the name says VIDEO, so matching must use "redpacket_live".
     */
    public static final String MESSAGE_REDPACKET_VIDEO = "redpacket_live";//视频抢红包
    public static final String MESSAGE_REDPACKET_PHOTO = "redpacket_photo";
    /**
     * 违规提醒
     */
    public static final String NOTICE_FRAUD = "warn_fraud";
    /**
     * Together with NOTICE_FRAUD above, these four warning values share the "warn_" prefix. They
     * differ only in the word after it.
     */
    public static final String NOTICE_SEXY = "warn_sexy";
    public static final String NOTICE_WARN_THIRD_PART_CONTACT = "warn_thirdpart_contact";
    public static final String NOTICE_YELLOW_PART_CONTACT = "warn_yellow_contact";
    /**
     * The six values from here form three Success/Fail pairs that differ only in their last word.
     * The last pair lists Fail before Success.
     */
    public static final String MESSAGE_VOICE_SUCCESS = "ETM_VoiceCheckSuccess";
    public static final String MESSAGE_VOICE_FAIL = "ETM_VoiceCheckFail";
    public static final String MESSAGE_COMMUNITY_SUCCESS = "ETM_CommunityCertificationSuccess";
    public static final String MESSAGE_COMMUNITY_FAIL = "ETM_CommunityCertificationFail";
    public static final String MESSAGE_CERTIFICATION_FAIL = "ETM_BeautyCertificationFail";
    public static final String MESSAGE_CERTIFICATION_SUCCESS = "ETM_BeautyCertificationSuccess";
    /**
     * 聊天主页的通知
     */
    public static final String MESSAGE_KICK_OUT_CLUB = "ETM_KickOutClub"; //被踢出
    /**
     * "club_join" and the next field's "ETM_JoinClub" carry the same trailing comment but are
     * different strings, so a check against one does not match the other.
     */
    public static final String NOTICE_MESSAGE_CLUB_JOIN = "club_join"; //加入群聊
    public static final String NOTICE_MESSAGE_CLUB_JOIN_BACK = "ETM_JoinClub"; //加入群聊
    public static final String MESSAGE_INVITE_CLUB = "invite_club"; //邀请加入群聊
    /**
     * These three fields share one trailing comment yet hold three distinct values.
     */
    public static final String MESSAGE_INVITE_RECHARTE_BACK = "ETM_InvitePayJoinClub"; //通知小秘书
    public static final String MESSAGE_ACTIVITY_NOTICE = "ETM_ActivityNotice"; //通知小秘书
    public static final String MESSAGE_RECHARGE_SUCCESS = "ETM_rechargeSuccess"; //通知小秘书
    public static final String MESSAGE_ACCOUNT_BLOCK = "ETM_AccountBlock"; //帐号冻结
    public static final String MESSAGE_WITHDRAW_SUCCESS = "ETM_WithdrawSuccess"; //提现成功
    public static final String MESSAGE_DYNAMIC_DELETED = "ETM_DynamicBeReported"; //动态被删除
    public static final String MESSAGE_DYNAMIC_BE_LIKED = "ETM_DynamicBeLiked"; //动态被点赞
    /**
     * The value "ETM_SendPunishmentRedpacket" extends MESSAGE_OWNER_TASK_PUNISHMENT's
     * "ETM_SendPunishment" by a suffix. A startsWith test on the shorter string matches both,
     * while equals keeps them apart.
     */
    public static final String MESSAGE_BACK_RED_PACKET = "ETM_SendPunishmentRedpacket"; //撤回的红包


    /**
     * 魅力提升提醒
     */
    public static final String MESSAGE_CHARM_UP = "ETM_CharmAdvance2To3";


    /**
     * 版本更新
     */
    public static final String MESSAGE_VERSION_NOTICE = "ETM_VersionNotice";

    /**
     * 通知类型
     */
    public static final String NOTICE_MESSAGE_TYPE = "notice_type";

    public static final String NOTICE_MESSAGE_CLUB_EXIT = "club_exit";
    public static final String NOTICE_MESSAGE_CLUB_BAN = "club_ban_notice";
    public static final String NOTICE_MESSAGE_LUCK_GET = "luck_get";
    public static final String NOTICE_MESSAGE_LUCK_UNGET = "luck_unget";
    /**
     * These two spell the word "lucky"/"unlucky", while the pair above uses "luck_". The spellings
     * are not interchangeable under equality.
     */
    public static final String NOTICE_MESSAGE_LUCK_GET_SEND = "lucky_getdiamond";
    public static final String NOTICE_MESSAGE_LUCK_UNGET_SEND = "unlucky_getdiamond";
    public static final String NOTICE_MESSAGE_CHANGE_REDPACKET = "change_redpacket";
    public static final String NOTICE_MESSAGE_CHANGE_CLUB_TASK = "change_club_task";
    /**
     * Distinct from MESSAGE_OWBER_REFUND_REDPACKET, which holds "ETM_RefundRedpacket", even though
     * both names mention refunded red packets.
     */
    public static final String NOTICE_MESSAGE_REFUND_REDPACKET = "refund_redpacket";
    /**
     * Distinct from MESSAGE_OWBER_REDPACKET_BE_GRAB, which holds "ETM_DayRedpacketBeGrab". The two
     * values differ in prefix and case.
     */
    public static final String NOTICE_MESSAGE_REDPACKET_BE_GRAB = "redpacket_be_grab";
    public static final String NOTICE_MESSAGE_SET_SECRET = "set_secret";
    public static final String NOTICE_MESSAGE_CANCEL_SECRET = "cancel_secret";
    /**
     * Also distinct from MESSAGE_ETM_ChatAwardOfTwentyFive. "chat_award_twenty_five" and
     * "get_award_twenty_five" differ only in their first word.
     */
    public static final String NOTICE_MESSAGE_ChatAwardOfTwentyFive = "chat_award_twenty_five";
    public static final String NOTICE_MESSAGE_GetAwardOfTwentyFive = "get_award_twenty_five";
    //无钻石拨打电话提示
    public static final String MESSAGE_CALL_NO_DIAMOND = "call_no_diamond";
    public static final String MESSAGE_CALL_CLOSE_NOTICE = "call_close_notice";

    /**
     * This value is camelCase, unlike the snake_case values around it, so a lookup by "msg_id"
     * would not find it.
     */
    public static final String MESSAGE_MSG_ID = "msgId";

    /**
     * Equal to MESSAGE_GROUP_SENDING_NOTICE. Both names resolve to "group_sending_notice".
     */
    public static final String NOTICE_MESSAGE_GROUP_SENDING_NOTICE = "group_sending_notice";

    /**
     * 聊天业务
     */
    public static final String MESSAGE_GAME_CHECK = "punishment_check";
    public static final String NOTICE_MESSAGE_REDPAKCET_ACCOST_SUCCESS = "redpacket_accost_success";
    public static final String NOTICE_MESSAGE_REDPAKCET_ACCOST_FAIL = "redpacket_accost_fail";

    /**
     * 消息通知
     */
    public static final String MESSAGE_SUMMON_CALL = "summon_voice_comment";

    public static final String MESSAGE_CALL_HANGUP_PHONE_IN = "call_hangup_phone_in";

    public static final String MESSAGE_APPLY_NOTIFICATION = "apply_notification";
    public static final String NOTICE_MESSAGE_INVITE_RECHARGE = "invite_recharge_success";//邀请充值成功

    /**
     * 任务红包领取
     */
    public static final String NOTICE_MESSAGE_TASK_REDPACKET_GET = "redpacket_get";

    /**
     * 握手拨打电话
     */

    public static final String ACTION_VOICE_MATCH_ACCEPT = "voiceMatchAccept";
    /**
     * With ACTION_VOICE_MATCH_ACCEPT above, these are five camelCase action values. Each is a
     * separate literal, and "voiceMatching" shares the prefix "voiceMatch" with three of the
     * others.
     */
    public static final String ACTION_VOICE_MATCH_REFUSE = "voiceMatchRefuse";
    public static final String ACTION_VOICE_MATCHING = "voiceMatching";
    public static final String ACTION_VOICE_MATCH_CANCEL = "voiceMatchCancel";
    public static final String ACTION_VOICE_IN_BUSY = "voiceInBusy";


    public static final String MESSAGE_ATTENTION = "talk_relation_attention";
    public static final String MESSAGE_FIRSHT_MATCHING = "first_matching";
    public static final String MESSAGE_BURN_PHOTO = "burn_photo";

    /**
     * 任务领取红包
     */
    public static final String MESSAGE_FINISHED_TASK = "finished_task";

    public static final String MESSAGE_CHAT_NO_DIAMOND = "chat_no_diamond";
    public static final String MESSAGE_CHAT_ORDER_CONTENT = "chat_order_content";

    /**
     * These two attribute names differ only in "voice" versus "video". Each holds a plain
     * lowercase string.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /*@成员列表*/
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";

    //表情
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    /**
     * Shares the "em_" prefix with MESSAGE_ATTR_AT_MSG and MESSAGE_ATTR_EXPRESSION_ID.
     */
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    /**
     * Uppercase "ALL" stands apart from the lowercase values in this file. A case-sensitive
     * comparison with "all" does not match it.
     */
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    /**
     * The three chat-type integers are 1, 2 and 3, all distinct. As primitive compile-time
     * constants they can serve as switch case labels.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * The EXTRA_ keys are camelCase strings. Like every String here, a reader must spell them
     * exactly, such as "chatType" and not "chat_type".
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CLUB_DETAIL = "clubDetail";
    public static final String EXTRA_TARGET_USER_DETAIL = "targetUserDetail";
}
