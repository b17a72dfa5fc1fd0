/*
 * Covers changing merchant "2"'s settlement card on DebtBankBindActivity. open follows the
 * launchBindDebtCard route and waits until the current card is shown masked and the region data is
 * cached. The static helpers drive the screens this one opens: the photo dialog with album or
 * camera, the bank search for result, and the region picker. The T+S and company card tests reuse
 * them. settlementCard reads the stored card back through the API, so assertions check what the
 * backend kept rather than only what the screen shows. The last test calls
 * BitmapUtils.compressBitmap1 directly.
 */
package com.quabevo.storymer.module.debtBind;

import static com.quabevo.storymer.module.debtBind.CardScreens.findText;
import static com.quabevo.storymer.module.debtBind.CardScreens.loadUserInfo;
import static com.quabevo.storymer.module.debtBind.CardScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.bean.DebtBankInitBean;
import com.quabevo.storymer.contact.PermissionUtils;
import com.quabevo.storymer.database.manager.ManagerFactory;
import com.quabevo.storymer.module.cash.activity.CashActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankBindActivity;
import com.quabevo.storymer.retrofit.ApiServiceManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.utils.BitmapUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.view.inputmethod.EditorInfo;

import cn.sun.sbaselib.widget.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Changing the settlement card (launchBindDebtCard for a merchant without qy). */
@RunWith(RobolectricTestRunner.class)
public class DebtBankBindTest extends BackendTestBase {

    private DebtBankBindActivity open() {
        loginDemo();
        loadUserInfo();
        shadowOf(app()).grantPermissions(PermissionUtils.PHOTO_PER);
        RouterUtils.getInstance().launchBindDebtCard("2");
        Intent intent = nextStarted();
        assertEquals(DebtBankBindActivity.class.getName(), intent.getComponent().getClassName());
        DebtBankBindActivity activity = Robolectric.buildActivity(DebtBankBindActivity.class, intent).setup().get();
        EditText card = activity.findViewById(R.id.legalEt);
        // The current card comes in masked with its first four and last four digits, so
        // 6222021234567890123 shows as 6222 **** **** 0123.
        waitFor("form filled", () -> "6222 **** **** 0123".equals(card.getText().toString()));
        // Tests start only once the region data cached under KT_3_LINK_LOCAL is non-empty.
        waitFor("regions cached", () -> !ManagerFactory.getInstance().getCacheInfoManager().queryValue("KT_3_LINK_LOCAL").isEmpty());
        return activity;
    }

    /** a picture from the album, as the system picker hands it back */
    static void pickFromAlbum(Activity activity, int photoView) throws IOException {
        // Taps the photo view, picks the album entry in the dialog it shows, and answers the
        // GET_CONTENT request with a 200 KB picture, above the 50 KB floor the screens toast
        // about.
        CardScreens.tap(activity.findViewById(photoView));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo("album_card.jpg", 200)));
    }

    /** 拍照: the base library's camera screen asks the phone's camera, which hands back a picture of this size */
    static void shootWithCamera(Activity activity, int photoView, int kb) throws IOException {
        CardScreens.tap(activity.findViewById(photoView));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), shot.intent.getComponent().getClassName());
        // The camera screen is only created, not fully set up; creating it is enough for it to
        // start ACTION_IMAGE_CAPTURE.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot.intent).create().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(photo("camera_card.jpg", kb)));
        // Two results are chained: the capture result goes to the camera screen, and whatever
        // result code and intent that screen sets are handed to the bind screen as the answer to
        // its own request.
        shadowOf(activity).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** the search screen the bank row opens, searched and tapped; its answer goes back */
    static void pickBank(Activity activity, int bankRow, String keyword) {
        CardScreens.tap(activity.findViewById(bankRow));
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DebtBankActivity.class.getName(), open.intent.getComponent().getClassName());
        // The bank row asks for its result under request code 102.
        assertEquals(102, open.requestCode);
        DebtBankActivity search = Robolectric.buildActivity(DebtBankActivity.class, open.intent).setup().get();
        waitFor("banks", () -> DebtBankSearchTest.list(search).getAdapter().getItemCount() > 0);
        EditText field = search.findViewById(R.id.agentSearchEt);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("one bank", () -> DebtBankSearchTest.list(search).getAdapter().getItemCount() == 1);
        // Tapping the single row makes the search screen set its result, which is then relayed to
        // the bind screen.
        DebtBankSearchTest.tapRow(DebtBankSearchTest.list(search), 0);
        shadowOf(activity).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** the region picker: province, county, confirm */
    static void pickRegion(Activity activity, int regionRow, String province, String county) {
        CardScreens.tap(activity.findViewById(regionRow));
        // Province, county and confirm are tapped by their shown text in the picker dialog; no
        // city step is taken.
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(picker, province);
        tapText(picker, county);
        tapText(picker, "确定");
    }

    static Map<String, String> settlementCard() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_net_id", "20002");
        // Asks getDebtInit for the fixed merchant_net_id and blocks for the answer.
        DebtBankInitBean card = ApiServiceManager.createApiRequestService()
                .getDebtInit(RequestBodyUtils.getInstance().getParams(map)).blockingFirst().getData();
        Map<String, String> out = new HashMap<>();
        out.put("bank_account", card.bank_account);
        out.put("bank_account_name", card.bank_account_name);
        out.put("bank_head_office", card.bank_head_office);
        // The three region parts are joined without separators, e.g. 上海市 + 上海市 + 浦东新区.
        out.put("region", card.bank_province + card.bank_city + card.bank_district);
        out.put("phone", card.phone);
        out.put("photo", card.bank_card_positive_photo);
        return out;
    }

    @Test
    public void aNewCardWithPhotoBankRegionAndPhoneIsStored() throws IOException {
        DebtBankBindActivity activity = open();
        EditText card = activity.findViewById(R.id.legalEt);

        // An emptied number field is refused with a toast on commit.
        card.setText("");
        CardScreens.tap(activity.findViewById(R.id.commitTV));
        waitForToast("请输入银行卡号");

        pickFromAlbum(activity, R.id.backBgIv);
        // The album photo is read into a card number, and the bank of that number fills the link
        // number field.
        waitFor("number read from the photo", () -> "6222021234567890123".equals(card.getText().toString()));
        TextView linkNo = activity.findViewById(R.id.branchNumValueTv);
        waitFor("bank of the photo", () -> "102100099996".equals(linkNo.getText().toString()));

        // The typed number replaces the one read from the photo, and the bank picked by search
        // replaces the photo's bank, link number included.
        card.setText("6217001234567895678");
        pickBank(activity, R.id.kaiHuBankLayout, "建设");
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.bankTv)).getText().toString());
        assertEquals("105100000017", ((TextView) activity.findViewById(R.id.branchNumValueTv)).getText().toString());
        pickRegion(activity, R.id.city_layout, "上海市", "浦东新区");
        // The city text joins province, city and county; for 上海市 the province and city carry the
        // same name.
        assertEquals("上海市上海市浦东新区", ((TextView) activity.findViewById(R.id.cityTv)).getText().toString());
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13900139000");

        CardScreens.tap(activity.findViewById(R.id.commitTV));
        waitForToast("结算卡修改成功");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server keeps exactly one settlement card for merchant "2", the new number.
        assertEquals(Collections.singletonList("6217001234567895678"), server.cards("settlement", "2"));
        Map<String, String> stored = settlementCard();
        assertEquals("中国建设银行", stored.get("bank_account_name"));
        assertEquals("105100000017", stored.get("bank_head_office"));
        assertEquals("上海市上海市浦东新区", stored.get("region"));
        assertEquals("13900139000", stored.get("phone"));
        // The stored card photo path lies under uploads/bank/, so the album photo was uploaded
        // with the card.
        assertTrue(stored.get("photo").startsWith("uploads/bank/"));

        // the withdraw screen shows the new card
        while (nextStarted() != null) { }
        // With the intents started so far drained, waitForStarted yields the cash route's intent.
        RouterUtils.getInstance().launchCash("2");
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, waitForStarted()).setup().get();
        TextView bankName = cash.findViewById(R.id.bankNameTv);
        waitFor("the new card on the withdraw screen", () -> "中国建设银行".equals(bankName.getText().toString()));
    }

    @Test
    public void aCameraShotIsReadButOneUnder50kbAndAnEditedMaskAreRefused() throws IOException {
        DebtBankBindActivity activity = open();
        EditText card = activity.findViewById(R.id.legalEt);

        shootWithCamera(activity, R.id.backCardIv, 200);
        waitFor("number read from the shot", () -> "6222021234567890123".equals(card.getText().toString()));
        // A 10 KB shot is refused, while the 200 KB one above was read.
        shootWithCamera(activity, R.id.backCardIv, 10);
        waitForToast("图片小于50kb,请重新选择");

        ((EditText) activity.findViewById(R.id.legalEt)).setText("6222 **** **** 9999");
        // A masked number whose last four digits differ from the current card's 0123 is refused.
        CardScreens.tap(activity.findViewById(R.id.commitTV));
        waitForToast("请检查银行卡号");

        ((EditText) activity.findViewById(R.id.legalEt)).setText("6222 **** **** 0123");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("138****0000");
        // The unchanged mask 6222 **** **** 0123 gets past the number check, so the masked phone
        // is what is refused.
        CardScreens.tap(activity.findViewById(R.id.commitTV));
        waitForToast("请检查手机号");
        // None of the refused commits changed the stored account.
        assertEquals("6222021234567890123", settlementCard().get("bank_account"));
    }

    /** a portrait card photo: its height goes to maxWidth and its width to maxHeight */
    @Test
    public void aPortraitPhotoIsScaledWithoutDistortion() {
        Bitmap photo = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);

        Bitmap scaled = BitmapUtils.compressBitmap1(photo, 600, 150);

        // The 100 × 300 portrait comes out 150 wide and 600 high.
        assertEquals(150, scaled.getWidth());
        assertEquals(600, scaled.getHeight());
    }
}
