package com.quabevo.storymer.utils.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.quabevo.storymer.utils.TextUtils;
import com.quabevo.storymer.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a downloaded APK to the system installer.
 */
public class InstallUtils {

    public interface InstallCallBack {

        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * Opens the installer for the APK at path. From Android 7 the file goes through the app's
     * FileProvider (Utils.FILEPROVIDER). From Android 8, when the app may not install packages
     * yet, the "install unknown apps" setting of this app is opened instead and onFail is called.
     * onSuccess means the installer was started, not that the install finished.
     */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            if (activity == null) {
                throw new IllegalStateException("no activity to start the installer from");
            }
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                throw new FileNotFoundException("apk not found: " + path);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !activity.getPackageManager().canRequestPackageInstalls()) {
                Intent setting = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(setting);
                throw new IllegalStateException("installing unknown apps is not allowed yet");
            }
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, Utils.FILEPROVIDER, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }
}
