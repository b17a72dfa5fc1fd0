/*
 * Opens the merchant authorisation screen through RouterUtils with id 2, after loading the user
 * info by hand. It checks the screen's two WechatAuthFragment tabs, told apart by their type
 * field: 0 for WeChat and 1 for Alipay. Each tab loads its own data from the backend. The WeChat
 * tab shows a merchant-number line, the Alipay tab hides it, and both get image addresses built on
 * the server's URL. With camera and storage permissions granted, a long press on the WeChat
 * content saves its image.
 */
package com.quabevo.storymer.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.mine.activity.MemAuthActivity;
import com.quabevo.storymer.module.mine.fragment.WechatAuthFragment;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 微信认证 / 支付宝认证 tabs of the mine page. */
@RunWith(RobolectricTestRunner.class)
public class MerchantAuthTest extends BackendTestBase {

    /**
     * Finds a tab among the activity's fragments by its type field; if no tab has that type, the
     * test fails with the type in the message.
     */
    private static WechatAuthFragment tab(MemAuthActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WechatAuthFragment && ((WechatAuthFragment) f).type == type) return (WechatAuthFragment) f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowMerchantNumbersAndImagesAndLongPressSaves() {
        loginDemo();
        // Sets the token header and requests user info, then waits until it is stored, because the
        // route call below does not pass through a screen that loads it.
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserCt() != null);
        RouterUtils.getInstance().launchWechatAuth("2");
        Intent intent = nextStarted();
        assertEquals(MemAuthActivity.class.getName(), intent.getComponent().getClassName());
        MemAuthActivity auth = Robolectric.buildActivity(MemAuthActivity.class, intent).setup().get();

        WechatAuthFragment wechat = tab(auth, 0);
        // Tab data arrives asynchronously, so each tab waits for its data before its views are
        // read.
        waitFor("wechat copy", () -> wechat.getWechatData() != null);
        assertEquals("您的微信商户号:WX1650012345", text(wechat, R.id.authTv));
        assertEquals(View.VISIBLE, wechat.getView().findViewById(R.id.authTv).getVisibility());
        assertEquals("请使用商户本人微信扫描上方二维码，按提示完成商户认证，认证后可正常使用微信收款。", text(wechat, R.id.descTv));
        // The image address is the server's URL followed by a path under static/auth.
        assertEquals(server.url() + "static/auth/wechat.png", wechat.getWechatData().url);

        // the Alipay merchant has no number yet: only the image and the text
        WechatAuthFragment alipay = tab(auth, 1);
        waitFor("alipay copy", () -> alipay.getWechatData() != null);
        // The Alipay tab hides its number line because that merchant has no number.
        assertEquals(View.GONE, alipay.getView().findViewById(R.id.authTv).getVisibility());
        assertEquals(server.url() + "static/auth/alipay.png", alipay.getWechatData().url);

        // The permissions are granted before the long press, which then ends in the save-success
        // toast.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wechat.getView().findViewById(R.id.contentLl).performLongClick();
        waitForToast("图片保存成功");
    }
}
