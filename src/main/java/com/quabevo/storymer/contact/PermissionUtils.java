package com.quabevo.storymer.contact;

import android.Manifest;

/**
 * Permission groups passed to XXPermissions.permission(...). Each array holds the dangerous
 * permissions its name says; READ/WRITE means external storage.
 */
public class PermissionUtils {

    /**
     * 相机
     */
    public final static String[] PER_CAMERA = new String[]{
            Manifest.permission.CAMERA};

    /**
     * 相机（网页拍照）
     */
    public final static String[] PRE_CAMERA = new String[]{
            Manifest.permission.CAMERA};

    /**
     * 拍照与相册：相机和存储
     */
    public final static String[] PHOTO_PER = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 录像与录音
     */
    public final static String[] PRE_VIDEO_AUDIO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * 存储和定位
     */
    public final static String[] READAANDWIRTE_LOCATION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 刷卡（蓝牙 POS）：存储和定位，定位也是搜索蓝牙设备所需
     */
    public final static String[] READAANDWIRTE_MPOS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 扫码收款：存储、相机，以及下单时读取位置所需的定位
     */
    public final static String[] READAANDWIRTE_SCAN = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 下载并安装更新：存储和安装应用
     */
    public final static String[] INSTALL_READAANDWIRTE_PER = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};

}
