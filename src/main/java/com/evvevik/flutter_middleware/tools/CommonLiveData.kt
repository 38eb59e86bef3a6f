/*
 * Process-wide events; the share activity observes the report-share one and forwards its maps to
 * Flutter.
 */
package com.evvevik.flutter_middleware.tools

object CommonLiveData {
    val reportShareBmpLiveData = SingleLiveEvent<Map<String, Any>>()
    val imageShareBytesLiveData = SingleLiveEvent<ByteArray>()
    val userMemberLiveData = SingleLiveEvent<String>()
}
