/*
 * Receives separate callbacks for a left swipe and a right swipe.
 */
package com.evvevik.device.view

interface SwipeCallbacks {
    fun onSwipeLeft()
    fun onSwipeRight()
}
