package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.contact.view.ContactFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.easemob.db.DemoDBManager;
import com.ixveza.secretmeet.easemob.widget.EaseChatMessageList;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.club.activity.ApplyActivity;
import com.ixveza.secretmeet.view.club.activity.BurnPhotoActivity;
import com.ixveza.secretmeet.view.club.activity.ChatActivity;
import com.ixveza.secretmeet.view.club.activity.EditEmojiActivity;
import com.ixveza.secretmeet.view.club.activity.FriendActivity;
import com.ixveza.secretmeet.view.club.activity.GameActivity;
import com.ixveza.secretmeet.view.club.activity.GameIntroActivity;
import com.ixveza.secretmeet.view.club.activity.GroupDetailsActivity;
import com.ixveza.secretmeet.view.club.activity.PickAtUserActivity;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.club.fragment.HistoryFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.RemarkActivity;
import com.ixveza.secretmeet.view.my.activity.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The club / chat jobs and the chat services, played through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobTest {

    private static RetrofitService api() {
        return RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    /** What the backend tells `viewer` about `target`. */
    private static UserData detail(String viewer, String target) {
        // Viewing a profile records a visit, and visitorsAreListed relies on that. Seed users sign
        // in with the token "seed-" plus their ID.
        return api().getUserDetail(viewer, "seed-" + viewer, target).blockingFirst().getData();
    }

    /** As user `from`, sends a text to user `to` through the IM stand-in. */
    private static void sendText(String from, String to, String text) throws Exception {
        AppDriver.signIn(from);
        // The sender signs in first, so the message leaves from that account. "htho.user." plus
        // the user ID is the IM address.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, "htho.user." + to));
    }

    /** A shown view with exactly this text that is not the input field. */
    private static boolean shown(AppDriver app, String text) {
        View v = app.find(text);
        // The text may still sit in the input field after being typed, so a match there does not
        // count as shown.
        return v != null && !(v instanceof EditText);
    }

    /** The texts shown inside one view (a dialog's or a hosted fragment's). */
    private static List<String> textsIn(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are not searched.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add(String.valueOf(((TextView) v).getText()));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(textsIn(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** User `from` has written `text` to man `me`; `me` opens that conversation from the message tab. */
    private static AppDriver openChat(String from, String me, String text) throws Exception {
        sendText(from, me, text);
        AppDriver.signIn(me);
        AppDriver app = new AppDriver().launch();
        app.step("tap @tab_message");
        // The conversation row is tapped by its last message, which must be unique on the tab.
        app.step("tap " + text);
        assertTrue(app.activities().toString(), app.current() instanceof ChatActivity);
        return app;
    }

    /** In an open chat, sends the gallery's tile `tile` (a photo's ○, a video's length) through the photo menu's 相册. */
    private static void sendFromGallery(AppDriver app, String tile) {
        app.step("tap @tv_chat_photo");
        app.step("tap 相册");
        // Gives the gallery time to list its tiles before one is tapped.
        app.settle(1000);
        app.step("tap " + tile);
        app.step("tap 确定(1/1)");
    }

    /** Opens a screen the app has no opener for, from the current one (the driver follows it). */
    private static void open(AppDriver app, Class<?> screen, Intent extras) {
        // An empty Intent adds no extras.
        Intent intent = new Intent(app.current(), screen).putExtras(extras);
        app.current().startActivity(intent);
        app.settle(1500);
    }

    /** The callee's own settings, as her settings screen saves them: voice and game calls accepted. */
    private static void acceptCalls(String user) throws Exception {
        // Sets the flags straight on the backend, without going through her settings screen.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + "app/v1/users?userId=" + user
                + "&token=seed-" + user + "&isAvi=1&isAgvi=1").openConnection();
        c.setRequestMethod("PUT");
        assertEquals(200, c.getResponseCode());
    }

    private static String diamonds(String user) {
        return detail(user, user).getUserInfo().getAssetDiamond();
    }

    @Before
    public void backend() throws Exception {
        // Tests call start() again later only to build URLs from its base address.
        TestBackend.start();
    }

    /**
     * Robolectric keeps static fields between tests of one class; Glide allows its view tag id to be
     * set once, before any request, and the app sets it each time it is created.
     */
    @After
    public void end() throws Exception {
        AppDriver.endTest();
        // The contact store stays open on the last test's files; the app closes it on sign-out.
        DemoDBManager.getInstance().closeDB();
    }

    /**
     * The message tab lists a received conversation with its unread count; a man switches off greetings. He
     * sends a woman a photo, and her row shows his name and the photo's label.
     */
    @Test
    public void messageTabListsConversationsAndSwitchesOffGreetings() throws Exception {
        sendText("10001", "10004", "你好呀");
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.step("tap @tab_message");
        assertNotNull(app.find("你好呀"));
        // One unread message: the single text sent as 10001.
        assertEquals("1", ((TextView) app.find("@unread_msg_number")).getText().toString());

        app.step("tap @layout_boy_no_accost");
        app.step("tap 确定");
        assertEquals(1, detail("10004", "10004").getNoAccostStatus());

        // 知夏 is user 10003, whose row later shows this photo.
        app.step("tap @tab_index");
        app.step("tap 知夏");
        app.step("tap Chat");
        sendFromGallery(app, "○");
        AppDriver.signIn("10003");
        app = new AppDriver().launch();
        app.step("tap @tab_message");
        assertNotNull("the sender", app.find("北岛"));
        // The photo shows under its label, marked as not yet answered.
        assertEquals("[未回复][图片]", ((TextView) app.find("@message")).getText().toString());
    }

    /** From the message tab's menu a man finds a woman by her ID and opens her profile; his answer to her shows in his chat frame. */
    @Test
    public void searchUserAndAnswerInChatFrame() throws Exception {
        // Buys frame "4", takes the bag's first item, which is that frame, and wears it. The white
        // text checked at the end depends on it.
        api().buyFrame("10005", "seed-10005", null, "4").blockingFirst();
        String bag = api().bagsLists("10005", "seed-10005").blockingFirst().getData().get(0).getBagId();
        api().useBag("10005", "seed-10005", bag, "1").blockingFirst();
        sendText("10002", "10005", "在吗在吗");
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        app.step("tap @tab_message");
        app.step("tap @iv_edit");
        app.step("tap @tv_button_first");
        app.step("type @et_unique_code 10002");
        app.step("tap @tv_search");
        assertTrue(app.activities().toString(), app.current() instanceof UserProfileActivity);
        assertNotNull("her nickname", app.find("小鹿"));
        // Opening her profile through the search counts as his visit, and page 1 of her history
        // lists it first.
        assertEquals("his visit", "10005", api().getHistory("10002", "seed-10002", 1).blockingFirst().getData().get(0).getUserId());

        // The first back leaves the profile, the second leaves the search, returning to the
        // message tab.
        app.step("back");
        app.step("back");
        app.step("tap 在吗在吗");
        app.step("type @et_sendmessage 你好呀");
        app.step("tap @btn_send");
        TextView mine = (TextView) app.find("你好呀");
        assertTrue(app.activities().toString(), mine != null && !(mine instanceof EditText));
        assertEquals("text beside his frame", Color.WHITE, mine.getCurrentTextColor());
    }

    /**
     * A man opens a conversation with a woman he talks with and sends two texts; they show at once, the
     * background send charges him and delivers them: her message tab lists the chat with both unread, and the chat
     * shows them. He records a voice message; a video is refused until a gift brings their intimacy to what videos
     * need, then sent. Back on the main screen his chat is listed; she finds the voice and the video and plays the voice.
     */
    @Test
    public void chatSendsTextThroughTheBackend() throws Exception {
        api().talkRelation("10004", "seed-10004", "10001", 1, "1").blockingFirst();
        AppDriver app = openChat("10001", "10004", "在吗");
        // The balance is read before any send, so the charge shows as a drop from it.
        long before = Long.parseLong(diamonds("10004"));

        app.step("type @et_sendmessage 晚上好");
        app.step("tap @btn_send");
        assertTrue(shown(app, "晚上好"));
        app.step("type @et_sendmessage 吃饭了吗");
        app.step("tap @btn_send");
        // The charge shows in the balance as soon as the second send returns.
        assertTrue(Long.parseLong(diamonds("10004")) < before);

        app.step("tap @btn_set_mode_voice");
        app.step("press @btn_press_to_speak 3000");
        // Holding for 3000 ms records a 3-second voice message.
        assertNotNull("the voice message's row with its length", app.find("3\""));
        app.step("tap @btn_set_mode_keyboard");
        assertNull(app.find("@btn_press_to_speak"));

        sendFromGallery(app, "0:08");
        // The video is refused before the gift.
        assertNotNull(app.find("双方亲密度达到358才能发送视频"));
        app.step("tap 知道了");
        app.step("tap @tv_chat_gift");
        app.step("type @tv_gift_number 36");
        app.step("tap @tv_gift_send");
        // Closes the gift panel so the photo menu can be reached again.
        app.step("back");
        sendFromGallery(app, "0:08");
        app.settle(2000);
        assertNotNull("the video message's row", app.find("@tv_video_time"));
        app.step("back");
        assertEquals("one main screen under the chat", List.of("MainActivity"), app.activities());
        assertNotNull("the chat left stays listed with its last message", app.find("[视频]"));

        AppDriver.signIn("10001");
        app = new AppDriver().launch();
        app.step("tap @tab_message");
        // "在吗" was her own message, so only his two texts, the voice and the video are unread for
        // her.
        assertEquals("two texts, the voice and the video", "4", ((TextView) app.find("@unread_msg_number")).getText().toString());
        // The row is tapped by its last message, the video.
        app.step("tap [未回复][视频]");
        // the rows her chat shows
        ListView list = ((EaseChatMessageList) app.find("@message_list")).getListView();
        List<String> rows = new ArrayList<>();
        // A ListView has child views only for rows on screen, so this reads the rows visible at
        // the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.addAll(textsIn(list.getChildAt(i)));
        }
        assertTrue(rows.toString(), rows.containsAll(List.of("在吗", "晚上好", "吃饭了吗")));
        app.step("tap 3\"");
        assertTrue("the voice plays", ((LottieAnimationView) app.find("@iv_voice")).isAnimating());
        // Scrolls to the last row so the video row gets laid out and can be found.
        list.setSelection(list.getCount() - 1);
        app.settle(500);
        assertNotNull("the video", app.find("@tv_video_time"));
    }

    /** IM commands reach the app wherever it is: a voice-match invite shows, new orders mark the list tab until it is seen. */
    @Test
    public void imCommandsShowMatchInviteAndOrderBadge() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        assertNull(app.find("@unread_order"));

        EMMessage order = EMMessage.createTxtSendMessage("新订单", "htho.user.10004");
        // The message_type attribute, not the text, decides how the app treats the message.
        order.setAttribute("message_type", "ETM_MatchChatOrder");
        EMClient.getInstance().chatManager().sendMessage(order);
        // Lets the IM listener deliver the message to the main thread before the badge is checked.
        app.settle(500);
        assertNotNull(app.find("@unread_order"));
        app.step("tap @tab_list");
        assertNull("seen on the list tab", app.find("@unread_order"));
        app.step("tap @tab_index");
        EMMessage summon = EMMessage.createTxtSendMessage("召集令", "htho.user.10004");
        summon.setAttribute("message_type", "ETM_SendSummonOrder");
        EMClient.getInstance().chatManager().sendMessage(summon);
        app.settle(500);
        assertNotNull("a summon order, counted as unread", app.find("@unread_order"));

        EMMessage invite = EMMessage.createSendMessage(EMMessage.Type.CMD);
        invite.addBody(new EMCmdMessageBody("voiceMatching"));
        invite.setTo("htho.user.10004");
        // The inviter's details travel as JSON in this attribute; the dialog shows the nickname
        // from it.
        invite.setAttribute("message_userinfo", "{\"userId\":\"10003\",\"nickname\":\"知夏\",\"avatar\":\"\"}");
        EMClient.getInstance().chatManager().sendMessage(invite);
        app.settle(500);
        DialogFragment match = (DialogFragment) ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("VoiceMatchFragment");
        assertNotNull("the match invite", match);
        // The dialog has its own window, so its texts are read from that window's views.
        assertTrue(textsIn(match.getDialog().getWindow().getDecorView()).contains("知夏"));
    }

    /** A received burn-after-reading photo shows with its count and closes only when the count ends; it is then burnt. */
    @Test
    public void burnPhotoIsShownOnce() throws Exception {
        // Uploads a real PNG so the photo's URL serves an image that can load and start the count.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + "files/burn.png").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(Files.readAllBytes(Paths.get("src/main/res/drawable-xxhdpi/animation_dice_icon_frame.png")));
        assertEquals(200, c.getResponseCode());
        AppDriver.signIn("10002");
        EMMessage burn = EMMessage.createTxtSendMessage("[阅后即焚]", "htho.user.10004");
        burn.setAttribute("message_type", "burn_photo");
        burn.setAttribute("message_content", "{\"url\":\"" + TestBackend.start() + "files/burn.png\"}");
        EMClient.getInstance().chatManager().sendMessage(burn);
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.step("tap @tab_message");
        // The received row shows its own label, not the text the message was sent with.
        app.step("tap [阅后即焚图片]");
        app.step("tap @iv_burn_image");
        assertTrue(app.activities().toString(), app.current() instanceof BurnPhotoActivity);
        TextView count = (TextView) app.find("@tv_count");
        // Waits up to 100 × 50 ms = 5 s for the image to load; the count stays empty until then.
        for (int i = 0; i < 100 && count.getText().length() == 0; i++) {
            app.settle(50);
        }
        assertEquals("the photo has loaded and the count starts", "9", count.getText().toString());
        // The count drops once a second: 8 s after showing 9 it shows 1, and the screen is still
        // open.
        app.passTime(8000);
        assertTrue(app.activities().toString(), app.current() instanceof BurnPhotoActivity);
        assertEquals("1", count.getText().toString());
        app.passTime(1000);
        assertTrue(app.activities().toString(), app.current() instanceof ChatActivity);
        app.step("tap @iv_burn_image");
        // Opening the same photo again only shows the burnt notice.
        assertTrue(app.texts().contains("Toast: 已焚毁"));
    }

    /**
     * The add tile of the chat's sticker panel opens the own sticker set, where a gallery photo is added
     * (its progress goes once the sticker shows) and deleted.
     */
    @Test
    public void ownStickerIsAddedAndDeleted() throws Exception {
        AppDriver app = openChat("10001", "10005", "发个表情");
        app.step("tap Face");
        // Lets the sticker panel open before its tabs are tapped.
        app.passTime(100);
        app.step("tap @input_menu#1");
        assertTrue(app.current() instanceof EditEmojiActivity);
        // Item 1 of the sticker set is the add tile, and after adding, item 2 is the new sticker.
        app.step("tap @recycleView#1");
        app.settle(1000);
        app.step("tap ○");
        app.step("tap 确定(1/1)");
        // Leaves time for the upload, the backend save and the list reload.
        app.settle(3000);
        assertEquals(1, api().getEmojiList("10005", "seed-10005").blockingFirst().getData().size());
        assertEquals("the add tile and the sticker", 2, ((RecyclerView) app.find("@recycleView")).getAdapter().getItemCount());
        assertNull("the progress is gone", app.find("处理中，请稍后"));
        app.step("tap @recycleView#2");
        app.step("tap @tv_button_second");
        assertTrue(api().getEmojiList("10005", "seed-10005").blockingFirst().getData().isEmpty());
    }

    /** The finger-guess game in a chat sends its message and opens the relation with the backend. */
    @Test
    public void chatGameSendsFingerGuess() throws Exception {
        AppDriver app = openChat("10002", "10005", "来玩吗");
        app.step("tap @btn_more");
        app.step("tap @btn_more_close");
        assertNotNull("the bar's more button is back", app.find("@btn_more"));
        app.step("tap @iv_chat_more");
        app.step("tap @tv_chat_finger_guess");
        boolean sent = false;
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation("htho.user.10002").getAllMessages()) {
            // Messages without the attribute give null and do not match.
            sent |= "finger_guess".equals(m.getStringAttribute("message_type", null));
        }
        assertTrue("the finger-guess message", sent);
        assertEquals(1, detail("10005", "10002").getUserInfo().getIsTalkRelation());
    }

    /** The gift shown as chosen in the chat is paid for in diamonds; with too few left the recharge prompt shows. */
    @Test
    public void chatSendsGift() throws Exception {
        AppDriver app = openChat("10001", "10004", "喜欢什么");
        long before = Long.parseLong(diamonds("10004"));
        app.step("tap @tv_chat_gift");
        app.step("type @tv_gift_number 50");
        app.step("tap @tv_gift_send");
        // 50 of the preselected gift cost 500 diamonds, 10 each. The final balance of 0 shows he
        // started with exactly 500.
        assertEquals(before - 500, Long.parseLong(diamonds("10004")));
        // The first back closes the gift panel, the second leaves the chat. 南栀 is user 10001,
        // whose chat is reopened.
        app.step("back");
        app.step("back");
        app.step("tap @tab_message");
        app.step("tap 南栀");
        app.step("tap @tv_chat_gift");
        // With 0 diamonds left, the heart cannot be paid for.
        app.step("tap 爱心");
        app.step("tap @tv_gift_send");
        assertNotNull(app.find("您的余额不足，请前往充值"));
        app.step("tap 充值");
        assertTrue(app.activities().toString(), app.current() instanceof BoyAssetActivity);
        assertEquals("0", diamonds("10004"));
    }

    /**
     * A man has given woman `girl` two hearts (intimacy 104, past the backend's 99 for her calls and
     * games), takes calls and has written `text`; she opens that chat.
     */
    private static AppDriver closeWomanOpensChat(String girl, String text) throws Exception {
        // Her call options need the man, 10004, to accept calls.
        acceptCalls("10004");
        api().sendGift("10004", "seed-10004", girl, 3, 2, 1, 0).blockingFirst();
        return openChat("10004", girl, text);
    }

    /** A woman close to a man plays truth-or-dare in their chat: a question is shown, her answer is sent. */
    @Test
    public void chatPlaysTruthOrDare() throws Exception {
        AppDriver app = closeWomanOpensChat("10001", "问你个问题");
        app.step("tap @iv_chat_more");
        app.step("tap @tv_chat_real_talk");
        // the panel's own views: a received message's row has views of the same ids
        View panel = app.find("@layout_chat_real_talk");
        assertTrue("the question", ((TextView) panel.findViewById(R.id.tv_chat_real_talk_content)).getText().toString().endsWith("？"));
        TextView one = panel.findViewById(R.id.tv_chat_real_talk_answer_one);
        // An answer is picked before the send button, and its text is compared with what was sent.
        one.performClick();
        panel.findViewById(R.id.tv_chat_real_talk_button).performClick();
        app.settle(800);
        assertNull("the panel closes", app.find("@layout_chat_real_talk"));
        String sent = null;
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation("htho.user.10004").getAllMessages()) {
            // The last real_talk message in the conversation wins.
            sent = "real_talk".equals(m.getStringAttribute("message_type", null)) ? m.getStringAttribute("answer", null) : sent;
        }
        assertEquals("her answer", one.getText().toString(), sent);
    }

    /**
     * A woman calls a man she is close to from the chat; after the call dialog the call
     * screen opens. Its service keeps the call in the foreground with a "正在通话" notice that
     * reopens the call and holds the CPU awake; hanging up clears both.
     */
    @Test
    public void chatStartsVoiceCall() throws Exception {
        api().talkRelation("10004", "seed-10004", "10001", 1, "1").blockingFirst();
        AppDriver app = closeWomanOpensChat("10001", "打电话吗");
        app.step("tap @tv_chat_call");
        // Chooses a voice call in the call dialog.
        app.step("tap @layout_voice");
        assertTrue(app.activities().toString(), app.current() instanceof VideoCallActivity);
        assertNotNull(app.find("正在等待对方接受语音邀请"));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.current().getSystemService(Context.NOTIFICATION_SERVICE));
        // The call service posts its notice under this ID, and the same ID must be gone after
        // hanging up.
        Notification notice = notices.getNotification(1687);
        assertEquals("正在通话", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(VideoCallActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // The latest wake lock is the one the call service took.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        app.step("tap @btn_hangup_call");
        assertFalse(app.activities().toString(), app.current() instanceof VideoCallActivity);
        assertNull(notices.getNotification(1687));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The address book lists the intimate users and the blacklist from the backend. */
    @Test
    public void addressBookListsIntimacyAndBlacklist() throws Exception {
        // A private talk with 10002 (小鹿) puts her among his intimate users, and 10003 (知夏) goes on
        // his blacklist.
        api().sendPrivateTalk("10004", "seed-10004", "10002", "你好", null, "", "0").blockingFirst();
        api().blackUser("10004", "seed-10004", "10003").blockingFirst();
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.step("tap @tab_message");
        // The third tab of the message page is the address book.
        app.step("tap @tv_third");
        assertNotNull(app.find("小鹿"));
        app.step("tap @tv_message_black");
        assertNotNull(app.find("知夏"));
    }

    /** From the chat's menu a remark is saved for the partner, and the relation deleted. */
    @Test
    public void chatMenuRemarksAndDeletesRelation() throws Exception {
        api().talkRelation("10005", "seed-10005", "10003", 1, "1").blockingFirst();
        AppDriver app = openChat("10003", "10005", "备注我吧");
        app.step("tap @layout_right_menu");
        app.step("tap @layout_remark");
        assertTrue(app.current() instanceof RemarkActivity);
        app.step("type @et_remark 夏夏");
        app.step("tap 保存");
        // Waits for the save request before the backend is asked.
        app.step("wait 1500");
        assertEquals("夏夏", detail("10005", "10003").getUserInfo().getRemark());

        app.step("tap @layout_right_menu");
        app.step("tap @layout_delete_relation");
        assertEquals(0, detail("10005", "10003").getUserInfo().getIsTalkRelation());
    }

    /** (screens unreachable) A friend application is accepted; the contacts page follows friends added and removed. */
    @Test
    public void applicationIsAccepted() throws Exception {
        api().applyFriend("10001", "seed-10001", 1, "10005").blockingFirst();
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        open(app, FriendActivity.class, new Intent());
        app.step("tap @layout_new");
        // This view is kept and checked again after the contact list reloads.
        View contacts = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContactFragment).findFirst().get().getView();
        assertFalse(textsIn(contacts).contains("南栀"));
        // she became a contact meanwhile, as a gift on her post makes her
        DemoHelper.getInstance().saveContact(new MemberData("10001", "南栀", "null", 2, 0, 0));
        open(app, ApplyActivity.class, new Intent());
        assertNotNull(app.find("南栀"));
        app.step("tap 通过");
        assertEquals(1, detail("10005", "10001").getUserInfo().getIsTalkRelation());
        app.step("back");
        assertTrue(app.current() instanceof FriendActivity);
        assertTrue("reloaded on the accepted application", textsIn(contacts).contains("南栀"));

        EMMessage removed = EMMessage.createSendMessage(EMMessage.Type.CMD);
        removed.addBody(new EMCmdMessageBody("remove_friend"));
        // The sender is set by hand because the client is signed in as 10005, the receiver.
        removed.setFrom("htho.user.10001");
        removed.setTo("htho.user.10005");
        removed.setAttribute("message_type", "remove_friend");
        EMClient.getInstance().chatManager().sendMessage(removed);
        app.settle(500);
        assertFalse("reloaded when she removed him", textsIn(contacts).contains("南栀"));
    }

    /** (screens unreachable) In the club's chat a member @-mentions another; the club's details show it and he leaves. */
    @Test
    public void clubMemberLeavesClub() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        // Club 1 is joined through IM group "group-1"; the club's details come from the backend.
        ChatActivity.enterChatActivity(app.current(), "group-1", api().getClubDetail("10004", "seed-10004", 1).blockingFirst().getData());
        app.settle(1500);
        // Typing "@" opens the member picker.
        app.step("type @et_sendmessage @");
        assertTrue(app.activities().toString(), app.current() instanceof PickAtUserActivity);
        app.step("tap 小鹿");
        // The mention is inserted with a trailing space, ready for the rest of the text.
        assertEquals("@小鹿 ", ((EditText) app.find("@et_sendmessage")).getText().toString());

        open(app, GroupDetailsActivity.class, new Intent().putExtra("clubId", 1).putExtra("easemobId", "group-1"));
        assertNotNull("the club's name", app.find("南栀的小屋"));
        assertNotNull("a member from the backend", app.find("小鹿"));
        app.step("tap @tv_exit_club");
        app.step("tap @tv_confirm");
        assertEquals(0, api().getClubDetail("10004", "seed-10004", 1).blockingFirst().getData().getIsJoin());
    }

    /** The game button of a woman's chat with a man she is close to lists the mini-games; picking one opens its introduction. */
    @Test
    public void chatOpensMiniGames() throws Exception {
        AppDriver app = closeWomanOpensChat("10002", "玩游戏");
        app.step("tap @iv_game_icon");
        assertTrue(app.current() instanceof GameActivity);
        assertNotNull(app.find("飞行棋"));
        app.step("tap 飞行棋");
        assertTrue(app.current() instanceof GameIntroActivity);
    }

    /** (page unreachable) Who visited me lists the visitor. */
    @Test
    public void visitorsAreListed() throws Exception {
        // This profile view makes 10003 a visitor of 10005.
        detail("10003", "10005");
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        Fragment history = HistoryFragment.newInstance(1);
        ((FragmentActivity) app.current()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, history).commitNow();
        app.settle(1500);
        assertTrue(textsIn(history.getView()).contains("知夏"));
    }
}
