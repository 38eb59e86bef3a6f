/*
 * Holds one log record's key-value fields with an optional topic and source.
 */
package com.lanvoria.appcore.foundation.sls.contract

data class SlsRecord(
    val fields: Map<String, String>,
    val topic: String? = null,
    val source: String? = null,
)
