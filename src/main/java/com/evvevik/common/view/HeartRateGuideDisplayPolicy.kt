/*
 * Allows the heart-rate guide only when its scene is enabled, the device is disconnected, it has
 * not shown in this instance, and it has been displayed fewer than 3 times.
 */
package com.evvevik.common.view

object HeartRateGuideDisplayPolicy {

    const val MAX_DISPLAY_COUNT = 3

    fun canShow(
        displayCount: Int,
        isDisconnected: Boolean,
        hasShownInCurrentInstance: Boolean,
        sceneEnabled: Boolean,
    ): Boolean {
        return sceneEnabled &&
                isDisconnected &&
                !hasShownInCurrentInstance &&
                displayCount < MAX_DISPLAY_COUNT
    }
}
