package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.login.activity.LoadingActivity;
import com.ixveza.secretmeet.view.login.activity.LoginChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start and sign-in jobs, played as a person would through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobTest {

    @Before
    public void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void end() throws Exception {
        AppDriver.endTest();
    }

    /** L1, L3: the first launch asks for consent; agreeing checks the version and offers the sign-in choice. */
    @Test
    public void firstLaunchAsksConsentThenOffersSignIn() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof LoadingActivity);
        assertNotNull("privacy dialog", app.find("用户协议"));

        app.step("tap @tv_confirm");
        assertTrue(app.current() instanceof LoginChooseActivity);
        assertNotNull("version data from the backend", MyApplication.getInstance().getVersionData());

        app.step("tap @tv_next");
        assertTrue(app.texts().contains("Toast: 请输入正确的手机号"));
        assertTrue(app.current() instanceof LoginChooseActivity);
    }

    /** L2, H1: a signed-in user starts on the main screen, whose first tab lists users from the backend. */
    @Test
    public void signedInUserStartsOnMainScreenWithUsers() throws Exception {
        AppDriver.signIn("10004");
        AppDriver app = new AppDriver().launch();
        app.settle(3000);
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        assertEquals(0, ((MainActivity) app.current()).getCurrentIndex());
        assertNotNull("a recommended user from the backend", app.find("南栀"));
    }

    /** L2: a restored session whose token the backend no longer accepts goes back to the sign-in choice. */
    @Test
    public void expiredSessionGoesBackToSignIn() throws Exception {
        UserData user = AppDriver.signIn("10005");
        user.getUserInfo().setToken("expired");
        MyApplication.getInstance().setUserData(user);
        AppDriver app = new AppDriver().launch();
        assertTrue(app.activities().toString(), app.current() instanceof LoginChooseActivity);
    }
}
