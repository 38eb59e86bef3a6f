/*
 * Serializable envelope of status, error and trace fields around a typed payload; every field
 * defaults to null.
 */
package com.lanvoria.appcore.mrknet.contract

import kotlinx.serialization.Serializable

@Serializable
data class MRKApiResponse<T>(
    val code: Int? = null,
    val errCode: String? = null,
    val status: Int? = null,
    val message: String? = null,
    val data: T? = null,
    val traceId: String? = null,
)
