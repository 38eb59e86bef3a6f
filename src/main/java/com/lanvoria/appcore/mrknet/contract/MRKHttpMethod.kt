/*
 * Enumerates five HTTP methods: GET, POST, PUT, PATCH and DELETE.
 */
package com.lanvoria.appcore.mrknet.contract

enum class MRKHttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
}
