/*
 * Hooks into the permission library's interceptor with no overrides of its own, so only the
 * interface's default methods run.
 */
package com.quabevo.storymer.utils.permission;

import com.hjq.permissions.IPermissionInterceptor;

public class PermissionInterceptor implements IPermissionInterceptor {
}
