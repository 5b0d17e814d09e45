package com.ixveza.secretmeet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the stand-in backend on loopback, points the app at it, launches the LAUNCHER
 * activity under Robolectric and plays the steps given in -Dapp.do ("tap TEXT;tap @id#N;hold TEXT;type @id TEXT;back;wait MS").
 * -Dapp.user=ID starts with the session of a user the backend knows (seed users 10001-10005) restored.
 * "${sms:PHONE}" in a step stands for the SMS code the backend issued to PHONE (printed in its log).
 * After each step it prints the current activity and its visible texts and writes target/screens/NN.png.
 * Not matched by surefire's defaults: mvn -q test -Dtest=AppLauncher -Dapp.do="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // start() runs first so the backend is up before any sign-in or launch talks to it; it
        // returns the base URL printed here.
        System.out.println("=== backend: " + TestBackend.start() + " ===");
        String user = System.getProperty("app.user", "");
        // With no app.user the app launches signed out.
        if (!user.isEmpty()) {
            AppDriver.signIn(user);
        }
        AppDriver app = new AppDriver().launch();
        show(app, 0, "launch");
        String[] steps = System.getProperty("app.do", "").split(";");
        int n = 0;
        for (String step : steps) {
            // A trailing ";" or an empty app.do leaves blank pieces; they are skipped and not
            // counted, so screen numbers stay consecutive.
            if (step.trim().isEmpty()) {
                continue;
            }
            // The SMS code is looked up only when its step runs, so a code requested by an earlier
            // step is found.
            app.step(withSmsCode(step));
            show(app, ++n, step.trim());
        }
    }

    private static String withSmsCode(String step) throws Exception {
        Matcher m = Pattern.compile("\\$\\{sms:(\\d+)\\}").matcher(step);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(TestBackend.server().smsCode(m.group(1))));
        }
        return m.appendTail(out).toString();
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        // Step 00 is the launch, and the number matches the screenshot file name.
        System.out.println(String.format("=== %02d %s -> %s ===", n, step,
                app.current() == null ? "(no activity)" : app.current().getClass().getName()));
        for (String t : app.texts()) {
            System.out.println("  " + t);
        }
        // Without a current activity no screenshot is written.
        if (app.current() != null) {
            File png = app.screenshot(new File(String.format("target/screens/%02d.png", n)));
            System.out.println("  [screen " + png.getPath() + "]");
        }
    }
}
