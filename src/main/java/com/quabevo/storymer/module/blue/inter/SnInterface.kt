/*
 * Callback reporting a scan request for a terminal at a list position.
 */
package com.quabevo.storymer.module.blue.inter

import com.quabevo.storymer.bean.TerminalSnBean

interface SnInterface {
    fun onScan(position: Int, item: TerminalSnBean?)
}
