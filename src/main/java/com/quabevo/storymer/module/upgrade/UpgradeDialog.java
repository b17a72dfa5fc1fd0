/*
 * Shows an app update prompt, downloads the new APK when the user confirms, and starts its
 * install. Update info comes from an UpgradeBean passed in the arguments under SUN_EXTRA_ONE. If
 * none is passed, it comes from UpgradePresenter.checkUpgrade, whose result arrives in
 * onRefreshSuccess, onRefreshFail or onError. handleUpdate either dismisses with an up-to-date
 * toast or fills the prompt, and it hides cancel for forced updates. After the permissions in
 * PermissionUtils.INSTALL_READAANDWIRTE_PER are granted, FileDownloadManager downloads to
 * mFileName. A local broadcast receiver, registered only between onResume and onPause, then drives
 * progress, install and failure.
 */
package com.quabevo.storymer.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sun.sbaselib.base.BaseResponse;
import cn.sun.sbaselib.fileservice.download.FileDownloadManager;
import cn.sun.sbaselib.utils.LogUtils;
import cn.sun.sbaselib.utils.ToastUtil;
import cn.sun.sbaselib.utils.Utils;
import cn.sun.sbaselib.widget.progressbar.ProgressbarUpgradeView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quabevo.storymer.R;
import com.quabevo.storymer.base.SunBaseDialogFragment;
import com.quabevo.storymer.bean.UpgradeBean;
import com.quabevo.storymer.contact.PermissionUtils;
import com.quabevo.storymer.module.upgrade.mvp.UpgradeContacts;
import com.quabevo.storymer.module.upgrade.mvp.UpgradePresenter;
import com.quabevo.storymer.utils.install.InstallUtils;
import com.quabevo.storymer.utils.permission.PermissionInterceptor;

import java.util.HashMap;
import java.util.List;

/**
 * 版本更新窗口
 */

public class UpgradeDialog extends SunBaseDialogFragment<UpgradePresenter> implements UpgradeContacts.IView {

    /**
     * Made visible by handleUpdate only when an update is available.
     */
    @BindView(R.id.upgradeParentFl)
    View upgradeParentFl;
    @BindView(R.id.upgradeCancleBtn)
    Button mUpgradeCancleBtn;
    @BindView(R.id.upgradeSureBtn)
    Button mUpgradeSureBtn;
    @BindView(R.id.upgradeContentTv)
    TextView upgradeContentTv;
    @BindView(R.id.progressBarView)
    ProgressbarUpgradeView progressBarView;
    /**
     * Made visible on the first progress broadcast that carries a progress value.
     */
    @BindView(R.id.upgradeDowndingCl)
    View upgradeDowndingCl;
    /**
     * May be null. It hears only about the update check, not about the download.
     */
    public UpgradeListener mUpgradeListener;

    /**
     * This is non-null exactly while the receiver is registered. onResume creates it and onPause
     * nulls it.
     */
    private DownloadReceiver mDownloadReceiver;
    private UpgradeBean mUpgradeBean;
    /**
     * mFileName and mUrl are set by handleUpdate and read when the download starts. They stay null
     * until an update has been found.
     */
    private String mFileName;
    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected UpgradePresenter initPresenter() {
        return new UpgradePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Back is consumed here, but outside taps still close the dialog unless handleUpdate turns
        // that off for a forced update.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });

        Bundle bundle = getArguments();
        // An UpgradeBean in the arguments skips the network check. A missing bundle or a missing
        // bean falls back to getData.
        if (bundle != null) {
            mUpgradeBean = (UpgradeBean) bundle.getSerializable("SUN_EXTRA_ONE");
            if (mUpgradeBean != null) {
                handleUpdate(mUpgradeBean);
            } else {
                getData();
            }
        } else {
            getData();
        }
    }

    private void getData() {
        if (mUpgradeListener != null) {
            // onStart fires before the request is sent. The request itself carries an empty
            // parameter map.
            mUpgradeListener.onStart();
        }
        mPresenter.checkUpgrade(new HashMap<>());
    }

    private void handleUpdate(UpgradeBean version) {
        if (version != null) {
            // An is_update of 0 and a null bean are handled the same way: the up-to-date toast is
            // shown and the dialog is dismissed.
            if (version.is_update == 0) {
                ToastUtil.showToast(mContext, R.string.toast_dislog_isNew);
                dismiss();
            } else {
                upgradeParentFl.setVisibility(View.VISIBLE);
                // For example, app name "App", android_version 2.1 and time 1234 give
                // "AppV2.1_1234.apk". The millisecond suffix gives downloads started at different
                // times different names.
                mFileName = mContext.getString(R.string.app_name) + "V" + version.android_version + "_" + System.currentTimeMillis() + ".apk";
                mUrl = version.android_url;
                upgradeContentTv.setText(version.android_log);
                // update_type must not be null here. The value "1" makes the update mandatory:
                // outside taps stop closing the dialog and cancel is hidden, so confirm is the
                // only button left.
                if (version.update_type.equals("1")) {
                    getDialog().setCanceledOnTouchOutside(false);
                    mUpgradeCancleBtn.setVisibility(View.GONE);
                    mUpgradeSureBtn.setBackgroundResource(R.drawable.shape_upgrade_right);
                } else {
                    mUpgradeCancleBtn.setVisibility(View.VISIBLE);
                    mUpgradeSureBtn.setBackgroundResource(R.drawable.shape_upgrade_right_one);
                }
            }
        } else {
            ToastUtil.showToast(mContext, R.string.toast_dislog_isNew);
            dismiss();
        }

    }

    @Override
    public void onRefreshSuccess(BaseResponse<UpgradeBean> response) {
        // The listener is told first. A response whose data is null then reaches the up-to-date
        // branch of handleUpdate.
        if (mUpgradeListener != null) {
            mUpgradeListener.onSuccess();
        }
        handleUpdate(response.getData());
    }

    @OnClick(R.id.upgradeCancleBtn)
    void cancle() {
        Utils.dismiss(this);
    }

    @OnClick(R.id.upgradeSureBtn)
    void sure() {
        down();
    }

    private void down() {
        // The download starts only when every requested permission is granted.
        // PermissionInterceptor sits in front of the request.
        XXPermissions.with(this)
                .permission(PermissionUtils.INSTALL_READAANDWIRTE_PER)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // On a partial grant, only the toast is shown and no download begins.
                        if (!allGranted) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        FileDownloadManager.getInstance(mContext).startDownload(mUrl, mFileName);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // This branch passes the denied permissions so the system settings screen
                        // opens for them.
                        if (doNotAskAgain) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity((Context) mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        // The server's message is shown before the dialog closes.
        closeDialog(response.getMsg());
    }

    /**
     * Shared by onRefreshFail and onError. onFail reaches the listener before the toast is shown
     * and the dialog is dismissed.
     */
    private void closeDialog(String msg) {
        if (mUpgradeListener != null) {
            mUpgradeListener.onFail();
        }
        ToastUtil.showToast(mContext, msg);
        dismiss();
    }

    @Override
    public void onError(String error, boolean useless) {
        closeDialog(error);
    }

    @Override
    public void onResume() {
        // The null check prevents double registration. LocalBroadcastManager delivers only
        // broadcasts sent inside this app process.
        if (mDownloadReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sun.android.download_receiver");
            mDownloadReceiver = new DownloadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mDownloadReceiver, intentFilter);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Once unregistered, broadcasts sent while the dialog is paused are not delivered. Updates
        // resume when onResume registers a new receiver.
        if (mDownloadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
        super.onPause();
    }

    public void setUpgradeListener(UpgradeListener upgradeListener) {
        mUpgradeListener = upgradeListener;
    }

    public interface UpgradeListener {
        void onStart();

        void onSuccess();

        void onFail();
    }

    /**
     * Reacts to download broadcasts by their status extra. Intents without a url extra are ignored
     * entirely.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getStringExtra("url"))) {
                return;
            }
            // A default of -1 marks a missing extra. A missing status falls to the default case
            // and does nothing.
            int status = intent.getIntExtra("status", -1);
            int progress = intent.getIntExtra("progress", -1);
            switch (status) {
                case FileDownloadManager.STATUS_FINISHED:
                    String path = intent.getStringExtra("path");
                    // The APK path comes from the broadcast. Both install callbacks only log, so
                    // the dialog stays open after install starts.
                    InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.i("InstallUtils --- onSuccess");
                        }

                        @Override
                        public void onFail(Exception e) {
                            LogUtils.e(e);
                        }
                    });
                    break;
                case FileDownloadManager.STATUS_PROGRESS:
                    // A missing progress extra makes the receiver skip the update, leaving the
                    // progress bar and its container unchanged.
                    if (progress == -1) {
                        return;
                    }
                    // Missing lengths default to 0. Each length is turned into a string, for
                    // example 2048 becomes "2048", before Utils.parseDouble reads it.
                    String allByte = String.valueOf(intent.getLongExtra("contentLength", 0L));
                    String readByte = String.valueOf(intent.getLongExtra("readLength", 0L));
                    if (upgradeDowndingCl.getVisibility() == View.GONE) {
                        upgradeDowndingCl.setVisibility(View.VISIBLE);
                    }
                    progressBarView.setData(progress, Utils.parseDouble(allByte), Utils.parseDouble(readByte));
                    break;
                case FileDownloadManager.STATUS_FAILED:
                    String msg = intent.getStringExtra("msg");

                    // The toast is skipped when no message was sent, but the dialog is dismissed
                    // in either case.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(mContext, msg);
                    }
                    dismiss();
                    break;
                default:
                    break;

            }
        }
    }
}
