package com.caldario.epaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: the stand-in server, then EApplication (from the manifest) and
 * the launcher LoginActivity, then the steps of -Dsteps, separated by ';':
 * type:ID=TEXT, click:ID, enter:ID (the keyboard's done key), pick:ID=INDEX (list item), wait:MS, back. After each step it prints the
 * current activity and the texts it shows. Run: mvn -B test -Dtest=StartApp -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static StubServer server;
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() {
        start();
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
        stack.add(Robolectric.buildActivity(LoginActivity.class).setup());
        settle(300);
        return current();
    }

    public static Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    public static void step(String s) {
        String verb = s.contains(":") ? s.substring(0, s.indexOf(':')) : s;
        String arg = s.contains(":") ? s.substring(s.indexOf(':') + 1) : "";
        String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "type": ((EditText) view(target)).setText(value); break;
            case "click": view(target).performClick(); break;
            case "enter": ((TextView) view(target)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE); break;
            case "pick": {
                AdapterView<?> list = (AdapterView<?>) view(target);
                int i = Integer.parseInt(value);
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                break;
            }
            case "wait": settle(Integer.parseInt(arg)); return;
            case "back": current().onBackPressed(); break;
            default: throw new IllegalArgumentException("unknown step " + s);
        }
        settle(300);
    }

    /** Runs the main looper until the app is quiet: background work and replies land meanwhile. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        follow();
    }

    /** Builds each activity the app started and drops the finished ones. */
    static void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
            }
        }
    }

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
