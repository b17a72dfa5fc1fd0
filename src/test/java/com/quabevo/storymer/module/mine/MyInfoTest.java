/*
 * Drives the merchant-info screen against the test `server` and checks both what it shows and what
 * the server stores. Each test logs in the demo account, reaches the screen through the avatar on
 * the third bottom tab, and then works on the screen's rows, its settlement switch or its rename
 * dialog. openMyInfo needs its steps in order: log in, build MainActivity, idle the looper so the
 * tab's fragment attaches, wait for user info, tap, and build MyInfoActivity from the captured
 * intent.
 */
package com.quabevo.storymer.module.mine;

import static com.quabevo.storymer.module.mine.Views.ofType;
import static com.quabevo.storymer.module.mine.Views.pause;
import static com.quabevo.storymer.module.mine.Views.text;
import static com.quabevo.storymer.module.mine.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.activity.MyInfoActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;

import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 我的信息 of an account without qy: the rows from the stand-in, the settlement switch, renaming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyInfoTest extends BackendTestBase {

    /** opens 我的信息 from the avatar of the 我的 tab */
    private MyInfoActivity openMyInfo() {
        loginDemo();
        // The login runs before MainActivity is built, so its setup already runs with the demo
        // session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        // The tab click commits its fragment through posted work, so the looper is idled before
        // findFragmentByTag; without this the lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag ends in 2, the same index as the bottom-bar item clicked just above.
        MineNewFragment mine = (MineNewFragment) main.getSupportFragmentManager().findFragmentByTag("BottomBar:2");
        View pos = mine.getPosFragment().getView();
        // The avatar is tapped only after this, once the user-info request has filled the phone
        // row.
        waitFor("user info", () -> "商户号:M86200001002".equals(text(pos, R.id.phoneTv)));

        // Views.tap first clears the shared ButterKnife debounce flag, so an earlier test cannot
        // swallow this click.
        Views.tap(pos.findViewById(R.id.mineIconCl));
        // Robolectric only records started activities, so the intent is taken here and the
        // activity is built from it on the last line.
        Intent next = nextStarted();
        assertEquals(MyInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyInfoActivity.class, next).setup().get();
    }

    @Test
    public void rowsComeFromTheStandInAndTheSettlementSwitchIsStored() {
        // The field is set before openMyInfo, so the data the screen loads on open already carries
        // it.
        server.setUserField("1", "is_open_ts", "1");
        MyInfoActivity info = openMyInfo();
        View root = info.getWindow().getDecorView();
        waitFor("POS rows", () -> withText(root, "M86200001002") != null);
        assertNotNull(withText(root, "*小明"));
        assertNotNull(withText(root, "5411 超市、便利店"));
        assertNotNull(withText(root, "6222 **** **** 0123"));

        ((ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving the pager to item 1 shows the second product's rows, and this waits on that
        // page's merchant number.
        waitFor("电签 rows", () -> withText(root, "M86200001001") != null);
        waitFor("自助结算 switch", () -> ofType(root, SwitchButton.class) != null);
        SwitchButton switchBtn = ofType(root, SwitchButton.class);
        // Views.pause idles 600 ms and clears the app's last-tap time, so the fast-click guard
        // lets the switch click through.
        pause();
        switchBtn.performClick();
        // The switch click opens a confirm dialog, and its right-hand button sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.comRightTv).performClick();
        waitForToast("修改成功");
        // After the change, the server holds the settlement type "2" for user "1".
        assertEquals("2", server.settlementField("1", "ts_settle_type"));
    }

    @Test
    public void renameNeedsANameThenStoresIt() {
        MyInfoActivity info = openMyInfo();
        View root = info.getWindow().getDecorView();
        waitFor("POS rows", () -> withText(root, "M86200001002") != null);
        // The row is the label's grandparent, so the following lookup for the edit button stays
        // inside this row; withText returns the first match, which could be another row's button.
        View nameRow = (View) withText(root, "商户名称").getParent().getParent();
        pause();
        withText(nameRow, "修改").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialogContentEt);
        // The dialog opens already filled with the current name.
        assertEquals("王小明便利店", input.getText().toString());

        // Empty input is refused with a toast and leaves the dialog open, so the same input and
        // button are used again below.
        input.setText("");
        dialog.findViewById(R.id.dialogSureTv).performClick();
        waitForToast("请输入新的商户名称");

        input.setText("小明超市");
        // The second tap on the same button follows soon after the first, so the fast-click guard
        // is cleared again.
        pause();
        dialog.findViewById(R.id.dialogSureTv).performClick();
        waitForToast("商户名称修改成功");
        // The name is stored on user "2", the record the demo login reads here.
        assertEquals("小明超市", server.userField("2", "name"));
        waitFor("name row", () -> withText(root, "小明超市") != null);
        // A successful rename closes the dialog.
        assertTrue(!dialog.isShowing());
    }
}
