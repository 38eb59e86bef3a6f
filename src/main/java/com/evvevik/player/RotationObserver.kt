/*
 * Locks the activity to landscape and follows the system auto-rotate setting. When auto-rotate is
 * on, the sensor may pick either landscape side. When it is off, the screen is fixed to whichever
 * landscape side the display is showing now. Once added to a lifecycle, it watches the setting
 * only between resume and pause, and it re-applies the orientation on each change. create() gives
 * the first result, because the observer only reacts to later changes.
 */
package com.evvevik.player

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RotationObserver(private val activity: Activity, handler: Handler) :
    ContentObserver(handler), DefaultLifecycleObserver {
    /**
     * Set once in init. The same resolver instance is used to register and unregister this
     * observer, so the two calls stay paired.
     */
    private val mResolver: ContentResolver

    /**
     * Runs on the constructor's handler whenever the auto-rotate setting changes while the
     * observer is registered.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        applyAutoRotation()
    }

    private fun startObserver() {
        // Passing false watches only this exact setting URI and not its descendants.
        mResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            this
        )
    }
    private fun stopObserver() {
        mResolver.unregisterContentObserver(this)
    }

    /**
     * Unregistering on pause and registering again on resume keeps a paused activity from changing
     * its orientation.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopObserver()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserver()
    }

    fun create() {
        applyAutoRotation()
    }

    private fun applyAutoRotation() {
        try {
            val autoRotate: Int = Settings.System.getInt(
                activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION
            )
            val mode: Int
            // A value of 1 means auto-rotate is on. Any other value takes the fixed branch.
            if (autoRotate == 1) {
                mode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                val rotation =
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        .rotation
                // Only ROTATION_270 maps to reverse landscape; 0, 90 and 180 all give plain
                // landscape. A device held at 270 therefore stays upright instead of flipping.
                mode = if (rotation == Surface.ROTATION_270) {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            activity.requestedOrientation = mode
        } catch (e: Settings.SettingNotFoundException) {
            // If the setting is missing, the orientation is left unchanged.
            e.printStackTrace()
        }
    }

    init {
        mResolver = activity.contentResolver
    }
}
