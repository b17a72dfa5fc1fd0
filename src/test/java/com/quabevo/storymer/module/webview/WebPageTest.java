/*
 * Robolectric tests of the web screens AgreeWebActivity and WebviewActivity, and of the Java
 * object their pages reach as "android". A route call records an intent; open() checks where that
 * intent leads and builds the activity from it. web() takes the WebView from the screen's
 * container, and bridge() fetches the registered "android" object so a test can call it as the
 * page's script would. The photo tests follow one path: takePhoto shows a sheet dialog, a sheet
 * item starts the gallery or the camera for a result, the result is delivered with receiveResult,
 * and the page is then told the upload path through getAndroidValue.
 */
package com.quabevo.storymer.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.manager.UserLoginManager;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.mine.activity.MyRateActivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherActivity;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;
import com.quabevo.storymer.module.webview.activity.AgreeWebActivity;
import com.quabevo.storymer.module.webview.activity.WebviewActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Web pages (agreements, about, H5) and the "android" object their scripts call. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BackendTestBase {

    /**
     * Takes the next started intent, asserts that it targets the given screen, and builds that
     * screen from it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static WebView web(Activity page) {
        // The WebView is the first child of the container layout, where the web screen adds it.
        return (WebView) ((LinearLayout) page.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void aboutPageAndItsBridge() {
        loginDemo();
        // The page is served by the test backend, so its url is built from server.url().
        String about = server.url() + "h5/about.html";
        RouterUtils.getInstance().launchAgreen("关于我们", about);
        AgreeWebActivity page = open(AgreeWebActivity.class);

        assertEquals("关于我们", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        // The route's url is loaded unchanged.
        assertEquals(about, shadowOf(web(page)).getLastLoadedUrl());
        AgreeWebActivity.AndroidInterfaceWeb js = bridge(page);

        js.launchApp("storymer://app/sun6/mine/VOUCHER");
        assertEquals(VoucherActivity.class.getName(), nextStarted().getComponent().getClassName());

        // back() on the bridge finishes the web screen.
        js.back();
        assertTrue(page.isFinishing());
    }

    /** the net-in page, as its 商户入网 route opens it */
    private AgreeWebActivity netInPage() {
        loginDemo();
        // Granted permissions make Robolectric report camera and storage as allowed, so the photo
        // steps are not held up by permission requests.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The route gets host and port without a scheme; the assertion below shows the page loads
        // the full server.url() form.
        RouterUtils.getInstance().launchAgreen("商户入网", "127.0.0.1:" + Uri.parse(server.url()).getPort() + "/h5/net_in.html", true, "2");
        AgreeWebActivity page = open(AgreeWebActivity.class);
        assertEquals(server.url() + "h5/net_in.html", shadowOf(web(page)).getLastLoadedUrl());
        return page;
    }

    private static AgreeWebActivity.AndroidInterfaceWeb bridge(Activity page) {
        // The object registered on the WebView under the name "android", cast to the screen's own
        // bridge class.
        return (AgreeWebActivity.AndroidInterfaceWeb) shadowOf(web(page)).getJavascriptInterface("android");
    }

    /** the net-in page, its script asking for photo "2" */
    private AgreeWebActivity netInAskingForAPhoto(String sheetItem) {
        AgreeWebActivity page = netInPage();
        // The "2" given to takePhoto comes back as the first argument of getAndroidValue.
        bridge(page).takePhoto("2");
        clickSheetItem(sheetItem);
        return page;
    }

    private static void waitForThePageToGetTheUpload(Activity page) {
        WebView web = web(page);
        // String.valueOf turns a null (no script run yet) into "null", so polling can start before
        // any script has been evaluated. The expected text follows the
        // javascript:method('p1','p2') form that JsAccessEntraceImpl.quickCallJs builds.
        waitFor("getAndroidValue", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:getAndroidValue('2','uploads/image/"));
    }

    @Test
    public void takePhotoUploadsTheChosenImage() throws IOException {
        AgreeWebActivity page = netInAskingForAPhoto("相册");
        // Choosing the gallery item starts an ACTION_GET_CONTENT activity for a result.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("shop.jpg", 80)));
        waitForThePageToGetTheUpload(page);
    }

    @Test
    public void takePhotoByCameraUploadsTheShot() throws IOException {
        AgreeWebActivity page = netInAskingForAPhoto("拍照");
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes to the EXTRA_OUTPUT uri and returns no data, so the test writes 80 ×
        // 1024 bytes there itself before sending a null result.
        try (OutputStream out = page.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[80 * 1024]);
        }
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
        waitForThePageToGetTheUpload(page);
    }

    @Test
    public void takePhotoCalledOnTheBridgeThreadShowsTheSheet() throws Exception {
        AgreeWebActivity page = netInPage();
        // the WebView calls the page's android object on a thread of its own
        Throwable[] failed = {null};
        // An exception thrown on another thread does not fail the test, so it is caught into
        // failed[0] and checked after join().
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge(page).takePhoto("2");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertNull(String.valueOf(failed[0]), failed[0]);
        // The sheet is shown through the main looper, so it appears only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        clickSheetItem("相册");
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void takePhotoAfterThePagesFileChooserStillUploads() throws IOException {
        AgreeWebActivity page = netInPage();
        WebView web = web(page);
        Uri[][] chosen = {null};
        // The page's own file chooser gets a callback that records the chosen Uris, and it opens
        // the same sheet.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> chosen[0] = files, null);
        clickSheetItem("相册");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("form.jpg", 80)));
        // The first result must go to the file chooser's callback as exactly one Uri.
        assertEquals(1, chosen[0].length);

        // A later takePhoto must have its result sent to the page as an upload, not to the file
        // chooser's spent callback.
        bridge(page).takePhoto("2");
        clickSheetItem("相册");
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("shop.jpg", 80)));
        waitForThePageToGetTheUpload(page);
    }

    @Test
    public void logoutFromThePageOpensLogin() {
        loginDemo();
        RouterUtils.getInstance().launchWebviewApp("双录", server.url() + "h5/auth.html", false);
        WebviewActivity page = open(WebviewActivity.class);
        WebviewActivity.AndroidInterfaceWeb js = (WebviewActivity.AndroidInterfaceWeb) shadowOf(web(page)).getJavascriptInterface("android");

        // logoutApp, given a message, opens login and finishes the web screen.
        js.logoutApp("请重新登录");

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void netInButtonOpensItsPageWithTheMerchantData() {
        loginDemo();
        // Requests made after this carry the logged-in token headers.
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        boolean[] done = {false};
        // The merchant data used by the net-in button is loaded first; onFail leaves done false,
        // so the wait below would not pass.
        new AllTemManager().getUserInfo(new AllTemManager.OnAuthListener() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onFail() { }
        });
        waitFor("user info", () -> done[0]);
        UserInfoManager.saveDq(null);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RouterUtils.getInstance().launchRate();
        MyRateActivity rates = open(MyRateActivity.class);

        ArrayList<View> found = new ArrayList<>();
        // The button is found by its text in the rate screen's decor view, and the first match is
        // clicked.
        rates.getWindow().getDecorView().findViewsWithText(found, "去入网", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        AgreeWebActivity page = open(AgreeWebActivity.class);
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The merchant data is put into the url as a JSON query value named data.
        assertTrue(url, url.startsWith(server.url() + "h5/net_in.html?data={"));
        assertTrue(url, url.contains("\"productId\":\"1\"") && url.contains("\"token\":\"" + UserLoginManager.getUserToken() + "\""));
        assertEquals(View.GONE, page.findViewById(R.id.viewLine).getVisibility());
    }

    @Test
    public void newMerchantDoneWithNetInMayChooseToBindACard() {
        loginNewAccount("13900139001");
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        RouterUtils.getInstance().launchAgreen("商户入网", server.url() + "h5/net_in.html", true, "1");
        AgreeWebActivity page = open(AgreeWebActivity.class);

        bridge(page).complete();
        // After complete(), a dialog asks whether to bind a card; polling waits until its "去绑定"
        // item shows.
        waitFor("是否绑定信用卡", () -> !sheetItems("去绑定").isEmpty());
        clickSheetItem("去绑定");

        assertTrue(page.isFinishing());
    }

    private static void clickSheetItem(String text) {
        // get(0) throws when nothing matches, so a missing item fails the test.
        sheetItems(text).get(0).performClick();
    }

    /** the views showing text in the latest dialog, once it shows (the loading dialog comes first) */
    private static ArrayList<View> sheetItems(String text) {
        ArrayList<View> found = new ArrayList<>();
        // An empty list comes back while no dialog is showing, which lets callers keep polling.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
