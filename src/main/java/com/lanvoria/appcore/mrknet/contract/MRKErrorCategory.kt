/*
 * Fifteen error categories covering connectivity, HTTP status, business, parsing, cancellation,
 * cache and invalid-request failures, plus UNKNOWN.
 */
package com.lanvoria.appcore.mrknet.contract

enum class MRKErrorCategory {
    NETWORK_UNAVAILABLE,
    DNS_FAILURE,
    CONNECTION_FAILURE,
    TIMEOUT,
    TLS_FAILURE,
    HTTP_ERROR,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    BUSINESS_ERROR,
    PARSE_ERROR,
    CANCELLED,
    CACHE_MISS,
    INVALID_REQUEST,
    UNKNOWN,
}
