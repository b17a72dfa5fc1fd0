/*
 * Tests the e-signature screen for transaction 40002, started for a result through the router from
 * a bare host activity. The first test taps 确定 on an empty pad and expects a refusal toast. It
 * then draws a stroke and taps again, expecting the screen to finish with RESULT_OK and the
 * server's transaction to show is_repeat_sign "0". The second test feeds back a cancelled result
 * for request code 1025 and expects the screen to stay open. Before each tap, the test moves the
 * clock past TerminalBindTest's fast-click guard.
 */
package com.quabevo.storymer.module.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity;

import java.util.Map;

import cn.sun.sbaselib.widget.signaturepad.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The deal detail's e-signature: sign, upload, commit. */
@RunWith(RobolectricTestRunner.class)
public class SignUploadTest extends BackendTestBase {

    @Test
    public void emptyPadIsRefusedThenSignatureIsCommitted() {
        loginDemo();
        // Only the first test grants these permissions; the second exercises only the return from
        // the settings screen.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain activity acts as the detail screen, so the router's startActivityForResult can
        // be read back from its shadow.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.getInstance().launchSlotSign(detail, "40002");
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(BlueSignActivity.class.getName(), intent.getComponent().getClassName());
        BlueSignActivity sign = Robolectric.buildActivity(BlueSignActivity.class, intent).setup().get();

        TerminalBindTest.pastFastClickGuard();
        sign.findViewById(R.id.sure).performClick();
        waitForToast("请签名后在提交");

        SignaturePad pad = sign.findViewById(R.id.signPad);
        // Down at (10,10), a move to (60,40), then up there, at 0, 10 and 20 ms: one stroke drawn
        // on the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        TerminalBindTest.pastFastClickGuard();
        sign.findViewById(R.id.sure).performClick();
        // The commit goes through the server, so the test waits for the screen to finish rather
        // than checking at once.
        waitFor("committed", sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // Only the row with id 40002 is checked, and other transactions are ignored.
        for (Map<String, String> t : server.transactions("2")) {
            if ("40002".equals(t.get("id"))) assertEquals("0", t.get("is_repeat_sign"));
        }
    }

    @Test
    public void comingBackFromThePermissionSettingsKeepsTheUnsignedScreen() {
        loginDemo();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtils.getInstance().launchSlotSign(detail, "40002");
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        BlueSignActivity sign = Robolectric.buildActivity(BlueSignActivity.class, intent).setup().get();
        // the user sent to the app's permission settings (photo access denied for good) comes back
        shadowOf(sign).callOnActivityResult(1025, Activity.RESULT_CANCELED, null);
        assertFalse(sign.isFinishing());
    }
}
