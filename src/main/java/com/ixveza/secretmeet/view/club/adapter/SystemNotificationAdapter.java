/*
 * Renders each system-notification chat message as one list row with a time and a content text.
 * For every row, convert reads the message's "message_type" and "content" string attributes and
 * parses the content as JSON into an EaseBackData. The time comes from that data's created date,
 * falling back to its send date. The type then picks either a fixed text or a template, filled
 * from the parsed data, the message's text body, the app-wide version data or the signed-in user's
 * sex. Types not listed show the raw body text.
 */
package com.ixveza.secretmeet.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.List;

/**
 * Shows the messages in the list passed to the constructor, inflating item_system_notification for
 * each row.
 */
public class SystemNotificationAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
    public SystemNotificationAdapter(List<EMMessage> data) {
        super(R.layout.item_system_notification,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        // These defaults are used when the attributes can't be read. Since "text" matches no case,
        // such a row falls to the default branch and shows the body text.
        String type = "text";
        String content = "";
        try {
            type = item.getStringAttribute("message_type");
            content = item.getStringAttribute("content");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // A new Gson is built for every row. Each use of backData below is guarded against null,
        // so a row without parsed data still gets a text.
        EaseBackData backData = new Gson().fromJson(content, EaseBackData.class);
        // The created date wins over the send date. With neither, tv_time is not set here.
        if (backData != null && backData.getCreatedDate() != null){
            helper.setText(R.id.tv_time,backData.getCreatedDate());
        }else if (backData != null && backData.getSendDate() != null){
            helper.setText(R.id.tv_time,backData.getSendDate());
        }
        // Each case sets only tv_content. For example, ETM_SquareReply with msgContent "Hi" shows
        // "Hi", then a line break, then the details prompt.
        switch (type) {
            case "ETM_SquareReply":
                if (backData != null && backData.getMsgContent() != null){
                    helper.setText(R.id.tv_content,backData.getMsgContent()+"\n点击查看详情>");
                }else {
                    helper.setText(R.id.tv_content,"声音广场通知");
                }
                break;
            case "ETM_VoiceCheckFail":
                // The rejection reason is read from the message body rather than from backData, so
                // this case requires the body to be an EMTextMessageBody.
                helper.setText(R.id.tv_content,String.format("您的声音名片未通过审核，理由：%s，请在【自己】页面重新提交“声音名片”",((EMTextMessageBody) item.getBody()).getMessage()));
                break;
            case "ETM_VoiceCheckSuccess":
                helper.setText(R.id.tv_content,"您的声音名片已通过审核");
                break;
            case "ETM_KickOutClub":
                // A missing backData leaves the club name empty inside the brackets.
                helper.setText(R.id.tv_content,"您被群主移出俱乐部「"+(backData != null ? backData.getClubName() : "")+"」");
                break;
            case "ETM_DynamicBeReported":
                helper.setText(R.id.tv_content,"您的瞬间【"+(backData != null ? backData.getDynamicContent() : "")+"】被多人举报，已经下架");
                break;
            case "ETM_DynamicBeLiked":
                helper.setText(R.id.tv_content,(backData != null ? backData.getNickname() : "")+"点赞了你的动态，快去和TA打招呼吧 >");
                break;
            // ETM_ActivityNotice sets no content text.
            case "ETM_ActivityNotice":
                break;
            case "ETM_CharmAdvance2To3":
                // The contact handle comes from the app-wide version data when it is loaded,
                // otherwise from a fixed fallback handle.
                VersionData versionData = MyApplication.getInstance().getVersionData();
                String wechat;
                if (versionData == null){
                    wechat = "vip_helper_01";
                }else {
                    wechat = versionData.getWechat();
                }
                helper.setText(R.id.tv_content,"恭喜升级魅力3，已为您安排了VIP顾问指导，请添加联系方式："+wechat+"，获得更多收益帮助。");
                break;
            case "ETM_BeautyCertificationSuccess":
                helper.setText(R.id.tv_content,"您的颜值卡已通过");
                break;
            case "ETM_BeautyCertificationFail":
                // Sex code 1 gets a plain retry prompt. Any other code gets the rejection reason
                // from the text body plus a coloured prompt built from HTML.
                if (MyApplication.getInstance().getUserData().getSex() == 1){
                    helper.setText(R.id.tv_content,"新的颜值卡未通过颜值认证，如需认证请重新提交 >");
                }else {
                    helper.setText(R.id.tv_content, CommonUtil.htmlToCharSequence(String.format("你的颜值卡未通过审核，理由：%s<font color=\"#33DDFF\">%s</font>，", ((EMTextMessageBody) item.getBody()).getMessage(),
                            "请重新认证 >")));
                }
                break;
            case "ETM_FraudGuide":
                // Any parsed backData supplies the text through getSystemMessage. Only a missing
                // backData shows the built-in warning.
                if (backData != null){
                    helper.setText(R.id.tv_content,backData.getSystemMessage());
                }else {
                    helper.setText(R.id.tv_content,"本平台严禁添加第三方联系方式(如QQ，微信等)，禁止以任何方式引导下载其他软件，经系统检测或收到举报核实违规属实，将会根据情况对相关账号进行封号处理，请各位用户保护好自己，谨防诈骗！\n" +
                            "欢迎平台所有用户进行监督举报，\n" +
                            "查看防骗指南＞>");
                }
                break;
            case "ETM_RankNotice":
                helper.setText(R.id.tv_content, CommonUtil.htmlToCharSequence("全新升级等级特权，招募更多优质小姐姐，<font color=\"#33DDFF\">快来点击查看全新等级升级计划和等级特权哦 >></font>"));
                break;
            case "ETM_VersionNotice":
                helper.setText(R.id.tv_content, CommonUtil.htmlToCharSequence("号外号外！全新推出小姐姐技能包：虚拟女友、陪玩游戏、哄睡、叫醒等陪伴技能，钻石收入将提升200%，诚邀加入！<font color=\"#33DDFF\">了解开通详情 ></font>"));
                break;
            case "ETM_DayRedPacketNoMoney":
                helper.setText(R.id.tv_content,"当前余额不足发放每日红包，连续3天未发放群内将禁言");
                break;
            case "ETM_WithdrawSuccess":
                helper.setText(R.id.tv_content,"提现金额：￥"+(backData != null ? backData.getWithdrawMoney() : "")+"，提现成功");
                break;
            case "ETM_FishSubsidy":
                // This is the same fallback pattern as ETM_SquareReply, but the message text is
                // shown without the details suffix.
                if (backData != null && backData.getMsgContent() != null){
                    helper.setText(R.id.tv_content,backData.getMsgContent());
                }else {
                    helper.setText(R.id.tv_content,"捕鱼海域补贴通知");
                }
                break;
            case "ETM_LuckyStarLottery":
                if (backData != null && backData.getMsgContent() != null){
                    helper.setText(R.id.tv_content,backData.getMsgContent());
                }else {
                    helper.setText(R.id.tv_content,"幸运星中奖啦，快去钻石余额查看~");
                }
                break;
            case "ETM_CommunityCertificationSuccess":
                helper.setText(R.id.tv_content,"您的真人认证已通过");
                break;
            case "ETM_CommunityCertificationFail":
                helper.setText(R.id.tv_content,"您的真人认证未通过，请在【认证】页面重新完成“真人认证”");
            break;
            case "ETM_ViolationRegulations":
                // Like ETM_FraudGuide, parsed data always wins over the built-in statement text.
                if (backData != null){
                    helper.setText(R.id.tv_content,backData.getSystemMessage());
                }else {
                    helper.setText(R.id.tv_content,"平台官方声明！\n\n" +
                            "一直以来本平台积极响应国家号召，严禁一切涉政、涉黄、涉赌、涉毒等违法行为，强力打击低俗擦边内容！请全体用户严格遵守 《违规管理条例》，文明聊天，文明交友，共同营造积极健康的网络环境！\n" +
                            "对于违规的用户，严惩不贷，情节严重者，追究其法律责任！欢迎大家监督，有任何违规行为，请在App内进行举报。\n" +
                            "点击查看违规管理条例＞>");
                }
                break;
            default:
                // Any other type, including the "text" default, shows the body text unchanged,
                // which again requires a text body.
                helper.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage());
                break;
        }
    }
}
