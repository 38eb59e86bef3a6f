/*
 * Wraps one mutable Int index that has no default, so callers must supply it.
 */
package com.evvevik.common.bean

data class SwitchToDataEvent(
    var index: Int
)
