/*
 * Groups the string constants shared across the app in one object, so callers use the same
 * spellings; KT_3_LINK is the only one whose value differs from its name.
 */
package com.quabevo.storymer.contact

object DataBase {

    const val  KT_3_LINK="Level_3_linkage"

    const val  KT_3_LINK_LOCAL="KT_3_LINK_LOCAL"

    const val  KT_SPLASH="SPLASH"

    const val  KT_GUIDE="KT_GUIDE"

    const val  KT_HOME_DATA="KT_HOME_DATA"

    const val  KT_AUTH_FAIL="KT_AUTH_FAIL"

    const val  BLUE_SET_INFO="BLUE_SET_INFO"

    const val  TERMINAL_VERIFY="TERMINAL_VERIFY"

}
