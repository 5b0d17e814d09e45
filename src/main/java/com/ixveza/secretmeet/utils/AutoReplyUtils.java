/*
 * Picks canned support replies and warning notices for chat text by substring matching.
 * getAutoContent finds the first listed keyword in the text and keywordsMatch turns it into reply
 * text. The warn methods save a notice into a conversation through MessageUtil when a message
 * contains flagged words. getServiceAutoContent matches against a keyword list held by
 * MyApplication, inserts the reply as a service message and posts a refresh event.
 */
package com.ixveza.secretmeet.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.entiy.club.KeywordBean;
import com.ixveza.secretmeet.entiy.club.MixTemplateBean;
import com.ixveza.secretmeet.event.RefreshRelationEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AutoReplyUtils {

    /**
     * Order matters: getAutoContent takes the first entry that occurs in the text, so earlier
     * entries win when several appear.
     */
    private static final String[] keywords = {
            "提现",
            "安卓和苹果互通吗",
            "钻石",
            "怎么获得钻石",
            "充钱",
            "聊天都要耗费钻石吗",
            "消息",
            "收费",
            "被骗",
            "骗子",
            "举报",
            "诈骗",
            "审核",
            "认证",
            "人脸",
            "匹配",
            "通话多少心",
            "连麦",
            "语音",
            "拉黑",
            "封禁",
            "解封",
            "封号"};
    /**
     * Returns "" for null input or when no keyword occurs. Example: "消息要钻石吗" contains both "钻石"
     * and "消息", but "钻石" comes first in the array, so the diamond reply is returned instead of the
     * per-message one.
     */
    public static String getAutoContent(String content) {
        if (content == null)
            return "";
        String keyword = "";
        for (String s : keywords) {
            if (content.contains(s)) {
                keyword = s;
                break;
            }
        }
        return keywordsMatch(keyword);
    }


    /**
     * Several case labels share one reply. A keyword with no case, including "", leaves the result
     * as "".
     */
    public static String keywordsMatch(String keyword) {
        String replyContent = "";
        switch (keyword) {
            case "钻石":
            case "怎么获得余钻石":
            case "安卓和苹果互通吗":
            case "充钱":
                replyContent = "钻石通过充值获取，是本平台的虚拟货币，它的作用有，和女生聊天，通话，赠送礼物等。ios和安卓互通。";
                break;
            case "提现":
                replyContent = "提现一般都是次日到账，请稍安勿躁~";
                break;
            case "收费":
            case "消息":
            case "聊天都要耗费钻石吗":
                replyContent = "每条消息2钻石。";
                break;
            case "被骗":
            case "骗子":
            case "举报":
            case "诈骗":
                replyContent = "请提供对方的id或主页截图，并简述被骗过程，我们将尽快核实，如该用户违反平台规定，我们将会对该用户进行处理。请保护好自己，谨防诈骗，详情请查看公告内的防骗指南。感谢您的举报，我们将尽快处理并通知您处理结果。";
                break;
            case "审核":
            case "认证":
            case "人脸":
                replyContent = "真人认证要求必须是女生，本人出镜，有近距离正脸露出，面部无遮挡，并且要完整口述所给出的数字。如长时间审核未通过，则不符合本平台要求。";
                break;
            case "匹配":
                replyContent = "系统匹配时间结束后，在您下次点击匹配之前，将不再为您继续匹配。";
                break;
            case "拉黑":
                replyContent = "拉黑在对方主页的右上角可以查看，拉黑后对方将无法给您发送消息，您仍然可以看到对方的动态。";
                break;
            case "封号":
            case "封禁":
            case "解封":
                replyContent = "如账号被封三天，则三天后自动解除，永久封禁的账号是不可以解封的哦。";
                break;
            case "连麦":
            case "语音":
            case "通话多少心":
                replyContent = "聊天页面点击通话会显示哦，连麦根据女生的等级收费。";
                break;
        }
        return replyContent;
    }

    public static void sendThirdChatWayWarn(String conversationId, String msg) {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // The setting may arrive as the literal text "null", which counts as missing.
        if (versionData == null || versionData.getFraudHintKeyword() == null || versionData.getFraudHintKeyword().equals("null")) {
            return;
        }
        // The setting is a comma-separated word list. The loop stops at the first hit, so at most
        // one notice is saved per message.
        String[] warnWords = versionData.getFraudHintKeyword().split(",");
        for (String warnWord : warnWords) {
            if (msg.contains(warnWord)) {
                MessageUtil.saveNoticeMessage(conversationId, "warn_thirdpart_contact", "禁止添加平台外的联系方式，如您执意要添加的话，在平台外造成的一切损失平台概不负责。");
                break;
            }
        }
    }

    /**
     * Branches are tested in order and only the first match yields a notice. Each test is a plain
     * substring check, so "ss" also matches inside longer words.
     */
    public static void getGirlWarnText(String conversationId, String msg) {
        if (msg == null)
            return;
        String msgText = null;
        if (msg.contains("白嫖")) {
            msgText = "请文明聊天，如被用户举报，将会面临封禁的处罚。";
        } else if (msg.contains("看吗") || msg.contains("ss")) {
            msgText = "新建立关系卖图会引起对方反感，如被用户举报，将会面临封禁的处罚。";
        } else if (msg.contains("礼物") || msg.contains("🎁")) {
            msgText = "新建立关系索要礼物会引起对方反感，如被用户举报，将会面临封禁的处罚。";
        }
        if (msgText == null)
            return;
        MessageUtil.saveNoticeMessage(conversationId, "warn_yellow_contact", msgText);
    }

    public static void getServiceAutoContent(String msg) {
        MixTemplateBean serviceAutoReplyBean = MyApplication.getInstance().getServiceAutoReplyBean();
        if (serviceAutoReplyBean == null) {
            return;
        }
        String content = serviceAutoReplyBean.getContent();
        Gson gson = new Gson();
        // The template content is a JSON array of key/value objects, parsed again on every call.
        List<KeywordBean> data = gson.fromJson(content, new TypeToken<List<KeywordBean>>() {
        }.getType());
        if (data == null) {
            return;
        }
        String replyContent = null;
        for (int i = 0; i < data.size(); i++) {
            // A message matches if it contains a key, or if it is part of a key and longer than
            // one character. Example: the key "提现到账" matches the message "提现" by the second test,
            // while "提" matches only if it contains a whole key. The first match in list order
            // wins.
            if (msg.contains(data.get(i).getKey()) || (data.get(i).getKey().contains(msg) && msg.length() > 1)) {
                replyContent = data.get(i).getValue();
                break;
            }
        }
        if (replyContent == null) {
            return;
        }
        MessageUtil.insertAteenServiceMessage(replyContent);
        EventBus.getDefault().post(new RefreshRelationEvent(14));

    }

}
