/* Stand-in for XXPermissions (com.hjq:xxpermissions, not served): permission name constants. */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

    private Permission() {
    }
}
