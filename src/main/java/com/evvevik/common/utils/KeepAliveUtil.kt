package com.evvevik.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evvevik.common.bean.KeepAliveEnum

/**
 * Opens the system settings page that keeps the app alive in the background, chosen by a
 * [KeepAliveEnum] key sent by the web page; an unknown key opens the app's details page.
 */
object KeepAliveUtil {
    fun open(context: Context, key: String?) {
        val appUri = Uri.parse("package:" + context.packageName)
        val intent = when (key) {
            KeepAliveEnum.BATTERY_OPTIMIZATION.key -> Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, appUri)
            KeepAliveEnum.POWER_SAVING_MODE.key -> Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
            KeepAliveEnum.MULTI_WINDOW.key -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, appUri)
            else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appUri)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
