package com.quabevo.storymer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quabevo.storymer.bean.UserLoginBean;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.manager.UserLoginManager;
import com.quabevo.storymer.retrofit.RetrofitService;
import com.quabevo.storymer.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh backend stand-in on 127.0.0.1 (the app's server setting points at it) and
 * a fresh app; ARouter's and the user managers' static state is reset afterwards.
 */
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        System.setProperty("storymer.server.url", server.url());
        System.setProperty("storymer.upload.url", server.url());
        RetrofitService.setInstance();
    }

    /** a test that is no BackendTestBase leaves ARouter bound to its own app: bind it to this one */
    @Before
    public void bindRouter() {
        ARouter.getInstance().destroy();
        ARouter.init(app());
    }

    /** each test starts with the click guards as a fresh app has them */
    @Before
    public void allowClicks() {
        allowDebouncedClick();
        forgetLastClick();
    }

    /**
     * Storage as on a phone: the public folders (Pictures, …) lie in the shared storage. FileProvider
     * keeps the folders it shares in a static cache, and each test has new ones.
     */
    @Before
    public void phoneStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        setStatic(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    /** a photo file of this size in the app's cache */
    protected static Uri photo(String name, int kb) throws IOException {
        File photo = new File(app().getCacheDir(), name);
        byte[] bytes = new byte[kb * 1024];
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        return Uri.fromFile(photo);
    }

    /**
     * ButterKnife lets a click through only after the main looper ran since the last one, by a
     * posted message that sets a static flag; a test (or a looper) that drops that message would
     * block every later click.
     */
    public static void allowDebouncedClick() {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** the stand-in's fast-click stamp is static too, on a clock that restarts with every test */
    public static void forgetLastClick() {
        setStatic(cn.sun.sbaselib.utils.Utils.class, "lastClick", 0L);
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle(); // posted work (e.g. ButterKnife's click re-enable) runs before the reset
        ARouter.getInstance().destroy();
        UserInfoManager.logout(app());
        server.shutdown();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the demo merchant is logged in, as after the login screen */
    protected void loginDemo() {
        UserLoginBean bean = new UserLoginBean();
        bean.token = server.demoToken();
        UserLoginManager.saveLogin(bean);
    }

    /** a new account with no merchant behind it yet is logged in */
    protected void loginNewAccount(String phone) {
        UserLoginBean bean = new UserLoginBean();
        bean.token = server.newAccountToken(phone);
        UserLoginManager.saveLogin(bean);
    }

    /** a form POST straight to the backend stand-in (token: its Token header, or null) */
    protected JsonObject post(String path, String token, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder req = new Request.Builder().url(server.url() + path).post(form.build());
        if (token != null) req.header("Token", token);
        try (okhttp3.Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** runs the main looper until the condition holds (backend answers arrive on other threads) */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the next screen the app started, or null */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** the next screen the app starts (ARouter may start it from its interceptor thread) */
    protected static Intent waitForStarted() {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = nextStarted();
            if (next != null) return next;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for a screen started");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
