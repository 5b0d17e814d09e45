package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.club.activity.VideoCallActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallGameActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.activity.ChatOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The greeting, speed-match and chat-order jobs, played through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MicrophoneJobTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    private static RetrofitService api() {
        return RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    /** Whether `viewer` has greeted `target` today, as the backend tells `viewer`. */
    private static boolean greeted(String viewer, String target) {
        // This reads `target`'s detail with `viewer`'s session; 1 means `viewer` has greeted
        // `target` today.
        return api().getUserDetail(viewer, "seed-" + viewer, target).blockingFirst().getData().getTodayHasAccosted() == 1;
    }

    private static void addTextGreeting(String userId, String text) {
        // The backend must answer code 1, or the test fails here rather than later on a missing
        // template.
        assertEquals(1, api().addAccostTemplate(userId, "seed-" + userId, 1, text).blockingFirst().getCode());
    }

    private static AppDriver launchAs(String userId) throws Exception {
        AppDriver.signIn(userId);
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        return app;
    }

    /**
     * These are the seeded women's names and ids, used to turn a listed name into the id the
     * backend is asked about. A name not listed gives null.
     */
    private static final Map<String, String> SEED_IDS = Map.of("南栀", "10001", "小鹿", "10002", "知夏", "10003");

    /** The text of the view `id` in the list row holding `v`. */
    private static String rowText(View v, String id) {
        int resId = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
        // This walks up from `v`, searching each ancestor's subtree, so the nearest ancestor
        // holding the id decides. The root is the last one tried.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            TextView t = p.findViewById(resId);
            if (t != null) {
                return String.valueOf(t.getText());
            }
        }
        throw new AssertionError("no " + id + " near " + v);
    }

    /** The names in the rows of the greeting lists (user rows show a city; order rows do not). */
    private static List<String> listedUsers(AppDriver app) {
        List<String> out = new ArrayList<>();
        collectRows(app.current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectRows(View v, List<String> out) {
        // GONE and INVISIBLE subtrees are skipped, so rows on hidden pages are not collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only user rows have the city view, so each one adds its row's name once.
        if (v.getId() == R.id.tv_index_microp_city) {
            out.add(rowText(v, "tv_boy_name"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The user id of the item at `position` of the list found by `id`. */
    private static String userAt(AppDriver app, String id, int position) {
        RecyclerView list = (RecyclerView) app.find(id);
        // The adapter's items must be UserInfo, or the cast fails.
        return ((UserInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position)).getUserId();
    }

    /** A woman's greeting tab lists on its "new" page the men who greeted her; her match switch is saved. */
    @Test
    public void womanBrowsesMenWhoGreetedHer() throws Exception {
        // 10004 greets her before launch, so he is on her "new" page.
        api().accostOne("10004", "seed-10004", "10001", "你好", null, null, null, null, null).blockingFirst();
        AppDriver app = launchAs("10001");
        app.step("tap @tab_list");
        app.step("tap @layout_new");
        List<String> listed = listedUsers(app);
        assertTrue(listed.toString(), listed.contains("北岛"));
        assertFalse("a man who did not greet her: " + listed, listed.contains("星河"));

        // The setting is read before the tap; the switch flips 0 and 1, so afterwards the backend
        // must hold 1 minus the old value.
        int matchNotice = api().getUserDetail("10001", "seed-10001", "10001").blockingFirst().getData().getUserInfo().getIsChatOrder();
        app.step("tap @layout_recommend");
        app.step("tap @switch_close_order");
        assertEquals(1 - matchNotice, api().getUserDetail("10001", "seed-10001", "10001").blockingFirst().getData().getUserInfo().getIsChatOrder());
    }

    /**
     * Her template has just passed review (the greeting fetches her templates again first); she
     * greets the man of her second row back with it, and his row, not the first, shows it.
     */
    @Test
    public void womanGreetsOneManBack() throws Exception {
        // Two men greet her, so her "new" page has at least two rows and the second can be told
        // from the first.
        api().accostOne("10004", "seed-10004", "10002", "你好", null, null, null, null, null).blockingFirst();
        api().accostOne("10005", "seed-10005", "10002", "你好", null, null, null, null, null).blockingFirst();
        addTextGreeting("10002", "很高兴认识你");
        AppDriver app = launchAs("10002");
        // Chat user names take the form htho.user.<id>. The review message is sent after launch,
        // while her session is live.
        EMMessage checked = EMMessage.createTxtSendMessage("审核通过", "htho.user.10002");
        checked.setAttribute("message_type", "ETM_AccostCheckSuccess");
        EMClient.getInstance().chatManager().sendMessage(checked);
        app.step("tap @tab_list");
        app.step("tap @layout_new");
        View name = app.find("星河");
        // This climbs from the name to its RecyclerView, so rows can be reached by adapter
        // position.
        while (!(name.getParent() instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        RecyclerView rows = (RecyclerView) name.getParent();
        // Which man sits in the second row is not fixed, so his name decides which id is checked
        // as greeted.
        String him = rowText(rows.findViewHolderForAdapterPosition(1).itemView, "tv_boy_name");
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_chat_icon).performClick();
        app.settle(800);
        assertNotNull("greeting dialog for him", app.find(him));
        app.step("tap @tv_text");
        app.step("tap 很高兴认识你");
        app.step("tap @tv_confirm");
        app.step("tap @tv_button");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Toast: 打招呼已发送~"));
        assertTrue(greeted("10002", "北岛".equals(him) ? "10004" : "10005"));
        assertTrue("his row shows she greeted him", rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_chat_gone).isShown());
        assertFalse("the first row's man is not greeted", rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_gone).isShown());
    }

    /** The quick-chat dialog offers the men she has not greeted, all ticked; it greets those left ticked in one go. */
    @Test
    public void womanGreetsSeveralMenAtOnce() throws Exception {
        addTextGreeting("10003", "一起聊聊天吧");
        AppDriver app = launchAs("10003");
        app.step("tap @tab_list");
        app.step("tap @tv_open_match");
        // All are ticked at first. Tapping @recycleView#1 is expected to untick the item at
        // position 0, as the checks below assert.
        String unticked = userAt(app, "@recycleView", 0);
        String ticked = userAt(app, "@recycleView", 1);
        app.step("tap @recycleView#1");
        app.step("tap @tv_text");
        app.step("tap 一起聊聊天吧");
        app.step("tap @tv_confirm");
        app.step("tap @tv_button");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Toast: 打招呼已发送~"));
        assertTrue(greeted("10003", ticked));
        assertFalse(greeted("10003", unticked));
    }

    /** A man greets a woman of his home list with a gift: its diamonds are spent and she counts as greeted. */
    @Test
    public void manGreetsWithAGift() throws Exception {
        // The balance is read before launch, so the gift's cost is the whole difference. Only a
        // drop is asserted, not the exact price.
        long before = Long.parseLong(api().getUserDetail("10004", "seed-10004", "10004").blockingFirst().getData().getUserInfo().getAssetDiamond());
        AppDriver app = launchAs("10004");
        // The driver finds the first "Like"; its row gives the woman who is greeted.
        View like = app.find("Like");
        String name = rowText(like, "tv_name");
        app.step("tap Like");
        long after = Long.parseLong(api().getUserDetail("10004", "seed-10004", "10004").blockingFirst().getData().getUserInfo().getAssetDiamond());
        assertTrue(before + " -> " + after, after < before);
        assertTrue(name, greeted("10004", SEED_IDS.get(name)));
    }

    /** A man starts a voice match after its rules; the woman waiting in the pool accepts, the call opens and they are related. */
    @Test
    public void manVoiceMatchReachesAWaitingWoman() throws Exception {
        // 10001 waits in the match pool before he starts the match.
        api().addCallMatch("10001", "seed-10001").blockingFirst();
        AppDriver app = launchAs("10004");
        app.step("tap @layout_man_index_voice");
        app.step("tap @iv_cp_voice");
        assertTrue(app.activities().toString(), app.current() instanceof CallOrderActivity);
        assertNotNull("the backend's match price", app.find("速配价格每分钟10钻石"));
        app.step("tap @iv_close");
        assertNotNull("waiting for her", app.find("@tv_summon_time"));

        // A command message from her chat user to his plays her acceptance.
        EMMessage accept = EMMessage.createSendMessage(EMMessage.Type.CMD);
        accept.addBody(new EMCmdMessageBody("voiceMatchAccept"));
        accept.setFrom("htho.user.10001");
        accept.setTo("htho.user.10004");
        EMClient.getInstance().chatManager().sendMessage(accept);
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof VideoCallActivity);
        // 1 means the backend now records them as related.
        assertEquals(1, api().getUserDetail("10004", "seed-10004", "10001").blockingFirst().getData().getUserInfo().getIsTalkRelation());
    }

    /** A woman opens the game match from her home, with the five avatars the backend draws, and joins its pool. */
    @Test
    public void womanJoinsTheGameMatch() throws Exception {
        AppDriver app = launchAs("10001");
        app.step("tap @layout_girl_index_cp");
        app.step("tap @iv_cp_game");
        assertTrue(app.activities().toString(), app.current() instanceof CallGameActivity);
        assertNotNull("the fifth avatar", app.find("@avatar5"));
        app.step("tap 开启游戏速配");
        assertNotNull(app.find("取消游戏速配"));
        assertTrue(api().getGameMatchStatus("10001", "seed-10001").blockingFirst().getData());
    }

    /** A man posts his free chat order from the Nearby tab; women are offered it, and no free order is left. */
    @Test
    public void manPostsHisFreeChatOrder() throws Exception {
        AppDriver app = launchAs("10004");
        app.step("tap @tab_list");
        // He has one free order today before posting, and none after.
        assertNotNull(app.find("今日免费剩余1次"));
        app.step("tap @layout_chat");
        assertTrue(app.activities().toString(), app.current() instanceof ChatOrderActivity);
        app.step("tap 随便聊聊");
        app.step("type @et_text 今晚有人一起聊天吗");
        app.step("tap @tv_submit");
        // The running order shows its topic between # signs.
        assertNotNull("the order running", app.find("#今晚有人一起聊天吗#"));
        boolean offered = false;
        for (ChatOrderBean o : api().getGirlChatOrder("10001", "seed-10001").blockingFirst().getData()) {
            offered |= "今晚有人一起聊天吗".equals(o.getChatTopicName());
        }
        assertTrue("offered to her", offered);

        app.step("back");
        assertNotNull("the Nearby tab follows the backend", app.find("今日免费剩余0次"));
        assertEquals(0, api().getUserDetail("10004", "seed-10004", "10004").blockingFirst().getData().getTodayRemainFreeCountOfChatOrder());
    }

    /** A woman answers the chat order shown on her home and refuses another from her order list; neither stays open for her. */
    @Test
    public void womanAnswersAndRefusesChatOrders() throws Exception {
        // The order created last is expected to be the newest on her home, so the creation order
        // decides which one she answers there.
        ChatOrderBean refused = api().chatOrders("10004", "seed-10004", "3", "31", "周末一起打游戏", null).blockingFirst().getData();
        ChatOrderBean answered = api().chatOrders("10005", "seed-10005", "1", "11", "今晚有空聊天吗", null).blockingFirst().getData();
        AppDriver app = launchAs("10003");
        assertNotNull("the newest order on her home", app.find("今晚有空聊天吗"));
        app.step("tap @layout_reply");
        app.step("type @et_content 我有空呀");
        app.step("tap @tv_send");
        assertNull("the sending progress ends", app.find("发送中"));
        // Once the reply is sent, her home moves on to the remaining order.
        assertNotNull("the next order on her home", app.find("周末一起打游戏"));

        app.step("tap @tab_list");
        assertNotNull("the other order in her list", app.find("#周末一起打游戏"));
        // The order list shows only the refused order here; neither order may stay among her open
        // ones afterwards.
        app.step("tap @iv_refuse");
        List<String> open = new ArrayList<>();
        for (ChatOrderBean o : api().getGirlChatOrder("10003", "seed-10003").blockingFirst().getData()) {
            open.add(o.getChatOrderId());
        }
        assertFalse(open.contains(answered.getChatOrderId()));
        assertFalse(open.contains(refused.getChatOrderId()));
        assertNull("the refused order leaves her list", app.find("#周末一起打游戏"));
    }
}
