/*
 * Walks the ID-card upload screen, which is started through RouterUtils.launchAuthCard. Submitting
 * with no images is refused with a prompt for the front photo. With both image addresses set, a
 * 14-digit card number is refused for its format, and an 18-digit one is accepted and closes the
 * screen.
 */
package com.quabevo.storymer.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.mine.activity.AuthCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 证件上传 (opened by nothing in the app; reached here by its RouterUtils call). */
@RunWith(RobolectricTestRunner.class)
public class AuthCardTest extends BackendTestBase {

    @Test
    public void submitNeedsBothSidesThenTheBackendChecksTheIdCard() {
        loginDemo();
        // The route call starts the screen, and the started intent is then checked and used to
        // build it.
        RouterUtils.getInstance().launchAuthCard();
        Intent intent = nextStarted();
        assertEquals(AuthCardActivity.class.getName(), intent.getComponent().getClassName());
        AuthCardActivity screen = Robolectric.buildActivity(AuthCardActivity.class, intent).setup().get();

        screen.findViewById(R.id.commitTv).performClick();
        waitForToast("请上传身份证正面照片");

        // the screen has no upload step (onSuccessCom is empty): the image addresses are set as it would
        screen.setUrlFont("uploads/idcard/front.jpg");
        screen.setUrlEnd("uploads/idcard/back.jpg");
        ((EditText) screen.findViewById(R.id.authNameEt)).setText("张三");
        ((EditText) screen.findViewById(R.id.authIdCardEt)).setText("11010119900307");
        ((EditText) screen.findViewById(R.id.authValidityEt)).setText("2020.01.01-2040.01.01");
        screen.findViewById(R.id.commitTv).performClick();
        // The images are set by now, so the refusal here shows the checks run in order: images
        // first, then the card number's format.
        waitForToast("身份证号格式不正确");

        ((EditText) screen.findViewById(R.id.authIdCardEt)).setText("110101199003072316");
        screen.findViewById(R.id.commitTv).performClick();
        // The backend accepts the 18-digit number, and a successful submit finishes the screen.
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
    }
}
