/*
 * Records one network call's URL, method and duration; the business code, HTTP status and both
 * messages may be null.
 */
package com.lanvoria.monorepo.framework.track.contract

data class NetworkMetric(
    val url: String,
    val method: String,
    val bizCode: Int?,
    val httpStatusCode: Int?,
    val durationMillis: Long,
    val errorMessage: String? = null,
    val bizMessage: String? = null,
)
