package com.ixveza.secretmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.entiy.community.SkillStatus;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.FileUtils;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;
import com.ixveza.secretmeet.view.my.activity.EditPersonalInfoActivity;
import com.ixveza.secretmeet.view.my.activity.VoiceRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The "my" jobs, played as a person would through the app's own screens. My4 (avatar), My7
 * (recharge), My8 (diamond history), My9 (withdraw) and My10 (ID card) are blocked by blanked
 * strings and have no test.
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

    /** My1: the "me" tab shows the signed-in user's name, account code and balance from the backend. */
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

    /** My2: a user tapped on the home list opens that user's profile; following her is stored. */
    @Test
    public void profileOfAnotherUserAndFollow() throws Exception {
        AppDriver.signIn("10005");
        AppDriver app = new AppDriver().launch();
        app.settle(2000);
        app.step("tap 小鹿");
        app.settle(1500);
        assertTrue(app.activities().toString(), app.current() instanceof UserDetailActivity);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_title_nick_name: 小鹿"));
        assertTrue(texts.toString(), texts.contains("AppCompatTextView#tv_user_city: 上海市"));

        app.step("tap @tv_attention_user");
        app.settle(1000);
        assertEquals(1, profile("10005", "10002").getIsTalkRelation());
    }

    /** My3: a height chosen on the edit screen is shown and saved. */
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
        app.step("tap @tv_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("AppCompatTextView#tv_height_info: 165cm"));
        assertEquals("165cm", profile("10004", "10004").getHeight());
    }

    /** My5: a recorded voice intro is uploaded and sent for review. */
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
        // The microphone's part: the recording lands in the file the app gave the recorder.
        File recorded = new File(FileUtils.getFilePath(app.current(), Constants.VIDEO_PATH), "heart_Audio.mp3");
        Files.write(recorded.toPath(), new byte[2048]);
        app.step("tap @iv_send_voice");
        app.settle(1500);
        assertTrue(app.texts().contains("Toast: 提交审核成功"));
        assertTrue(app.activities().toString(), app.current() instanceof MainActivity);
        SkillStatus check = api().getUserDetail("10005", "seed-10005", "10005").blockingFirst().getData().getSkillCheck();
        assertEquals(2, check.getSkillCheckStatus());
        assertTrue(check.getVideoUrl(), check.getVideoUrl().endsWith("?duration=6"));
    }

    /** My6: a woman adds a greeting text; it is listed and stored as her template. */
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
}
