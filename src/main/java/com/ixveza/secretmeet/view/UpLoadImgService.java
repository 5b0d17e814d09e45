/*
 * Sends chat messages in the background. startUploadImg packs a local message and its send options
 * into an Intent, and onHandleIntent, on the service's worker thread, routes it by type into a
 * text path or a media path. Each path builds a new outgoing message that carries type, content
 * and sender attributes. It then either posts that message to the server straight away or, for
 * one-to-one chats without a relation, first calls the relation or greeting endpoint and posts
 * only if that call succeeds. Results arrive on the main thread, where the caller's local message
 * gets send_fail or msgId, and RefreshRelationEvent codes are posted on EventBus.
 */
package com.ixveza.secretmeet.view;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.domain.EaseUser;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.club.MessageIdBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.RefreshRelationEvent;
import com.ixveza.secretmeet.event.TalkRelationAttentionEvent;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.AutoReplyUtils;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadImgService extends IntentService {
    /**
     * Recipient id of the Intent being handled. getSource and getChatTypeId look up its
     * conversation while onHandleIntent is still running, so it matches the relation request being
     * built.
     */
    private String easemobId;
    private int type;
    private String content;
    private String imageUrl;
    private String online;
    private int hasSendToTarget;
    /**
     * Read only when a sendPrivateMessage response arrives on the main thread. A sender other than
     * sex 1 with a value below 10 gets the warning text.
     */
    private long loveValue;

    /**
     * Constructor the system uses to create the service; the name labels IntentService's worker
     * thread.
     */
    public UpLoadImgService() {
        super("sendmessage");
    }

    public UpLoadImgService(String name) {
        super(name);
    }


    /**
     * When CommonUtil.isCheckVersion is true, only recipients that CommonUtil.isAteenService
     * accepts start the service; any other send is dropped silently. The id is checked after
     * removing "htho.user.", so "htho.user.3" is checked as "3". The extra keys must match what
     * onHandleIntent reads, and videoUrl travels under "online".
     */
    public static void startUploadImg(Context context, EMMessage message, int type, String textContent, String url, String videoUrl, int chat_type,int isTalkRelation,int todayHasAccosted,int hasSendToTarget,long loveValue) {
        if (CommonUtil.isCheckVersion(context)) {
            if (!CommonUtil.isAteenService(message.getTo().replace("htho.user.", ""))) {
                return;
            }
        }
        Intent intent = new Intent(context, UpLoadImgService.class);
        intent.setAction("messageSend");
        intent.putExtra("messageData", message);
        intent.putExtra("type", type);
        intent.putExtra("textContent", textContent);
        intent.putExtra("imageUrl", url);
        intent.putExtra("online", videoUrl);
        intent.putExtra("chatType", chat_type);
        intent.putExtra("isTalkRelation",isTalkRelation);
        intent.putExtra("todayHasAccosted",todayHasAccosted);
        intent.putExtra("hasSendToTarget",hasSendToTarget);
        intent.putExtra("loveValue",loveValue);
        // A failure to start the service is printed and swallowed, so the caller gets no sign that
        // the message was not queued.
        try {
            context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only Intents with the action messageSend are handled; any other Intent is ignored.
        if (intent != null && intent.getAction().equals("messageSend")) {
            // These values are copied into fields. sendPrivateMessage builds its payload from the
            // message instead, as the next Intent may overwrite them first.
            type = intent.getIntExtra("type", 0);
            hasSendToTarget=intent.getIntExtra("hasSendToTarget",0);
            // The EMMessage comes back as a Parcelable, and its getTo value becomes easemobId for
            // the relation lookup helpers.
            EMMessage message = intent.getParcelableExtra("messageData");
            easemobId=message.getTo();
            content=intent.getStringExtra("textContent");
            imageUrl=intent.getStringExtra("imageUrl");
            online=intent.getStringExtra("online");
            loveValue=intent.getLongExtra("loveValue",0);
            // The arguments are read again from the Intent rather than taken from the fields just
            // set; at this point both hold the same values.
            uploadImg(message, intent.getIntExtra("type", 0), intent.getStringExtra("textContent"),
                    intent.getStringExtra("imageUrl"), intent.getStringExtra("online"), intent.getIntExtra
                            ("chatType", 0),intent.getIntExtra("isTalkRelation",0),intent.getIntExtra
                            ("todayHasAccosted",0));
        }
    }

    private void uploadImg(final EMMessage message, int type, final String content, final String mediaPath,
                           final String online, int chatType,int isTalkRelation,int todayHasAccosted) {
        // Type 1 takes the media path, where content carries the media kind (tested for "image")
        // and mediaPath carries the URL. Any other type, including the default 0, is sent as text.
        if (type == 1) {
            sendImageAndVideoMessage(content, mediaPath, online, message, chatType,isTalkRelation,todayHasAccosted);
        } else {
            sendTextMessage(content, message, chatType,isTalkRelation,todayHasAccosted);
        }
    }

    private boolean needRefreshView = false;

    /**
     * 建立聊天关系，成功后发送私信
     */
    public void relation(final EMMessage message, final String content, final int chatType, final EMMessage msg_f) {
        // userData supplies the sender id and token, and the recipient is sent without its
        // "htho.user." prefix. getSource and getChatTypeId are evaluated now, on the worker
        // thread, from the latest incoming message in easemobId's conversation.
        UserInfo userData = MyApplication.getInstance().getUserData();
        // A new Retrofit client is built for each call. The request runs on an io thread, and the
        // observer methods run on the main thread after onHandleIntent has returned.
        new Retrofit.Builder()
                .baseUrl(Constants.CHAT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class)
                .talkRelation(userData.getUserId(), userData.getToken(), message.getTo().replace("htho.user.", ""),getSource(),getChatTypeId())
                .subscribeOn(Schedulers.io())                               //订阅请求在 Scheduler.io 线程执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())               //观察者的处理运行在主线程
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData mBaseData) {
                        // Code 1 means the relation was created. The chat is marked as attended,
                        // event 1 is posted, the message is sent with matching enabled, and
                        // TalkRelationAttentionEvent then carries the bare recipient id.
                        if(mBaseData.getCode() == 1){
                            needRefreshView = true;
                            MessageUtil.sendMessageAttention(message.getTo(), "type_chat", true);
                            EventBus.getDefault().post(new RefreshRelationEvent(1));
                            sendPrivateMessage(message, content, chatType, msg_f,true);
                            EventBus.getDefault().post(new TalkRelationAttentionEvent(message.getTo().replace("htho.user.", "")));
                        }else{
                            // A refusal whose text contains this phrase removes the whole
                            // conversation, messages included, and posts event 2 instead of
                            // marking the message as failed.
                            if(mBaseData.getMsg().contains("仅男性对女性建立聊天")){
                                try {
                                    EMClient.getInstance().chatManager().deleteConversation(message.getTo(), true);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(new RefreshRelationEvent(2));
                            }else{
                                // Any other refusal marks the local message with send_fail 2 and
                                // passes the server text on in event 8.
                                EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                                msg_f.setAttribute("send_fail",2);
                                mMessages.updateMessage(msg_f);
                                // 消息发送后回调
                                RefreshRelationEvent mRefreshRelationEvent = new RefreshRelationEvent(8);
                                mRefreshRelationEvent.setMsg(mBaseData.getMsg());
                                EventBus.getDefault().post(mRefreshRelationEvent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors take the shared failure path.
                        markNetworkFailure(message, msg_f);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Greeting request, used when a sender other than sex 1 has no relation and has not yet
     * greeted today; if it succeeds, the message is sent with matching enabled.
     */
    public void userAccost(final EMMessage message, final String content, final int chatType, final EMMessage msg_f) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        new Retrofit.Builder()
                .baseUrl(Constants.CHAT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class)
                .userAccost(userData.getUserId(), userData.getToken(), message.getTo().replace("htho.user.", ""))
                .subscribeOn(Schedulers.io())                               //订阅请求在 Scheduler.io 线程执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())               //观察者的处理运行在主线程
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData mBaseData) {
                        if(mBaseData.getCode() == 1){
                            EventBus.getDefault().post(new RefreshRelationEvent(7));
                            sendPrivateMessage(message, content, chatType, msg_f,true);
                            UserData checkUserData = MyApplication.getInstance().getAllUserData();
                            // The remaining daily greeting count is lowered by one on the device,
                            // for example from 3 to 2, and saved without reading a new value from
                            // the server.
                            checkUserData.setTodayRemainAccostCount(checkUserData.getTodayRemainAccostCount() - 1);
                            MyApplication.getInstance().saveUserData(checkUserData);
                        }else{
                            // Every refusal marks send_fail 2 and forwards the server text in
                            // event 8.
                            EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                            msg_f.setAttribute("send_fail",2);
                            mMessages.updateMessage(msg_f);
                            // 消息发送后回调
                            RefreshRelationEvent mRefreshRelationEvent = new RefreshRelationEvent(8);
                            mRefreshRelationEvent.setMsg(mBaseData.getMsg());
                            EventBus.getDefault().post(mRefreshRelationEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        markNetworkFailure(message, msg_f);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * A request that could not reach the server marks the shown message failed and tells the
     * chat with event 8.
     */
    private void markNetworkFailure(EMMessage message, EMMessage msg_f) {
        EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
        // The conversation may not exist yet, in which case the mark is skipped, but event 8 with
        // the generic retry text is still posted.
        if(mMessages!=null){
            msg_f.setAttribute("send_fail",2);
            mMessages.updateMessage(msg_f);
        }
        // 消息发送后回调
        RefreshRelationEvent mRefreshRelationEvent = new RefreshRelationEvent(8);
        mRefreshRelationEvent.setMsg("系统错误,请重试");
        EventBus.getDefault().post(mRefreshRelationEvent);
    }

    /**
     * 发送私信
     */
    private void sendPrivateMessage(final EMMessage message, final String content, final int chatType, final EMMessage msg_f,boolean isNeedMatching) {
        // Here message is the new outgoing message built by the send paths, and msg_f is the
        // caller's local message. Only msg_f is updated with send_fail or msgId.
        String message_data="";
        // The payload is built from the attributes of the message being sent, so a later Intent
        // cannot change it.
        String messageType = message.getStringAttribute("message_type", "text");
        // A missing message_type attribute counts as text. Any other value, such as one containing
        // "image", builds the media payload with that value as its type.
        if("text".equals(messageType)){ // 文字
            message_data=sendTextMessage(message.getStringAttribute("message_content", null));
        } else{ // 视频 图片
            message_data=sendImageAndVideoMessage(messageType, message.getStringAttribute("message_content", null), message.getStringAttribute("online", null));
        }
        // An empty payload comes only from a JSONException in the builders; the send then stops
        // with no event and no failure mark.
        if(message_data.length()==0)return;
        UserInfo userData = MyApplication.getInstance().getUserData();
        String channelName = CommonUtil.getChannelName();
        // isOne is "1" when the sender's sex is 2, or when the channel is one of the five listed
        // stores and vip is below 1. For example, sex 1 with channel "xiaomi" and vip 0 gives "1",
        // while the same user with vip 1 gives "0".
        String isOne = (userData.getSex() == 2 || (("huawei".equals(channelName) || "xiaomi".equals(channelName) || "oppo".equals(channelName) || "vivo".equals(channelName) || "yingyongbao".equals(channelName)) && userData.getVip() < 1)) ? "1" : "0";
        new Retrofit.Builder()
                .baseUrl(Constants.CHAT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class)
                .sendPrivateTalk(userData.getUserId(), userData.getToken(), message.getTo().replace("htho.user.", ""), content, null,message_data,isOne)
                .subscribeOn(Schedulers.io())                               //订阅请求在 Scheduler.io 线程执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())               //观察者的处理运行在主线程
                .subscribe(new Observer<BaseData<MessageIdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final BaseData<MessageIdBean> mBaseData) {
                        LogUtil.e("UpLoadImgService",new Gson().toJson(mBaseData));
                        if(mBaseData.getCode() == 1){
                            // A code of 1 can still carry a failure: if the string form of the
                            // data contains "error", the message is marked send_fail 2 and event 8
                            // reports it.
                            if(mBaseData.getData().toString().contains("error")){
                                EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                                msg_f.setAttribute("send_fail",2);
                                mMessages.updateMessage(msg_f);
                                RefreshRelationEvent messageEvent = new RefreshRelationEvent(8);
                                messageEvent.setMsg("发送失败");
                                EventBus.getDefault().post(messageEvent);
                            }else{
                                // On success, event 100 is posted first and the server msgId is
                                // then stored on the local message. If the data object or the
                                // conversation is missing, that step only prints a stack trace.
                                RefreshRelationEvent messageEvent = new RefreshRelationEvent(100);
                                EventBus.getDefault().post(messageEvent);
                                try {
                                    MessageIdBean data = mBaseData.getData();
                                    EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                                    msg_f.setAttribute("msgId",data.getMsgId());
                                    mMessages.updateMessage(msg_f);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Only sends that follow a new relation or greeting pass
                                // isNeedMatching; for media, the fixed label "图片" is used rather
                                // than the URL.
                                if(isNeedMatching){
                                    if(!"text".equals(messageType)){
                                        MessageUtil.sendFirstMatching(message.getTo(), "图片");
                                    }else {
                                        MessageUtil.sendFirstMatching(message.getTo(), content);
                                    }
                                }
                                // Recipient "3", after the prefix is stripped, gets the service
                                // auto reply instead of the balance and warning steps.
                                if (message.getTo().replace("htho.user.", "").equals("3")) {
                                    AutoReplyUtils.getServiceAutoContent(content);
                                } else {
                                    // For a sex 1 sender, the local diamond balance and the string
                                    // "2" go to CommonUtil.getTotalDiamondSubtract, and its result
                                    // is saved as the new balance; the server response is not used
                                    // for this.
                                    if(MyApplication.getInstance().getUserData().getSex() == 1){
                                        UserData checkUserData = MyApplication.getInstance().getAllUserData();
                                        String remainString = CommonUtil.getTotalDiamondSubtract(checkUserData.getUserInfo().getAssetDiamond(), "2");
                                        checkUserData.getUserInfo().setAssetDiamond(remainString);
                                        MyApplication.getInstance().saveUserData(checkUserData);
                                        // 第三方联系方式提醒
                                        AutoReplyUtils.sendThirdChatWayWarn(message.getTo(), content);
                                    }else{
                                        // loveValue is the field from the latest handled Intent,
                                        // read at the moment this response arrives.
                                        if(loveValue<10){
                                            // 女方提醒文案
                                            AutoReplyUtils.getGirlWarnText(message.getTo(), content);
                                        }
                                    }
                                }
                            }
                        }else{
                            // 消息发送后回调
                            EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                            // A server message containing this marker counts as a content
                            // violation. It sets send_fail 1 instead of 2, saves two warning
                            // messages into the conversation and posts event 5.
                            if(mBaseData.getMsg().contains("涉嫌违规")){ // 敏感词汇
                                msg_f.setAttribute("send_fail",1);
                                if(mMessages!=null){
                                    mMessages.updateMessage(msg_f);
                                }
                                MessageUtil.saveMessageByType(message.getTo(), "warn_fraud", "谨防色情裸聊诈骗，勿下载不明软件，请务必保持警惕!");
                                MessageUtil.saveMessageByType(message.getTo(), "warn_sexy", "消息内容存在色情低俗内容!发送失败!");
                                EventBus.getDefault().post(new RefreshRelationEvent(5));
                            }else {
                                msg_f.setAttribute("send_fail",2);
                                if(mMessages!=null){
                                    mMessages.updateMessage(msg_f);
                                }
                                // Otherwise send_fail 2 is set. A message containing "不足" posts
                                // event 3 without text, and any other message goes out in event 8.
                                if(mBaseData.getMsg().contains("不足")){
                                    EventBus.getDefault().post(new RefreshRelationEvent(3));
                                }else{
                                    // 消息发送后回调
                                    RefreshRelationEvent mRefreshRelationEvent = new RefreshRelationEvent(8);
                                    mRefreshRelationEvent.setMsg(mBaseData.getMsg());
                                    EventBus.getDefault().post(mRefreshRelationEvent);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike markNetworkFailure, a failure of this request marks the message
                        // but posts no event.
                        EMConversation mMessages = EMClient.getInstance().chatManager().getConversation(message.getTo());
                        if(mMessages!=null){
                            msg_f.setAttribute("send_fail",2);
                            mMessages.updateMessage(msg_f);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    /**
     * 发送文本消息
     * @param content             message content
     * @param message         本地消息
     */
    private void sendTextMessage(String content, EMMessage message,int chatType,int isTalkRelation,int todayHasAccosted) {
        // The text is wrapped in a new send message to the same recipient. Its message_type and
        // message_content attributes are what sendPrivateMessage later turns into the payload.
        EMMessage msg_f = EMMessage.createTxtSendMessage(content, message.getTo());
        //增加自己特定的属性
        msg_f.setAttribute("message_type", "text");//消息类型
        msg_f.setAttribute("message_content", content); //消息内容
        MessageUtil.messageUserInfo(msg_f,content);//发送消息者的属性
        // Service recipients skip the relation and greeting checks and are sent straight away.
        if (CommonUtil.isAteenService(message.getTo().replace("htho.user.", ""))) { // 系统消息
            // The arguments swap roles here: msg_f goes in as the message to send, and the
            // caller's message as the one to mark.
            sendPrivateMessage(msg_f,content, chatType, message,false);
        } else {
            // For other recipients, only chatType 1 is handled; any other chat type sends nothing
            // and posts no event.
            if (chatType == 1) { // 单聊
                // A sex 1 sender needs a relation: isTalkRelation 1 sends now, and any other value
                // requests the relation first. Other senders greet through userAccost only when
                // they have no relation and todayHasAccosted is not 1; for example, isTalkRelation
                // 0 with todayHasAccosted 1 sends directly.
                if(MyApplication.getInstance().getUserData().getSex() == 1) { // 男方发送
                    if(isTalkRelation == 1){ // 已经建立关系
                        //发送消息
                        sendPrivateMessage(msg_f, content, chatType, message,false);
                    }else{
                        // 发送请求
                        relation(msg_f, content, chatType,message);
                    }
                }else{ // 女方发送
                    if(isTalkRelation != 1){
                        if(todayHasAccosted != 1){ // 打招呼
                            userAccost(msg_f, content, chatType,message);
                        }else{
                            //发送消息
                            sendPrivateMessage(msg_f, content, chatType, message,false);
                        }
                    }else{
                        //发送消息
                        sendPrivateMessage(msg_f, content, chatType, message,false);
                    }
                }
            }
        }
    }

    /**
     * 发送图片或视频消息
     * @param messageType 消息类型
     * @param messageContent 消息的url
     * @param online
     * @param message 本地消息
     */
    private void sendImageAndVideoMessage(String messageType, String messageContent, String online, EMMessage message, int chatType,int isTalkRelation,int todayHasAccosted) {
        //创建承载图片或视频的文本消息
        EMMessage msg_f = EMMessage.createTxtSendMessage(content.contains("image") ? "图片" : "视频", message.getTo());
        //增加自己特定的属性
        msg_f.setAttribute("message_type", messageType);
        // messageType is the caller's textContent, so it also names the media kind. The shown text
        // "图片" or "视频" is chosen from the content field, which holds the same string for the
        // Intent being handled.
        msg_f.setAttribute("message_content", messageContent);
        msg_f.setAttribute("online", online);
        // The push label uses the same test inverted, so both agree: "image" gives "图片", and
        // anything else gives "视频".
        MessageUtil.messageUserInfo(msg_f,!content.contains("image") ? "视频" : "图片"); //发消息的用户属性
        if (CommonUtil.isAteenService(message.getTo().replace("htho.user.", ""))) { // 系统消息
            // For media, the URL in messageContent is what travels to the server as content, and
            // later to the auto-reply and warning helpers.
            sendPrivateMessage(msg_f, messageContent, chatType, message,false);
        } else {
            // Routing matches the text path: a relation request for sex 1 without a relation, a
            // greeting for other senders with neither a relation nor a greeting today, and a
            // direct send otherwise.
            if (chatType == 1) { // 单聊
                if(MyApplication.getInstance().getUserData().getSex() == 1){ // 男方发送
                    if(isTalkRelation == 1){ // 已经建立关系
                        //发送消息
                        sendPrivateMessage(msg_f, messageContent, chatType, message,false);
                    }else{
                        // 发送请求
                        relation(msg_f, messageContent, chatType,message);
                    }
                }else{ // 女方发送
                    if(isTalkRelation != 1){
                        if(todayHasAccosted != 1){ // 打招呼
                            userAccost(msg_f, messageContent, chatType,message);
                        }else{
                            //发送消息
                            sendPrivateMessage(msg_f, messageContent, chatType, message,false);
                        }
                    }else{
                        //发送消息
                        sendPrivateMessage(msg_f, messageContent, chatType, message,false);
                    }
                }
            }
        }
    }


    /**
     * Returns 1 when the latest message received in easemobId's conversation has a
     * chat_order_content attribute. Returns 2 when there is no conversation, no such message, or
     * the attribute lookup throws.
     */
    public int getSource() {
        // 获取当前个人的聊天对象
        EMConversation mEMConversation = EMClient.getInstance().chatManager().getConversation(easemobId);
        if (mEMConversation == null) return 2;
        EMMessage mEMMessage = mEMConversation.getLatestMessageFromOthers();
        if (mEMMessage == null) return 2;
        try {
            mEMMessage.getStringAttribute("chat_order_content");
            return 1;
        } catch (HyphenateException e) {
            return 2;
        }
    }

    /**
     * Returns the chat_type_id attribute of that same latest incoming message, or null in the same
     * missing cases, so the relation request can go out without a type id.
     */
    public String getChatTypeId() {
        // 获取当前个人的聊天对象
        EMConversation mEMConversation = EMClient.getInstance().chatManager().getConversation(easemobId);
        if (mEMConversation == null) return null;
        EMMessage mEMMessage = mEMConversation.getLatestMessageFromOthers();
        if (mEMMessage == null) return null;
        try {
            return mEMMessage.getStringAttribute("chat_type_id");
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Builds the JSON payload for a text message from the given content. Returns "" if building
     * the JSON fails, which makes sendPrivateMessage stop.
     */
    private String sendTextMessage(String content) { // 组装文本消息数据
        JSONObject message_data = new JSONObject();
        try {
            message_data.put("message_type","text");
            message_data.put("message_content",content);
            // Sender info and push text are added to the same object. messageUserInfo catches its
            // own JSON errors, so a failure there still returns the payload without those keys.
            messageUserInfo(message_data,content);//发送消息者的属性
            return message_data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the media payload. Here message_type is the content argument, and imageUrl and
     * online give the URL parts.
     */
    private String sendImageAndVideoMessage(String content, String imageUrl, String online) {
        JSONObject message_data = new JSONObject();
        try {
            message_data.put("message_type",content);
            message_data.put("message_content",imageUrl);
            message_data.put("online",online);
            // The push label is "图片" when the type contains "image" and "视频" otherwise; for
            // example, "image" gives "图片" and "video" gives "视频".
            messageUserInfo(message_data,content.contains("image")?"图片":"视频");//发送消息者的属性
            return message_data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds the sender's profile and push text, taken from the stored user data. The numeric fields
     * given to EaseUser are turned into strings, and the last one is fixed at "0".
     */
    private void messageUserInfo(JSONObject mEMMessage,String content) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        UserInfo userInfo = userData.getUserInfo();
        EaseUser userInfoFromEasUser = new EaseUser(userInfo.getUserId(), userInfo.getNickname(), String.valueOf(userInfo.getSex()), userInfo.getAvatar(), String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmLevel()), "0");
        userInfoFromEasUser.setMoreParams(userInfoFromEasUser,userInfo,userData.getMySuperVip());
        JSONObject pushInfo = new JSONObject();
        try {
            // The push title is the nickname, a colon and the content; for example, nickname N
            // with content "hi" gives "N:hi".
            pushInfo.put("em_push_title", userInfo.getNickname()+":"+content);
            // message_userinfo and em_apns_ext are stored as JSON strings inside the payload, not
            // as nested objects.
            mEMMessage.put("message_userinfo", new Gson().toJson(userInfoFromEasUser));
            mEMMessage.put("em_apns_ext",pushInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
