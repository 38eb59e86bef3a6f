/*
 * Carries one error's details; only category, message and requestId are required, the rest default
 * to null or false.
 */
package com.lanvoria.appcore.mrknet.contract

data class MRKApiError(
    val category: MRKErrorCategory,
    val code: String? = null,
    val message: String,
    val failedUrl: String? = null,
    val httpStatus: Int? = null,
    val requestId: String,
    val retryable: Boolean = false,
    val traceId: String? = null,
    val responseBody: String? = null,
)
