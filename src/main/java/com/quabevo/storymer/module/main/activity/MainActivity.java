/*
 * Hosts the app's three-tab main screen. It fills a list of three fragments from RouterUtils,
 * attaches them to the bottom bar with matching tabs, and restyles the system bars on each tab
 * switch. Selecting tab 1 sends users whom UserInfoManager.isAuth() rejects to tab 2, and
 * selecting tab 2 refreshes MineNewFragment when UserInfoManager.hasQy() holds. On startup it also
 * builds a dialog when notifications are off, and opens a message screen when a positive type was
 * passed in. The indexes 0, 1 and 2 used in the listener and in setSelect depend on the fragment
 * and tab order built in initViews.
 */
package com.quabevo.storymer.module.main.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.sun.sbaselib.base.BaseDialog;
import cn.sun.sbaselib.utils.Utils;
import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.bottom.BottomBarTab;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.base.SunBaseActivity;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;
import com.quabevo.storymer.notice.NotificationsUtils;
import com.quabevo.storymer.widget.dialog.ComDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SunBaseActivity {

    /**
     * Bottom tab bar bound from the layout; initViews and setSelect both use it, so binding must
     * happen before either runs.
     */
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    /**
     * Fragments in tab order: index 0 home, 1 deal, 2 mine. The tab listener reads index 2
     * directly.
     */
    List<Fragment> mFragmentList;
    /**
     * Message type filled in by ARouter injection; if injection does not set it or throws, it
     * keeps the int default 0 and no message screen is opened.
     */
    @Autowired
    int type;


    @Override
    protected void initImerBar() {
        // Light status-bar text and a transparent navigation bar, the same style the tab listener
        // restores for tab 0.
        ImmersionBar.with(mContext)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_transparent)
                .init();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // An injection failure is only logged, so the screen still builds and type stays at 0.
        try {
            ARouter.getInstance().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mFragmentList = new ArrayList<>();
        mFragmentList.add(RouterUtils.getInstance().getHomeFragment());
        mFragmentList.add(RouterUtils.getInstance().getDeal());
        mFragmentList.add(RouterUtils.getInstance().getMineFragment());

        // Tabs are added in the same order as mFragmentList so that each position maps to its own
        // fragment.
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.selecter_home, "首页"))
                .addItem(new BottomBarTab(this, R.drawable.selecter_integral, "明细"))
                .addItem(new BottomBarTab(this, R.drawable.selecter_mine, "我的"));


        mBottomBar.setDatas(getSupportFragmentManager(), R.id.tabContainerLayout, mFragmentList);
        // Starts on tab 0, which matches the style set in initImerBar.
        mBottomBar.setCurrentItem(0);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition, boolean fromUser) {
                // Example: an unauthenticated user taps tab 1; setHome calls setSelect(2), and 150
                // ms later the bar moves to tab 2.
                if (position == 1) {
                    setHome();
                }
                if (position == 0) {
                    ImmersionBar.with(mContext)
                            .keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_transparent)
                            .init();
                } else {
                    // Every tab other than 0 gets dark status-bar text (0.2f darkening) and a
                    // white navigation bar.
                    ImmersionBar.with(mContext)
                            .keyboardEnable(false)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarColor(R.color.white).init();
                }

                if (position == 2 && UserInfoManager.hasQy()) {
                    if (mFragmentList.get(2) != null) {
                        // The refresh is delayed 150 ms, and the instanceof check guards against
                        // the router returning another fragment type for index 2.
                        mBottomBar.postDelayed(() -> {
                            if (mFragmentList.get(2) instanceof MineNewFragment)
                                ((MineNewFragment) mFragmentList.get(2)).updateViewPager();
                        }, 150);
                    }
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position, boolean fromUser) {

            }
        });

        // Runs before message routing, so the notification dialog is built even when a message
        // screen is launched next.
        checkoutNotice();

        //按消息类型跳转
        if (type > 0) {
            RouterUtils.getInstance().launchMsg(type);
        }

    }


    /**
     * 未认证时切换到“我的”页
     */

    void setHome() {
        if (!UserInfoManager.isAuth()) {
            setSelect(2);
        }
    }

    /**
     * Switches tabs 150 ms later through the bar's message queue rather than at once; pos is
     * passed on unchecked.
     */
    public void setSelect(int pos) {
        mBottomBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomBar.setCurrentItem(pos);
            }
        }, 150);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getCloseWarning() {
        return getString(R.string.close);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initInject() {

    }




    /**
     * Builds the dialog only when NotificationsUtils reports notifications disabled; otherwise
     * mComToastDialog is left as it was.
     */
    public void checkoutNotice() {
        NotificationsUtils notificationsUtils = new NotificationsUtils();
        if (!notificationsUtils.isNotificationEnabled(mContext)) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(2)
                    .setTitle(getString(R.string.dialog_hint))
                    .setRight(getString(R.string.dialog_set))
                    .setContext(getString(R.string.dialog_notice_content))
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListener() {
                @Override
                public void leftListener() {
                    Utils.dismiss(mComToastDialog);
                }

                @Override
                public void rightListener() {
                    // Dismisses the dialog first, then calls requestNotify.
                    Utils.dismiss(mComToastDialog);
                    notificationsUtils.requestNotify(mContext);
                }
            });
        }


    }

}
