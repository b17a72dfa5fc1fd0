/* Stand-in for XXPermissions (com.hjq:xxpermissions, not served): checks runtime permissions and reports the result, no system dialog. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gathers permission names in first-seen order, dropping nulls and repeats, and on request runs
 * the interceptor hooks around a plain self-permission check before calling back in the same call;
 * unlike the real XXPermissions, nothing is asked of the user, so a permission not already held is
 * reported as denied.
 */
public final class XXPermissions {

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            add(Arrays.asList(permissions));
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) {
            for (String[] group : groups) {
                if (group != null) {
                    add(Arrays.asList(group));
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            add(permissions);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Calls back synchronously: onGranted(all, true) when every permission is held, else onDenied(denied, false). */
    public void request(OnPermissionCallback callback) {
        Context ctx = fragment != null ? fragment.getContext() : context;
        if (ctx == null) {
            return;
        }
        List<String> requested = new ArrayList<>(permissions);
        if (interceptor != null) {
            interceptor.beforeRequest(ctx, requested);
        }
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (interceptor != null) {
            interceptor.afterRequest(ctx, requested, denied);
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted(requested, true);
        } else {
            callback.onDenied(denied, false);
        }
    }

    /** Opens this app's details screen in the system settings, where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void add(List<String> list) {
        for (String permission : list) {
            if (permission != null && !permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
    }
}
