/*
 * Groups ten string values; backend, h5 and isTra must be given, while the other seven may be
 * null.
 */
package com.evvevik.common.bean

data class Urls(
    val backend: String,
    val aiBackend: String?,
    val aiVoiceBackend: String?,
    val socket: String?,
    val h5: String,
    val oldH5: String?,
    val aiH5: String?,
    val aiConfig: String?,
    val isTra: String,
    val mrkEnv: String?,
)
