/*
 * Exercises collecting money by scanning and by showing a QR code for the demo merchant. The
 * @Before step logs in, loads user info, grants camera, storage and location permissions and turns
 * location on, so the screens' checks pass. openAndPay opens ScanActivity by route, types the
 * amount key by key on KeyboardPayView and taps pay. Each test then follows the next
 * activity-for-result: the capture screen for type 0, a request-code-101 screen for type 1.
 * Outcomes are checked on SlotResultActivity and in the server's transaction list.
 */
package com.quabevo.storymer.module.scanPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;
import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.scan.activity.CustomCaptureActivity;
import com.quabevo.storymer.module.scanPay.activity.ScanActivity;
import com.quabevo.storymer.module.scanPay.activity.ScanCodeActivity;
import com.quabevo.storymer.module.solt.activity.SlotResultActivity;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;
import com.quabevo.storymer.widget.KeyboardPayView;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Scan to collect (route launchScan(0)) and the payment QR (launchScan(1)), as the demo merchant. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest extends BackendTestBase {

    @Before
    public void demoWithDevice() {
        loginDemo();
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        // This call takes no listener, so the wait below polls until the stored user info appears.
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserMp() != null);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** opens the scan screen by its route, types the amount on its keypad and taps pay */
    private ScanActivity openAndPay(int type, String amount) {
        RouterUtils.getInstance().launchScan(type);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, nextStarted()).setup().get();
        // Taking the route's recorded start off the queue leaves the next recorded start as the
        // one made by the pay tap.
        assertEquals(-1, shadowOf(scan).getNextStartedActivityForResult().requestCode); // the route's own start
        KeyboardPayView keypad = scan.findViewById(R.id.keyboardPay);
        // Each character is tapped on the keypad key whose text matches it exactly; a character
        // with no key gives a null and fails on the click.
        for (char c : amount.toCharArray()) key(keypad, String.valueOf(c)).performClick();
        scan.findViewById(R.id.slotTv).performClick();
        return scan;
    }

    /**
     * The search is depth-first and returns the first TextView whose text equals the given string,
     * or null.
     */
    private static View key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // contentEquals compares the key's CharSequence text directly, whatever its text type.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                View k = key((ViewGroup) v, text);
                if (k != null) return k;
            }
        }
        return null;
    }

    private static SlotResultActivity result(Intent intent) {
        assertEquals(SlotResultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SlotResultActivity.class, intent).setup().get();
    }

    @Test
    public void scannedCodeRecordsAPaidOrderAndShowsSuccess() {
        // Taking the count first lets the check below expect exactly one new transaction.
        int before = server.transactions("2").size();
        ScanActivity scan = openAndPay(0, "20");

        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, capture.requestCode);
        // The capture start is also recorded as a plain started intent, which is taken off here so
        // the later polls see only the result screen.
        assertEquals(capture.intent, nextStarted());
        // the device's part: the scanner hands back the payer's code
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "134567890123456789"));

        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the found intent; the poll goes on until a start
        // is recorded.
        waitFor("result screen", () -> (next[0] = nextStarted()) != null);
        SlotResultActivity result = result(next[0]);
        assertEquals("交易成功", ((TextView) result.findViewById(R.id.resultTv)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.moneyTv)).getText().toString().contains("20"));
        assertTrue(scan.isFinishing());

        List<Map<String, String>> deals = server.transactions("2");
        assertEquals(before + 1, deals.size());
        // The typed amount "20" is stored as "20.00".
        assertEquals("20.00", deals.get(deals.size() - 1).get("transaction_money"));
    }

    @Test
    public void amountBelowTenIsRefused() {
        ScanActivity scan = openAndPay(0, "5");
        waitForToast("最低收款10元");
        // An amount of 5 is below the minimum of 10, so only the toast appears and no capture
        // screen starts.
        assertEquals(null, shadowOf(scan).getNextStartedActivityForResult());
    }

    @Test
    public void qrCodeShowsTheOrderAndTurnsToResultWhenPaid() throws Exception {
        ScanActivity scan = openAndPay(1, "20");
        ShadowActivity.IntentForResult sk = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(101, sk.requestCode);
        assertEquals(sk.intent, nextStarted());
        // The code screen is built from the for-result intent, as Robolectric does not launch it.
        ScanCodeActivity code = Robolectric.buildActivity(ScanCodeActivity.class, sk.intent).setup().get();
        assertEquals("商户名称:" + UserInfoManager.getUserMp().name, ((TextView) code.findViewById(R.id.memNameTv)).getText().toString());

        ImageView codeIv = code.findViewById(R.id.codeIv);
        waitFor("qr drawn", () -> codeIv.getDrawable() != null);
        Bitmap bmp = ((BitmapDrawable) codeIv.getDrawable()).getBitmap();
        // The QR bitmap's pixels are read into an ARGB array so ZXing can decode the code the
        // screen drew.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertTrue(qr, qr.startsWith(server.url() + "pay/"));

        // the payer opens the code: the stand-in marks the order paid
        new OkHttpClient().newCall(new Request.Builder().url(qr).build()).execute().close();

        Intent[] next = new Intent[1];
        waitFor("result screen", () -> (next[0] = nextStarted()) != null);
        SlotResultActivity result = result(next[0]);
        assertEquals("交易成功", ((TextView) result.findViewById(R.id.resultTv)).getText().toString());
        // Once the order is paid, the code screen finishes.
        assertTrue(code.isFinishing());
    }

    @Test
    public void aSecondDecimalPointIsNotTakenAndTheAmountPays() {
        ScanActivity scan = openAndPay(0, "50..5");
        // Typing "50..5" keeps only the first point and shows 50.5. That is at least 10, so paying
        // still opens the capture screen.
        assertEquals("¥50.5", ((TextView) scan.findViewById(R.id.cleanTv)).getText().toString());
        assertEquals(CustomCaptureActivity.class.getName(), shadowOf(scan).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
