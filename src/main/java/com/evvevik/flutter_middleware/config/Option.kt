/*
 * Holds settings; all fields are read-only except charlesIp.
 */
package com.evvevik.flutter_middleware.config

class Option constructor(
    val buildType: Int,
    val baseUrl: String,
    val baseAIUrl: String,
    val baseWsVoiceUrl: String,
    val baseAiConfigUrl: String,
    var charlesIp: String,
)
