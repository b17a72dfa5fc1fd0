/*
 * Tests the T+S opening screen reached through launchBankTs, with the contact name, masked name
 * and id card taken from the user info loadUserInfo stored. The screen looks up the bank from the
 * typed card number and reuses DebtBankBindTest.pickRegion. It sends an SMS code whose value the
 * test reads from the server. One test follows a wrong then a right code, one walks the form
 * checks in the order the screen applies them, and one feeds a too-small photo straight into
 * onActivityResult.
 */
package com.quabevo.storymer.module.debtBind;

import static com.quabevo.storymer.module.debtBind.CardScreens.loadUserInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.database.manager.ManagerFactory;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.debtBind.activity.DebtTsBankBindActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening T+S with a credit card and an SMS code (launchBankTs from my info). */
@RunWith(RobolectricTestRunner.class)
public class DebtTsBankBindTest extends BackendTestBase {

    private DebtTsBankBindActivity open() {
        loginDemo();
        loadUserInfo();
        RouterUtils.getInstance().launchBankTs("2", UserInfoManager.getUserCt().link_person,
                UserInfoManager.getUserCt().show_link_person, UserInfoManager.getUserCt().id_card, "1", "1");
        Intent intent = nextStarted();
        assertEquals(DebtTsBankBindActivity.class.getName(), intent.getComponent().getClassName());
        DebtTsBankBindActivity activity = Robolectric.buildActivity(DebtTsBankBindActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.memNameTv);
        // The form counts as filled once the masked contact name is shown.
        waitFor("form filled", () -> "*小明".equals(name.getText().toString()));
        waitFor("regions cached", () -> !ManagerFactory.getInstance().getCacheInfoManager().queryValue("KT_3_LINK_LOCAL").isEmpty());
        return activity;
    }

    @Test
    public void aWrongCodeShowsTheBackendMessageAndTheRightOneOpensTs() {
        DebtTsBankBindActivity activity = open();
        EditText card = activity.findViewById(R.id.legalEt);
        card.setText("6225881234567899");
        // The search action on the card field looks the bank up from the number.
        card.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView bank = activity.findViewById(R.id.bankTv);
        waitFor("bank of the card", () -> "招商银行".equals(bank.getText().toString()));
        DebtBankBindTest.pickRegion(activity, R.id.linkLay, "广东省", "越秀区");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13800138000");

        CardScreens.tap(activity.findViewById(R.id.sendCode));
        waitForToast("验证码已发送");
        // The code is read from the server, not from the screen; the countdown label ends in S
        // once it is sent.
        String code = server.smsCode("13800138000");
        assertNotNull(code);
        assertTrue(((TextView) activity.findViewById(R.id.loginGetCodeTv)).getText().toString().endsWith("S"));

        ((EditText) activity.findViewById(R.id.loginPsdEt)).setText("000000".equals(code) ? "111111" : "000000");
        // The code typed above always differs from the sent one: 111111 when the real code is
        // 000000, otherwise 000000.
        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.loginPsdEt)).setText(code);
        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        waitForToast("T+S开通成功");
        assertTrue(activity.isFinishing());
        // The credit card is added for merchant "2", and is_open_ts is set to "1" on the server.
        assertTrue(server.cards("credit", "2").contains("6225881234567899"));
        assertEquals("1", server.userField("2", "is_open_ts"));
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        DebtTsBankBindActivity activity = open();

        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        waitForToast("请输入银行卡号");

        EditText card = activity.findViewById(R.id.legalEt);
        card.setText("6225881234567899");
        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        // A number whose bank was not yet looked up is refused for the missing bank.
        waitForToast("请选择开户银行");

        card.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("bank of the card", () -> "招商银行".equals(((TextView) activity.findViewById(R.id.bankTv)).getText().toString()));
        CardScreens.tap(activity.findViewById(R.id.sendCode));
        // Sending a code and committing without a phone toast different messages.
        waitForToast("请输入手机号");
        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        waitForToast("请输入银行预留手机号");

        ((EditText) activity.findViewById(R.id.phoneEt)).setText("138****1111");
        CardScreens.tap(activity.findViewById(R.id.bankCommitTv));
        waitForToast("请检查手机号");

        card.setText("6200001234567899");
        card.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A number starting 6200 maps to no bank.
        waitForToast("未识别到该卡所属银行，请手动选择");
        // The merchant's credit cards are still only the one already there, 6225881234567890.
        assertEquals(Collections.singletonList("6225881234567890"), server.cards("credit", "2"));
    }

    @Test
    public void aCardPhotoThatIsNotUploadedClosesTheLoadingDialog() throws Exception {
        DebtTsBankBindActivity activity = open();
        // the camera hands back a photo under the 50 KB the upload asks for
        String small = photo("small_card.jpg", 30).getPath();
        // The result is delivered straight to onActivityResult under request code 114, with the
        // picture's path in image_path.
        shadowOf(activity).callOnActivityResult(114, Activity.RESULT_OK, new Intent().putExtra("image_path", small));
        waitForToast("图片小于50kb,请重新选择");
        // After the refusal, the latest dialog, the loading one, is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
