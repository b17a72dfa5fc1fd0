/*
 * Checks 我的信息 for a company merchant (merchant_type 2) in two ways. The first test goes from the
 * 我的 tab to MyInfoQyActivity, waits for its rows, and flips the self-settlement switch through a
 * confirm dialog. The backend then stores settlement type 2. The other two tests drive
 * CommonMutKeyAdapter directly in a bare list built by rows(). Binding a switch row with another
 * row's data must not call the toggle callback. A held touch on a value must reach only the
 * long-press handler. The tall-screen qualifier gives the info list room to lay out more of its
 * rows.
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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.CommonBean;
import com.quabevo.storymer.bean.KeyValueBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quabevo.storymer.module.common.adapter.CommonMutKeyAdapter;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.activity.MyInfoQyActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;

import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.switchbutton.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // The company type and the self-settlement flag are set before login, so the user info
        // read after login carries them.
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
        // The icon row passes the merchant id on as a string extra.
        assertEquals("2", next.getStringExtra("id"));
        MyInfoQyActivity info = Robolectric.buildActivity(MyInfoQyActivity.class, next).setup().get();
        View root = info.getWindow().getDecorView();
        // The rows load asynchronously; the industry row appearing marks that they have arrived.
        waitFor("rows", () -> withText(root, "5411 超市、便利店") != null);
        assertNotNull(withText(root, "基本信息"));
        assertNotNull(withText(root, "北京市朝阳区建国路88号"));
        assertNotNull(withText(root, "结算信息"));

        // The switch row is found by type, since it has no id of its own on this screen.
        waitFor("自助结算 switch", () -> ofType(root, SwitchButton.class) != null);
        pause();
        ofType(root, SwitchButton.class).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comRightTv).performClick();
        waitForToast("修改成功");
        // Confirming the dialog changes ts_settle_type on the backend to 2.
        assertEquals("2", server.settlementField("2", "ts_settle_type"));
    }

    /** the rows of an info section, shown in a list on a screen */
    private static RecyclerView rows(CommonMutKeyAdapter adapter, KeyValueBean... rows) {
        // A plain activity hosts the list, so the list has a window to attach to.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setNewData(new ArrayList<>(List.of(rows)));
        // Measures the list 1080 px wide and up to 2000 px tall, then lays it out; without a
        // layout pass the RecyclerView creates no view holders, and the lookups by adapter
        // position would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static KeyValueBean switchRow(String selected) {
        KeyValueBean row = new KeyValueBean("自助结算", "");
        // A header-type row with its switch enabled; the selected value sets the switch state, and
        // 1 shows it checked, as the next test expects.
        row.type = CommonBean.COMMON_HEADER;
        row.isEnabled = "1";
        row.isSelected = selected;
        return row;
    }

    @Test
    public void aSwitchRowShownForAnotherRowReportsNoToggle() {
        CommonMutKeyAdapter adapter = new CommonMutKeyAdapter(new ArrayList<>());
        List<KeyValueBean> toggled = new ArrayList<>();
        adapter.setCommonImpl((item, isChecked) -> toggled.add(item));
        RecyclerView list = rows(adapter, switchRow("0"), switchRow("1"));

        // Rebinds the holder that shows row 0 (off) with row 1 (on): the switch becomes checked,
        // but the callback must stay silent because binding, not the user, made the change.
        adapter.onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);

        assertTrue(toggled.isEmpty());
        assertTrue(ofType(list.getChildAt(0), SwitchButton.class).isChecked());
    }

    @Test
    public void aLongPressOnAValueIsNoTap() {
        List<String> got = new ArrayList<>();
        // A value row whose listener records which of its two callbacks ran.
        KeyValueBean account = new KeyValueBean("结算账户 ", "审核中", "#CA2845", "6222****1234", new KeyValueBean.OnclickListener() {
            @Override public void onClick() { got.add("tap"); }
            @Override public void onLongClick() { got.add("long press"); }
        });
        View value = rows(new CommonMutKeyAdapter(new ArrayList<>()), account).findViewById(R.id.valueTv);

        long down = SystemClock.uptimeMillis();
        // Presses at (5, 5) and holds the looper 100 ms past the long-press timeout, then
        // releases; the release must not also count as a tap.
        value.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        value.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("long press"), got);
    }
}
