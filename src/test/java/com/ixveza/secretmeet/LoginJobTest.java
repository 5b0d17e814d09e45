package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.login.activity.CodeActivity;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;
import com.ixveza.secretmeet.view.login.activity.LoginChooseActivity;
import com.ixveza.secretmeet.view.login.activity.PerfectInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start and sign-in jobs, played as a person would through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobTest {
    private RetrofitService api;

    @Before
    public void backend() throws Exception {
        TestBackend.start();
        // The service is created after start() and is shared by the tests for direct backend
        // calls.
        api = RetrofitFactory.getRetrofit().create(RetrofitService.class);
    }

    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    /** The first launch asks for consent; agreeing checks the version and offers the sign-in choice. */
    @Test
    public void firstLaunchAsksConsentThenOffersSignIn() {
        // With no signIn, this is a first launch, so the consent dialog shows.
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof LoadingActivity);
        assertNotNull("privacy dialog", app.find("用户协议"));

        app.step("tap @tv_confirm");
        assertTrue(app.current() instanceof LoginChooseActivity);
        assertNotNull("version data from the backend", MyApplication.getInstance().getVersionData());

        // Next with no phone number entered shows a toast and stays on the sign-in choice.
        app.step("tap @tv_next");
        assertTrue(app.texts().contains("Toast: 请输入正确的手机号"));
        assertTrue(app.current() instanceof LoginChooseActivity);
    }

    /** A signed-in user starts on the main screen, whose first tab lists users from the backend. */
    @Test
    public void signedInUserStartsOnMainScreenWithUsers() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.settle(3000);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        assertEquals(0, ((MainActivity) app.current()).getCurrentIndex());
        assertNotNull("a recommended user from the backend", app.find("南栀"));
    }

    /** A restored session whose token the backend no longer accepts goes back to the sign-in choice. */
    @Test
    public void expiredSessionGoesBackToSignIn() throws Exception {
        // The session is restored with a token the backend does not know, set back into the app
        // before launch, so the start-up check must reject it.
        UserData user = AppDriver.signIn("10005");
        user.getUserInfo().setToken("expired");
        MyApplication.getInstance().setUserData(user);
        AppDriver app = new AppDriver().launch();
        assertTrue(app.activities().toString(), app.current() instanceof LoginChooseActivity);
    }

    /** A wrong code shows its message; once the minute is up the code is sent again, and the right one signs the user in. */
    @Test
    public void smsCodeSignsInExistingUser() throws Exception {
        AppDriver app = codeScreen("13900000004");
        // This types a code that always differs from the one texted: 2222 if that was 1111,
        // otherwise 1111.
        app.step("type @edit_security_code " + ("1111".equals(sms("13900000004")) ? "2222" : "1111"));
        assertTrue(app.texts().contains("Toast: 验证码错误，请重新输入"));
        assertFalse("the progress is gone", ShadowDialog.getLatestDialog().isShowing());
        // Sixty seconds on the main looper end the resend countdown, so the code can be requested
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        app.step("tap 获取验证码");
        assertNotNull("counting down again", app.find("重新获取"));
        assertFalse("the progress is gone", ShadowDialog.getLatestDialog().isShowing());
        // sms returns the last code texted, which is the one just re-sent; the first is not used.
        app.step("type @edit_security_code " + sms("13900000004"));
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        UserInfo me = MyApplication.getInstance().getUserData();
        // 13900000004 is the number of user 10004, whose nickname is checked.
        assertEquals("北岛", api.getUserDetail("10004", me.getToken(), "10004").blockingFirst().getData().getUserInfo().getNickname());
    }

    /** Signing in to an account whose deletion is pending asks first; confirming withdraws the deletion. */
    @Test
    public void signInWithdrawsPendingDeletion() throws Exception {
        // The deletion request needs a code texted to the account's number first. Both calls run
        // before the app signs in, so the sign-in meets a pending deletion.
        api.getCode("13900000005", 1, 0).blockingFirst();
        api.logOff("10005", "seed-10005", sms("13900000005")).blockingFirst();
        AppDriver app = codeScreen("13900000005");
        app.step("type @edit_security_code " + sms("13900000005"));
        assertNotNull(app.find("您的账号正在申请注销"));
        app.step("tap 确定");
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        String token = MyApplication.getInstance().getUserData().getToken();
        // 0 means the backend holds no pending deletion for the account any more.
        assertEquals(0, api.getUserDetail("10005", token, "10005").blockingFirst().getData().getHasNowUnHandleLogoffApply());
    }

    /** A new number fills in the profile: no nickname is refused; a man with the default avatar is registered. */
    @Test
    public void newUserRegistersWithProfile() throws Exception {
        // An unregistered number leads to the profile screen, not the main screen.
        AppDriver app = codeScreen("13800000001");
        app.step("type @edit_security_code " + sms("13800000001"));
        assertTrue(app.activities().toString(), app.current() instanceof PerfectInformationActivity);
        // Typing nothing leaves the nickname empty, which confirm must refuse.
        app.step("type @et_nick_name");
        app.step("tap @tv_confirm");
        assertTrue(app.texts().contains("Toast: 请输入昵称"));
        app.step("type @et_nick_name 阿泽");
        app.step("tap @layout_login_sex");
        app.step("tap @layout_login_boy");
        app.step("tap @tv_confirm");
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        UserInfo me = MyApplication.getInstance().getUserData();
        UserInfo stored = api.getUserDetail(me.getUserId(), me.getToken(), me.getUserId()).blockingFirst().getData().getUserInfo();
        assertEquals("阿泽", stored.getNickname());
        // 1 is the man chosen with layout_login_boy; the avatar is the default one for a man.
        assertEquals(1, stored.getSex());
        assertEquals("https://assets.example/app/avatar/ch_icon_data_boy.png", stored.getAvatar());
    }

    /** From the first launch through consent and the phone number to the SMS-code screen. */
    private static AppDriver codeScreen(String mobile) {
        AppDriver app = new AppDriver().launch();
        app.step("tap @tv_confirm");
        app.step("type @et_phone " + mobile);
        app.step("tap @tv_next");
        assertTrue(app.activities().toString(), app.current() instanceof CodeActivity);
        return app;
    }

    /** The SMS code the backend last texted to this number. */
    private static String sms(String mobile) throws Exception {
        return TestBackend.server().smsCode(mobile);
    }
}
