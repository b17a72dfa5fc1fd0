/*
 * Reads the device location through the platform LocationManager and stores the latest fix in Cfsp
 * as "latitude,longitude", plus its time and separate coordinates. getGPSConfi uses the network
 * provider when it is enabled and GPS otherwise: it registers a listener and at once stores the
 * last known fix, if there is one. The built-in listener stores the first update and then
 * unregisters itself. The LocationManager is static and comes from the first context passed to
 * isOpen or getGPSConfi; until then stopLocation does nothing.
 */
package com.quabevo.storymer.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import cn.sun.sbaselib.utils.Cfsp;
import cn.sun.sbaselib.utils.LogUtils;
import cn.sun.sbaselib.utils.ToastUtil;

import com.quabevo.storymer.R;

public class LocationUtils {

    private static LocationUtils dao;
    /**
     * Set by the first isOpen or getGPSConfi call and reused after that, whatever context later
     * callers pass.
     */
    private static LocationManager locationManager;

    public static LocationUtils getInstance() {
        if (dao == null) {
            dao = new LocationUtils();

        }
        return dao;
    }

    /**
     * Returns "latitude,longitude" as written by setLocation, or "" when nothing has been stored.
     */
    public static String getLocation() {

        return Cfsp.getInstance().getString("SP_LOCATION", "");
    }


    /**
     * 判断定位是否开启
     */
    public boolean isOpen(Context context) {


        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }





        boolean isNetLoc = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSLoc = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        LogUtils.i("gps定位 === >>>"+isGPSLoc+" || netWork 定位 ===== >>>>"+isNetLoc);
        // True when either provider is enabled in settings; this says nothing about permission or
        // whether a fix exists.
        if (isGPSLoc || isNetLoc) {

            return true;

        }

        return false;
    }


    public void openGPS1(Context context) {
        // Shows a toast, then opens the system location settings screen.
        ToastUtil.showToast(context, R.string.dialog_permission_content);

        Intent mIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // 转到手机设置界面，用户设置GPS
        context.startActivity(mIntent);

    }


    public static void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        // Sends the broadcast through a PendingIntent to the settings widget provider; a cancelled
        // PendingIntent is only logged.
        GPSIntent.setClassName("com.android.settings","com.android.settings.widget.SettingsAppWidgetProvide");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取GPS 经纬度
     */
    public void getGPSConfi(Context context) {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        // Removes the built-in listener's previous registration, so only the provider chosen below
        // remains registered.
        stopLocation();



        Location location = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // minTime 300 ms and minDistance 0 ask for updates as often as the provider gives
            // them; the platform throws SecurityException without location permission.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 300, 0,
                    locationListener);
            // The last known fix may be old or null; storing it now gives getLocation a value
            // before the listener fires.
            location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);// 获取位置信息
        } else {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 300, 0,
                    locationListener);
            location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }


        if (location != null) {

            LogUtils.i("位置信息 ====== >>>> longitude:" + location.getLongitude() + "latitude:" + location.getLatitude() + "altitude:" + location.getAltitude());

            setLocation(location);


        }

    }

    /**
     * Stores the first non-null update, then unregisters itself through stopLocation, so each
     * getGPSConfi call yields at most one update from it.
     */
    public LocationListener locationListener = new LocationListener() {
        /**
         * 当GPS位置更改时，将使用新位置调用此方法。
         * @param location 新位置
         */
        public void onLocationChanged(Location location) {
            //将获得的位置信息填充进对象

            if (location != null) {

                setLocation(location);


                stopLocation();
            }

        }

        /**
         * 当提供者失效的时候被调用
         * @param provider 当前提供者
         */
        @Override
        public void onProviderDisabled(String provider) {

        }

        /**
         * 当提供者激活的时候被调用
         * @param provider 当前提供者
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * 提供者的状态在可用、暂时不可用和无服务三个状态之前改变的时候被调用
         * @param provider 当前提供者
         * @param status   状态
         * @param extras   包含一些附加状态信息
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };


    /**
     * 获取GPS 经纬度
     */
    public void getGPSConfi(Context context,LocationListener locationListener) {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
     // Removes both the built-in listener and the caller's listener before registering the
     // caller's; after that, the caller's listener handles its own updates and unregistering.
     stopLocation();
        stopLocation(locationListener);







        Location location = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 300, 0,
                    locationListener);
            location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);// 获取位置信息
        } else {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 300, 0,
                    locationListener);
            location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }


        if (location != null) {

            LogUtils.i("位置信息 ====== >>>> longitude:" + location.getLongitude() + "latitude:" + location.getLatitude() + "altitude:" + location.getAltitude());
            // Only this first last-known fix is stored here; later updates go to the caller's
            // listener, not to setLocation.
            setLocation(location);

        }

    }

    public void setLocation(Location location) {
        // Location.getTime is UTC milliseconds since the epoch, so SP_LOCATION_TIME can be
        // compared with System.currentTimeMillis.
        Cfsp.getInstance().putString("SP_LOCATION", location.getLatitude()+","+ location.getLongitude());
        Cfsp.getInstance().putString("SP_LOCATION_TIME", String.valueOf(location.getTime()));
        Cfsp.getInstance().putString("SP_LOCATION_LATITUDE", String.valueOf(location.getLatitude()));
        Cfsp.getInstance().putString("SP_LOCATION_LONGITUDE", String.valueOf(location.getLongitude()));
    }

    public void stopLocation() {
        // Exceptions are swallowed, and nothing happens before locationManager has been set.
        try {
            if (null != locationManager) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
        }
    }
    public void stopLocation(LocationListener locationListener) {
        try {
            if (null != locationManager) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
        }
    }
}
