/*
 * Turns a TrackedEvent into an SlsRecord of string fields, dropping every null or blank value.
 * Fields are inserted in a fixed order. The event's arguments are serialized into one JSON string
 * under the args key, with the named argument keys added first and then extras that do not collide
 * with them. Two private putIfPresent overloads apply the null and blank rules: one for the field
 * map and one for the JSON object.
 */
package com.lanvoria.monorepo.framework.track.sls

import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import org.json.JSONObject

internal object SlsLogMapper {
    fun map(event: TrackedEvent): SlsRecord {
        // A linked map keeps insertion order, so the record's fields follow the order of the puts
        // below.
        val fields = linkedMapOf<String, String>()
        fields.putIfPresent("event_no", event.eventNo.toString())
        fields.putIfPresent("client_uuid", event.clientUuid)
        fields.putIfPresent("event_local_time", event.eventLocalTime.toString())
        fields.putIfPresent("user_id", event.userId)
        fields.putIfPresent("os_id", event.osId)
        fields.putIfPresent("install_id", event.installId)
        fields.putIfPresent("cold_session_id", event.coldSessionId)
        fields.putIfPresent("hot_session_id", event.hotSessionId)
        fields.putIfPresent("action_session_id", event.actionSessionId)
        fields.putIfPresent("app_version", event.appVersion)
        fields.putIfPresent("app_version_detail", event.appVersionDetail)
        fields.putIfPresent("os", event.os)
        fields.putIfPresent("os_version", event.osVersion)
        fields.putIfPresent("locale", event.locale)
        fields.putIfPresent("terminal", event.terminal)
        fields.putIfPresent("sdk_version", event.sdkVersion)
        fields.putIfPresent("channel", event.channel)
        // A JSONObject with no keys still serializes as "{}", which is not blank, so args is
        // present on every record.
        fields.putIfPresent("args", toJson(event.args))
        return SlsRecord(fields)
    }

    private fun toJson(args: TrackArgs): String {
        val json = JSONObject()
        json.putIfPresent("spm", args.spm)
        json.putIfPresent("last_spm", args.lastSpm)
        json.putIfPresent("route", args.route)
        json.putIfPresent("page_id", args.pageId)
        json.putIfPresent("page_title", args.pageTitle)
        json.putIfPresent("is_back", args.isBack)
        json.putIfPresent("duration_ms", args.durationMillis)
        json.putIfPresent("action", args.action)
        json.putIfPresent("from", args.from)
        json.putIfPresent("push_id", args.pushId)
        json.putIfPresent("referrer", args.referrer)
        json.putIfPresent("campaign", args.campaign)
        // Extras run after the named keys, so a named key that was already set wins over an extra
        // with the same name, and a blank extra is dropped the same way.
        for ((key, value) in args.extras) {
            // When pageSource is set, an extra called last_spm is skipped even if the named
            // lastSpm was blank and left out.
            if (args.pageSource != null && key == "last_spm") continue
            if (json.has(key)) continue
            json.putIfPresent(key, value)
        }
        return json.toString()
    }

    private fun MutableMap<String, String>.putIfPresent(
        key: String,
        value: String?,
    ) {
        // Both null and blank strings, such as "  ", are skipped, so they never reach the record.
        if (!value.isNullOrBlank()) {
            put(key, value)
        }
    }

    private fun JSONObject.putIfPresent(
        key: String,
        value: Any?,
    ) {
        // Only strings are checked for blankness, while any other non-null value is stored as
        // given, so zero or false still appears in the JSON.
        when (value) {
            null -> Unit
            is String -> {
                if (value.isNotBlank()) {
                    put(key, value)
                }
            }

            else -> put(key, value)
        }
    }
}
