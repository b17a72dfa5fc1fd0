/*
 * Follows one company merchant's card change on QyDebtBankBindActivity, built directly with id
 * "2". The screen first shows the private card; switching to public swaps the photo hint to the
 * licence and hides the phone row. Commits are then refused in order for licence, number and
 * branch until each is supplied. The branch comes back as a hand-made DebtBankBean rather than
 * through the search screen.
 */
package com.quabevo.storymer.module.debtBind;

import static com.quabevo.storymer.module.debtBind.CardScreens.loadUserInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.DebtBankBean;
import com.quabevo.storymer.contact.PermissionUtils;
import com.quabevo.storymer.module.debtBind.activity.QyDebtBankBindActivity;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The company merchant's settlement card (the qy route): a public account with its licence. */
@RunWith(RobolectricTestRunner.class)
public class QyDebtBankBindTest extends BackendTestBase {

    @Test
    public void switchingToPublicAsksForTheLicenceAndABranchThenStoresTheAccount() throws IOException {
        loginDemo();
        loadUserInfo();
        shadowOf(app()).grantPermissions(PermissionUtils.PHOTO_PER);
        Intent route = new Intent(app(), QyDebtBankBindActivity.class).putExtra("id", "2");
        QyDebtBankBindActivity activity = Robolectric.buildActivity(QyDebtBankBindActivity.class, route).setup().get();
        TextView hint = activity.findViewById(R.id.hintTv);
        TextView bank = activity.findViewById(R.id.bankTv);
        waitFor("private card shown", () -> "中国工商银行".equals(bank.getText().toString()));
        assertEquals("请上传银行卡正面", hint.getText().toString());

        CardScreens.tap(activity.findViewById(R.id.publicRb));
        assertEquals("请上传开户许可证", hint.getText().toString());
        // The public account is committed without a phone, and its phone row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.phoneCl).getVisibility());
        CardScreens.tap(activity.findViewById(R.id.commitCl));
        // Committing with no licence is refused first.
        waitForToast("请上传开户许可证");

        DebtBankBindTest.pickFromAlbum(activity, R.id.backBgIv);
        // The licence counts as uploaded once getResultFile is non-null.
        waitFor("licence uploaded", () -> activity.getResultFile() != null);
        CardScreens.tap(activity.findViewById(R.id.commitCl));
        waitForToast("请输入银行卡号");

        ((EditText) activity.findViewById(R.id.legalEt)).setText("110912345678901");
        CardScreens.tap(activity.findViewById(R.id.commitCl));
        waitForToast("请选择开户支行");

        CardScreens.tap(activity.findViewById(R.id.branchCl));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The branch row opens the search as type 1 with the current bank's name.
        assertEquals(1, search.intent.getIntExtra("type", 0));
        assertEquals("中国工商银行", search.intent.getStringExtra("data"));
        DebtBankBean branch = new DebtBankBean();
        branch.bank_name = "中国工商银行北京海淀支行";
        branch.bank_link_no = "102100000466";
        // The branch answer is built by hand and delivered as the search screen's result would be.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("type", 1).putExtra("data", branch));
        assertEquals("中国工商银行北京海淀支行", ((TextView) activity.findViewById(R.id.branchValueTv)).getText().toString());

        CardScreens.tap(activity.findViewById(R.id.commitCl));
        waitForToast("结算卡修改成功");
        assertTrue(activity.isFinishing());
        // The public account number is now merchant "2"'s only settlement card.
        assertEquals(Collections.singletonList("110912345678901"), server.cards("settlement", "2"));
    }
}
