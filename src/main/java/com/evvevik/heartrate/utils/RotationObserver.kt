/*
 * Keeps the Activity in a landscape orientation that follows the system auto-rotate setting.
 * create applies it once. While the Activity is resumed, the observer listens to
 * ACCELEROMETER_ROTATION, and each change re-applies the orientation through updateOrientation.
 * onResume and onPause only arrive after the instance is added to a lifecycle.
 */
package com.evvevik.heartrate.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RotationObserver(
    private val activity: Activity,
    handler: Handler,
) : ContentObserver(handler), DefaultLifecycleObserver {
    private var mResolver: ContentResolver = activity.contentResolver

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        updateOrientation()
    }

    private fun startObserver() {
        // notifyForDescendants is false, so only this exact setting triggers onChange.
        mResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            this,
        )
    }

    private fun stopObserver() {
        mResolver.unregisterContentObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopObserver()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserver()
    }

    /**
     * Applies the setting once without registering; changes are followed only after onResume.
     */
    fun create() {
        updateOrientation()
    }

    /**
     * 更新Activity方向
     */
    private fun updateOrientation() {
        try {
            // If the setting has no value, this throws SettingNotFoundException, and the
            // orientation is left unchanged.
            val rotate = Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
            //自动旋转开启的时候，更新方向
            activity.requestedOrientation =
                if (rotate == 1) {
                    // Example: with auto-rotate on (1) the result is SENSOR_LANDSCAPE. With it
                    // off, a display at ROTATION_270 locks REVERSE_LANDSCAPE, and any other
                    // rotation locks LANDSCAPE.
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    //获取系统方向
                    val orientation = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                     if (orientation == Surface.ROTATION_270) {
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
        } catch (e: SettingNotFoundException) {
            e.printStackTrace()
        }
    }
}
