/*
 * Robolectric tests that drive the app's home, update-check, task, rank, income and gift-wall
 * screens through AppDriver against TestBackend, checking what the screens show against figures
 * the backend returns through the app's own RetrofitService. Most tests first seed backend state
 * as another user (a gift or a chat order), then sign in, launch, settle and tap through steps by
 * text or by "@id". Each test gets a started backend before it and AppDriver.endTest after it.
 * Every backend call passes "seed-" plus the user id as that user's token.
 */
package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.CustomActivity;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.PAGAnimationActivity;
import com.ixveza.secretmeet.view.club.activity.GameActivity;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;
import com.ixveza.secretmeet.view.community.activity.GirlRankActivity;
import com.ixveza.secretmeet.view.community.activity.IncomeRankActivity;
import com.ixveza.secretmeet.view.home.activity.IncomeDetailActivity;
import com.ixveza.secretmeet.view.home.activity.TaskListActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** The start-up update check and the home jobs, played through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobTest {
    /**
     * GIRL shows on screen as 南栀 and OTHER_BOY as 星河, as the gift-wall assertions below require.
     */
    private static final String GIRL = "10001", BOY = "10004", OTHER_BOY = "10005";

    @Before
    public void backend() throws Exception {
        // The same call returns a base URL, which the download and animation checks later use as
        // the prefix of expected links.
        TestBackend.start();
    }

    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    private static RetrofitService api() {
        return RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    /** What another user does meanwhile: sends `count` of a gift to `to`. */
    private static void gift(String from, String to, int giftId, int count) {
        // blockingFirst waits for the response, so the gift is recorded before the app is launched
        // and reads it.
        api().sendGift(from, "seed-" + from, to, giftId, count, 1, 0).blockingFirst();
    }

    private static long diamonds(String id) {
        // The balance comes back as a string; a non-numeric value fails the test with a
        // NumberFormatException.
        return Long.parseLong(api().getUserDetail(id, "seed-" + id, id).blockingFirst().getData().getUserInfo().getAssetDiamond());
    }

    /** The backend's figure for one line of a woman's income today ("todayIncome", "giftIncome", ...). */
    private static String income(String id, String key) {
        // The first entry whose key matches wins; a missing key throws AssertionError, so the test
        // fails instead of comparing against null.
        for (IncomeTypeBean b : api().getGirlIncome(id, "seed-" + id).blockingFirst().getData()) {
            if (key.equals(b.getKey())) {
                return b.getValue();
            }
        }
        throw new AssertionError("no " + key);
    }

    private static String text(AppDriver app, String id) {
        // The cast throws if the found view is not a TextView; assertNotNull names the id when
        // nothing was found.
        TextView v = (TextView) app.find(id);
        assertNotNull(id, v);
        return v.getText().toString();
    }

    /** Taps view `id` in the list row that shows `text` (the driver taps the first match only); no settling. */
    private static void tapIn(AppDriver app, String text, String id) {
        // The matched view's direct parent is taken as the row, so the target must be a sibling,
        // or inside a sibling, of the text.
        View row = (View) app.find(text).getParent();
        // The id name is resolved to a resource id at run time from the app's package, because
        // these ids are named by string, as in the driver's steps.
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
    }

    /** An older build asks the update check from About; the update screen shows the backend's version and opens its download. */
    @Test
    public void updateCheckOffersTheNewVersion() throws Exception {
        AppDriver.signIn(BOY);
        // versionCode is set by reflection on the mutable package info that Robolectric's package
        // manager holds for the app.
        Field code = PackageInfo.class.getField("versionCode");
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Lowering the installed version to 0, before launch, makes the backend's version count as
        // newer, so the update screen appears.
        code.setInt(installed, 0);
        AppDriver app = new AppDriver().launch();
        // Gives start-up requests 2500 ms to finish before the first tap; the other tests wait the
        // same way.
        app.settle(2500);
        app.step("tap @tab_my");
        app.step("tap 系统设置");
        app.step("tap @layout_about");
        // The activity stack is the failure message, so a wrong screen shows where navigation
        // went.
        assertTrue(app.activities().toString(), app.current() instanceof AboutActivity);

        app.step("tap @tv_update");
        assertTrue(app.activities().toString(), app.current() instanceof CustomActivity);
        assertEquals("发现新版本 V1.0.0", text(app, "@tv_version"));
        assertEquals("修复已知问题", text(app, "@tv_content"));

        // The click goes straight to the view rather than through step, and getNextStartedActivity
        // takes the intent it queued off the queue.
        app.find("@tv_update").performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestBackend.start() + "files/app.apk", download.getDataString());
    }

    /** Her home shows today's income, an open summon and her tasks; a finished task pays out once. */
    @Test
    public void girlHomeShowsIncomeSummonsAndTasks() throws Exception {
        // Five of gift 1 from BOY give her income today and complete her gift task before she
        // signs in.
        gift(BOY, GIRL, 1, 5);
        api().chatOrders(BOY, "seed-" + BOY, "1", "12", "情感倾诉", null).blockingFirst();
        AppDriver.signIn(GIRL);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);

        // Compared with the backend's own todayIncome, not a fixed figure, so it holds whatever
        // the gift is worth.
        assertEquals(income(GIRL, "todayIncome"), text(app, "@tv_home_today_income"));
        assertTrue(text(app, "@tv_home_income_diff").contains("↑"));
        assertEquals("情感倾诉", text(app, "@tv_topic_content"));
        assertNotNull("the gift task is done", app.find("领取"));

        // Measured just before the claim, so the +20 below is this task's reward alone.
        long before = diamonds(GIRL);
        app.step("tap 领取");
        assertNotNull(app.find("已领取"));
        assertEquals(before + 20, diamonds(GIRL));

        AppDriver again = new AppDriver().launch();
        again.settle(2500);
        // After a fresh launch, the view found by the claim label must read as claimed, so that
        // state comes from the backend and not from the first screen.
        assertEquals("claimed after reopening", "已领取", ((TextView) again.find("领取")).getText().toString());
    }

    /** The daily check-in draws today's award, shows it and credits it. */
    @Test
    public void boyChecksInOncePerDay() throws Exception {
        AppDriver.signIn(BOY);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.step("tap @iv_sign_index");
        // Before checking in, the dialog counts zero consecutive days.
        assertEquals("已连续签到0天", text(app, "@tv_check_in_day"));
        assertNotNull(app.find("星光头像框3天"));

        long before = diamonds(BOY);
        app.step("tap @iv_check_in_hover");
        // Gives the draw time to end before its award is read.
        app.settle(2000);
        assertEquals("5钻石", text(app, "@tv_check_in_award_name"));
        assertEquals(before + 5, diamonds(BOY));
        // The backend must also mark today as checked in (1).
        assertEquals(1, api().getDayCheckinMap(BOY, "seed-" + BOY).blockingFirst().getData().getIsTodayCheckin());
    }

    /** Her task list shows each task's progress; a finished task is claimed there and paid, and her home shows it claimed. */
    @Test
    public void girlClaimsATaskFromTheTaskList() throws Exception {
        gift(BOY, GIRL, 1, 5);
        AppDriver.signIn(GIRL);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.step("tap @tv_home_task_more");
        assertTrue(app.activities().toString(), app.current() instanceof TaskListActivity);
        // Her reply task shows 0 of 20 because only a gift was seeded.
        assertNotNull("no reply yet", app.find("0/20"));

        long before = diamonds(GIRL);
        app.step("tap 领取");
        assertNotNull(app.find("已领取"));
        assertEquals(before + 20, diamonds(GIRL));
        app.step("back");
        // After going back, the home screen must show the claim made in the list.
        assertNotNull("claimed on her home too", app.find("已领取"));
    }

    /** Her rank shows the backend's awards and her on top of today's gift rank; the income rank opens from her list tab. */
    @Test
    public void girlSeesRanksWithAwards() throws Exception {
        gift(BOY, GIRL, 1, 5);
        AppDriver.signIn(GIRL);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.step("tap @iv_home_rank");
        assertTrue(app.activities().toString(), app.current() instanceof GirlRankActivity);
        assertEquals("500", text(app, "@tv_award_diamond_1"));
        app.step("tap @tv_rank_gift");
        assertNotNull("the gift rank's first award", app.find("800"));
        // The seeded gift puts her name in the first-place view, checked by comparing view ids.
        assertEquals(R.id.tv_name_1, app.find("南栀").getId());

        app.step("back");
        app.step("tap @tab_list");
        app.step("tap @iv_rank");
        assertTrue(app.activities().toString(), app.current() instanceof IncomeRankActivity);
        // The income rank shows the same first award, 500, as her rank screen.
        assertEquals("500", text(app, "@tv_award_diamond_1"));
    }

    /** Her income detail lists today's income by kind, as the backend counts it. */
    @Test
    public void girlSeesIncomeDetail() throws Exception {
        // A single gift 2 is the only income, so the gift-income line carries it.
        gift(BOY, GIRL, 2, 1);
        AppDriver.signIn(GIRL);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.step("tap @layout_girl_index_income");
        assertTrue(app.activities().toString(), app.current() instanceof IncomeDetailActivity);
        assertEquals(income(GIRL, "todayIncome"), text(app, "@tv_income_detail_asset"));
        List<String> texts = app.texts();
        // texts() gives entries as "Class#id: text" in view order; the gift-income name must be
        // present.
        int at = texts.indexOf("AppCompatTextView#tv_income_detail_name: 礼物收益");
        assertTrue(texts.toString(), at >= 0);
        // The entry right after the name must be its diamond figure, the one in the same row,
        // equal to the backend's giftIncome.
        assertEquals("AppCompatTextView#tv_income_detail_diamond: " + income(GIRL, "giftIncome"), texts.get(at + 1));
    }

    /** The home ticker shows the newest wall gift; it opens the full wall, whose gift plays its animation. */
    @Test
    public void giftWallTickerOpensTheWall() throws Exception {
        // The newest wall gift comes from another man, so BOY's ticker shows a gift he did not
        // send.
        gift(OTHER_BOY, GIRL, 3, 1);
        AppDriver.signIn(BOY);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        assertEquals("爱心", text(app, "@tv_man_index_gift"));

        app.step("tap @layout_man_index_gift_content");
        assertTrue(app.activities().toString(), app.current() instanceof GiftWallActivity);
        assertNotNull(app.find("星河给南栀赠送了爱心 x1"));
        assertNotNull(app.find("价值52"));

        tapIn(app, "星河给南栀赠送了爱心 x1", "gift_logo");
        // peek reads the started intent without removing it from the queue.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(PAGAnimationActivity.class.getName(), play.getComponent().getClassName());
        // The animation file is named by the cartoonUrl extra, under the backend's base URL.
        assertEquals(TestBackend.start() + "files/gift-heart.pag", play.getStringExtra("cartoonUrl"));
        app.settle(800);
    }

    /** The voice-date tile offers the match kinds (the game one opens the games), the guide tile the guide page. */
    @Test
    public void boyHomeShortcuts() throws Exception {
        AppDriver.signIn(BOY);
        AppDriver app = new AppDriver().launch();
        app.settle(2500);
        app.step("tap @layout_man_index_voice");
        assertNotNull("match choice", app.find("@iv_cp_game"));
        app.step("tap @iv_cp_game");
        assertTrue(app.activities().toString(), app.current() instanceof GameActivity);
        assertNotNull("a game from the backend", app.find("你画我猜"));

        // Backs out of however many screens the game path opened, until the main screen is on top.
        while (!(app.current() instanceof MainActivity)) {
            app.step("back");
        }
        app.step("tap @layout_man_index_rank");
        assertTrue(app.activities().toString(), app.current() instanceof WebviewActivity);
        // The guide page URL carries the user id and token as query parameters.
        assertEquals(Constants.NEW_GUIDE_URL + "?user_id=" + BOY + "&token=seed-" + BOY,
                app.current().getIntent().getStringExtra("url"));
    }
}
