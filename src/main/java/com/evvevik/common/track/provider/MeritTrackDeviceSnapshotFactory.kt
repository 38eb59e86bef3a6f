/*
 * Collects device, locale, app version and channel details into a DeviceSnapshot for tracking. The
 * two identifiers are resolved once per process and then cached in volatile fields, with
 * double-checked locking on the object. On a cache miss, each id is read from MMKV, created if
 * absent, and written back. If MMKV cannot be opened, ids are still generated but not persisted,
 * so they last only until the process ends.
 */
package com.evvevik.common.track.provider

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings

import com.blankj.utilcode.util.MetaDataUtils
import com.lanvoria.monorepo.framework.track.contract.DeviceSnapshot
import com.evvevik.track.DataTagPushConfig
import com.tencent.mmkv.MMKV
import com.v.base.utils.vbGetAppVersionCode
import com.v.base.utils.vbGetAppVersionName

import java.util.Locale
import java.util.UUID

object MeritTrackDeviceSnapshotFactory {

    private const val SDK_INSTALL_ID_KEY = "MERIT_TRACK_INSTALL_ID"
    private const val SDK_OS_ID_KEY = "MERIT_TRACK_OS_ID"
    private const val LEGACY_TRACK_OS_ID_KEY = "MMKV_TRACK_DATA"

    /**
     * Volatile, so a value written inside the synchronized block is visible to threads that read
     * it on the lock-free fast path.
     */
    @Volatile
    private var installId: String? = null

    @Volatile
    private var osId: String? = null

    fun create(application: Application): DeviceSnapshot {
        // Uses the first configured locale, falling back to the JVM default.
        val locale = application.resources.configuration.locales[0] ?: Locale.getDefault()
        return DeviceSnapshot(
            osId = resolveOsId(application),
            installId = resolveInstallId(application),
            os = "${Build.MANUFACTURER}-${Build.MODEL}",
            osVersion = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString(),
            locale = locale.toLanguageTag(),
            appVersion = application.vbGetAppVersionName(),
            terminal = resolveTerminal(application),
            channel = DataTagPushConfig.channelForName(MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")),
            appVersionDetail = application.vbGetAppVersionName() + "-" + application.vbGetAppVersionCode(),
        )
    }

    // Screen size "large" or bigger maps to terminal "2", everything else to "1".
    private fun resolveTerminal(application: Application): String {
        // `and` binds tighter than `>=`, so only the size bits are compared; an xlarge screen (4)
        // passes the large (3) threshold and yields "2".
        return if (application.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            "2"
        } else {
            "1"
        }
    }

    private fun resolveOsId(application: Application): String {
        // The fast path skips the lock once a non-blank id is cached.
        osId?.takeIf(String::isNotBlank)?.let { return it }
        return synchronized(this) {
            // The check is repeated under the lock so that two threads that both missed do not
            // load or create different ids.
            osId?.takeIf(String::isNotBlank)?.let { return@synchronized it }
            loadOrCreateOsId(application).also { osId = it }
        }
    }

    private fun resolveInstallId(application: Application): String {
        installId?.takeIf(String::isNotBlank)?.let { return it }
        return synchronized(this) {
            installId?.takeIf(String::isNotBlank)?.let { return@synchronized it }
            loadOrCreateInstallId(application).also { installId = it }
        }
    }

    private fun loadOrCreateInstallId(application: Application): String {
        val kv = mmkvOrNull(application)
        val id = kv?.getString(SDK_INSTALL_ID_KEY, "")
            ?.takeIf(String::isNotBlank)
            ?: UUID.randomUUID().toString()
        // Writes back even when the id was just read, and does nothing when MMKV is unavailable.
        kv?.putString(SDK_INSTALL_ID_KEY, id)
        return id
    }

    // Prefers the stored id, then the legacy key, then ANDROID_ID, else a random UUID; the result is always stored.
    private fun loadOrCreateOsId(application: Application): String {
        val kv = mmkvOrNull(application)
        val id = kv?.getString(SDK_OS_ID_KEY, "")?.takeIf(String::isNotBlank)
            ?: kv?.getString(LEGACY_TRACK_OS_ID_KEY, "")?.takeIf(String::isNotBlank)
            ?: Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeIf(String::isNotBlank)
            ?: UUID.randomUUID().toString()
        // Copying a legacy or ANDROID_ID value under the new key means later loads stop at the
        // first lookup.
        kv?.putString(SDK_OS_ID_KEY, id)
        return id
    }

    /**
     * Tries the default instance first; if that fails, initializes MMKV with the application and
     * retries. Returns null when both fail, which the callers treat as "no storage".
     */
    private fun mmkvOrNull(application: Application): MMKV? {
        return runCatching { MMKV.defaultMMKV() }
            .getOrNull()
            ?: runCatching {
                MMKV.initialize(application)
                MMKV.defaultMMKV()
            }.getOrNull()
    }
}
