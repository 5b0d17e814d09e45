package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.ixveza.secretmeet.entiy.community.SkillStatus;
import com.ixveza.secretmeet.entiy.dynamic.DynamicMediaData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.DiamondDetailListData;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.my.PhotoData;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.login.activity.RealCertificationActivity;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.AssetRecordActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.activity.CertificationCardActivity;
import com.ixveza.secretmeet.view.my.activity.GiftBookActivity;
import com.ixveza.secretmeet.view.my.activity.VipDetailActivity;
import com.ixveza.secretmeet.view.my.activity.EditPersonalInfoActivity;
import com.ixveza.secretmeet.view.my.activity.PreviewPhotoActivity;
import com.ixveza.secretmeet.view.my.activity.VoiceRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "my" jobs, played as a person would through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPageJobTest {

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

    /** The profile of target as the backend gives it to viewer. */
    private static UserInfo profile(String viewer, String target) {
        return api().getUserDetail(viewer, "seed-" + viewer, target).blockingFirst().getData().getUserInfo();
    }

    /** Opens the signed-in user's own home page from the "me" tab. */
    private static AppDriver myHome(String user) throws Exception {
        AppDriver.signIn(user);
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap My home");
        return app;
    }

    /** The "me" tab shows the signed-in user's name, account code and balance from the backend. */
    @Test
    public void myTabShowsProfileAndBalance() throws Exception {
        AppDriver.signIn("10005");
        String balance = profile("10005", "10005").getAssetDiamond();
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_nick_name: 星河"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_user_union_code: 80010005"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_asset: " + balance + " 钻石"));
        assertNotNull("the men's entries", app.find("我的富豪值"));
    }

    /** A user tapped on the home list opens that user's profile with her voice intro's length, which plays; following her is stored. */
    @Test
    public void profileOfAnotherUserAndFollow() throws Exception {
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap 南栀");
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof UserDetailActivity);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_title_nick_name: 南栀"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_user_city: 北京市"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_voice_time: 8''"));
        app.step("tap @ll_voice");
        ImageView play = (ImageView) app.find("@iv_voice_play");
        assertEquals("playing", R.mipmap.ic_article_stop_white, shadowOf(play.getDrawable()).getCreatedFromResId());
        app.passTime(8000);
        assertEquals("played to its end", R.mipmap.ic_article_play_white, shadowOf(play.getDrawable()).getCreatedFromResId());

        app.step("tap @tv_attention_user");
        app.settle(1000);
        assertEquals(1, profile("10005", "10001").getIsTalkRelation());
    }

    /** A height chosen on the edit screen is shown and saved; a picker the system recreates closes. */
    @Test
    public void editHeight() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap 编辑资料");
        assertTrue(app.activities().toString(), app.current() instanceof EditPersonalInfoActivity);
        assertNotNull("the city picker the screen opens with", app.find("城市选择"));
        app.step("back");
        app.step("tap @ll_height");
        assertNotNull(app.find("身高"));
        // turned sideways: the screen is made anew from its saved state, the picker with it
        app.current().recreate();
        app.settle(500);
        assertNull("the picker, its list lost, closes", app.find("身高"));
        app.step("tap @ll_height");
        app.step("tap @tv_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("AppCompatTextView#tv_height_info: 165cm"));
        assertEquals("165cm", profile("10004", "10004").getHeight());
    }

    /** A recorded voice intro is uploaded and sent for review. */
    @Test
    public void recordVoiceIntro() throws Exception {
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap @layout_my_voice");
        assertTrue(app.activities().toString(), app.current() instanceof VoiceRecordActivity);
        assertTrue("a phrase to read from the backend's templates",
                app.find("你好呀，我是") != null || app.find("嗨，听说声音") != null);

        app.step("tap @iv_center_icon");
        // Six seconds of recording: the screen's timer ticks on the main looper's clock, which
        // AppDriver's "wait" moves only in real time.
        app.passTime(6000);
        app.step("tap @iv_center_icon");
        app.step("tap @iv_send_voice");
        app.settle(1500);
        assertTrue(app.texts().contains("Toast: 提交审核成功"));
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        SkillStatus check = api().getUserDetail("10005", "seed-10005", "10005").blockingFirst().getData().getSkillCheck();
        assertEquals(2, check.getSkillCheckStatus());
        assertTrue(check.getVideoUrl(), check.getVideoUrl().endsWith("?duration=6"));
    }

    /** A woman adds a greeting text; it is listed and stored as her template. */
    @Test
    public void addGreetingText() throws Exception {
        AppDriver.signIn("10002");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap 打招呼设置");
        assertTrue(app.activities().toString(), app.current() instanceof AccostTemplateActivity);

        app.step("tap 添加搭讪文字");
        app.step("type @et_content 周末一起去看展吗");
        app.step("tap @tv_confirm");
        assertNotNull("the new template in the list", app.find("周末一起去看展吗"));
        boolean stored = false;
        for (AccostTemplateListBean t : api().getMyAccostTemplateList("10002", "seed-10002").blockingFirst().getData()) {
            stored |= t.getType() == 1 && "周末一起去看展吗".equals(t.getContent());
        }
        assertTrue("stored as a text template", stored);
    }

    /**
     * A new avatar that matches no face record leads to the face check, whose photo becomes
     * the face record; the avatar picked again then matches and is stored.
     */
    @Test
    public void changeAvatarWithFaceCheck() throws Exception {
        String files = TestBackend.start() + "files/";
        AppDriver app = editProfile("10004");
        app.step("tap @ll_user_avatar");
        app.step("tap @tv_change_avatar");
        pickPhoto(app);
        assertNotNull(app.find("真人头像对比失败！"));
        app.step("tap @tv_button_second");
        assertTrue(app.activities().toString(), app.current() instanceof RealCertificationActivity);
        app.step("tap @tv_confirm");
        assertNotNull(waitFor(app, "识别成功！"));
        UserData me = api().getUserDetail("10004", "seed-10004", "10004").blockingFirst().getData();
        assertTrue(me.getFaceData().getFaceUrl(), me.getFaceData().getFaceUrl().startsWith(files));

        app.step("tap 请选择真人头像");
        pickPhoto(app);
        assertTrue(app.activities().toString(), app.current() instanceof EditPersonalInfoActivity);
        assertTrue(app.texts().contains("Toast: 头像已提交审核，请等待通过"));
        assertTrue(profile("10004", "10004").getAvatar(), profile("10004", "10004").getAvatar().startsWith(files));
    }

    /** A valid ID number and name are checked by the backend, stored, and then shown masked. */
    @Test
    public void idCardCheck() throws Exception {
        AppDriver app = editProfile("10002");
        app.step("tap @ll_card");
        assertTrue(app.activities().toString(), app.current() instanceof CertificationCardActivity);
        app.step("type @et_name 张小北");
        app.step("type @et_account 11010519491231002X");
        app.step("tap @tv_confirm");
        assertNotNull(app.find("实名认证成功!"));
        assertNotNull(app.find("**北"));
        assertEquals("11010519491231002X", api().getUserDetail("10002", "seed-10002", "10002").blockingFirst()
                .getData().getCertification().getCardNo());
    }

    /** Signed in as the user, on the profile editor (its city picker closed). */
    private static AppDriver editProfile(String userId) throws Exception {
        AppDriver.signIn(userId);
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap 编辑资料");
        app.step("back");
        return app;
    }

    /** In the app's image picker, the user picks the gallery's photo. */
    private static void pickPhoto(AppDriver app) {
        waitFor(app, "○");
        app.step("tap ○");
        app.step("tap 确定(1/1)");
        app.settle(2000);
    }

    /** Settles until the text is on screen, or for five seconds at most. */
    private static View waitFor(AppDriver app, String text) {
        for (int i = 0; i < 50 && app.find(text) == null; i++) {
            app.settle(100);
        }
        return app.find(text);
    }

    /** Recharge from one's home page: an Alipay order is made for the chosen template; billing answers cancelled, so the balance stays. */
    @Test
    public void rechargeOrderStaysUnpaid() throws Exception {
        AppDriver app = myHome("10004");
        app.step("tap @tv_recharge");
        assertTrue(app.activities().toString(), app.current() instanceof BoyAssetActivity);
        app.step("tap ￥ 98");
        app.step("tap @checkbox");
        app.step("tap @tv_pay_forward");
        assertNotNull("the chosen template", app.find("1030钻石"));
        app.step("tap 支付宝支付");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Toast: 充值取消"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_boy_asset: 500"));
        List<Map<String, Object>> orders = TestBackend.server().ordersOf("10004");
        assertEquals(1, orders.size());
        assertEquals("98", orders.get(0).get("money"));
        assertEquals("0", orders.get(0).get("payStatus"));
        assertEquals("500", profile("10004", "10004").getAssetDiamond());
    }

    /** Her account lists the income a man's gift brought her, as the backend logged it. */
    @Test
    public void diamondHistoryListsGiftIncome() throws Exception {
        AppDriver.signIn("10001");
        api().sendGift("10005", "seed-10005", "10001", 3, 1, 1, 0).blockingFirst();
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap @layout_my_asset");
        assertTrue(app.activities().toString(), app.current() instanceof AssetRecordActivity);
        DiamondDetailListData income = api().diamondDetails("10001", "seed-10001", 1, 20).blockingFirst().getData().get(0);
        assertNotNull(app.texts().toString(), app.find(income.getRemark()));
        assertNotNull(app.find("+" + income.getDiamond()));
        assertNotNull("her balance", app.find(profile("10001", "10001").getAssetDiamond()));
    }

    /** Her withdrawals (made on the withdraw web page) are listed as pending; withdrawing more first asks for her real name, then opens that page in the app. */
    @Test
    public void withdrawalsListedAndWithdrawAsksCertification() throws Exception {
        AppDriver.signIn("10001");
        api().sendGift("10005", "seed-10005", "10001", 4, 1, 1, 0).blockingFirst();
        api().bindAliPay("10001", "seed-10001", "南栀", "nanzhi@example.com").blockingFirst();
        api().widthDraws("10001", "seed-10001", 1, 1000).blockingFirst();
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap @layout_my_asset");
        app.step("tap @tv_new");
        assertNotNull(app.texts().toString(), app.find("提现申请  ¥100"));
        assertNotNull(app.find("审核中"));
        assertEquals(1, api().getWithdraws("10001", "seed-10001", 1).blockingFirst().getData().get(0).getStatus());

        app.step("tap @tv_asset_withdraw");
        assertNotNull(app.find("需要您进行实名认证后，才能使用提现功能"));
        app.step("tap @tv_confirm");
        assertTrue(app.activities().toString(), app.current() instanceof CertificationCardActivity);
        app.step("type @et_name 南栀");
        app.step("type @et_account 11010519491231002X");
        app.step("tap @tv_confirm");
        app.step("back");
        app.step("tap @tv_asset_withdraw");
        assertTrue("the page with her session stays in the app", app.current() instanceof WebviewActivity);
    }

    /** (screen unreachable: reached by its manifest entry) Her album's preview deletes the photo on screen from the backend and the pager. */
    @Test
    public void albumPhotoIsDeleted() throws Exception {
        AppDriver.signIn("10001");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        ArrayList<DynamicMediaData> album = new ArrayList<>();
        for (String id : new String[]{"album-10001-1", "album-10001-2"}) {
            album.add(new Gson().fromJson("{\"photoId\": \"" + id + "\", \"url\": \"" + TestBackend.start() + "files/" + id + ".png\"}", DynamicMediaData.class));
        }
        app.current().startActivity(new Intent(app.current(), PreviewPhotoActivity.class)
                .putParcelableArrayListExtra(PreviewPhotoActivity.EXTRA_PREVIEW_MEDIA_LIST, album));
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof PreviewPhotoActivity);
        assertNotNull(app.find("1/2"));
        app.step("tap @iv_dynamic_pic_list_delete");
        assertNotNull("one photo left in the pager", app.find("1/1"));
        assertEquals(1, ((ViewPager) app.find("@vp_dynamic_preview")).getAdapter().getCount());
        List<PhotoData> left = profile("10001", "10001").getPhotoList();
        assertEquals(1, left.size());
        assertEquals(TestBackend.start() + "files/album-10001-2.png", left.get(0).getPhotoUrl());
    }

    /** From his home page a man exchanges diamonds for a month of VIP; the backend counts him VIP and charges 680. */
    @Test
    public void vipExchangedFromHomePage() throws Exception {
        AppDriver app = myHome("10005");
        app.step("tap @iv_vip");
        assertTrue(app.activities().toString(), app.current() instanceof VipDetailActivity);
        app.step("tap 立即兑换");
        assertNotNull("the backend's templates", app.find("1880钻石"));
        app.step("tap @checkbox");
        app.step("tap @tv_confirm");
        assertNotNull(app.find("你正在使用680钻石兑换1个月，该行为不可撤销"));
        app.step("tap 立即兑换");
        assertNotNull(app.texts().toString(), app.find("立即续费"));
        assertEquals("1320", profile("10005", "10005").getAssetDiamond());
        assertTrue(api().getVipStatus("10005", "seed-10005").blockingFirst().getData().getExpireTime() > System.currentTimeMillis());
    }

    /** Her gift book shows a received gift unlocked and counted, as the backend counts it. */
    @Test
    public void giftBookShowsReceivedGift() throws Exception {
        api().sendGift("10005", "seed-10005", "10001", 1, 3, 1, 0).blockingFirst();
        AppDriver.signIn("10001");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap @tab_my");
        app.step("tap 礼物图鉴");
        assertTrue(app.activities().toString(), app.current() instanceof GiftBookActivity);
        assertEquals("given", "0", ((TextView) app.find("@tv_gift_book_send")).getText().toString());
        assertEquals("received", "3", ((TextView) app.find("@tv_gift_book_receive")).getText().toString());
        assertEquals("locked of all", "6/7", ((TextView) app.find("@tv_gift_book_total")).getText().toString());
        assertNotNull("浪漫系列: two of three still locked", app.find("2/3"));
        assertNull("not among the locked", app.find("玫瑰"));
        app.step("tap Gift book lock");
        assertNotNull("the unlocked page", app.find("玫瑰"));
        assertEquals(3, api().getGiftDetailCollection("10001", "seed-10001", "10001").blockingFirst().getData().get(0)
                .getUnlockedList().get(0).getCount());
    }
}
