/*
 * Supplies device and session identifiers for log context. The device ID is a ULID stored in
 * private shared preferences and reused across launches. Each sessionId call generates a fresh
 * ULID, so every bootstrapValues call yields a new session.
 */
package com.lanvoria.monorepo.framework.log.runtime

import android.content.Context
import com.lanvoria.monorepo.framework.log.contract.LogValue
import com.lanvoria.monorepo.framework.log.contract.TraceIDGenerator

internal object SessionContext {
    private const val PREFS = "io.mrk.log"
    private const val DEVICE_KEY = "deviceId"

    fun bootstrapValues(context: Context): Map<String, LogValue> {
        return mapOf(
            "deviceId" to LogValue.string(deviceId(context)),
            "sessionId" to LogValue.string(sessionId()),
        )
    }

    fun deviceId(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(DEVICE_KEY, null)?.let {
            // An empty stored value counts as absent and is replaced by a newly generated ID.
            if (it.isNotEmpty()) return it
        }
        val generated = TraceIDGenerator.ulid()
        // apply() writes asynchronously, so the generated ID is returned without waiting for the
        // write to finish.
        prefs.edit().putString(DEVICE_KEY, generated).apply()
        return generated
    }

    fun sessionId(): String = TraceIDGenerator.ulid()

    fun resetForTesting(context: Context) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .remove(DEVICE_KEY)
            .apply()
    }
}
