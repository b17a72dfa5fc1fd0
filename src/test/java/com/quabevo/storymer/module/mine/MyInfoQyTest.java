package com.quabevo.storymer.module.mine;

import static com.quabevo.storymer.module.mine.Views.ofType;
import static com.quabevo.storymer.module.mine.Views.pause;
import static com.quabevo.storymer.module.mine.Views.text;
import static com.quabevo.storymer.module.mine.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.activity.MyInfoQyActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;

import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 我的信息 of a company (qy) merchant: the rows from the stand-in and the settlement switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyInfoQyTest extends BackendTestBase {

    @Test
    public void qyMerchantSeesItsRowsAndTheSwitchChangeIsStored() {
        server.setUserField("2", "merchant_type", "2");
        server.setUserField("2", "is_open_ts", "1");
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineNewFragment mine = (MineNewFragment) main.getSupportFragmentManager().findFragmentByTag("BottomBar:2");
        View pos = mine.getPosFragment().getView();
        waitFor("user info", () -> "商户号:M86200001002".equals(text(pos, R.id.phoneTv)));

        Views.tap(pos.findViewById(R.id.mineIconCl));
        Intent next = nextStarted();
        assertEquals(MyInfoQyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        MyInfoQyActivity info = Robolectric.buildActivity(MyInfoQyActivity.class, next).setup().get();
        View root = info.getWindow().getDecorView();
        waitFor("rows", () -> withText(root, "5411 超市、便利店") != null);
        assertNotNull(withText(root, "基本信息"));
        assertNotNull(withText(root, "北京市朝阳区建国路88号"));
        assertNotNull(withText(root, "结算信息"));

        waitFor("自助结算 switch", () -> ofType(root, SwitchButton.class) != null);
        pause();
        ofType(root, SwitchButton.class).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comRightTv).performClick();
        waitForToast("修改成功");
        assertEquals("2", server.settlementField("2", "ts_settle_type"));
    }
}
