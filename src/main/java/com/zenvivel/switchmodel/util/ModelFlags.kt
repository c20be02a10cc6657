/*
 * Holds one read-only flag, which starts false and is never set here.
 */
package com.zenvivel.switchmodel.util

object ModelFlags {

    private var enabled = false

    fun isEnabled() = enabled
}
