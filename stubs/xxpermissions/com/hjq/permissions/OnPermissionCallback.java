/* Stand-in for XXPermissions (com.hjq:xxpermissions, not served): the result of XXPermissions.request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: denied for good (always false here: the stand-in cannot tell). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
