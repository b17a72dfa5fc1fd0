/*
 * Callback that reports a tapped grid icon together with its position.
 */
package com.quabevo.storymer.module.home.impl

import com.quabevo.storymer.bean.HomeMutilBean

interface GridListener {
    fun onItemListener(pos: Int, item: HomeMutilBean.IconBean)
}
