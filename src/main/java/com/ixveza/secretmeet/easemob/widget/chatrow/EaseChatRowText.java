/*
 * Renders one chat message as a row and fills the bubble that the message's string attributes
 * select, such as text, image, video, gift, notice, voice, burn photo, red-packet live, dice,
 * finger guess or question cards. onInflateView picks the received or sent layout, and
 * onFindViewById caches its views. onSetUpView then hides every bubble through hideAllBubble and
 * branches on the message_type attribute; ETM_SendPm first unwraps a nested MessageBean JSON from
 * the content attribute and branches on its own type. Images and videos older than one hour get
 * expired placeholders, and received burn photos are pixelated by getMosaicsBitmaps. Dice and
 * finger results animate through the shared Handler and post DiceEvents on the EventBus, while
 * onViewUpdate and the ding listener keep the send-status and read-count views current.
 */
package com.ixveza.secretmeet.easemob.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.domain.EaseBackData;
import com.ixveza.secretmeet.easemob.domain.EaseDice;
import com.ixveza.secretmeet.easemob.domain.EaseFinger;
import com.ixveza.secretmeet.easemob.domain.EaseGift;
import com.ixveza.secretmeet.easemob.domain.EasePhoto;
import com.ixveza.secretmeet.easemob.domain.EaseRedpacketPhoto;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.entiy.MessageBean;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.event.DiceEvent;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.utils.LoadDian9TuUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TimeUtil;
import com.ixveza.secretmeet.widget.RoundRectImageView;
import com.ixveza.secretmeet.widget.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单聊详情
 */
public class EaseChatRowText extends EaseChatRow{

    /**
     * bubbleText is styled by setBubbleView for single chats and carries every plain-text variant,
     * including several system types such as ETM_SquareReply and ETM_FraudGuide; bubbleActivity
     * and its two text views are filled only for ETM_ActivityNotice.
     */
    LinearLayout bubbleText, bubbleActivity;
    TextView tvChatcontent,tvActivityContent, tvActivityDetail;
    //图片
    RelativeLayout bubbleImage;
    /**
     * Image bubble shared by the ETM_SendPm and plain image paths; imImage is resized by
     * setImageSize from the width and height query of the type string before any loading, and
     * tvImageOnlineIcon is visible only when the online value equals "1".
     */
    RoundedImageView imImage;
    TextView tvImageOnlineIcon;
    //视频
    RelativeLayout bubbleVideo;
    /**
     * Video bubble: imVideo gets a frame through GlideUtils.showOssVideo or the expired
     * placeholder, and tvVideoTime shows the duration query value formatted by
     * TimeUtil.getVideoTimeByDuration.
     */
    RoundedImageView imVideo;
    TextView tvVideoOnlineIcon, tvVideoTime;
    //礼物
    FrameLayout bubbleGift;
    /**
     * Plain gift bubble, shown only when a gift message has no accost_content attribute;
     * layoutChat takes the place of imGiftAvatar for gifts whose type is bubble, and ivLabel shows
     * a label image only when a label URL is present.
     */
    RoundRectImageView imGiftAvatar;
    FrameLayout layoutChat;
    TextView tvGiftName,tvGiftCount, tvDiamond;
    /**
     * Centred notice line reused by notice_message, the call-end types, ETM_BlindGiveFrame and the
     * two warning types; hideAllBubble hides it first, so each branch that uses it sets it visible
     * again.
     */
    TextView tvNoticeMessage;
    ImageView ivLabel;

    /**
     * Relation notice group for talk_relation_attention; only layoutBoyNotice changes visibility,
     * based on getSex() == 1, while layoutGirlNotice and the two ImageViews are looked up but not
     * changed here.
     */
    LinearLayout layoutSingleNotice;
    TextView layoutBoyNotice;
    LinearLayout layoutGirlNotice;

    /**
     * Balance notice for chat_no_diamond; the title is always hidden and only the content line
     * receives text.
     */
    LinearLayout layoutNoDiamondNotice;
    TextView tvNoDiamondTitle, tvNoDiamondContent, tvAttentionType;
    ImageView ivBoyNotice, ivGirlNotice;


    /**
     * Call bubble shared by voice_call, styled through setBubbleView, and vd_call, which only sets
     * a direction-dependent left icon; both show the body text.
     */
    LinearLayout bubbleCall;
    TextView tvCallcontent;

    /**
     * Holds the dice animation drawable while it plays and the final face image after showDice
     * finishes.
     */
    private ImageView bubbleInteractionDice;

    /**
     * These three layouts, like ivUnreadVoice, are the only views hideAllBubble checks for null
     * before hiding them.
     */
    private LinearLayout layoutVoiceHangupDesc,layoutVoiceHangupPhoneIn;

    private LinearLayout layoutCallCloseNotice;

    /**
     * Runs the delayed ends of the dice and finger animations and the 200 ms delayed start of sent
     * finger animations; its runnables read the row's message field when they fire.
     */
    Handler handler = new Handler();

    /**
     * Finger-guess view: plays the left or right animation drawable, then shows the final hand
     * chosen by showFingerAnimation.
     */
    private ImageView bubble_interaction_finger;

    //阅后即焚
    private RelativeLayout bubble_burn_image;
    private ImageView iv_burn_image;
    private TextView tv_image_burn_icon,tv_burn_status;
    /**
     * Last pixelated bitmap built for a received burn photo; each Glide callback overwrites it
     * before setting it on iv_burn_image.
     */
    private Bitmap bitmap;
    //红包直播
    private FrameLayout bubble_redpacket_image;
    /**
     * Red-packet live bubble: tv_image_redpacket_icon shows the unlock or photo/video label, while
     * tv_live_video_time and iv_redpacket_video_play appear only for video content.
     */
    private ImageView iv_redpacket_image;
    private TextView tv_image_redpacket_icon,tv_live_video_time;
    private ImageView iv_redpacket_video_play;
    /**
     * Voice bubble: tvLength shows the duration from the voice URI, ivVoice is handed to
     * setBubbleView for styling, and ivUnreadVoice marks received messages not yet listened to.
     */
    private RelativeLayout bubbleVoice;
    private TextView tvLength;
    private LottieAnimationView ivVoice;
    private ImageView ivUnreadVoice;
    //搭讪礼物
    private RelativeLayout bubble_accost_gift;
    /**
     * Accost gift bubble, used instead of bubbleGift when the message carries an accost_content
     * attribute; tv_accost_gift_name shows the gift line with the gift name tinted.
     */
    private ImageView iv_accost_gift_avatar;
    private TextView tv_accost_gift_name;
    private TextView tv_accost_content;
    private TextView tv_accost_line;
    /**
     * Question card: in the avatar names, first and second give the answer position (answerList[0]
     * or [1]), while one marks the local user's choice and two the other party's.
     */
    private LinearLayout bubble_real_talk;
    private TextView tv_chat_real_talk_content,tv_chat_real_talk_answer_one,tv_chat_real_talk_answer_two;
    private ImageView iv_chat_first_avatar_two,iv_chat_first_avatar_one,iv_chat_second_avatar_one,iv_chat_second_avatar_two;
    /**
     * Wrapper that hideAllBubble collapses; branches that show bubble-style content set it visible
     * again, while the notice branches leave it hidden.
     */
    RelativeLayout layoutMessageItem;

    /**
     * Passes everything to EaseChatRow; message, context, inflater and the status views used below
     * are inherited from it or its ancestors.
     */
    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter, List<MemberData> memberList) {
        super(context, message, position, adapter, memberList);
    }

    @Override
    protected void onInflateView() {
        // Received messages use ease_row_received_message and every other direction the sent
        // layout; the chosen layout is attached directly to this row.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    /**
     * Caches views from whichever layout onInflateView attached, and must run before onSetUpView,
     * which uses these fields directly. Apart from the four views hideAllBubble checks for null,
     * each id here must exist in both layouts.
     */
    @Override
    protected void onFindViewById() {
        layoutMessageItem = findViewById(R.id.layout_message_item);
        bubbleText = findViewById(R.id.bubble_text);
        tvChatcontent = findViewById(R.id.tv_chatcontent);

        bubbleActivity = findViewById(R.id.bubble_activity);
        tvActivityContent = findViewById(R.id.tv_activity_content);
        tvActivityDetail = findViewById(R.id.tv_activity_detail);
        //图片
        bubbleImage = findViewById(R.id.bubble_image);
        imImage = findViewById(R.id.im_image);
        tvImageOnlineIcon = findViewById(R.id.tv_image_online_icon);
        //视频
        bubbleVideo = findViewById(R.id.bubble_video);
        imVideo = findViewById(R.id.im_video);
        tvVideoOnlineIcon = findViewById(R.id.tv_video_online_icon);
        tvVideoTime = findViewById(R.id.tv_video_time);
        //礼物
        bubbleGift = findViewById(R.id.bubble_gift);
        imGiftAvatar = findViewById(R.id.im_gift_avatar);
        layoutChat = findViewById(R.id.layout_chat);
        tvGiftName = findViewById(R.id.tv_gift_name);
        tvGiftCount = findViewById(R.id.tv_gift_count);
        tvDiamond = findViewById(R.id.tv_diamond);
        ivLabel = findViewById(R.id.iv_label);

        tvNoticeMessage = findViewById(R.id.tv_notice_message);
        layoutSingleNotice = findViewById(R.id.layout_single_notice);
        layoutBoyNotice = findViewById(R.id.layout_boy_notice);
        layoutGirlNotice = findViewById(R.id.layout_girl_notice);
        tvAttentionType = findViewById(R.id.tv_attention_type);
        ivBoyNotice = findViewById(R.id.iv_boy_notice);
        ivGirlNotice = findViewById(R.id.iv_girl_notice);

        layoutNoDiamondNotice  = findViewById(R.id.layout_no_diamond_notice);
        tvNoDiamondTitle = findViewById(R.id.tv_no_diamond_title);
        tvNoDiamondContent = findViewById(R.id.tv_no_diamond_content);

        bubbleCall = findViewById(R.id.bubble_call);
        tvCallcontent = findViewById(R.id.tv_callcontent);

        bubbleInteractionDice = findViewById(R.id.bubble_interaction_dice);

        layoutVoiceHangupDesc = findViewById(R.id.layout_voice_hangup_desc);
        layoutVoiceHangupPhoneIn = findViewById(R.id.layout_voice_hangup_phone_in);
        layoutCallCloseNotice = findViewById(R.id.layout_call_close_notice);
        bubble_interaction_finger = findViewById(R.id.bubble_interaction_finger);
        //阅后即焚
        bubble_burn_image = findViewById(R.id.bubble_burn_image);
        iv_burn_image = findViewById(R.id.iv_burn_image);
        tv_image_burn_icon = findViewById(R.id.tv_image_burn_icon);
        tv_burn_status = findViewById(R.id.tv_burn_status);

        //红包直播
        bubble_redpacket_image = findViewById(R.id.bubble_redpacket_image);
        iv_redpacket_image = findViewById(R.id.iv_redpacket_image);
        iv_redpacket_video_play = findViewById(R.id.iv_redpacket_video_play);
        tv_image_redpacket_icon = findViewById(R.id.tv_image_redpacket_icon);
        tv_live_video_time = findViewById(R.id.tv_live_video_time);
        bubble_accost_gift = findViewById(R.id.bubble_accost_gift);
        iv_accost_gift_avatar = findViewById(R.id.iv_accost_gift_avatar);
        tv_accost_gift_name = findViewById(R.id.tv_accost_gift_name);
        tv_accost_content = findViewById(R.id.tv_accost_content);
        tv_accost_line = findViewById(R.id.tv_accost_line);
        bubbleVoice = findViewById(R.id.bubble_voice);
        tvLength = findViewById(R.id.tv_duration);
        ivVoice = findViewById(R.id.iv_voice);
        ivUnreadVoice = findViewById(R.id.iv_unread_voice);
        bubble_real_talk = findViewById(R.id.bubble_real_talk);
        tv_chat_real_talk_content = findViewById(R.id.tv_chat_real_talk_content);
        tv_chat_real_talk_answer_one = findViewById(R.id.tv_chat_real_talk_answer_one);
        iv_chat_first_avatar_two = findViewById(R.id.iv_chat_first_avatar_two);
        iv_chat_first_avatar_one = findViewById(R.id.iv_chat_first_avatar_one);
        tv_chat_real_talk_answer_two = findViewById(R.id.tv_chat_real_talk_answer_two);
        iv_chat_second_avatar_two = findViewById(R.id.iv_chat_second_avatar_two);
        iv_chat_second_avatar_one = findViewById(R.id.iv_chat_second_avatar_one);

    }

    /**
     * Fills the row for the current message. The body is cast to EMTextMessageBody, whose text is
     * the fallback for many types. After styling bubbleText and resetting every bubble, control
     * splits on message_type: ETM_SendPm reads a MessageBean from the content attribute and
     * switches on its own type. Other types read message_content and go through an if-else chain
     * whose order matters, because the contains("image") and contains("video") tests run before
     * any exact match.
     */
    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Group chats get fixed send or receive backgrounds; single chats go through
        // CommonUtil.setBubbleView with the member data of whoever wrote the message, so the
        // bubble can follow that member's data.
        if(message.getChatType() == EMMessage.ChatType.GroupChat){
            if(message.direct() == EMMessage.Direct.SEND){
                bubbleText.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
            } else {
                bubbleText.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
            }
        } else {
            if(message.direct() == EMMessage.Direct.SEND){
                CommonUtil.setBubbleView(context, bubbleText, tvChatcontent, MyApplication.getInstance().getUserData(), R.drawable.ease_chatfrom_send_bg);
            } else {
                // The sender's MemberData comes from the contact map keyed by the sender id with
                // the htho.user. prefix removed; a sender absent from the map yields null, which
                // is passed on unchanged.
                MemberData memberData = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.",""));
                CommonUtil.setBubbleView(context, bubbleText, tvChatcontent,memberData, R.drawable.ease_chatfrom_receive_bg);
            }
        }

        // A missing message_type attribute is printed and handled as "text", so the row still
        // renders through the generic switch below.
        String messageType = null;
        try {
            messageType = message.getStringAttribute("message_type");
        } catch (HyphenateException e) {
            e.printStackTrace();
            messageType = "text";
        }
        // Resetting every bubble first means a row set up again for a different message shows only
        // what the matching branch below turns back on.
        hideAllBubble();
        if (message.direct() == EMMessage.Direct.SEND){
            try {
                // Only the presence of a send_fail int attribute matters and its value is ignored:
                // present shows self_msg_status, absent hides it. Received messages leave
                // self_msg_status as it was.
                message.getIntAttribute("send_fail");
                self_msg_status.setVisibility(View.VISIBLE);
            } catch (HyphenateException e) {
                e.printStackTrace();
                self_msg_status.setVisibility(View.GONE);
            }
        }
        // Any exception inside this block, such as a JSON parse error, a null child type or a
        // short answer list, is caught at its end and printed, and views already set stay as they
        // are.
        if (messageType.equals("ETM_SendPm")) {
            try {
                String content  = message.getStringAttribute("content");
                MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                String childMsgType = messageBean.getMessage_type();
                String messageContent = messageBean.getMessage_content();
                // Child types are tested with contains, so a type such as
                // image?width=300&height=600 lands here. Uri.parse reads its query: ratio = 300 /
                // 600 = 0.5, which setImageSize turns into a 204 by 408 view. A height of zero or
                // less keeps ratio 1, and a missing width or height leaves the view's size
                // unchanged.
                if (childMsgType.contains("image")){
                    //图片消息、倒计时
                    layoutMessageItem.setVisibility(VISIBLE);
                    String liveUrl = messageBean.getOnline();
                    Uri uri = Uri.parse(childMsgType);
                    String imgWidth = uri.getQueryParameter("width");
                    String imgHeight = uri.getQueryParameter("height");
                    float ratio = 1;
                    if (imgWidth != null && imgHeight != null){
                        ratio = Float.valueOf(imgHeight) > 0 ? Float.valueOf(imgWidth)/Float.valueOf(imgHeight) : 1;
                        setImageSize(ratio, imImage);
                    }
                    bubbleImage.setVisibility(VISIBLE);
                    //检查是否已过期
                    if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                        imImage.setImageResource(R.mipmap.ch_photo_expire);
                    } else {
                        GlideUtils.showImage(imImage, messageContent);
                    }
                    // The online flag travels inside the MessageBean here, and only the exact
                    // string "1" shows the icon.
                    tvImageOnlineIcon.setVisibility("1".equals(liveUrl) ? View.VISIBLE : View.GONE);
                } else if (childMsgType.contains("video")){
                    //视频消息
                    layoutMessageItem.setVisibility(VISIBLE);
                    // Same width and height handling as the image case; the duration value from
                    // the same query string feeds tvVideoTime.
                    Uri uri = Uri.parse(childMsgType);
                    String imgWidth = uri.getQueryParameter("width");
                    String imgHeight = uri.getQueryParameter("height");
                    String duration = uri.getQueryParameter("duration");
                    float ratio = 1;
                    if (imgWidth != null && imgHeight != null){
                        ratio = Float.valueOf(imgHeight) > 0 ? Float.valueOf(imgWidth)/Float.valueOf(imgHeight) : 1;
                        setImageSize(ratio, imVideo);
                    }
                    String childLiveUrl = messageBean.getOnline();
                    bubbleVideo.setVisibility(VISIBLE);
                    //检查是否已过期
                    if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                        imVideo.setImageResource(R.mipmap.ch_video_expire);
                    } else {
                        GlideUtils.showOssVideo(imVideo, messageContent);
                    }
                    tvVideoTime.setText(TimeUtil.getVideoTimeByDuration(duration));
                    tvVideoOnlineIcon.setVisibility("1".equals(childLiveUrl) ? View.VISIBLE : View.GONE);
                } else {
                    // Exact child types; an unknown one hits the default and leaves the row with
                    // every bubble hidden.
                    switch (childMsgType){
                        case "text":
                            //文本消息
                            layoutMessageItem.setVisibility(VISIBLE);
                            bubbleText.setVisibility(VISIBLE);
                            // EaseSmileUtils turns emoji codes into image spans, and the SPANNABLE
                            // buffer type keeps those spans on the TextView.
                            Spannable span = EaseSmileUtils.getSmiledText(context, messageContent);
                            tvChatcontent.setText(span, TextView.BufferType.SPANNABLE);
                            break;
                        case "voice":
                            //语音消息
                            layoutMessageItem.setVisibility(VISIBLE);
                            bubbleVoice.setVisibility(VISIBLE);
                            // The voice content is itself a URI whose duration query value is
                            // shown followed by a double-quote mark, so duration=12 reads 12".
                            Uri uriVoice = Uri.parse(messageContent);
                            String length = uriVoice.getQueryParameter("duration"); //时长
                            tvLength.setText(String.format("%s\"", length));

                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                //设置语音是否已读
                                boolean isListened = false;
                                try {
                                    // A missing isListened attribute counts as not listened, so
                                    // the unread marker shows until the attribute is stored as
                                    // true.
                                    isListened = message.getBooleanAttribute("isListened");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                ivUnreadVoice.setVisibility(isListened ? View.GONE : View.VISIBLE);
                                MemberData audioMemberData = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.",""));
                                // This overload also receives ivVoice and a direction flag, true
                                // for received and false for sent, alongside the matching
                                // background.
                                CommonUtil.setBubbleView(context, bubbleVoice, tvLength,audioMemberData, R.drawable.ease_chatfrom_receive_bg, ivVoice,true);
                            } else {
                                CommonUtil.setBubbleView(context, bubbleVoice, tvLength,MyApplication.getInstance().getUserData(), R.drawable.ease_chatfrom_send_bg, ivVoice,false);
                            }

                            break;
                        case "burn_photo":
                            //阅后即焚
                            layoutMessageItem.setVisibility(VISIBLE);
                            bubble_burn_image.setVisibility(VISIBLE);
                            try {
                                // The burn photo payload is an EasePhoto JSON; a parse failure or
                                // a null result is caught at the end of this case and leaves the
                                // bubble without an image.
                                EasePhoto phoneBean = new Gson().fromJson(messageContent, EasePhoto.class);
                                String imageUrl = phoneBean.getUrl();
                                // The sender sees their own image unaltered, with pic_placeholder
                                // shown while it loads.
                                if (message.direct() == EMMessage.Direct.SEND){
                                    //检查是否已过期
                                    if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                        iv_burn_image.setImageResource(R.mipmap.ch_photo_expire);
                                    } else {
                                        GlideUtils.showImage(iv_burn_image, imageUrl,R.mipmap.pic_placeholder);
                                    }
                                } else {
                                    //检查是否已过期
                                    if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                        iv_burn_image.setImageResource(R.mipmap.ch_photo_expire);
                                    } else {
                                        // The receiver never gets the plain image: Glide loads the
                                        // URL with !small_375 appended as a bitmap, and
                                        // onResourceReady pixelates it through getMosaicsBitmaps
                                        // at level 0.02 before showing it. The callback runs after
                                        // the set-up has returned, and errors there are only
                                        // printed.
                                        Glide.with(context).asBitmap().load(imageUrl + "!small_375").into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                try {
                                                    bitmap = getMosaicsBitmaps(resource, 0.02);
                                                    iv_burn_image.setImageBitmap(bitmap);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }

                                            // The view shows the new bitmap made by
                                            // getMosaicsBitmaps rather than Glide's resource, and
                                            // this override leaves that bitmap in place.
                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                                    }
                                    // A missing isDeal counts as false; true switches the status
                                    // text and its top icon to the burned state. Only received
                                    // burn photos touch tv_burn_status here.
                                    boolean isDeal = false;
                                    try {
                                        isDeal = message.getBooleanAttribute("isDeal");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    if (isDeal) {
                                        tv_burn_status.setText("已焚毁");
                                        tv_burn_status.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.club_icon_message_chat_bubble_burned,0,0);

                                    } else {
                                        tv_burn_status.setText("阅后即焚");
                                        tv_burn_status.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.club_icon_message_chat_bubble_burn,0,0);
                                    }

                                }

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case "redpacket_live":
                            //红包直播
                            layoutMessageItem.setVisibility(VISIBLE);
                            bubble_redpacket_image.setVisibility(VISIBLE);
                            try {
                                // The payload is an EaseRedpacketPhoto JSON: getMosaicUrl gives
                                // the image shown before unlocking, and getLiveUrl decides between
                                // the photo and the video presentation.
                                EaseRedpacketPhoto photoBean = new Gson().fromJson(messageContent, EaseRedpacketPhoto.class);
                                String imageUrl = photoBean.getMosaicUrl();
                                String videoUrl = photoBean.getLiveUrl();
                                //isDeal为true是领取了，解锁
                                boolean isDeal = false;
                                try {
                                    isDeal = message.getBooleanAttribute("isDeal");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                                // Once isDeal is true, the image comes from the message's own
                                // liveUrl attribute instead of the payload's mosaic URL. An mp4
                                // URL gets the x-oss-process snapshot query appended so a still
                                // image can be shown; any other URL is loaded directly.
                                if (isDeal){
                                    //截取第一张当背景
                                    try {
                                        String localVideoUrl = message.getStringAttribute("liveUrl");
                                        if (localVideoUrl.contains("mp4")) {
                                            //检查是否已过期
                                            if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                                iv_redpacket_image.setImageResource(R.mipmap.ch_video_expire);
                                            } else {
                                                GlideUtils.showImage(iv_redpacket_image, localVideoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,w_375,h_0,ar_auto,m_fast");
                                            }
                                        } else {
                                            //检查是否已过期
                                            if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                                iv_redpacket_image.setImageResource(R.mipmap.ch_photo_expire);
                                            } else {
                                                GlideUtils.showImage(iv_redpacket_image, localVideoUrl);
                                            }
                                        }

                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    tv_image_redpacket_icon.setVisibility(VISIBLE);
                                    tv_image_redpacket_icon.setText("已解锁");
                                    tv_image_redpacket_icon.setBackgroundResource(R.drawable.ease_chatfrom_receive_redpacket_photo_bg);

                                } else {
                                    // Before unlocking, a non-null liveUrl without mp4 is labelled
                                    // as a photo, while a null URL or one containing mp4 is
                                    // labelled as a video; both show the mosaic image.
                                    if (videoUrl != null && !videoUrl.contains("mp4")) {
                                        //显示图片图标
                                        //检查是否已过期
                                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                            iv_redpacket_image.setImageResource(R.mipmap.ch_photo_expire);
                                        } else {
                                            GlideUtils.showImage(iv_redpacket_image, imageUrl);
                                        }
                                        tv_image_redpacket_icon.setVisibility(VISIBLE);
                                        tv_image_redpacket_icon.setText("Live·照片");
                                        tv_image_redpacket_icon.setBackgroundResource(R.drawable.ease_chatfrom_receive_redpacket_video_unlock_bg);
                                    } else {
                                        //显示视频图标
                                        //检查是否已过期
                                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                                            iv_redpacket_image.setImageResource(R.mipmap.ch_video_expire);
                                        } else {
                                            GlideUtils.showImage(iv_redpacket_image, imageUrl);
                                        }
                                        tv_image_redpacket_icon.setVisibility(VISIBLE);
                                        tv_image_redpacket_icon.setText("Live·瞬间");
                                        tv_image_redpacket_icon.setBackgroundResource(R.drawable.ease_chatfrom_receive_redpacket_video_unlock_bg);
                                    }
                                }
                                // The duration text and play icon follow the same test, so a null
                                // liveUrl also shows them, with the payload's duration formatted
                                // by TimeUtil.
                                if (videoUrl != null && !videoUrl.contains("mp4")) {
                                    tv_live_video_time.setVisibility(View.GONE);
                                    iv_redpacket_video_play.setVisibility(View.GONE);
                                } else {
                                    String duration = photoBean.getDuration();
                                    tv_live_video_time.setText(TimeUtil.getVideoTimeByDuration(duration));
                                    tv_live_video_time.setVisibility(VISIBLE);
                                    iv_redpacket_video_play.setVisibility(VISIBLE);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case "finger_guess":
                            //猜拳消息
                            bubble_interaction_finger.setVisibility(VISIBLE);
                            // A missing hasAnimation attribute counts as false, which makes
                            // showFingerAnimation play the animation; true shows the final hand at
                            // once.
                            EaseFinger easeFinger = new Gson().fromJson(messageContent, EaseFinger.class);
                            boolean hasAnimation = false;
                            try {
                                hasAnimation = message.getBooleanAttribute("hasAnimation");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            showFingerAnimation(easeFinger.getFinger_number(),hasAnimation,message.direct());
                            break;
                        case "real_talk":
                            layoutMessageItem.setVisibility(VISIBLE);
                            bubble_real_talk.setVisibility(VISIBLE);
                            // The template's answer string must hold at least two entries
                            // separated by ';', so "A;B" gives answerList [A, B]. With fewer
                            // entries the index access throws after the title is set, and the
                            // outer catch absorbs it.
                            TruthTemplateBean templateBean = new Gson().fromJson(messageBean.getTruthTemplate(), TruthTemplateBean.class);
                            tv_chat_real_talk_content.setText(templateBean.getTitle());
                            String[] answerList = templateBean.getAnswer().split(";");
                            tv_chat_real_talk_answer_one.setText(answerList[0]);
                            tv_chat_real_talk_answer_two.setText(answerList[1]);
                            String sendAnswer = messageBean.getAnswer();
                            // For a received question, replyAnswer is the local user's reply and
                            // puts the current user's avatar in the one slot, while sendAnswer
                            // belongs to the sender and uses getTargetAvatar in the two slot.
                            // Without replyAnswer all four avatars are hidden.
                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                try {
                                    String replyAnswer = message.getStringAttribute("replyAnswer");
                                    if (replyAnswer.equals(answerList[0])){
                                        GlideUtils.showImage(iv_chat_first_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                        iv_chat_first_avatar_one.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_one.setVisibility(GONE);
                                    } else if (replyAnswer.equals(answerList[1])){
                                        GlideUtils.showImage(iv_chat_second_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                        iv_chat_first_avatar_one.setVisibility(GONE);
                                        iv_chat_second_avatar_one.setVisibility(VISIBLE);
                                    }
                                    if (sendAnswer.equals(answerList[0])){
                                        GlideUtils.showImage(iv_chat_first_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_two.setVisibility(GONE);
                                    } else if (sendAnswer.equals(answerList[1])){
                                        GlideUtils.showImage(iv_chat_second_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(GONE);
                                        iv_chat_second_avatar_two.setVisibility(VISIBLE);
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    iv_chat_first_avatar_one.setVisibility(GONE);
                                    iv_chat_second_avatar_one.setVisibility(GONE);
                                    iv_chat_first_avatar_two.setVisibility(GONE);
                                    iv_chat_second_avatar_two.setVisibility(GONE);
                                }
                            } else {
                                //显示发送的答案
                                if (sendAnswer.equals(answerList[0])){
                                    // For a sent question the roles swap: sendAnswer is the local
                                    // user's and fills the one slot with their own avatar, and
                                    // replyAnswer fills the two slot. An answer matching neither
                                    // entry leaves that party's two avatars as they were.
                                    GlideUtils.showImage(iv_chat_first_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                    iv_chat_first_avatar_one.setVisibility(VISIBLE);
                                    iv_chat_second_avatar_one.setVisibility(GONE);
                                } else if (sendAnswer.equals(answerList[1])){
                                    GlideUtils.showImage(iv_chat_second_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                    iv_chat_first_avatar_one.setVisibility(GONE);
                                    iv_chat_second_avatar_one.setVisibility(VISIBLE);
                                }

                                try {
                                    String replyAnswer = message.getStringAttribute("replyAnswer");
                                    if (replyAnswer.equals(answerList[0])){
                                        GlideUtils.showImage(iv_chat_first_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_two.setVisibility(GONE);
                                    } else if (replyAnswer.equals(answerList[1])){
                                        GlideUtils.showImage(iv_chat_second_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(GONE);
                                        iv_chat_second_avatar_two.setVisibility(VISIBLE);
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    iv_chat_first_avatar_two.setVisibility(GONE);
                                    iv_chat_second_avatar_two.setVisibility(GONE);
                                }

                            }

                            break;
                        default:
                            break;
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }


        } else {
            // A missing message_content attribute becomes an empty string, which the text case
            // treats as a cue to use the body text.
            String messageChildContent = null;
            try {
                messageChildContent = message.getStringAttribute("message_content");
            } catch (HyphenateException e) {
                e.printStackTrace();
                messageChildContent = "";
            }
            // Here the message type itself carries the size query: image?width=800&height=400
            // gives ratio 2.0, and setImageSize sizes the view to 408 by 204. The online attribute
            // defaults to "0", which hides the icon.
            if (messageType.contains("image")){
                //图片消息、倒计时
                layoutMessageItem.setVisibility(VISIBLE);
                String liveUrl = "0";
                try {
                    liveUrl = message.getStringAttribute("online");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.parse(messageType);
                String imgWidth = uri.getQueryParameter("width");
                String imgHeight = uri.getQueryParameter("height");
                float ratio = 1;
                if (imgWidth != null && imgHeight != null){
                    ratio = Float.valueOf(imgWidth)/Float.valueOf(imgHeight);
                    setImageSize(ratio, imImage);
                }
                bubbleImage.setVisibility(VISIBLE);
                //检查是否已过期
                if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                    imImage.setImageResource(R.mipmap.ch_photo_expire);
                } else {
                    GlideUtils.showImage(imImage, messageChildContent);
                }
                tvImageOnlineIcon.setVisibility("1".equals(liveUrl) ? View.VISIBLE : View.GONE);
            } else if (messageType.contains("video")){
                //视频消息
                layoutMessageItem.setVisibility(VISIBLE);
                // Same sizing as the image branch above; the duration also comes from the type's
                // query string.
                Uri uri = Uri.parse(messageType);
                String imgWidth = uri.getQueryParameter("width");
                String imgHeight = uri.getQueryParameter("height");
                String duration = uri.getQueryParameter("duration");
                float ratio = 1;
                if (imgWidth != null && imgHeight != null){
                    ratio = Float.valueOf(imgHeight) > 0 ? Float.valueOf(imgWidth)/Float.valueOf(imgHeight) : 1;
                    setImageSize(ratio, imVideo);
                }
                String liveUrl = "0";
                try {
                    liveUrl = message.getStringAttribute("online");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                bubbleVideo.setVisibility(VISIBLE);
                //检查是否已过期
                if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                    imVideo.setImageResource(R.mipmap.ch_video_expire);
                } else {
                    GlideUtils.showOssVideo(imVideo, messageChildContent);
                }
                tvVideoTime.setText(TimeUtil.getVideoTimeByDuration(duration));
                tvVideoOnlineIcon.setVisibility("1".equals(liveUrl) ? View.VISIBLE : View.GONE);

            } else if ("burn_photo".equals(messageType)){
                //阅后即焚
                layoutMessageItem.setVisibility(VISIBLE);
                // Same handling as the ETM_SendPm burn photo, but the EasePhoto JSON is read from
                // message_content.
                bubble_burn_image.setVisibility(VISIBLE);
                try {
                    EasePhoto phoneBean = new Gson().fromJson(messageChildContent, EasePhoto.class);
                    String imageUrl = phoneBean.getUrl();
                    if (message.direct() == EMMessage.Direct.SEND){
                        //检查是否已过期
                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                            iv_burn_image.setImageResource(R.mipmap.ch_photo_expire);
                        } else {
                            GlideUtils.showImage(iv_burn_image, imageUrl,R.mipmap.pic_placeholder);
                        }
                    } else {

                        //检查是否已过期
                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                            iv_burn_image.setImageResource(R.mipmap.ch_photo_expire);
                        } else {
                            Glide.with(context).asBitmap().load(imageUrl + "!small_375").into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        bitmap = getMosaicsBitmaps(resource, 0.02);
                                        iv_burn_image.setImageBitmap(bitmap);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                        boolean isDeal = false;
                        try {
                            isDeal = message.getBooleanAttribute("isDeal");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        if (isDeal) {
                            tv_burn_status.setText("已焚毁");
                            tv_burn_status.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.club_icon_message_chat_bubble_burned,0,0);

                        } else {
                            tv_burn_status.setText("阅后即焚");
                            tv_burn_status.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.club_icon_message_chat_bubble_burn,0,0);
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            } else if ("redpacket_live".equals(messageType)){
                //红包直播
                layoutMessageItem.setVisibility(VISIBLE);
                // This path has no unlock state: the payload's liveUrl is shown directly. An mp4
                // URL gets a snapshot frame, a duration and the play icon, and anything else is
                // shown as a photo. A null liveUrl throws on contains, which the catch absorbs,
                // leaving the bubble empty.
                bubble_redpacket_image.setVisibility(VISIBLE);
                try {
                    EaseRedpacketPhoto photoBean = new Gson().fromJson(messageChildContent, EaseRedpacketPhoto.class);
                    String videoUrl = photoBean.getLiveUrl();
                    if (videoUrl.contains("mp4")) {
                        //检查是否已过期
                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                            iv_redpacket_image.setImageResource(R.mipmap.ch_video_expire);
                        } else {
                            GlideUtils.showImage(iv_redpacket_image, videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,w_375,h_0,ar_auto,m_fast", R.mipmap.pic_placeholder);
                        }
                        String duration = photoBean.getDuration();
                        tv_live_video_time.setText(TimeUtil.getVideoTimeByDuration(duration));
                        tv_image_redpacket_icon.setText("Live·瞬间");
                        tv_image_redpacket_icon.setVisibility(VISIBLE);
                        tv_live_video_time.setVisibility(VISIBLE);
                        iv_redpacket_video_play.setVisibility(VISIBLE);
                    } else {
                        //检查是否已过期
                        if ((System.currentTimeMillis() - message.getMsgTime()) > 3600000L){
                            iv_redpacket_image.setImageResource(R.mipmap.ch_photo_expire);
                        } else {
                            GlideUtils.showImage(iv_redpacket_image, videoUrl, R.mipmap.pic_placeholder);
                        }
                        tv_image_redpacket_icon.setText("Live·照片");
                        tv_image_redpacket_icon.setVisibility(VISIBLE);
                        tv_live_video_time.setVisibility(View.GONE);
                        iv_redpacket_video_play.setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }else if (messageType.equals("notice_message")){
                try {
                    // tvNoticeMessage is made visible only after notice_type is read, so a message
                    // without that attribute keeps the notice hidden.
                    String noticeType = message.getStringAttribute("notice_type");
                    tvNoticeMessage.setVisibility(VISIBLE);
                    switch (noticeType){
                        case "lucky_getdiamond":
                        case "luck_get":
                            // With messageChildContent "50", start is the index of the first "50"
                            // in the sentence: the colour span covers those two characters and the
                            // ImageSpan covers the next two, so the diamond icon is drawn in place
                            // of the two characters that follow the count.
                            String giftCount;
                            if (message.direct() == EMMessage.Direct.SEND){
                                giftCount = "幸运女神降临，" + messageChildContent + "钻石收入囊中！";
                            } else {
                                giftCount = "幸运女神降临，对方将" + messageChildContent + "钻石收入囊中！";
                            }
                            SpannableString ss = new SpannableString(giftCount);
                            //钻石图标
                            Drawable d = getResources().getDrawable(R.mipmap.ch_icon_chat_ring_16);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            //设置一个图片
                            ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                            int start = giftCount.indexOf(messageChildContent);
                            //定义一个颜色
                            ForegroundColorSpan cc = new ForegroundColorSpan(Color.parseColor("#B870FF"));
                            ss.setSpan(cc, start, start + messageChildContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(imageSpan, start + messageChildContent.length(), start + messageChildContent.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvNoticeMessage.setText(ss);
                            break;
                        case "unlucky_getdiamond":
                        case "luck_unget":
                            if (message.direct() == EMMessage.Direct.SEND){
                                tvNoticeMessage.setText("很遗憾，本次未中奖，别灰心～换个姿势再来一次吧～");
                            } else {
                                tvNoticeMessage.setText("很遗憾，对方本次未中奖。");
                            }
                            break;
                        case "chat_award_twenty_five":
                            // Only the receiving side sees this award text; for sent messages the
                            // notice line is hidden again.
                            if (message.direct() != EMMessage.Direct.SEND){
                                tvNoticeMessage.setText(messageChildContent);
                            } else {
                                tvNoticeMessage.setVisibility(GONE);
                            }
                            break;
                        case "warn_thirdpart_contact":
                            // The warning wording depends only on the local user's getSex() value,
                            // not on the message direction.
                            if (MyApplication.getInstance().getUserData().getSex() == 1) {
                                tvNoticeMessage.setText("禁止添加平台外的联系方式，如您执意要添加的话，在平台外造成的一切损失平台概不负责。");
                            } else {
                                tvNoticeMessage.setText("本平台禁止添加第三方联系方式，如您执意要添加的话，可能会面临封号的风险。");
                            }
                            break;
                        case "message_recall":
                            if (message.direct() == EMMessage.Direct.SEND){
                                tvNoticeMessage.setText("您撤回了一条消息");
                            } else {
                                tvNoticeMessage.setText("对方撤回了一条消息");
                            }
                            break;
                        default:
                            // Unknown notice types show message_content as is, which is an empty
                            // string when the attribute is missing.
                            tvNoticeMessage.setText(messageChildContent);
                            break;
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            } else  if (messageType.equals("ETM_UserOverVoice")){
                // The call-end types need no attributes: the type alone, and for some types the
                // local user's getSex() value, picks a fixed text.
                tvNoticeMessage.setVisibility(VISIBLE);
                tvNoticeMessage.setText("对方挂断了通话" );
            } else if (messageType.equals("ETM_JobOverVoice")){
                tvNoticeMessage.setVisibility(VISIBLE);
                tvNoticeMessage.setText("有一方掉线，通话已结束" );
            } else if (messageType.equals("ETM_JobOverVoiceForGirlLeave")){
                tvNoticeMessage.setVisibility(VISIBLE);
                // The ...ForGirlLeave and ...ForBoyLeave branches use the same two texts with the
                // getSex() == 1 test reversed.
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    tvNoticeMessage.setText("对方掉线，通话已结束");
                } else {
                    tvNoticeMessage.setText("您已掉线，通话已挂断");
                }
            } else if (messageType.equals("ETM_JobOverVoiceForBoyLeave")){
                tvNoticeMessage.setVisibility(VISIBLE);
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    tvNoticeMessage.setText("您已掉线，通话已挂断");
                } else {
                    tvNoticeMessage.setText("对方掉线，通话已结束");
                }
            } else  if (messageType.equals("ETM_JobOverVoiceForAllLeave")){
                tvNoticeMessage.setVisibility(VISIBLE);
                tvNoticeMessage.setText("有一方掉线，通话已结束" );
            } else  if (messageType.equals("ETM_JobOverVoiceForNoMoney")){
                tvNoticeMessage.setVisibility(VISIBLE);
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    //男用户
                    tvNoticeMessage.setText("余额不足，通话已挂断");
                } else {
                    tvNoticeMessage.setText("对方余额不足，通话已结束");
                }
            } else  if (messageType.equals("ETM_BlindGiveFrame")){
                //盲盒限定头像框消息
                tvNoticeMessage.setVisibility(VISIBLE);
                try {
                    // The frame name is put into the message only when getGiveFrame() is non-null;
                    // otherwise the notice line is visible without new text.
                    String backData = message.getStringAttribute("content");
                    EaseBackData easeBackData = new Gson().fromJson(backData, EaseBackData.class);
                    if (easeBackData.getGiveFrame() != null){
                        String name = easeBackData.getGiveFrame().getName();
                        tvNoticeMessage.setText(String.format("恭喜您！盲盒掉落限定头像框【%s】，快去【背包】查看吧~",name));
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            } else if (messageType.equals("chat_no_diamond")) {
                layoutNoDiamondNotice.setVisibility(VISIBLE);
                tvNoDiamondTitle.setVisibility(GONE);
                // An empty or null message_content falls back to the built-in balance text.
                if (messageChildContent != null && messageChildContent.length() > 0){
                    tvNoDiamondContent.setText(messageChildContent);
                } else {
                    tvNoDiamondContent.setText("当前余额不足，充值可以继续聊噢~");
                }

            } else if (messageType.equals("call_no_diamond")) {
                // These three layouts carry fixed content, so showing them is all that is needed.
                layoutVoiceHangupDesc.setVisibility(VISIBLE);
            } else if (messageType.equals("call_hangup_phone_in")) {
                layoutVoiceHangupPhoneIn.setVisibility(VISIBLE);
            } else if (messageType.equals("call_close_notice")) {
                layoutCallCloseNotice.setVisibility(VISIBLE);
            } else  if (messageType.equals("talk_relation_attention")){
                layoutSingleNotice.setVisibility(VISIBLE);
                tvAttentionType.setText("缘分让我们相遇，亲密度达到10，即可成为好友");
                // The relation text is always set, and layoutBoyNotice is shown only when getSex()
                // == 1.
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    layoutBoyNotice.setVisibility(VISIBLE);
                } else {
                    layoutBoyNotice.setVisibility(GONE);
                }
            } else if ("interactive_notification".equals(messageType)) {
                //互动消息什么显示都不做
            }else if (messageType.equals("warn_sexy")){
                tvNoticeMessage.setVisibility(VISIBLE);
                // The highlighted title's font colour follows the dark-mode flag from SPUtil:
                // #262626 in light mode and #FFFFFF in dark mode. CommonUtil.htmlToCharSequence
                // turns the font tag into styled text.
                if (!SPUtil.getDarkBoolean("isDark")){
                    tvNoticeMessage.setText(CommonUtil.htmlToCharSequence(String.format("消息内容存在色情低俗内容!发送失败!<font color=\"#262626\">%s</font>",
                            "《净网行动》")));
                }else {
                    tvNoticeMessage.setText(CommonUtil.htmlToCharSequence(String.format("消息内容存在色情低俗内容!发送失败!<font color=\"#FFFFFF\">%s</font>",
                            "《净网行动》")));
                }

            } else if (messageType.equals("warn_fraud")){
                tvNoticeMessage.setVisibility(VISIBLE);
                if (!SPUtil.getDarkBoolean("isDark")){
                    tvNoticeMessage.setText(CommonUtil.htmlToCharSequence(String.format("谨防色情裸聊诈骗，勿下载不明软件，请务必保持警惕!<font color=\"#262626\">%s</font>",
                               "《防诈骗指南》")));
                }else {
                    tvNoticeMessage.setText(CommonUtil.htmlToCharSequence(String.format("谨防色情裸聊诈骗，勿下载不明软件，请务必保持警惕!<font color=\"#FFFFFF\">%s</font>",
                            "《防诈骗指南》")));
                }
            } else if ("voice".equals(messageType)) {
                //语音消息
                layoutMessageItem.setVisibility(VISIBLE);
                bubbleVoice.setVisibility(VISIBLE);
                // Same voice handling as in the ETM_SendPm switch, with the voice URI read from
                // message_content.
                Uri uriVoice = Uri.parse(messageChildContent);
                String length = uriVoice.getQueryParameter("duration"); //时长
                tvLength.setText(String.format("%s\"", length));

                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    //设置语音是否已读
                    boolean isListened = false;
                    try {
                        isListened = message.getBooleanAttribute("isListened");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    ivUnreadVoice.setVisibility(isListened ? View.GONE : View.VISIBLE);
                    MemberData audioMemberData = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.",""));
                    CommonUtil.setBubbleView(context, bubbleVoice, tvLength,audioMemberData, R.drawable.ease_chatfrom_receive_bg, ivVoice,true);
                } else {
                    CommonUtil.setBubbleView(context, bubbleVoice, tvLength,MyApplication.getInstance().getUserData(), R.drawable.ease_chatfrom_send_bg, ivVoice,false);
                }
            } else {
                // Every remaining type, including unknown ones that reach the default text bubble,
                // shows the wrapper.
                layoutMessageItem.setVisibility(VISIBLE);
                switch (messageType){
                    case "ETM_ActivityNotice":
                        bubbleActivity.setVisibility(VISIBLE);
                        try {
                            // The activity text comes from the msgContent of the content JSON, and
                            // the link line below is underlined across its full length.
                            String getData = message.getStringAttribute("content");
                            EaseBackData easeBackData = new Gson().fromJson(getData, EaseBackData.class);
                            tvActivityContent.setText(easeBackData.getMsgContent());
                            SpannableString spannableString = new SpannableString("点我立即前往~");
                            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvActivityDetail.setText(spannableString);
                        } catch (HyphenateException e) {
                            tvChatcontent.setText(txtBody.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case "text":
                        bubbleText.setVisibility(VISIBLE);
                        // TextUtils.isEmpty covers both null and "", so an absent or empty
                        // message_content shows the body text.
                        String text = messageChildContent;
                        if (TextUtils.isEmpty(text)){
                            text = txtBody.getMessage();
                        }
                        Spannable span = EaseSmileUtils.getSmiledText(context, text);
                        tvChatcontent.setText(span, TextView.BufferType.SPANNABLE);
                        break;
                    case "voice_call":
                        bubbleCall.setVisibility(VISIBLE);
                        // A missing isGame counts as false; the flag goes to setBubbleView
                        // together with the direction-dependent member data and background.
                        boolean isGame = false;
                        try {
                            isGame = message.getBooleanAttribute("isGame");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        if (message.direct() == EMMessage.Direct.SEND){
                            CommonUtil.setBubbleView(context, bubbleCall, tvCallcontent, MyApplication.getInstance().getUserData(), R.drawable.ease_chatfrom_send_bg, isGame);
                        } else {
                            MemberData memberData = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.",""));
                            CommonUtil.setBubbleView(context, bubbleCall, tvCallcontent,memberData, R.drawable.ease_chatfrom_receive_bg, isGame);
                        }
                        tvCallcontent.setText(txtBody.getMessage());
                        break;
                    case "real_talk":
                        bubble_real_talk.setVisibility(VISIBLE);
                        try {
                            // Same layout rules as the ETM_SendPm question card, but the template
                            // and the sender's answer come from the truthTemplate and answer
                            // attributes. If either is missing, the outer catch stops the filling
                            // partway.
                            String template = message.getStringAttribute("truthTemplate");
                            TruthTemplateBean templateBean = new Gson().fromJson(template, TruthTemplateBean.class);
                            tv_chat_real_talk_content.setText(templateBean.getTitle());
                            String[] answerList = templateBean.getAnswer().split(";");
                            tv_chat_real_talk_answer_one.setText(answerList[0]);
                            tv_chat_real_talk_answer_two.setText(answerList[1]);
                            String sendAnswer = message.getStringAttribute("answer");
                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                try {
                                    String replyAnswer = message.getStringAttribute("replyAnswer");
                                    if (replyAnswer.equals(answerList[0])){
                                        GlideUtils.showImage(iv_chat_first_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                        iv_chat_first_avatar_one.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_one.setVisibility(GONE);
                                    } else if (replyAnswer.equals(answerList[1])){
                                        GlideUtils.showImage(iv_chat_second_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                        iv_chat_first_avatar_one.setVisibility(GONE);
                                        iv_chat_second_avatar_one.setVisibility(VISIBLE);
                                    }
                                    if (sendAnswer.equals(answerList[0])){
                                        GlideUtils.showImage(iv_chat_first_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_two.setVisibility(GONE);
                                    } else if (sendAnswer.equals(answerList[1])){
                                        GlideUtils.showImage(iv_chat_second_avatar_two, getTargetAvatar(messageType));
                                        iv_chat_first_avatar_two.setVisibility(GONE);
                                        iv_chat_second_avatar_two.setVisibility(VISIBLE);
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    iv_chat_first_avatar_one.setVisibility(GONE);
                                    iv_chat_second_avatar_one.setVisibility(GONE);
                                    iv_chat_first_avatar_two.setVisibility(GONE);
                                    iv_chat_second_avatar_two.setVisibility(GONE);
                                }
                            } else {
                                //显示发送的答案
                                if (sendAnswer.equals(answerList[0])){
                                    GlideUtils.showImage(iv_chat_first_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                    iv_chat_first_avatar_one.setVisibility(VISIBLE);
                                    iv_chat_second_avatar_one.setVisibility(GONE);
                                } else if (sendAnswer.equals(answerList[1])){
                                    GlideUtils.showImage(iv_chat_second_avatar_one, MyApplication.getInstance().getUserData().getAvatar());
                                    iv_chat_first_avatar_one.setVisibility(GONE);
                                    iv_chat_second_avatar_one.setVisibility(VISIBLE);
                                }

                                try {
                                    String replyAnswer = message.getStringAttribute("replyAnswer");
                                    if (replyAnswer.equals(answerList[0])){
                                        // The other party's avatar comes from the contact map
                                        // keyed by the recipient id; when that id is absent, the
                                        // avatar view is still shown without a new image.
                                        MemberData targetData = DemoHelper.getInstance().getContactList().get(message.getTo().replace("htho.user.",""));
                                        if (targetData != null) {
                                            GlideUtils.showImage(iv_chat_first_avatar_two, targetData.getAvatar());
                                        }
                                        iv_chat_first_avatar_two.setVisibility(VISIBLE);
                                        iv_chat_second_avatar_two.setVisibility(GONE);
                                    } else if (replyAnswer.equals(answerList[1])){
                                        MemberData targetData = DemoHelper.getInstance().getContactList().get(message.getTo().replace("htho.user.",""));
                                        if (targetData != null) {
                                            GlideUtils.showImage(iv_chat_second_avatar_two, targetData.getAvatar());
                                        }
                                        iv_chat_first_avatar_two.setVisibility(GONE);
                                        iv_chat_second_avatar_two.setVisibility(VISIBLE);
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    iv_chat_first_avatar_two.setVisibility(GONE);
                                    iv_chat_second_avatar_two.setVisibility(GONE);
                                }
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "vd_call":
                        bubbleCall.setVisibility(VISIBLE);
                        // Only the icon differs by direction; both directions show the body text.
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            tvCallcontent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_video_call,0,0,0);
                        } else {
                            tvCallcontent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_chat_video_call_r,0,0,0);
                        }
                        tvCallcontent.setText(txtBody.getMessage());
                        break;
                    case "gift":
                        if (messageChildContent != null) {
                            EaseGift gift = new Gson().fromJson(messageChildContent, EaseGift.class);
                            try {
                                // The accost_content attribute decides the style: when it is
                                // present the accost bubble is filled. When it is missing,
                                // HyphenateException sends control to the catch block, which
                                // renders the plain gift bubble instead.
                                String accostContent = message.getStringAttribute("accost_content");
                                bubble_accost_gift.setVisibility(VISIBLE);
                                GlideUtils.showSmallImage(iv_accost_gift_avatar,gift.getGift_url());
                                String content = String.format("送出%sx%s",gift.getGift_name(),gift.getCount());
                                SpannableString ss = new SpannableString(content);
                                // The colour span starts at the first occurrence of the gift name
                                // in the formatted line and spans its length, so only the name is
                                // tinted with text_5b5aaa_color.
                                int start = content.indexOf(gift.getGift_name());
                                ForegroundColorSpan cc = new ForegroundColorSpan(getResources().getColor(R.color.text_5b5aaa_color));
                                ss.setSpan(cc,start,start+gift.getGift_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_accost_gift_name.setText(ss);
                                tv_accost_content.setText(accostContent);
                                tv_accost_line.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                            } catch (HyphenateException e) {
                                //无搭讪内容，显示普通礼物
                                bubbleGift.setVisibility(VISIBLE);
                                // Gifts of type bubble load their image as a nine-patch background
                                // into layoutChat through LoadDian9TuUtil; other gifts show a
                                // small image in imGiftAvatar.
                                if ("bubble".equals(gift.getType())) {
                                    layoutChat.setVisibility(VISIBLE);
                                    imGiftAvatar.setVisibility(GONE);
                                    LoadDian9TuUtil.loadDian9Tu(context, layoutChat,gift.getGift_url());
                                } else {
                                    layoutChat.setVisibility(GONE);
                                    imGiftAvatar.setVisibility(VISIBLE);
                                    GlideUtils.showSmallImage(imGiftAvatar,gift.getGift_url());
                                }
                                tvGiftCount.setText(String.format("x%s", gift.getCount()));
                                tvGiftName.setText(gift.getGift_name());
                                // When the diamond text equals the literal in this test, the icon
                                // is removed; any other value gets the ring icon on the right.
                                if ("赠送".equals(gift.getGift_diamond())){
                                    tvDiamond.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                } else {
                                    tvDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ch_icon_world_ring, 0);
                                }
                                tvDiamond.setText(gift.getGift_diamond());
                                // Both a real null and the literal string "null" hide the label.
                                if (gift.getLabelUrl() != null && !"null".equals(gift.getLabelUrl())){
                                    ivLabel.setVisibility(VISIBLE);
                                    GlideUtils.showSmallImage(ivLabel, gift.getLabelUrl());
                                } else {
                                    ivLabel.setVisibility(GONE);
                                }

                            }

                        }
                        break;
                    case "interaction_dice":
                        bubbleInteractionDice.setVisibility(VISIBLE);
                        // Only getMale_number from the EaseDice payload is shown; a missing
                        // hasAnimation plays the roll animation before the face.
                        EaseDice easeDice = new Gson().fromJson(messageChildContent, EaseDice.class);
                        boolean hasAnimation = false;
                        try {
                            hasAnimation = message.getBooleanAttribute("hasAnimation");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        showDice(easeDice.getMale_number(),hasAnimation,message.direct());
                        break;
                    case "finger_guess":
                        //猜拳消息
                        bubble_interaction_finger.setVisibility(VISIBLE);
                        EaseFinger easeFinger = new Gson().fromJson(messageChildContent, EaseFinger.class);
                        boolean finField = false;
                        try {
                            finField = message.getBooleanAttribute("hasAnimation");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        showFingerAnimation(easeFinger.getFinger_number(),finField,message.direct());
                        break;
                    case "ETM_VoiceCheckFail":
                        //声音名片审核失败
                        bubbleText.setVisibility(VISIBLE);
                        // The body text is placed into the template as the rejection reason.
                        tvChatcontent.setText(String.format("您的声音名片未通过审核，理由：%s，请在【自己】页面重新提交“声音名片”",txtBody.getMessage()));
                        break;
                    case "ETM_SquareReply":
                        bubbleText.setVisibility(VISIBLE);
                        try {
                            String backData = message.getStringAttribute("content");
                            EaseBackData easeBackData = new Gson().fromJson(backData, EaseBackData.class);
                            // The payload's msgContent is followed by a second fixed line; a
                            // missing content attribute falls back to the body text.
                            tvChatcontent.setText(String.format("%s\n点击查看详情>",easeBackData.getMsgContent()));
                        } catch (HyphenateException e) {
                            tvChatcontent.setText(txtBody.getMessage());
                            e.printStackTrace();
                        }

                        break;
                    case "ETM_LuckyStarLottery":
                    case "ETM_FishSubsidy":
                        bubbleText.setVisibility(VISIBLE);
                        try {
                            String backData = message.getStringAttribute("content");
                            EaseBackData easeBackData = new Gson().fromJson(backData, EaseBackData.class);
                            // Both types share this path and show only the msgContent of the
                            // content JSON, falling back to the body text.
                            tvChatcontent.setText(easeBackData.getMsgContent());
                        } catch (HyphenateException e) {
                            tvChatcontent.setText(txtBody.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    case "ETM_ViolationRegulations":
                    case "ETM_FraudGuide":
                        //违规提示、防诈骗消息
                        bubbleText.setVisibility(VISIBLE);
                        try {
                            String backData = message.getStringAttribute("content");
                            EaseBackData easeBackData = new Gson().fromJson(backData, EaseBackData.class);
                            // These types read getSystemMessage instead of getMsgContent from the
                            // same EaseBackData JSON.
                            tvChatcontent.setText(easeBackData.getSystemMessage());
                        } catch (HyphenateException e) {
                            tvChatcontent.setText(txtBody.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    default:
                        bubbleText.setVisibility(VISIBLE);
                        tvChatcontent.setText(txtBody.getMessage());
                        break;
                }
            }

        }

    }

    /**
     * Maps the number to a face image, with 1 and any value outside 1 to 6 showing face one. When
     * hasAnimation is false, the animated drawable plays for 1500 ms and is then replaced by the
     * face; a received message posts its DiceEvent at the start, a sent one only after the
     * animation. When it is true, the face is shown at once and nothing is posted.
     */
    private void showDice(int number, boolean hasAnimation, EMMessage.Direct direct) {
        int imgResId;
        switch (number){
            case 1:
            default:
                imgResId = R.mipmap.club_icon_message_chat_dice_one;
                break;
            case 2:
                imgResId = R.mipmap.club_icon_message_chat_dice_two;
                break;
            case 3:
                imgResId = R.mipmap.club_icon_message_chat_dice_three;
                break;
            case 4:
                imgResId = R.mipmap.club_icon_message_chat_dice_four;
                break;
            case 5:
                imgResId = R.mipmap.club_icon_message_chat_dice_five;
                break;
            case 6:
                imgResId = R.mipmap.club_icon_message_chat_dice_six;
                break;

        }
        if (!hasAnimation){
            //播放动画
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                EventBus.getDefault().post(new DiceEvent(message));
            }
            bubbleInteractionDice.setImageResource(R.drawable.animation_dice_icon);
            // The cast holds only because animation_dice_icon was just set as the image, and an
            // AnimationDrawable is what an animation-list resource inflates to.
            AnimationDrawable animationDrawable  = (AnimationDrawable ) bubbleInteractionDice.getDrawable();
            animationDrawable.start();
            int source = imgResId;
            // After 1500 ms the animation stops and the final face replaces it; the direction
            // check reads message when the runnable fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                    bubbleInteractionDice.setImageResource(source);
                    if (message.direct() == EMMessage.Direct.SEND) {
                        EventBus.getDefault().post(new DiceEvent(message));
                    }
                }
            },1500);
        } else {
            bubbleInteractionDice.setImageResource(imgResId);
        }
    }

    /**
     * Maps 1 and 2 to their hand images and any other number to the third, each with an _r image
     * for sent and an _l image for received messages. Unlike showDice, the play time is the sum of
     * the frame durations, and sent messages start 200 ms later.
     */
    private void showFingerAnimation(int number, boolean hasAnimation, EMMessage.Direct direct) {
        int imgResId;
        switch (number){
            case 1:
                if(direct == EMMessage.Direct.SEND){
                    imgResId = R.mipmap.ch_my_finger_jiandao_r;
                }else{
                    imgResId = R.mipmap.ch_my_finger_jiandao_l;
                }
                break;
            case 2:
                if (direct == EMMessage.Direct.SEND) {
                    imgResId = R.mipmap.ch_my_finger_bu_r;
                } else {
                    imgResId = R.mipmap.ch_my_finger_bu_l;
                }
                break;
            default:
            if (direct == EMMessage.Direct.SEND) {
                imgResId = R.mipmap.ch_my_finger_quantou_r;
            } else {
                imgResId = R.mipmap.ch_my_finger_quantou_l;
            }
            break;

        }
        if (!hasAnimation){
            int animationTime =0;
            if (direct == EMMessage.Direct.SEND) {
                bubble_interaction_finger.setImageResource(R.drawable.animation_finger_icon_r);
            }else{
                bubble_interaction_finger.setImageResource(R.drawable.animation_finger_icon_l);
            }
            AnimationDrawable animationDrawable  = (AnimationDrawable ) bubble_interaction_finger.getDrawable();
            // The play time is the sum of the frame durations: five frames of 200 ms give 1000 ms,
            // and for a sent message the extra 200 ms start delay makes the result appear at 1200
            // ms.
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                animationTime += animationDrawable.getDuration(i);
            }
            // A received message posts its DiceEvent and starts at once; a sent one starts after
            // 200 ms and posts only when the result is shown.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                //播放动画
                EventBus.getDefault().post(new DiceEvent(message));
                animationDrawable.start();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                },200);
                animationTime += 200;
            }
            int source = imgResId;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                    bubble_interaction_finger.setImageResource(source);
                    if (message.direct() == EMMessage.Direct.SEND) {
                        EventBus.getDefault().post(new DiceEvent(message));
                    }
                }
            },animationTime);
        } else {
            bubble_interaction_finger.setImageResource(imgResId);
        }

    }


    /**
     * Hides every bubble so that onSetUpView can turn on just the one it needs. The four views
     * behind null checks are the only ones allowed to be missing from a layout; tvNoticeMessage is
     * hidden twice, which has no further effect.
     */
    private void hideAllBubble(){
        bubbleText.setVisibility(GONE);
        bubbleImage.setVisibility(GONE);
        bubbleVideo.setVisibility(GONE);
        bubbleGift.setVisibility(GONE);
        bubbleInteractionDice.setVisibility(GONE);
        tvNoticeMessage.setVisibility(GONE);
        layoutMessageItem.setVisibility(GONE);
        tvNoticeMessage.setVisibility(GONE);
        layoutBoyNotice.setVisibility(GONE);
        layoutSingleNotice.setVisibility(GONE);
        layoutNoDiamondNotice.setVisibility(GONE);
        bubbleCall.setVisibility(GONE);
        if (layoutVoiceHangupDesc != null ){
            layoutVoiceHangupDesc.setVisibility(GONE);
        }
        if (layoutVoiceHangupPhoneIn != null ){
            layoutVoiceHangupPhoneIn.setVisibility(GONE);
        }
        if (layoutCallCloseNotice != null ){
            layoutCallCloseNotice.setVisibility(GONE);
        }
        bubble_interaction_finger.setVisibility(GONE);
        bubble_burn_image.setVisibility(GONE);
        bubble_redpacket_image.setVisibility(GONE);
        bubble_accost_gift.setVisibility(GONE);
        bubbleVoice.setVisibility(GONE);
        bubble_real_talk.setVisibility(GONE);
        if (ivUnreadVoice != null){
            ivUnreadVoice.setVisibility(GONE);
        }
    }

    /**
     * Sizes an ImageView in pixels from the width-to-height ratio, using fixed bands: very tall
     * images get 204 by 510, very wide ones 510 by 204, and the bands in between scale one side
     * from the ratio. The initial 510 by 204 values are overwritten in every branch.
     */
    public void setImageSize(float ratio, ImageView iv){//ratio = 图片宽/图片高
        float imgWidth = 510;
        float imgHeight = 204;
        if (ratio < 0.4){
            //长条
            imgWidth = 204;
            imgHeight = 510;
        } else if (ratio >= 0.4 && ratio <=  0.5){
            //长条
            imgWidth = 204;
            // Width is fixed at 204 and height follows the ratio: 0.45 gives about 453, and 0.5
            // gives 408.
            imgHeight = imgWidth/ratio;
        } else if (ratio >0.5 && ratio <1){
            //方图
            imgHeight = 405;
            // Height is fixed at 405: ratio 0.75 gives a width of 303.75, which the int cast below
            // truncates to 303.
            imgWidth = ratio*imgHeight;
        } else if (ratio >= 1 && ratio  < 2){
            //方图
            imgWidth = 405;
            // Width is fixed at 405: ratio 1.5 gives a height of 270, and ratio 1 gives a 405
            // square.
            imgHeight = (1/ratio)*imgWidth;
        } else if (ratio  >= 2 && ratio  < 2.5){
            //长条
            imgHeight = 204;
            // Height is fixed at 204 and width = 204 * ratio, so ratio 2.2 gives 448.8, stored as
            // 448.
            imgWidth = imgHeight/(1/ratio);
        } else if (ratio >= 2.5){
            //长条
            imgWidth = 510;
            imgHeight = 204;
        } else {
            // Reached only when ratio is NaN, since every other float falls into an earlier band;
            // the view is then sized 0 by 0.
            imgWidth = 0;
            imgHeight = 0;
        }
        // The existing LayoutParams from the inflated layout are changed and set again so that the
        // new size takes effect.
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = (int) imgWidth;
        lp.height = (int) imgHeight;
        iv.setLayoutParams(lp);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Maps the send status to the progress and status views; any other status changes nothing.
        switch (msg.status()){
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the group read count; View.post runs the update on the UI thread whichever thread
     * calls this method.
     */
    public void onAckUserUpdate(int count) {
        if (ackedView != null) {
            ackedView.post(new Runnable() {

                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String
                            .format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    /**
     * update ui when message sent
     */
    private void onMessageCreate(){
        // Created and in-progress messages both show the spinner and hide the failure icon.
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * update ui when message send success
     */
    private void onMessageSuccess(){
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        // Only ding messages show the read count, taken from groupAckCount and formatted with
        // group_ack_read_count.
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        // The listener is registered on every success, and later acknowledgements update the count
        // through onAckUserUpdate.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            // The read count shown is the size of the user list passed in.
            onAckUserUpdate(userList.size());
        }
    };


    /**
     * update ui when message send fails
     */
    private void onMessageError(){
        // A failed send hides the spinner and shows the failure icon.
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * update ui when message is in send action
     */
    private void onMessageInProgress(){
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Each source given to this getter must be a decimal resource id; Integer.parseInt throws on
     * anything else. The drawable gets its intrinsic bounds so that Html can lay it out.
     */
    private Html.ImageGetter getImageGetter(){
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                Drawable d = MyApplication.getInstance().getResources().getDrawable(id);
                d.setBounds(0,0,d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
    }



    /**
     * Pixelates by copying each square cell's top-left pixel across the cell. The cell side is
     * about 1/mosaicsLevel pixels, whatever the width: a width of 375 at level 0.02 gives 375 *
     * 0.02 = 7.5, truncated to 7, then 375 / 7 = 53-pixel cells. The input bitmap is only read; a
     * new ARGB_8888 bitmap is returned.
     */
    public Bitmap getMosaicsBitmaps(Bitmap bitmap, double mosaicsLevel) {
        //得到原始位图的宽和高
        int columnSize = bitmap.getWidth();
        int rowSize = bitmap.getHeight();
        //创建一个新的数组
        int[] imgColor = new int[rowSize * columnSize];
        //通过位图得到数组的值 getPixels
        bitmap.getPixels(imgColor, 0, columnSize, 0, 0, columnSize, rowSize);
        //对其进行循环马赛克
        int cellSize = (int) (columnSize * mosaicsLevel);
        // Widths below 50 at level 0.02 truncate the product to 0; the cell then becomes as wide
        // as the image, so each row of cells is a single block.
        if(cellSize == 0){
            cellSize = columnSize;
        } else {
            cellSize = columnSize / cellSize;
        }
        // Cells are laid out on a grid stepping by cellSize in both directions, so the last row
        // and column of cells may run past the image edge.
        for (int i = 0; i < rowSize; i += cellSize) {
            for (int j = 0; j < columnSize; j += cellSize) {
                //每个小单元格循环
                int cellOrigin = i * columnSize + j;
                for (int p = 0; p < cellSize; p++) {
                    //小单元格的宽
                    for (int q = 0; q < cellSize; q++) {
                        //小单元格的高
                        int index = (i + p) * columnSize + (j + q);
                        // Both the last row and the right edge are checked, so a cell that crosses
                        // the right edge stays within its own row.
                        if (index < imgColor.length && j + q < columnSize) {
                            imgColor[index] = imgColor[cellOrigin];
                        }
                    }
                }
            }
        }
        //通过数组创建新的位图
        Bitmap bitmap2 = Bitmap
                .createBitmap(imgColor, columnSize, rowSize, Bitmap.Config.ARGB_8888);
        return bitmap2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Finds the sender's avatar URL in order: the contact map by sender id without prefix; for
     * ETM_SendManyUsers and ETM_SendPm, the user info nested inside the content MessageBean; for
     * ETM_RedPacketAccost, the avatar in the content EaseBackData; otherwise the message_userinfo
     * attribute. A missing attribute yields an empty string.
     */
    public String getTargetAvatar(String messageType){
        MemberData anchorData = DemoHelper.getInstance().getContactList().get(message.getFrom().replace("htho.user.",""));
        if (anchorData != null){
            return anchorData.getAvatar();
        } else if (messageType.equals("ETM_SendManyUsers") || messageType.equals("ETM_SendPm")){
            try {
                String messageChildContent = message.getStringAttribute("content");
                // Two parses are needed: the content JSON becomes a MessageBean whose
                // message_userinfo is itself a JSON string for an EaseUser. Any exception along
                // the way, including a null in between, returns an empty string.
                String content = new Gson().fromJson(messageChildContent, MessageBean.class).getMessage_userinfo();
                return new Gson().fromJson(content, EaseUser.class).getAvatar();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        } else if (messageType.equals("ETM_RedPacketAccost")){
            try {
                String getData = message.getStringAttribute("content");
                EaseBackData easeBackData = new Gson().fromJson(getData, EaseBackData.class);
                return easeBackData.getAvatar();
            } catch (HyphenateException e) {
                e.printStackTrace();
                return "";
            }
        }else {
            try {
                String content = message.getStringAttribute("message_userinfo");
                EaseUser user = new Gson().fromJson(content, EaseUser.class);
                return user.getAvatar();//头像地址
            } catch (HyphenateException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
