/*
 * Walks the quick card payment flow as the logged-in demo merchant, building each screen from the
 * intent the previous one started. cardsFor100() opens the pay screen, waits for one merchant,
 * enters 100.00 and confirms, then returns the card screen's intent. The first test adds a card
 * through the footer form, reloads the list, pays with a wrong and then a right SMS code, and
 * checks the result and the server's last transaction. Every click goes through tap(), so debounce
 * state and queued main-thread work are handled the same way throughout. Setup loads user info
 * before each test.
 */
package com.quabevo.storymer.module.bjPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.bean.DebtBankBean;
import com.quabevo.storymer.database.manager.ManagerFactory;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.bjPay.activity.BjBankActivity;
import com.quabevo.storymer.module.bjPay.activity.BjCodeActivity;
import com.quabevo.storymer.module.bjPay.activity.BjDebtTsBankBindActivity;
import com.quabevo.storymer.module.bjPay.activity.BjPayActivity;
import com.quabevo.storymer.module.bjPay.activity.BjResultActivity;
import com.quabevo.storymer.module.bjPay.adapter.BjBankAdapter;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;

import java.util.List;
import java.util.Map;

import cn.sun.sbaselib.widget.pass.PasswordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Quick card payment as the demo merchant: merchant, card (added here), SMS code, result. */
@RunWith(RobolectricTestRunner.class)
public class BjPayTest extends BackendTestBase {

    @Before
    public void demo() {
        // The header token is set after login and the user info is then fetched; waiting on
        // getUserCt() ensures the user data is stored before any test starts.
        loginDemo();
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserCt() != null);
    }

    /** a user's tap, not a double tap */
    private static void tap(View v) {
        // Both debounce calls come first, so the click is not dropped as a repeat of an earlier
        // one; idling afterwards runs whatever the click posted to the main thread.
        allowDebouncedClick();
        forgetLastClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Class<?> screen) {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent, because a captured local must be
        // effectively final; the wait polls until some intent has been started.
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static View withText(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches; the
        // search is depth-first and returns the first match in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void code(PasswordView pv, String code) {
        while (!pv.getValue().isEmpty()) pv.delete();
        // Digits are added one at a time like typed input; the loop above has already emptied the
        // field, so a second call, as when the wrong code is replaced, starts clean.
        for (char c : code.toCharArray()) pv.add(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the home grid's quick-pay tile, 100.00 typed and 确定 tapped: the intent of the cards screen */
    private Intent cardsFor100() {
        RouterUtils.getInstance().launchBjPay();
        BjPayActivity pay = Robolectric.buildActivity(BjPayActivity.class, next(BjPayActivity.class)).setup().get();
        RecyclerView merchants = pay.findViewById(R.id.recyclerView);
        // Exactly one merchant is expected before the amount is typed.
        waitFor("merchants", () -> merchants.getAdapter().getItemCount() == 1);
        type(pay, R.id.moneyEt, "100.00");
        tap(pay.findViewById(R.id.sureBtn));
        return next(BjBankActivity.class);
    }

    @Test
    public void payWithANewCardAndTheSmsCode() {
        Intent cardsIntent = cardsFor100();
        assertEquals("100.00", cardsIntent.getStringExtra("KT_MONEY"));
        ActivityController<BjBankActivity> cardsCtl = Robolectric.buildActivity(BjBankActivity.class, cardsIntent).setup();
        BjBankActivity cards = cardsCtl.get();
        BjBankAdapter cardList = (BjBankAdapter) ((RecyclerView) cards.findViewById(R.id.recyclerView)).getAdapter();
        // The server's card list for ("quick", "2") gives the count the screen must show, and it
        // must be non-empty for the selection check below.
        int seeded = server.cards("quick", "2").size();
        assertTrue(seeded > 0);
        waitFor("cards", () -> cardList.getData().size() == seeded);
        // The first card comes preselected.
        assertTrue(cardList.getData().get(0).isSelected);

        // add a card from the list's footer
        tap(cardList.getFooterLayout().getChildAt(0));
        BjDebtTsBankBindActivity add = Robolectric.buildActivity(BjDebtTsBankBindActivity.class, next(BjDebtTsBankBindActivity.class)).setup().get();
        // The form counts as ready once the name field has text and the cached KT_3_LINK_LOCAL
        // value is non-empty.
        waitFor("form", () -> ((TextView) add.findViewById(R.id.memNameTv)).getText().length() > 0
                && !ManagerFactory.getInstance().getCacheInfoManager().queryValue("KT_3_LINK_LOCAL").isEmpty());
        // Submitting with no card number must be refused with a toast.
        tap(add.findViewById(R.id.submitTv));
        waitForToast("请输入银行卡号");

        type(add, R.id.legalEt, "6225881234567890");
        tap(add.findViewById(R.id.bankTv));
        // the bank picker (the bank cards' screen) opens; its answer is handed back
        next(com.quabevo.storymer.module.debtBind.activity.DebtBankActivity.class);
        DebtBankBean bank = new DebtBankBean();
        bank.bank_name = "招商银行";
        bank.bank_link_no = "308100005019";
        // The answer arrives as the result for request code 102, with type 0 and the bank in
        // "data"; the bank field must then show the bank's name.
        shadowOf(add).callOnActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("data", bank));
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.bankTv)).getText().toString());
        tap(add.findViewById(R.id.cityLayout));
        // The latest dialog is the city picker that was just opened, and its 确定 button is found by
        // its text.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        type(add, R.id.phoneEt, "13800138000");
        tap(add.findViewById(R.id.loginGetCodeTv));
        // The server records the code it sent for this phone number, and the test reads that code
        // back instead of receiving an SMS.
        waitFor("sms", () -> server.smsCode("13800138000") != null);
        type(add, R.id.loginPsdEt, server.smsCode("13800138000"));
        type(add, R.id.cvv2Et, "321");
        type(add, R.id.indateEt, "12/30");
        tap(add.findViewById(R.id.submitTv));
        waitForToast("银行卡添加成功");
        assertTrue(add.isFinishing());
        // The server's card list must now contain the new number.
        assertTrue(server.cards("quick", "2").contains("6225881234567890"));

        // Pausing and resuming the card screen makes it reload, after which the list holds one
        // card more than were seeded.
        cardsCtl.pause().resume();
        waitFor("new card listed", () -> cardList.getData().size() == seeded + 1);

        // place the order, a wrong code, then the right one
        tap(withText(cards.getWindow().getDecorView(), "确认支付"));
        BjCodeActivity code = Robolectric.buildActivity(BjCodeActivity.class, next(BjCodeActivity.class)).setup().get();
        PasswordView pv = code.findViewById(R.id.ilPsdPv);
        String sms = server.smsCode("13800138000");
        // The wrong code is any six digits other than the real one: if the SMS code were 000000,
        // 111111 is used instead.
        String wrong = sms.equals("000000") ? "111111" : "000000";
        // Filling the code field submits it without a tap, so the debounce state is reset before
        // each entry.
        allowDebouncedClick();
        forgetLastClick();
        code(pv, wrong);
        // The wrong code must be rejected with a toast before the right one is tried.
        waitForToast("验证码错误");
        allowDebouncedClick();
        forgetLastClick();
        code(pv, sms);

        BjResultActivity result = Robolectric.buildActivity(BjResultActivity.class, next(BjResultActivity.class)).setup().get();
        assertTrue(((TextView) result.findViewById(R.id.paySetTv)).getText().toString().contains("支付成功"));
        // The newest transaction for "2" is last in the list, and its amount must match the 100.00
        // entered.
        List<Map<String, String>> deals = server.transactions("2");
        assertEquals("100.00", deals.get(deals.size() - 1).get("transaction_money"));

        // done: OK goes back down the chain
        tap(result.findViewById(R.id.sureBtn));
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    @Test
    public void theAddCardFooterCarriesTheAccountHoldersNameBeforeAnyConfirm() {
        Intent cardsIntent = cardsFor100();
        BjBankActivity cards = Robolectric.buildActivity(BjBankActivity.class, cardsIntent).setup().get();
        BjBankAdapter cardList = (BjBankAdapter) ((RecyclerView) cards.findViewById(R.id.recyclerView)).getAdapter();
        waitFor("cards", () -> !cardList.getData().isEmpty());

        tap(cardList.getFooterLayout().getChildAt(0));
        // The expected name comes from the stored user info for the intent's id; it must be
        // non-empty for the equality below to mean anything.
        String holder = UserInfoManager.getUserInfo(cardsIntent.getStringExtra("id")).show_link_person;
        assertTrue(holder.length() > 0);
        // The name travels as an extra as soon as the footer is tapped, before any payment is
        // confirmed.
        assertEquals(holder, next(BjDebtTsBankBindActivity.class).getStringExtra("name"));
    }
}
