/*
 * Enumerates three click kinds: START, SET_VALUE and RETURN.
 */
package com.evvevik.device.dialog

enum class ClickType{
    START,
    SET_VALUE,
    RETURN
}
