package com.caldario.epaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.epaper.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: the stand-in server, then EApplication (from the manifest) and
 * the launcher LoginActivity, then the steps of -Dsteps, separated by ';':
 * type:ID=TEXT, click:ID, enter:ID (the keyboard's done key), pick:ID=INDEX (list item), wait:MS, back,
 * sms:ID=PHONE (types the SMS code the server sent to PHONE), tap:TEXT (the row or view showing TEXT),
 * touch:TEXT (a finger's tap where TEXT shows). After each step it prints the
 * current activity and the texts it shows. Run: mvn -B test -Dtest=StartApp -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static StubServer server;
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() {
        start();
        com.caldario.epaper.epaper.Epaper.wifi(); // a device on Wi-Fi with free storage
        String steps = System.getProperty("steps", "");
        print("start");
        for (String s : steps.split(";")) {
            if (!s.trim().isEmpty()) {
                step(s.trim());
                print(s.trim());
            }
        }
    }

    /** Starts the server stand-in (once) and the launcher activity. */
    public static Activity start() {
        if (server == null) {
            server = StubServer.start();
        }
        stack.clear();
        askers.clear();
        paused.clear();
        stack.add(Robolectric.buildActivity(LoginActivity.class).setup());
        settle(300);
        return current();
    }

    public static Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** The newest open activity of this class (it may lie under others), or null. */
    public static <T extends Activity> T find(Class<T> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (cls.isInstance(a) && !a.isFinishing()) {
                return cls.cast(a);
            }
        }
        return null;
    }

    public static void step(String s) {
        String verb = s.contains(":") ? s.substring(0, s.indexOf(':')) : s;
        String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
        String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "type": ((EditText) view(target)).setText(value); break;
            case "sms": ((EditText) view(target)).setText(server.lastSmsCode(value)); break;
            case "click": view(target).performClick(); break;
            case "enter": ((TextView) view(target)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); break;
            case "pick": {
                AdapterView<?> list = (AdapterView<?>) view(target);
                int i = Integer.parseInt(value);
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                break;
            }
            case "pull": pull(view(target), Integer.parseInt(value)); break;
            case "tap": tap(arg); break;
            case "touch": touch(arg); break;
            case "wait": settle(Integer.parseInt(arg)); return;
            case "back": {
                // the device's back key: down and up through the activity, so its own key handling runs
                Activity a = current();
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + s);
        }
        settle(300);
    }

    /** A finger dragged down (dy > 0) or up over the view. */
    static void pull(View v, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float y = v.getHeight() / 2f + (i == 0 ? 0 : i == 1 ? dy / 4f : dy);
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], v.getWidth() / 2f, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Taps the shown list row (at any nesting) or view whose text is TEXT, in a dialog or the activity. */
    static void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = withText(current().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new IllegalArgumentException("no text " + text + " in " + current());
        }
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int i = list.getPositionForView(row);
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
            if (row.isClickable()) {
                row.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** A finger put down and lifted on the middle of the view showing TEXT, through the window. */
    static void touch(String text) {
        View v = withText(current().getWindow().getDecorView(), text);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + (action == MotionEvent.ACTION_UP ? 50 : 0), action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            current().getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the app is quiet: background work and replies land meanwhile. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms, advanced = 0;
        do {
            // the clock runs along, so background loopers' delayed messages (speech engine polls) land
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(advanced < ms ? 20 : 0));
            advanced += 20;
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, ms - advanced)));
        follow();
    }

    /** Builds each activity the app started and drops the finished ones. */
    static void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // another app's screen (dialer, installer)
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Object asked = null;
                try {
                    asked = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                            "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
                } catch (RuntimeException notForResult) {
                }
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if (!top.get().isFinishing() && paused.add(top)) {
                    top.pause();
                }
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next);
                askers.put(c, asked);
                stack.add(c.setup());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        // a finished activity hands its result to the one that asked and uncovers the one below
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            if (i < stack.size() && stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                (paused.remove(done) ? done : done.pause()).stop().destroy();
                Object asked = askers.remove(done);
                int code = asked == null ? -1 : (Integer) ReflectionHelpers.getField(asked, "requestCode");
                if (code >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).internalCallDispatchActivityResult(
                            (String) ReflectionHelpers.getField(asked, "target"), code,
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (i == stack.size() && !below.get().isFinishing() && paused.remove(below)) {
                    below.resume();
                }
            }
        }
    }

    static final java.util.Map<ActivityController<?>, Object> askers = new java.util.HashMap<>();
    static final java.util.Set<ActivityController<?>> paused = new java.util.HashSet<>();

    /** The view with this id name, looked up in the latest dialog, popup, then the activity. */
    public static View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.caldario.epaper");
        View v = null;
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            v = d.findViewById(id);
        }
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (v == null && p != null && p.isShowing() && p.getContentView() != null) {
            v = p.getContentView().getId() == id ? p.getContentView() : p.getContentView().findViewById(id);
        }
        if (v == null) {
            v = current().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " in " + current());
        }
        return v;
    }

    /** The texts the screen shows: the activity's, an open dialog's and the latest toast. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.add("toast: " + toast);
        }
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void print(String step) {
        System.out.println("== " + step + " -> " + current().getClass().getSimpleName() + " " + texts());
    }
}
