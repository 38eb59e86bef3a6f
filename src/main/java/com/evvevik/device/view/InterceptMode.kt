/*
 * Lists interception modes: none, left side, right side, or both sides.
 */
package com.evvevik.device.view

enum class InterceptMode {
    /** 不拦截 */
    NONE,
    LEFT,
    RIGHT,
    BOTH
}
