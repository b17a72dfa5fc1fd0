/*
 * Top-level helper that reports whether a fragment is already in a list.
 */
package com.quabevo.storymer.module.blue

import androidx.fragment.app.Fragment

fun contains(list: List<Fragment>, fragment: Fragment): Boolean {
    return list.contains(fragment)
}
