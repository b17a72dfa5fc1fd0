/* App class (missing from the tree), written against the XXPermissions stand-in: the plain interceptor, no extra behaviour. */
package com.quabevo.storymer.utils.permission;

import com.hjq.permissions.IPermissionInterceptor;

public class PermissionInterceptor implements IPermissionInterceptor {
}
