/*
 * Drives the withdraw flow against the test backend for two merchants: product "2" starts with
 * 1288.50 in its wallet and product "1" with 0.00. openCash logs in, loads the user info and
 * follows the cash route, so each test starts on a real CashActivity. The tests then type amounts
 * and tap through the confirm dialog, and compare the screens with what the server recorded
 * through server.withdrawals and server.balance. The first test follows one withdrawal from the
 * fee dialog through the result screen to the record list; the second checks that a backend
 * refusal leaves the server as it was.
 */
package com.quabevo.storymer.module.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.cash.activity.CashActivity;
import com.quabevo.storymer.module.cash.activity.CashRecordActivity;
import com.quabevo.storymer.module.cash.activity.CashResultActivity;
import com.quabevo.storymer.module.cash.dialog.CashDialog;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.sun.sbaselib.widget.pickverview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing from the POS wallet of the demo merchant: checks, fees, result, records. */
@RunWith(RobolectricTestRunner.class)
public class CashFlowTest extends BackendTestBase {

    /**
     * Login, token header and user info come first, and the route is followed only once
     * UserInfoManager holds the info for productId. The started intent is checked to point at
     * CashActivity before that activity is built from it.
     */
    private CashActivity openCash(String productId) {
        loginDemo();
        // the token header, as any screen sets it before the user info is asked for
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserInfo(productId) != null);
        RouterUtils.getInstance().launchCash(productId);
        Intent intent = waitForStarted();
        assertEquals(CashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CashActivity.class, intent).setup().get();
    }

    /**
     * Works for EditText fields too, since EditText is a TextView; the balance is read this way
     * from cashMoneyEt.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawShowsFeesThenResultThenTodaysRecord() {
        CashActivity cash = openCash("2");
        // Balance and card name arrive asynchronously, so both are waited for; the balance is
        // shown in the amount field itself.
        waitFor("balance and card", () -> "1288.50".equals(text(cash, R.id.cashMoneyEt))
                && "中国工商银行".equals(text(cash, R.id.bankNameTv)));
        assertEquals("尾号0123     储蓄卡", text(cash, R.id.bankTypeTv));

        EditText money = cash.findViewById(R.id.cashMoneyEt);
        // An amount of 5 is below the 10.0 minimum, so the tap only toasts and no confirm dialog
        // is expected.
        money.setText("5");
        cash.findViewById(R.id.saveTv).performClick();
        waitForToast("提现金额不能低于10.0元");

        // private wallet: 0.6 % fee, 2 yuan flat service fee
        money.setText("1000");
        cash.findViewById(R.id.saveTv).performClick();
        // With 1000 entered, the confirm dialog shows the fee as 1000 × 0.6 % = 6.00, the service
        // fee as 2.00 and the amount paid out as 1000 − 6 − 2 = 992.00.
        CashDialog dialog = (CashDialog) ShadowDialog.getLatestDialog();
        assertEquals("手续费0.6%", ((TextView) dialog.findViewById(R.id.cashAccountFeeTv)).getText().toString());
        assertEquals("6.00元", ((TextView) dialog.findViewById(R.id.cashAccountFeeValueTv)).getText().toString());
        assertEquals("2.00元", ((TextView) dialog.findViewById(R.id.serviceFeeValueTv)).getText().toString());
        assertEquals("992.00元", ((TextView) dialog.findViewById(R.id.cashAccountValueTv)).getText().toString());

        dialog.findViewById(R.id.loginBtn).performClick();
        // Confirming posts the withdrawal, after which the merchant has three on the server, so
        // two existed before this one.
        waitFor("result opened", () -> server.withdrawals("2").size() == 3);
        Intent result = waitForStarted();
        assertEquals(CashResultActivity.class.getName(), result.getComponent().getClassName());
        // The whole 1000 leaves the wallet, fees included: 1288.50 − 1000 = 288.50.
        assertEquals("288.50", server.balance("2"));

        CashResultActivity done = Robolectric.buildActivity(CashResultActivity.class, result).setup().get();
        assertEquals("¥992.00", text(done, R.id.cashAccountTv));
        assertEquals("¥1000.00", text(done, R.id.cashTv));
        assertEquals("¥6.00", text(done, R.id.cashFeeTv));
        assertEquals("¥2.00", text(done, R.id.cashServiceTv));
        // The result screen writes the rate with two decimals, 0.60 %, where the dialog wrote 0.6
        // %.
        assertEquals("手续费0.60%", text(done, R.id.cashFeeDescTv));
        assertEquals("中国工商银行  尾号0123", text(done, R.id.cashBankCardTv));
        assertEquals("预计T+1个工作日到账", text(done, R.id.cashArriveTimeTv));

        CashActivity again = openCash("2");
        waitFor("lower balance", () -> "288.50".equals(text(again, R.id.cashMoneyEt)));

        // Moves the main looper clock a second on before the title tap, since taps are debounced
        // (see CardScreens.tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        again.findViewById(R.id.titleRightRl).performClick();
        Intent recordIntent = waitForStarted();
        assertEquals(CashRecordActivity.class.getName(), recordIntent.getComponent().getClassName());
        CashRecordActivity records = Robolectric.buildActivity(CashRecordActivity.class, recordIntent).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Before any date is picked, the list holds all three withdrawals.
        waitFor("all records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        records.findViewById(R.id.titleRightIv).performClick();
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        assertTrue(picker.isCheckDay());
        // The picker is submitted with the date it opens on; only the new withdrawal is left, and
        // its time below carries today's date.
        picker.submit();
        waitFor("today's record", () -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView has no child views until it is measured and laid out; a zero spec is
        // UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.getChildAt(0).findViewById(R.id.statusTv);
        assertEquals("处理中", status.getText().toString());
        assertEquals("提现金额:1000.00", ((TextView) list.getChildAt(0).findViewById(R.id.leftTv)).getText().toString());
        // Only the first 15 characters are compared, 5 for the label and 10 for a yyyy-MM-dd date,
        // so anything after the date is ignored.
        assertEquals("提现时间:" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                ((TextView) list.getChildAt(0).findViewById(R.id.timeTv)).getText().toString().substring(0, 15));
    }

    @Test
    public void backendRefusalIsToastedAndNothingChanges() {
        // Merchant "1" has a 0.00 balance, yet 100 still reaches the confirm dialog, so the
        // refusal comes from the backend's answer.
        CashActivity cash = openCash("1");
        waitFor("balance", () -> "0.00".equals(text(cash, R.id.cashMoneyEt)));
        ((EditText) cash.findViewById(R.id.cashMoneyEt)).setText("100");
        cash.findViewById(R.id.saveTv).performClick();
        CashDialog dialog = (CashDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.loginBtn).performClick();
        waitForToast("可提现余额不足");
        List<Map<String, String>> none = server.withdrawals("1");
        assertTrue(none.isEmpty());
        assertEquals("0.00", server.balance("1"));
    }
}
