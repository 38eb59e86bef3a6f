/*
 * Holds a response's status code, optional message and optional list of resource items.
 */
package com.evvevik.heartrate.resource

data class HeartVoiceResourceResponse(
    val status: Int = 0,
    val message: String? = null,
    val data: List<HeartVoiceResourceItem>? = null
)
