/*
 * Reports whether a package named com.tencent.mm is installed, by scanning the whole list the
 * package manager returns without flags.
 */
package com.quabevo.storymer.utils

import android.content.Context

object PackageInfo {
    /**
     * 判断微信是否安装
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager =context.packageManager
        val pinfo: List<android.content.pm.PackageInfo> = packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                if (pinfo[i].packageName == "com.tencent.mm"
                ) {
                    return true
                }
            }
        }
        // Reached when no name matches, including when the list is empty.
        return false
    }
}
