/*
 * Stand-in for the phone: boots the app under Robolectric from the manifest's launcher activity,
 * against the backend stand-in, and takes the user's part from lines on stdin:
 *   tap <id|text>   type <id> <text>   back   wait <ms>   shot <file.png>   quit
 * After each step it prints the current screen: activity, fragments, visible texts with their view
 * ids, the latest toast and a dialog on top.
 */
package com.quabevo.storymer.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quabevo.storymer.server.BackendServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRun {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(DeviceRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("storymer.server.url", server.url());
        System.setProperty("storymer.upload.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(300);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit": server.shutdown(); return;
                    case "tap": clickable(find(w.length > 2 ? w[1] + " " + w[2] : w[1])).performClick(); break;
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "shot": shot(w[1]); break;
                    default: System.out.println("? commands: tap, type, back, wait, shot, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(300);
            print();
        }
        server.shutdown();
    }

    /** lets the backend answer and the main looper run, then follows screen changes */
    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
            } else {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> c : stack) c.get().finish();
                }
                launch(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean top = i == stack.size() - 1;
            stack.remove(i);
            if (top && !stack.isEmpty()) {
                Activity parent = top().get();
                shadowOf(parent).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                c.pause().stop().destroy();
                top().restart().resume();
            } else {
                c.pause().stop().destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            if (!stack.isEmpty()) top().pause().stop();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("! no screen " + intent.getComponent());
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        if (stack.isEmpty()) throw new IllegalStateException("the app has ended");
        return top().get().getWindow().getDecorView();
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().get().onBackPressed();
    }

    private View find(String key) {
        View root = root();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null && byId.isShown()) return byId;
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) if (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) return v;
        for (View v : all) if (v instanceof TextView && ((TextView) v).getText().toString().contains(key)) return v;
        throw new IllegalArgumentException("nothing shown is " + key);
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("[the app has ended]");
            return;
        }
        Activity a = top().get();
        System.out.println("== " + a.getClass().getSimpleName() + fragments(a));
        Dialog d = dialog();
        if (d != null) System.out.println("   dialog on top:");
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (!(v instanceof TextView)) continue;
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            if (text.isEmpty()) continue;
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println("   [" + id + "] " + text.replace('\n', ' '));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("   toast: " + toast);
        lastToast = toast;
    }

    private static String fragments(Activity a) {
        if (!(a instanceof FragmentActivity)) return "";
        StringBuilder sb = new StringBuilder();
        visible(((FragmentActivity) a).getSupportFragmentManager(), sb);
        return sb.length() == 0 ? "" : " /" + sb;
    }

    private static void visible(FragmentManager fm, StringBuilder sb) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible()) continue;
            sb.append(' ').append(f.getClass().getSimpleName());
            visible(f.getChildFragmentManager(), sb);
        }
    }

    private void shot(String file) throws Exception {
        View root = root();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
