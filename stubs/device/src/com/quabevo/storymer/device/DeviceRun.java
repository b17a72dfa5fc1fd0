/*
 * Stand-in for the phone: boots the app under Robolectric from the manifest's launcher activity,
 * against the backend stand-in, and takes the user's part from lines on stdin:
 *   tap <id|text>[#n]   type <id> <text>   enter <id>   draw <id>   scroll [up]   back   wait <ms>
 *   scan <text>   pick <file>   open <path> [key=value ...]   shot <file.png>   quit
 *   publish <version> (the backend's side: offers a new app version for download)
 * The user allows every permission the manifest declares. After each step it prints the current
 * screen: activity, fragments, the texts in view with their view ids, the latest toast and a dialog
 * or popup on top.
 */
package com.quabevo.storymer.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.quabevo.storymer.server.BackendServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRun {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;
    /** an intent the app handed outside (picker, camera) and the screen that waits for its result */
    private Intent outside;
    private Activity outsideFor;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(DeviceRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("storymer.server.url", server.url());
        System.setProperty("storymer.upload.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted before the first screen starts. The
        // app therefore never shows or waits on a runtime permission prompt, as it would on a
        // phone.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // a phone's public folders (Pictures, …) lie in its shared storage, as FileProvider's external-path expects
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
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
                    // A tap calls performClick on the nearest view or ancestor that has a click
                    // listener. No touch events are dispatched, unlike a finger on a phone, so
                    // touch listeners and pressed states are never reached.
                    case "tap": clickable(find(w.length > 2 ? w[1] + " " + w[2] : w[1])).performClick(); break;
                    // Typing replaces the field's whole text in one setText call rather than key
                    // by key, so per-key events never occur.
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "enter": TextView field = (TextView) find(w[1]);
                        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION); break;
                    case "draw": draw(find(w[1])); break;
                    case "scroll": scroll(w.length > 1 && w[1].equals("up") ? -1 : 1); break;
                    case "scan": scan(line.substring(5).trim()); break;
                    case "pick": pick(new File(line.substring(5).trim())); break;
                    case "open": open(line.substring(5).trim().split("\\s+")); break;
                    case "back": back(); break;
                    case "publish": server.publishVersion(w[1], false, "新版本 " + w[1]); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "shot": shot(w[1]); break;
                    default: System.out.println("? commands: tap, type, enter, draw, scroll, back, wait, scan, pick, open, publish, shot, quit");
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
            // Each round sleeps 50 ms of wall time but idles the main looper by 100 ms, so the
            // app's clock runs twice as fast as the backend's. For example, settle(300) runs four
            // rounds (t = 0, 100, 200, 300), giving 400 ms of looper time for 200 ms of sleep.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!stack.isEmpty()) frame(root());
            follow();
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Any intent without an explicit component counts as leaving the app, even one the app
            // itself could resolve. It is parked until a pick command answers it, instead of being
            // resolved to another app as a phone would.
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
                outside = next;
                outsideFor = top().get();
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

    /** the last window the top screen shows above itself (a dialog or a popup), or null */
    @SuppressWarnings("unchecked")
    private View window() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(WindowManagerGlobal.getInstance());
            Activity screen = top().get();
            for (int i = all.size() - 1; i >= 0; i--) {
                View v = all.get(i);
                if (v != screen.getWindow().getDecorView() && v.isShown() && activity(v.getContext()) == screen) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private View root() {
        if (stack.isEmpty()) throw new IllegalStateException("the app has ended");
        View w = window();
        return w != null ? w : top().get().getWindow().getDecorView();
    }

    private void back() {
        View w = window();
        Dialog d = ShadowDialog.getLatestDialog();
        if (w != null && d != null && d.getWindow().getDecorView() == w) d.onBackPressed();
        else if (w != null) {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else top().get().onBackPressed();
    }

    /** a finger stroke across the view */
    private static void draw(View v) {
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w / 4 + w / 20 * i, h / 2 + (i % 2 == 0 ? h / 8 : -h / 8), 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 3 / 4, h / 2, 0));
    }

    /** scrolls the outermost scrollable view in view by two thirds of its height */
    private void scroll(int direction) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (v.canScrollVertically(direction)) {
                v.scrollBy(0, direction * v.getHeight() * 2 / 3);
                return;
            }
        }
        throw new IllegalArgumentException("nothing in view scrolls " + (direction > 0 ? "down" : "up"));
    }

    /** the camera of the scan screen reads the code */
    private void scan(String code) {
        Activity a = top().get();
        if (!(a instanceof CaptureActivity)) throw new IllegalStateException("no scan screen is open");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        // The capture screen gets its result set directly, with the format always QR_CODE, without
        // a camera or any decoding. A dialog still open on top is dismissed first.
        a.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        a.finish();
    }

    /** the system picker or camera hands the file back to the screen that asked */
    private void pick(File file) throws Exception {
        if (outside == null) throw new IllegalStateException("no picker or camera is open");
        Intent request = outside;
        outside = null;
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            try (OutputStream o = outsideFor.getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        }
        // When the request names EXTRA_OUTPUT, the file was copied into that Uri and that Uri is
        // returned. Otherwise the result data is a file Uri of the given path.
        Intent result = new Intent().setData(out != null ? out : Uri.fromFile(file.getAbsoluteFile()));
        shadowOf(outsideFor).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** opens an ARouter path from the top screen, each key=value as the extra its field's type takes */
    private void open(String[] args) throws Exception {
        Postcard card = ARouter.getInstance().build(args[0]);
        LogisticsCenter.completion(card);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            Class<?> type = String.class;
            for (Class<?> c = card.getDestination(); c != null; c = c.getSuperclass()) {
                try {
                    type = c.getDeclaredField(kv[0]).getType();
                    break;
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (type == int.class) card.withInt(kv[0], Integer.parseInt(kv[1]));
            else if (type == long.class) card.withLong(kv[0], Long.parseLong(kv[1]));
            else if (type == boolean.class) card.withBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else card.withString(kv[0], kv[1]);
        }
        card.navigation(top().get());
    }

    /** the view in view with this id or text; "key#n" is the n-th of them */
    private View find(String key) {
        int hash = key.matches(".+#\\d+") ? key.lastIndexOf('#') : -1;
        int n = hash < 0 ? 1 : Integer.parseInt(key.substring(hash + 1));
        if (hash >= 0) key = key.substring(0, hash);
        View root = root();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        List<View> all = new ArrayList<>();
        collect(root, all);
        List<View> found = new ArrayList<>();
        for (View v : all) if (id != 0 && v.getId() == id) found.add(v);
        for (View v : all) if (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) found.add(v);
        for (View v : all) if (v instanceof TextView && ((TextView) v).getText().toString().contains(key) && !found.contains(v)) found.add(v);
        if (found.size() < n) throw new IllegalArgumentException("nothing shown is " + key + (n > 1 ? " #" + n : ""));
        return found.get(n - 1);
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return v;
    }

    /** the screen's frame: scrolling views (a ViewPager page change) move on as each drawn frame moves them */
    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** the views in view: shown, and not scrolled or paged off the screen */
    private static void collect(View v, List<View> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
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
        View w = window();
        if (w != null) System.out.println(w.getClass().getName().contains("Popup") ? "   popup on top:" : "   dialog on top:");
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
            if (!f.isVisible() || !f.getView().getGlobalVisibleRect(new Rect())) continue;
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
