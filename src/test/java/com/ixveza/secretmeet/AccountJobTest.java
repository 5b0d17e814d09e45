package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupMenu;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.my.AvatarBagBean;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.ReportActivity;
import com.ixveza.secretmeet.view.login.activity.LoginChooseActivity;
import com.ixveza.secretmeet.view.my.activity.AccountSafeActivity;
import com.ixveza.secretmeet.view.my.activity.BagActivity;
import com.ixveza.secretmeet.view.my.activity.FrameActivity;
import com.ixveza.secretmeet.view.my.activity.InviteRecordActivity;
import com.ixveza.secretmeet.view.my.activity.SettingActivity;
import com.ixveza.secretmeet.view.my.activity.TaskDailyActivity;
import com.ixveza.secretmeet.wxapi.WXEntryActivity;
import com.ixveza.secretmeet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** The account jobs of the "my" page and WeChat's callbacks, played through the app's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobTest {

    /**
     * A direct client of the backend, used to set up state and to check what the screens changed.
     */
    private RetrofitService api;

    @Before
    public void backend() throws Exception {
        // The backend starts before the client below is built, and each test runs against it.
        TestBackend.start();
        api = RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    /**
     * Settings (below the fold of the "my" grid) open the agreement and the privacy policy, switch the private
     * voice call on at the backend, and logging out returns to the sign-in choice.
     */
    @Test
    public void settingsSwitchCallsAndLogOut() throws Exception {
        // 10004 and 10005 are users of the backend; their token is "seed-" plus the id, as
        // detail() also uses.
        AppDriver app = myPage("10005");
        app.step("tap 系统设置");
        assertTrue(app.current() instanceof SettingActivity);
        app.step("tap User agreement");
        assertEquals("https://web.example/user/user-agreement", app.current().getIntent().getStringExtra("url"));
        app.step("back");
        app.step("tap User secret");
        assertEquals("https://web.example/user/user-secret", app.current().getIntent().getStringExtra("url"));
        app.step("back");

        app.step("tap @switch_close_call");
        assertNotNull(app.find("私聊语音开启"));
        // The switch is checked at the backend, not only on screen: isAvi must be 1 there.
        assertEquals(1, detail("10005").getUserInfo().getIsAvi());

        app.step("tap @tv_logout");
        app.step("tap 确定");
        assertTrue(app.activities().toString(), app.current() instanceof LoginChooseActivity);
        // Logging out must also clear the stored sign-in, not just change the screen.
        assertFalse("the next start signs no one in", MyApplication.getInstance().isLogin());
    }

    /** Binding WeChat goes through WeChat's sign-in, whose code binds the account; unbinding undoes it. */
    @Test
    public void bindAndUnbindWechat() throws Exception {
        AppDriver app = myPage("10004");
        app.step("tap 账户安全");
        assertTrue(app.current() instanceof AccountSafeActivity);
        assertNotNull(app.find("未绑定"));

        app.step("tap @layout_safe_bind_wechat");
        assertTrue(app.current() instanceof WXEntryActivity);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        // The WeChat sign-in code the app sends to the backend to bind user 10004.
        auth.code = "wx-code-10004";
        wechatAnswers(app, WXEntryActivity.class, auth);
        assertTrue(app.activities().toString(), app.current() instanceof AccountSafeActivity);
        assertNotNull(app.find("已绑定"));
        assertEquals(1, detail("10004").getIsBindingWechat());

        app.step("tap @layout_safe_bind_wechat");
        // Unbinding asks for confirmation first.
        app.step("tap 取消绑定");
        assertNotNull(app.find("未绑定"));
        assertEquals(0, detail("10004").getIsBindingWechat());
    }

    /** Applying to delete the account takes the code texted to the user's phone, files the application and signs out. */
    @Test
    public void deleteAccountApplicationSignsOut() throws Exception {
        AppDriver app = myPage("10004");
        app.step("tap 账户安全");
        app.step("tap @tv_safe_delete_account");
        app.step("tap @tv_confirm");
        app.step("tap @tv_next");
        // The code is read from the test server, which holds what it texted to this number.
        app.step("type @et_code " + TestBackend.server().smsCode("13900000004"));
        app.step("tap @tv_confirm");
        try {
            assertTrue(app.activities().toString(), app.current() instanceof LoginChooseActivity);
            assertEquals(1, detail("10004").getHasNowUnHandleLogoffApply());
        } finally {
            // Withdrawing the application in finally, even after a failed assertion, leaves user
            // 10004 usable by the other tests.
            api.cancelLogOff("10004", "seed-10004").blockingFirst();
        }
    }

    /** Someone who signed up with the user's invite code shows in the invite records. */
    @Test
    public void inviteRecordsListInvitedUser() throws Exception {
        AppDriver app = myPage("10005");
        // Signing up with invite code S10005 makes the new user one of 10005's invitees.
        api.getCode("13700000009", 1, 1).blockingFirst();
        api.signUp("13700000009", TestBackend.server().smsCode("13700000009"), "被邀请的人", null, "2", null, null, null,
                null, "S10005", null, null, null, null).blockingFirst();
        // No screen opens the invite records.
        openAs(app, new Intent(app.current(), InviteRecordActivity.class));
        assertNotNull(app.find("被邀请的人"));
    }

    /** The invite page shows the user's invite code; WeChat reporting the share done closes it with a notice. */
    @Test
    public void inviteShareReportedByWechat() throws Exception {
        AppDriver app = myPage("10004");
        // Opened as the home banner of type 3 opens it (MyDynamicAdapter:120); the backend serves no such banner.
        openAs(app, new Intent(app.current(), WXEntryActivity.class));
        assertTrue(app.current() instanceof WXEntryActivity);
        assertNotNull(app.find("S10004"));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        wechatAnswers(app, WXEntryActivity.class, shared);
        assertTrue(app.texts().contains("Toast: 分享成功"));
        assertTrue(app.current() instanceof MainActivity);
    }

    /** A paid WeChat order reported back refreshes the balance on the "my" page. */
    @Test
    public void wechatPayResultRefreshesBalance() throws Exception {
        AppDriver app = myPage("10004");
        // The balance is read from the backend, so the expected screen text is computed from it.
        long before = Long.parseLong(detail("10004").getUserInfo().getAssetDiamond());
        assertNotNull(app.find(before + " 钻石"));

        String order = api.recharge("10004", "seed-10004", "2", "2", null).blockingFirst().getData().getOrderNo();
        // The order is paid at the backend first, so the refresh that follows WeChat's answer
        // reads the new balance.
        TestBackend.server().markPaid(order);
        openAs(app, new Intent(app.current(), WXPayEntryActivity.class));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        wechatAnswers(app, WXPayEntryActivity.class, paid);
        assertTrue(app.current() instanceof MainActivity);
        // The recharged order adds 300 diamonds.
        assertNotNull(app.texts().toString(), app.find((before + 300) + " 钻石"));
    }

    /** Opening the task centre from one's home page checks in for today and credits the first day's award, which the my tab shows on return. */
    @Test
    public void weeklyCheckInCreditsAward() throws Exception {
        AppDriver app = myPage("10005");
        long before = Long.parseLong(detail("10005").getUserInfo().getAssetDiamond());
        app.step("tap My home");
        app.step("tap @iv_task");
        assertTrue(app.current() instanceof TaskDailyActivity);
        assertNotNull(app.find("已签到"));
        assertNotNull(app.find("本周已连续签到1天"));
        // The week's first check-in credits 5 diamonds at the backend.
        assertEquals(before + 5, Long.parseLong(detail("10005").getUserInfo().getAssetDiamond()));
        app.step("tap 确定");
        app.step("back");
        app.step("back");
        assertNotNull("the my tab's balance on return", app.find((before + 5) + " 钻石"));
    }

    /** A blocked user is listed in the contacts' blacklist; the row's menu takes them off it. */
    @Test
    public void blacklistListsAndReleases() throws Exception {
        AppDriver.signIn("10004");
        // Blocked through the API before launch, so the list already holds this user when it first
        // opens.
        api.blackUser("10004", "seed-10004", "10002").blockingFirst();
        AppDriver app = new AppDriver().launch();
        app.settle(1500);
        app.step("tap @tab_message");
        app.step("tap @tv_third");
        app.step("tap @tv_message_black");
        assertNotNull(app.find("小鹿"));

        app.step("hold 小鹿");
        // A long press opens a PopupMenu; Robolectric's shadow gives the latest one and the click
        // listener the app set on it.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("移出黑名单", String.valueOf(menu.getMenu().getItem(0).getTitle()));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        app.settle(1000);
        assertTrue(app.texts().contains("Toast: 取消成功"));
        assertNull(app.find("小鹿"));
        // The backend's list must be empty too, not just the screen.
        assertTrue(api.blackLists("10004", "seed-10004").blockingFirst().getData().isEmpty());
    }

    /** Reporting a user from the profile lists the backend's reasons and sends the chosen one. */
    @Test
    public void reportUserFromProfile() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.settle(1500);
        app.step("tap 南栀");
        app.step("tap @iv_more");
        app.step("tap 举报");
        assertTrue(app.current() instanceof ReportActivity);
        assertNotNull(app.find("南栀"));

        app.step("tap 诈骗");
        app.step("type @et_report_remark 一直要钱");
        Activity report = app.current();
        app.step("tap @tv_submit_report");
        assertTrue(app.texts().contains("Toast: 举报成功"));
        // Depending on how far settle ran, the screen may be still finishing or already destroyed.
        assertTrue("the report screen closes", report.isFinishing() || report.isDestroyed());
    }

    /** A frame bought in the shop of one's home page is charged and waits in the backpack, where it is put on. */
    @Test
    public void backpackFrameIsWorn() throws Exception {
        AppDriver app = myPage("10005");
        app.step("tap My home");
        app.step("tap @iv_shop");
        assertTrue(app.current() instanceof FrameActivity);
        app.step("tap 星光头像框");
        app.step("tap @tv_buy");
        app.step("tap @tv_confirm");
        // After the purchase, user 10005 must have 1700 diamonds left.
        assertEquals("1700", detail("10005").getUserInfo().getAssetDiamond());
        app.step("tap 前往使用");
        assertTrue(app.current() instanceof BagActivity);
        assertNotNull(app.find("星光头像框"));
        app.step("tap 使用");
        assertNotNull(app.find("卸下"));
        // The first frame in the backpack list is the one just bought and worn.
        AvatarBagBean worn = api.bagsMap("10005", "seed-10005").blockingFirst().getData().getAvatarFrameList().get(0);
        assertEquals(1, worn.getIsInUse());
    }

    // ---- helpers

    private static AppDriver myPage(String user) throws Exception {
        // Sign-in is set before launch, so the app starts signed in.
        AppDriver.signIn(user);
        AppDriver app = new AppDriver().launch();
        // Waits for the main screen's first loads before tapping a tab.
        app.settle(1500);
        app.step("tap @tab_my");
        return app;
    }

    /** Starts a screen from the current one, as its opener would, and follows it. */
    private static void openAs(AppDriver app, Intent intent) {
        // Started from the current activity, as the app's own openers do, so going back returns to
        // it.
        app.current().startActivity(intent);
        app.settle(1500);
    }

    /** Plays WeChat: answers every request the app's WeChat screen of this kind made, as WeChat returns to it. */
    private static void wechatAnswers(AppDriver app, Class<? extends Activity> screen, BaseResp resp) {
        // Keeps answering while a screen of this kind is current, since an answer may lead to
        // another such screen.
        while (screen.isInstance(app.current())) {
            Activity current = app.current();
            ((com.tencent.mm.opensdk.openapi.IWXAPIEventHandler) current).onResp(resp);
            app.settle(1000);
            // Fails if the same activity stays current, so a screen that ignores the answer cannot
            // loop forever.
            if (app.current() == current) {
                throw new AssertionError(screen.getSimpleName() + " stayed open");
            }
        }
    }

    private UserData detail(String id) {
        // The token is "seed-" plus the id, for every user this test signs in.
        return api.getUserDetail(id, "seed-" + id, id).blockingFirst().getData();
    }
}
