/*
 * Receives a row's bean and its new checked state when the row's switch toggles.
 */
package com.quabevo.storymer.module.common.impl

import com.quabevo.storymer.bean.KeyValueBean

interface CommonImpl {
    fun onSwitchBtn(item: KeyValueBean?, isChecked: Boolean)
}
