/* Stand-in for XXPermissions (com.hjq:xxpermissions, not served): hooks XXPermissions.request calls around its check. */
package com.hjq.permissions;

import android.content.Context;

import java.util.List;

public interface IPermissionInterceptor {

    /** Before the permissions are checked. */
    default void beforeRequest(Context context, List<String> permissions) {
    }

    /** After the check, before the callback; denied is empty when all are granted. */
    default void afterRequest(Context context, List<String> permissions, List<String> denied) {
    }
}
