package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ViewTarget;

import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.community.CommentData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.square.SquareVoiceBean;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.view.club.activity.PublishDynamicActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.community.activity.CommunityDetailActivity;
import com.ixveza.secretmeet.view.community.activity.CommunityTopicActivity;
import com.ixveza.secretmeet.view.community.activity.InteractActivity;
import com.ixveza.secretmeet.view.community.activity.SummonActivity;
import com.ixveza.secretmeet.view.community.activity.SummonDetailActivity;
import com.ixveza.secretmeet.view.square.SquareReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The community (post feed) and voice-square jobs, played through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class CommunityJobTest {

    /**
     * Built in backend() for each test, after the backend has started.
     */
    private RetrofitService api;

    @Before
    public void backend() throws Exception {
        TestBackend.start();
        api = RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    /**
     * Lets go of the static state one test's app leaves in the shared class loader. The next test's
     * MyApplication.onCreate calls ViewTarget.setTagId again, which Glide refuses once an image was loaded.
     */
    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    /**
     * The post tab lists other users' posts; a like reaches the backend, one's own post cannot be liked. Its
     * following feed lists only the posts of those he chats with; the recommended feed lists others' posts.
     */
    @Test
    public void feedListsPostsAndLikes() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = openMain();
        app.step("tap @tab_dynamic");
        assertNotNull("小鹿's post", seek(app, "周末去哪里玩呢？"));
        assertNotNull("南栀's post", seek(app, "今天的晚霞很好看"));

        tapIn(app, "周末去哪里玩呢？", "tv_like");
        DynamicData post = postWith("10004", "周末去哪里玩呢？");
        assertEquals(1, post.getIsLike());
        assertEquals(1, post.getLikeCount());

        tapIn(app, "新买的咖啡机到了", "tv_like");
        assertTrue(app.texts().contains("Toast: 不能对自己点赞"));

        // This chat relation is what puts a post on the following feed asserted below.
        api.talkRelation("10004", "seed-10004", "10001", 1, null).blockingFirst();
        app.step("tap @tab_dynamic_follow");
        assertNotNull("南栀's post", seek(app, "今天的晚霞很好看"));
        assertNull("小鹿's post", seek(app, "周末去哪里玩呢？"));
        app.step("tap @tab_dynamic_recommend");
        assertNotNull("小鹿's post", seek(app, "周末去哪里玩呢？"));
    }

    /** (unreachable: no opener) A topic's page lists that topic's posts only; a post published from it joins the topic. */
    @Test
    public void topicPageListsItsPosts() throws Exception {
        AppDriver.signIn("10005");
        AppDriver app = openMain();
        // Entered through its own method, as nothing in the app calls it.
        CommunityTopicActivity.enterCommunityTopicActivity(app.current(), "1", "晚霞", "说说今天的晚霞", "1", "null");
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof CommunityTopicActivity);
        assertNotNull(seek(app, "今天的晚霞很好看"));
        assertNull("another topic's post", seek(app, "周末去哪里玩呢？"));
        app.step("tap @tv_publish_dynamic");
        app.step("type @et_dynamic_content 晚霞像橘子汽水");
        app.step("tap 发布");
        assertTrue(app.activities().toString(), app.current() instanceof CommunityTopicActivity);
        assertTrue("in the topic", api.getHomeDynamicList("10005", "seed-10005", 1, "1", null).blockingFirst().getData()
                .stream().anyMatch(d -> "晚霞像橘子汽水".equals(d.getContent())));
        assertNotNull("listed", seek(app, "晚霞像橘子汽水"));
    }

    /** Reading another's post, commenting on it and replying to a comment; both are stored and shown. */
    @Test
    public void readPostCommentAndReply() throws Exception {
        // Her comment is seeded before sign-in and its id kept, so the reply made below can be
        // fetched from the backend.
        String id = postWith("10002", "今天的晚霞很好看").getDynamicId();
        String hers = api.commentDynamic("10002", "seed-10002", id, 1, "好美的晚霞", null, 1).blockingFirst()
                .getData().getCommentData().getCommentId();
        AppDriver.signIn("10005");
        AppDriver app = openMain();
        app.step("tap @tab_dynamic");
        seek(app, "今天的晚霞很好看");
        app.step("tap 今天的晚霞很好看");
        assertTrue(app.activities().toString(), app.current() instanceof CommunityDetailActivity);
        assertNotNull("author", app.find("南栀"));
        assertNotNull("an earlier comment", app.find("好美的晚霞"));

        app.step("tap @layout_input");
        app.step("type @et_content 晚霞真美");
        app.step("tap @tv_send");
        assertNotNull("the new comment", app.find("晚霞真美"));
        List<CommentData> comments = api.getDynamicComments("10005", "seed-10005", id, 1).blockingFirst().getData();
        assertTrue(comments.stream().anyMatch(c -> "晚霞真美".equals(c.getContent())));

        app.step("tap 好美的晚霞");
        app.step("type @et_content 同感");
        app.step("tap @tv_send");
        // A reply is shown prefixed with the name of the commenter it answers.
        assertNotNull("the reply", app.find("回复小鹿：同感"));
        List<CommentData> replies = api.getCommentComments("10005", "seed-10005", hers, 1).blockingFirst().getData();
        // The reply made here is expected first among that comment's replies.
        assertEquals("同感", replies.get(0).getContent());
    }

    /** The author deletes a post from its detail page; it leaves the backend and the feed. */
    @Test
    public void authorDeletesPost() throws Exception {
        AppDriver.signIn("10005");
        // Posted through the api before the app opens, so the feed's first load already holds it.
        api.dynamics("10005", "seed-10005", "今天钓到一条大鱼", "null", "1", "1", null).blockingFirst();
        AppDriver app = openMain();
        app.step("tap @tab_dynamic");
        seek(app, "今天钓到一条大鱼");
        app.step("tap 今天钓到一条大鱼");
        assertTrue(app.current() instanceof CommunityDetailActivity);

        app.step("tap @layout_right_menu");
        app.step("tap @tv_button_second");
        assertNotNull(app.find("是否删除瞬间？"));
        app.step("tap @tv_confirm");
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        assertNull(app.find("今天钓到一条大鱼"));
        // postWith yields null once the backend no longer lists the post.
        assertNull(postWith("10005", "今天钓到一条大鱼"));
    }

    /**
     * Publishing a post with two gallery photos from one's home page with the third reward option chosen; the
     * backend stores it, its page shows both photos, and the home page, loaded again, shows it and fades its title in once with the scroll.
     */
    @Test
    public void publishPost() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = openMain();
        app.step("tap @tab_my");
        app.step("tap My home");
        app.step("tap Publish dynamic");
        assertTrue(app.activities().toString(), app.current() instanceof PublishDynamicActivity);
        app.step("tap 发布");
        // Publishing with no text is refused before the reward option or photos matter.
        assertTrue(app.texts().contains("Toast: 必须要输入文字信息哦～"));
        app.step("tap First diamond");
        assertTrue(app.find("@layout_first_diamond").isSelected());
        app.step("tap Third diamond");
        assertTrue(app.find("@layout_third_diamond").isSelected());
        // The reward options are exclusive: choosing the third deselects the first.
        assertFalse(app.find("@layout_first_diamond").isSelected());

        app.step("tap @icon_photo");
        app.settle(1000);
        app.step("tap ○");
        app.step("tap ○");
        // The confirm label counts the two chosen out of at most nine.
        app.step("tap 确定(2/9)");
        app.step("type @et_dynamic_content 周末一起去爬山吧");
        app.step("tap 发布");
        assertTrue(app.activities().toString(), app.current() instanceof UserDetailActivity);
        assertNotNull("stored", postWith("10004", "周末一起去爬山吧"));
        assertNotNull("on the home page", seek(app, "周末一起去爬山吧"));
        app.step("tap 周末一起去爬山吧");
        app.step("tap @gridView#2");
        // The photo viewer's counter reads 2/2 only if both photos were stored with the post.
        assertEquals("both photos", "2/2", ((TextView) app.find("@tv_pic_list_info")).getText().toString());
        // Once out of the photo viewer, once out of the post's page, back on the home page.
        app.step("back");
        app.step("back");
        RecyclerView list = (RecyclerView) app.find("@rv_dynamic");
        // Back at the top first, so the 40 px below are the whole offset the fade is computed
        // from.
        list.scrollToPosition(0);
        app.settle(100);
        list.scrollBy(0, 40);
        int height = app.current().getResources().getDimensionPixelOffset(R.dimen.dimen_144);
        // The toolbar's alpha follows the scroll offset over that height, scaled to at most 177.
        // Were the height 288 px, 40 px of scroll would give (int) (177 * 40 / 288.0) = 24.
        assertEquals((int) (177 * (40f / height)), Color.alpha(((ColorDrawable) app.find("@toolbar").getBackground()).getColor()));
    }

    /** Rewarding another's post with a gift charges the sender and credits the post. */
    @Test
    public void rewardPostWithGift() throws Exception {
        AppDriver.signIn("10005");
        long before = diamonds("10005");
        AppDriver app = openMain();
        app.step("tap @tab_dynamic");
        tapIn(app, "周末去哪里玩呢？", "tv_gift");
        app.step("tap 爱心");
        app.step("tap @tv_gift_send");
        // The chosen gift costs the sender 52 diamonds, and the post records the same 52 as
        // received.
        assertEquals(before - 52, diamonds("10005"));
        DynamicData post = postWith("10005", "周末去哪里玩呢？");
        assertEquals(1, post.getIsSendGift());
        assertEquals("52", post.getReceiveDiamond());
    }

    /** (unreachable: no opener) The author sees who commented on the post. */
    @Test
    public void interactionNotices() throws Exception {
        AppDriver.signIn("10004");
        String id = postWith("10004", "新买的咖啡机到了").getDynamicId();
        api.commentDynamic("10002", "seed-10002", id, 1, "看起来很好用", null, 1).blockingFirst();
        AppDriver app = openMain();
        // Started directly, as no screen in the app opens it.
        app.current().startActivity(new Intent(app.current(), InteractActivity.class));
        app.settle(1500);
        assertTrue(app.current() instanceof InteractActivity);
        assertNotNull(app.find("小鹿"));
        assertNotNull(app.find("回复了你的瞬间：看起来很好用"));
    }

    /** (unreachable: opened only from its own detail page) An anonymous summon is posted and shown; an answer plays. */
    @Test
    public void summonPost() throws Exception {
        AppDriver.signIn("10005");
        AppDriver app = openMain();
        // Entered directly, as only its own detail page opens it.
        SummonActivity.enterSummonActivity(app.current(), 3);
        app.settle(1500);
        assertTrue(app.current() instanceof SummonActivity);
        app.step("type @et_dynamic_content 有人一起看电影吗");
        app.step("tap @layout_summon");
        assertTrue(app.activities().toString(), app.current() instanceof SummonDetailActivity);
        assertNotNull(app.find("有人一起看电影吗"));
        assertEquals("有人一起看电影吗", api.getSummonData("10005", "seed-10005").blockingFirst().getData().getSummon().getContent());

        // she answers by voice, and her app tells him; his first play of it goes to the loudspeaker
        String id = api.getOrderDetail("10005", "seed-10005", 1).blockingFirst().getData().getDynamic().getDynamicId();
        // The comment's content is the voice's URL. Device.durationOf reads duration=5 from it as
        // 5000 ms.
        api.commentDynamic("10002", "seed-10002", id, 1, TestBackend.start() + "files/v.mp3?duration=5", null, 2).blockingFirst();
        // Stands in for her app's notice to him, so his screen picks up the answer.
        MessageUtil.sendSummonVoiceCmdMessage("htho.user.10005");
        app.settle(1500);
        assertNotNull("her answer", app.find("小鹿"));
        app.step("tap @layout_voice");
        // His first play of the answer must have turned the speakerphone on.
        assertTrue(((AudioManager) app.current().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }

    /** The square lists voices; a man without VIP is sent to recharge. */
    @Test
    public void squareListsVoices() throws Exception {
        AppDriver.signIn("10004");
        api.squareVoice("10002", "seed-10002", TestBackend.start() + "files/v.mp3?duration=5", null, "2").blockingFirst();
        AppDriver app = openSquare();
        assertNotNull("the voice's author", app.find("小鹿"));
        assertNotNull("its tag", app.find("讲故事"));
        tapIn(app, "小鹿", "iv_reply");
        // The recharge notice is a dialog, and its second button exists only while the dialog is
        // up.
        assertNotNull("recharge notice", app.find("@button2"));
    }

    /** A VIP man records and posts a voice, answers another's by voice, reads the answers, deletes his own. */
    @Test
    public void recordPostReplyAndDeleteVoice() throws Exception {
        // He is made VIP before sign-in, so the square lets him record and answer.
        api.vipExchange("10005", "seed-10005", "1").blockingFirst();
        String hers = api.squareVoice("10003", "seed-10003", TestBackend.start() + "files/v.mp3?duration=6", null, "3")
                .blockingFirst().getData().getSquareId();
        AppDriver.signIn("10005");
        AppDriver app = openSquare();
        app.step("tap @tv_publish_voice");
        record(app);
        app.step("tap 唱歌");
        app.step("tap @iv_send_voice");
        // His voice must be on the first page of 20.
        List<SquareVoiceBean> list = api.getSquareIndex(1, 20).blockingFirst().getData();
        SquareVoiceBean mine = list.stream().filter(s -> "10005".equals(s.getUserId())).findFirst().orElse(null);
        assertNotNull("posted", mine);
        assertEquals("唱歌", mine.getSquareTagName());
        assertNotNull("listed", app.find("唱歌"));

        tapIn(app, "哄睡", "iv_reply");
        record(app);
        app.step("tap @iv_send_voice");
        List<SquareVoiceBean> answers = api.getSquareDetail("10005", "seed-10005", hers).blockingFirst().getData().getInteractiveContentList();
        // His answer is expected first among hers.
        assertEquals("10005", answers.get(0).getUserId());
        tapIn(app, "哄睡", "layout_reply");
        assertTrue(app.activities().toString(), app.current() instanceof SquareReplyActivity);
        assertNotNull("the answer's author", app.find("星河"));
        app.step("back");

        // A long press opens the menu whose second button deletes.
        app.step("hold 唱歌");
        app.step("tap @tv_button_second");
        app.step("tap @tv_confirm");
        assertNull(app.find("唱歌"));
        BaseData<SquareVoiceBean> gone = api.getSquareDetail("10005", "seed-10005", mine.getSquareId()).blockingFirst();
        // A deleted square is answered with a code other than 1.
        assertNotEquals(1, gone.getCode());
    }

    // ---- helpers (the driver has no row-scoped tap)

    private static AppDriver openMain() {
        AppDriver app = new AppDriver().launch();
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        return app;
    }

    /** The voice square, from the post tab's row of tabs. */
    private static AppDriver openSquare() {
        AppDriver app = openMain();
        app.step("tap @tab_dynamic");
        app.step("tap @tab_dynamic_square");
        return app;
    }

    /** Records four seconds (the app's clock is moved on, as the driver's wait does only in real time). */
    private static void record(AppDriver app) {
        app.step("tap @iv_center_icon");
        // Moves the app's clock, which the recorder times on, so the clip comes out four seconds
        // long.
        app.passTime(4000);
        app.step("tap @iv_center_icon");
    }

    /** Finds text, scrolling the current screen's lists until it is laid out. */
    private static View seek(AppDriver app, String text) {
        // A text already laid out is returned without scrolling.
        View v = app.find(text);
        List<RecyclerView> lists = new ArrayList<>();
        lists(app.current().getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            // Scrolls one position at a time and stops at the first list that lays the text out. A
            // text that no shown list holds leaves v null.
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                app.settle(50);
                v = app.find(text);
            }
        }
        return v;
    }

    private static void lists(View v, List<RecyclerView> out) {
        // Only shown lists count, so the lists of tabs not on screen are never scrolled.
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list row (a RecyclerView child) that shows text. */
    private static View rowOf(AppDriver app, String text) {
        View v = seek(app, text);
        assertNotNull("no row with " + text, v);
        // The text must sit inside a list row. The climb stops at the view whose parent is the
        // RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tapIn(AppDriver app, String rowText, String idName) {
        View row = rowOf(app, rowText);
        // The id is looked up by name in the app's package and searched for only inside this row,
        // so the same id in other rows is not hit.
        View target = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        assertNotNull(idName + " in row " + rowText, target);
        // Clicked directly, as the driver taps by screen text or id and cannot aim within one row.
        target.performClick();
        app.settle(1000);
    }

    /** The post with this content as viewer sees it, or null. */
    private DynamicData postWith(String viewer, String content) {
        // Only the first page across all topics is searched, so a post further down reads as
        // absent.
        for (DynamicData d : api.getHomeDynamicList(viewer, "seed-" + viewer, 1, null, null).blockingFirst().getData()) {
            if (content.equals(d.getContent())) {
                return d;
            }
        }
        return null;
    }

    private long diamonds(String userId) {
        // The balance arrives as a decimal string and is truncated to whole diamonds.
        return (long) Double.parseDouble(api.getUserDetail(userId, "seed-" + userId, userId).blockingFirst().getData().getUserInfo().getAssetDiamond());
    }
}
