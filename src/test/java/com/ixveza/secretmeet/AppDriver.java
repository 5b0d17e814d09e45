package com.ixveza.secretmeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.ViewTarget;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.widget.pickview.adapter.ArrayWheelAdapter;
import com.ixveza.secretmeet.widget.wheelview.view.WheelView;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Plays the system's part for the app under Robolectric: launches the LAUNCHER activity, follows
 * the activities the app starts (delivering results), finishing and back, and shows dialogs.
 * Steps: "tap TEXT", "tap @id", "tap @id#N", "hold TEXT", "hold @id", "press TEXT MS", "press @id MS", "type @id TEXT",
 * "back", "wait MS"; a
 * tap scrolls what scrolls on screen to a text not yet shown, turns a picker wheel to its row, and clicks
 * a link inside a text.
 */
public class AppDriver {
    /**
     * Top first and kept in step with requestCodes: every push and pop touches both.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * -1 means started without asking for a result, so nothing is delivered when it finishes.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** The last activity taken off the stack: the starts are recorded for all activities alike. */
    private Activity gone;
    private final Device device = new Device();
    /**
     * How many toasts texts() has already reported.
     */
    private int toasts;

    /**
     * Restores the session of a user the stand-in backend knows (seed users sign in with token
     * "seed-" + id), as the app finds it after an earlier sign-in: the saved user data, the login
     * flag, the accepted privacy policy and the IM session.
     */
    public static UserData signIn(String userId) throws Exception {
        TestBackend.start();
        String token = "seed-" + userId;
        UserData user = RetrofitFactory.getRetrofit().create(RetrofitService.class)
                .getUserDetail(userId, token, userId).blockingFirst().getData();
        user.getUserInfo().setToken(token);
        MyApplication.getInstance().setUserData(user);
        MyApplication.getInstance().setIsLogin(true);
        SPUtil.saveboolean("not_first_in", true);
        MyApplication.getInstance().userConfirmPowerInit();
        EMClient.getInstance().login("htho.user." + userId, "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return user;
    }

    /**
     * Call after each test, so that the next one starts as a new process would: the backend starts
     * again from its catalogue; Glide forgets its view tag id (MyApplication sets it on every start,
     * which Glide refuses once an image was shown); CommonUtil's static Toast and the default
     * EventBus, which hold the finished test's application and screens, are dropped; a call is idle again; the IM stand-in forgets its conversations.
     */
    public static void endTest() throws Exception {
        TestBackend.reset();
        // Private static fields are reached by name, so a renamed field makes getDeclaredField
        // throw NoSuchFieldException and every later test fail in endTest.
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
        Field toast = CommonUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With no default instance, EventBus.getDefault() builds a fresh bus on its next call.
        bus.set(null, null);
        // A call left ringing would reopen the call screen on every later screen's restart.
        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        // The IM stand-in's conversations and groups belong to the finished test's process (its
        // listeners stay: the app registers them once).
        for (Object manager : new Object[]{EMClient.getInstance().chatManager(), EMClient.getInstance().groupManager()}) {
            // Only fields declared on the manager's own class are seen, and every Map among them
            // is cleared whatever its name; other fields stay.
            for (Field f : manager.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object held = f.get(manager);
                if (held instanceof Map) {
                    ((Map<?, ?>) held).clear();
                }
            }
        }
    }

    /** Launches the manifest's LAUNCHER activity and settles; the user grants what the app asks. */
    public AppDriver launch() {
        Context ctx = RuntimeEnvironment.getApplication();
        try {
            // Granted before any activity is built, so permission checks pass without a request
            // dialog.
            String[] asked = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Frames come as the clock moves on, as on a device. Unpaused, Robolectric moves its clock on
        // by itself for each frame an animation asks for, so settling ran a running animation (the
        // burn photo's ten-second ring) to its end and with it every delayed task due meanwhile.
        ShadowChoreographer.setPaused(true);
        device.start();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        // Started with request code -1, so its finish delivers no result.
        start(intent, -1);
        settle(1500);
        return this;
    }

    /** The activities on the stack, top first. */
    public List<String> activities() {
        List<String> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            out.add(c.get().getClass().getSimpleName());
        }
        return out;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs one step, then settles (following activities, results and finishing). */
    public void step(String step) {
        String s = step.trim();
        // what is queued, and the answers already in, run first, as they do between a user's taps
        settle(0);
        if (s.startsWith("tap ") || s.startsWith("hold ")) {
            String what = s.substring(s.indexOf(' ') + 1).trim();
            View v = find(what);
            // A wheel is tried only for a tap and only when no view shows the text; it returns
            // early because nothing else is clicked.
            if (v == null && s.startsWith("tap ") && turnWheel(what)) {
                settle(800);
                return;
            }
            if (v == null) {
                v = scrollTo(what);
            }
            if (v == null) {
                throw new AssertionError("nothing to " + s + "\n" + String.join("\n", texts()));
            }
            ClickableSpan link = link(v, what);
            if (s.startsWith("hold ")) {
                hold(v);
            } else if (link != null) {
                link.onClick(v);
            } else {
                tap(v);
            }
        } else if (s.startsWith("press ")) {
            String rest = s.substring(6).trim();
            // The last space splits off the duration, so the target may contain spaces, as in
            // "press Hold to talk 2000". A step with no duration fails with
            // StringIndexOutOfBoundsException.
            int sp = rest.lastIndexOf(' ');
            View v = find(rest.substring(0, sp));
            if (v == null) {
                throw new AssertionError("nothing to " + s + "\n" + String.join("\n", texts()));
            }
            press(v, Long.parseLong(rest.substring(sp + 1)));
        } else if (s.startsWith("type ")) {
            String rest = s.substring(5).trim();
            // The first space splits off the text, so the target has no spaces and the text may
            // have some. "type @id" alone clears the field.
            int sp = rest.indexOf(' ');
            View v = editText(find(sp < 0 ? rest : rest.substring(0, sp)));
            if (v == null) {
                throw new AssertionError("no text field: " + s);
            }
            ((EditText) v).setText(sp < 0 ? "" : rest.substring(sp + 1));
            // the cursor stays after what was typed
            ((EditText) v).setSelection(((EditText) v).length());
        } else if (s.equals("back")) {
            // An open dialog takes back before the activity under it.
            Dialog d = topDialog();
            if (d != null) {
                d.onBackPressed();
            } else if (current() != null) {
                current().onBackPressed();
            }
        } else if (s.startsWith("wait ")) {
            settle(Long.parseLong(s.substring(5).trim()));
            // Returns without the extra settle(800) that other steps get.
            return;
        } else {
            throw new IllegalArgumentException("unknown step: " + s);
        }
        settle(800);
    }

    /** Idles the main looper for about ms, following started and finished activities meanwhile. */
    public void settle(long ms) {
        // The end is wall-clock time while each pass moves the app clock only 20 ms. The real 20
        // ms sleep gives threads off the main looper time to post their answers. So settle(800)
        // makes at most 40 passes and moves the app clock at most 800 ms, usually less.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            recreate();
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops without the final frames.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // one more frame for what arrived meanwhile, and for a screen that started then
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (follow());
        destroyFinished();
        taskRoot();
    }

    /**
     * Recreates the screens the app asked to (a theme change) as the system does, between frames: each
     * saves its state and is destroyed, and a new one of its intent is created from that state, in
     * its place on the stack; one below the top is stopped again.
     */
    private void recreate() {
        // Works on a copy in stack order, top first, and writes it back in the same order, so
        // requestCodes stays aligned. The new activity's shadow starts with recreateAsked false,
        // so it is not recreated again.
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
        for (int i = 0; i < screens.size(); i++) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (!((DeviceActivity) Shadow.extract(c.get())).recreateAsked || c.get().isFinishing()) {
                continue;
            }
            Bundle state = new Bundle();
            // Only the top is resumed, so only it needs pausing before its state is saved.
            if (i == 0) {
                c.pause();
            }
            c.saveInstanceState(state).stop().destroy();
            ActivityController<? extends Activity> again = Robolectric.buildActivity(c.get().getClass(), c.get().getIntent());
            shadowOf(again.get()).setIsTaskRoot(i == screens.size() - 1);
            again.setup(state);
            // setup() resumes the new screen; one below the top goes back to stopped.
            if (i > 0) {
                again.pause().stop();
            }
            screens.set(i, again);
        }
        stack.clear();
        stack.addAll(screens);
    }

    /** An activity that finished under the top one is destroyed, as the system does soon after. */
    private void destroyFinished() {
        // Both iterators advance together, so a removal keeps screens and request codes paired.
        // The top is skipped because follow() pops it and delivers its result; one finished below
        // the top is dropped without a result.
        Iterator<ActivityController<? extends Activity>> c = stack.iterator();
        Iterator<Integer> r = requestCodes.iterator();
        for (boolean top = true; c.hasNext(); top = false) {
            ActivityController<? extends Activity> next = c.next();
            r.next();
            if (!top && next.get().isFinishing()) {
                c.remove();
                r.remove();
                if (!next.get().isDestroyed()) {
                    next.pause().stop().destroy();
                }
            }
        }
    }

    /** Only the task's first activity still running is its root (Robolectric answers every one is). */
    private void taskRoot() {
        // Walks bottom first. Every screen up to and including the first running one is a root.
        // For bottom-to-top [A finishing, B, C], A and B are roots and C is not.
        boolean below = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.descendingIterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            shadowOf(a).setIsTaskRoot(!below);
            below |= !a.isFinishing();
        }
    }

    /**
     * Moves the app's clock on by ms frame by frame, as time passes on a device, then settles. One
     * jump would stop at the first frame due: its tasks then all run late at once.
     */
    public void passTime(long ms) {
        // Rounds up to whole 10 ms frames: 25 ms idles three frames, 30 ms in all. For 0 or less
        // it only settles.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        settle(0);
    }

    private boolean follow() {
        boolean any = false;
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric records each start twice, the record with its request code last (a start from
            // another thread may be half recorded yet): one start is taken once, by that record, and a
            // plain record dropped with it.
            ShadowActivity.IntentForResult next = null;
            // a screen that finished before its background thread started the next one (LoadingActivity)
            Activity top = current() != null ? current() : gone;
            if (top != null) {
                next = shadowOf(top).getNextStartedActivityForResult();
            }
            if (next != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Intent intent = next.intent;
                // A start with no component, or one naming a class that is not an Activity, is
                // answered by the device instead of pushed.
                if (intent.getComponent() != null && isActivity(intent)) {
                    // CLEAR_TASK pops every screen without delivering results, so the new screen
                    // lands on an empty stack and becomes the root.
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        while (!stack.isEmpty()) {
                            pop();
                        }
                    }
                    start(intent, next.requestCode);
                } else {
                    device.answer(top, next.intent);
                }
                changed = true;
                any = true;
            }
            // A service run may start more screens, so the loop goes round again.
            changed |= device.runServices();
            any |= changed;
            // A finishing or destroyed top is popped here, and the one below gets its result only
            // when it was started with a request code of 0 or more, as startActivityForResult
            // does. The code is read before pop() removes it.
            while (!stack.isEmpty() && (current().isFinishing() || current().isDestroyed())) {
                ActivityController<? extends Activity> done = stack.peek();
                int requestCode = requestCodes.peek();
                Activity finished = done.get();
                pop();
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.peek();
                    if (requestCode >= 0) {
                        shadowOf(back.get()).receiveResult(finished.getIntent(),
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    // The screen below was paused and stopped when this one started, so it is
                    // restarted before it resumes.
                    back.restart().resume();
                }
                changed = true;
                any = true;
            }
        }
        return any;
    }

    private static boolean isActivity(Intent intent) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void start(Intent intent, int requestCode) {
        // A finishing top is left as it is, for follow() or destroyFinished() to pop.
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            // Provisional; taskRoot() sets the flags again once the stack settles.
            shadowOf(c.get()).setIsTaskRoot(stack.isEmpty());
            stack.push(c.setup());
            requestCodes.push(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pop() {
        ActivityController<? extends Activity> c = stack.pop();
        requestCodes.pop();
        // Kept so follow() can still read the starts recorded on a screen that already left the
        // stack.
        gone = c.get();
        if (!c.get().isDestroyed()) {
            c.pause().stop().destroy();
        }
    }

    /** The last dialog shown and still open; one whose activity is gone went with its window. */
    private Dialog topDialog() {
        // Newest first. Dialogs usually hold a wrapped context, so it is unwrapped to the
        // activity. A dialog whose context never unwraps to an Activity counts as open while it
        // shows.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(c instanceof Activity && ((Activity) c).isDestroyed())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) {
            // The dialog root comes first, so its views win over the activity's under it.
            roots.add(d.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * "@name" finds the view with that id name that the user sees, "@name#N" the Nth item (from 1) on
     * screen of the list or grid that is that view or is shown inside it (tiles without text or id),
     * anything else a visible text (exact first, then contained).
     */
    public View find(String what) {
        for (View root : roots()) {
            if (what.startsWith("@")) {
                int hash = what.indexOf('#');
                View v = byId(root, what.substring(1, hash < 0 ? what.length() : hash));
                if (v != null && hash >= 0) {
                    // A non-numeric N throws NumberFormatException; an N past the items on screen
                    // gives null and the next root is tried.
                    v = item(v, Integer.parseInt(what.substring(hash + 1)));
                }
                if (v != null) {
                    return v;
                }
                continue;
            }
            // what is on the screen first (a pager's other pages are laid out beside it), then anywhere
            for (int pass = 0; pass < 4; pass++) {
                View v = byText(root, what, pass % 2 == 0, pass < 2);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls what scrolls on screen (lists, scroll views, ...), as a finger would, half its height at
     * a time until `what` shows: all down, outer first and then what that brought on screen, then all up.
     */
    private View scrollTo(String what) {
        // Down first (1), then up (-1), and done is reset for each direction.
        for (int dir = 1; dir >= -1; dir -= 2) {
            List<View> done = new ArrayList<>();
            for (View list = nextScrollable(done); list != null; list = nextScrollable(done)) {
                done.add(list);
                // At most 100 half-height scrolls per view and direction.
                for (int i = 0; i < 100 && list.canScrollVertically(dir); i++) {
                    if (list instanceof AbsListView) {
                        ((AbsListView) list).scrollListBy(dir * list.getHeight() / 2);
                    } else {
                        list.scrollBy(0, dir * list.getHeight() / 2);
                    }
                    // Lets the list lay out the rows brought on screen before they are searched.
                    shadowOf(Looper.getMainLooper()).idle();
                    View v = find(what);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /** The first view on screen that scrolls and is not done yet. */
    private View nextScrollable(List<View> done) {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) {
            lists(root, lists);
        }
        lists.removeAll(done);
        return lists.isEmpty() ? null : lists.get(0);
    }

    private static void lists(View v, List<View> out) {
        // A hidden view or one off screen hides its whole subtree from scrolling.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The first shown view with this id that is across the screen, maybe below the fold (not on a
     * pager's page beside it), else the first shown.
     */
    private static View byId(View root, String name) {
        // An unknown name gives 0, and then nothing is found. Only ids in the app's package are
        // looked up.
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        List<View> shown = new ArrayList<>();
        if (id != 0) {
            shown(root, v -> v.getId() == id, shown);
        }
        int[] at = new int[2];
        for (View v : shown) {
            v.getLocationOnScreen(at);
            // Across the screen means its left edge lies within the root's width.
            if (at[0] >= 0 && at[0] < root.getWidth()) {
                return v;
            }
        }
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The views under v, v included, that are shown and match, in tree order. */
    private static void shown(View v, Predicate<View> match, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown(((ViewGroup) v).getChildAt(i), match, out);
        }
    }

    /** The Nth item (from 1) on screen of the list or grid that is v or is the first shown inside it. */
    private static View item(View v, int n) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            // Counts only the rows laid out now, so N is the Nth on screen, not an adapter
            // position. getChildAt gives null for 0 or an N past the end.
            return ((ViewGroup) v).getChildAt(n - 1);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = item(((ViewGroup) v).getChildAt(i), n);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byText(View v, String text, boolean exact, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
            // Only the view's text is trimmed, not what is searched for.
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (exact ? t.equals(text) : t.contains(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text, exact, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself when it is a text field, else the first text field inside it (a code box). */
    private static EditText editText(View v) {
        if (v instanceof EditText || v == null) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the list item it stands in (lists handle item clicks themselves). */
    private static void tap(View v) {
        // The root itself is never tried here. A clickable row or ancestor wins over the list's
        // item click.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.isClickable() || p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Falls back to the nearest clickable, the root included, else v itself.
        clickable(v).performClick();
    }

    /** Presses and holds the view, or the nearest one that takes a long press, or the list item it stands in. */
    /** A finger down on the view's middle, held there ms on the app's clock, then lifted. */
    private void press(View v, long ms) {
        // Both events share the down time, so they form one gesture. passTime moves the app clock
        // between them, so timers the view set on the down fire as they would.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        passTime(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    private static void hold(View v) {
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.isLongClickable()) {
                p.performLongClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                // An item in a list without a long-click listener is held silently.
                if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, p, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
        throw new AssertionError("nothing to hold: " + v);
    }

    /** The link (ClickableSpan) over `what` in a text, or null: a finger on it clicks the link. */
    private static ClickableSpan link(View v, String what) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) ((TextView) v).getText();
        // Only the first occurrence of the text is checked for a link.
        int at = text.toString().indexOf(what);
        ClickableSpan[] links = at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + what.length(), ClickableSpan.class);
        return links.length == 0 ? null : links[0];
    }

    /**
     * Turns a picker wheel on screen to its row `what`, dragging it as a finger does (its rows are
     * drawn, not views); false when no wheel has that row.
     */
    private boolean turnWheel(String what) {
        List<View> wheels = new ArrayList<>();
        for (View root : roots()) {
            shown(root, v -> v instanceof WheelView, wheels);
        }
        for (View wheel : wheels) {
            // A wheel whose adapter is not an ArrayWheelAdapter fails this cast.
            ArrayWheelAdapter<?> adapter = (ArrayWheelAdapter<?>) field(wheel, "adapter");
            for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
                if (what.equals(String.valueOf(adapter.getItem(i)))) {
                    // Rows from the selected one to the target. With row 2 selected, row 5 wanted
                    // and 40 px rows, the finger moves 120 px up from the middle.
                    float rows = i - (int) field(wheel, "selectedItem");
                    float x = wheel.getWidth() / 2f;
                    float y = wheel.getHeight() / 2f;
                    float to = y - rows * (float) field(wheel, "itemHeight");
                    long t = SystemClock.uptimeMillis();
                    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
                    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
                    return true;
                }
            }
        }
        return false;
    }

    /** A field a class keeps to itself with no getter (the wheel's adapter, selected row and row height; a player's source). */
    static Object field(Object o, String name) {
        try {
            // Only the runtime class's own fields are seen; one declared in a superclass gives
            // IllegalStateException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.hasOnClickListeners()) {
                return p;
            }
        }
        return v;
    }

    /** The visible texts of the top dialog and the current activity, and the toasts since last time. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        int shown = ShadowToast.shownToastCount();
        // Only the latest toast is reported, however many came since, and the count then catches
        // up.
        if (shown > toasts) {
            out.add("Toast: " + ShadowToast.getTextOfLatestToast());
            toasts = shown;
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty text shows its hint in parentheses instead.
            if (t == null || t.length() == 0) {
                t = ((TextView) v).getHint();
                t = t == null || t.length() == 0 ? null : "(" + t + ")";
            }
            if (t != null) {
                out.add(v.getClass().getSimpleName() + idName(v) + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Draws the current activity with the top dialog over it into a PNG. */
    public File screenshot(File file) throws IOException {
        // Needs an open activity; with none, current() is null.
        View decor = current().getWindow().getDecorView();
        decor.jumpDrawablesToCurrentState();
        // Bitmap.createBitmap rejects a zero width or height, hence at least 1.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog d = topDialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            dv.jumpDrawablesToCurrentState();
            // Dims the screen under the dialog with black at alpha 96 of 255.
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            // Centred across; a dialog taller than the screen starts at the top.
            canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, Math.max(0, (bmp.getHeight() - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        // The file must have a parent directory in its path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The system's part in recreating a screen (AppCompat asks it of every open screen when the night
     * mode changes): asked here, done by the driver between frames. Robolectric posts each recreate
     * to the main queue, where one screen's recreate runs the next one's inside it, which then fails
     * for want of a window. Bound with the microphone in robolectric.properties.
     */
    @Implements(Activity.class)
    public static class DeviceActivity extends ShadowActivity {
        private boolean recreateAsked;

        @Implementation
        @Override
        protected void recreate() {
            // Only records the request; recreate() in the driver does the rest between frames.
            recreateAsked = true;
        }
    }

    /**
     * The device's microphone. Robolectric answers the minimum recording buffer with sampleRate / 2,
     * which no stereo 16-bit frame divides (44100 Hz gives 22050), so AudioRecord refuses it; a
     * device answers a whole number of frames. Bound for the job tests and the start alike in
     * src/test/resources/robolectric.properties.
     */
    @Implements(AudioRecord.class)
    public static class DeviceMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            // 4096 bytes is 1024 stereo 16-bit frames of 4 bytes, or 2048 mono ones; the arguments
            // are ignored.
            return 4096;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            // Reports a started recording to the app.
            return AudioRecord.SUCCESS;
        }
    }
}
